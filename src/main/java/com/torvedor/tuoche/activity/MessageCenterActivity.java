/*
 * Message center that lists stored chat records newest first and opens a chat screen for the order
 * number of the tapped record. initViewOrData loads every OrderReciveChat from the app database
 * into a list before it creates the adapter over that list. The activity is registered with
 * EventBus while it lives. Each posted OrderReciveChat reloads the whole list from the database
 * and refreshes the adapter, and onDestroy undoes the registration.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.chatMessage.ChatMessageActivity;
import com.torvedor.chatMessage.widget.WrapContentLinearLayoutManager;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.MessageCenterAdapter;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.ex.DbException;

public class MessageCenterActivity extends BaseActivity {
    @Bind(R.id.msg_list_view)
    RecyclerView msgListView;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    /**
     * initData refills this list in place instead of replacing it, so it stays the same list
     * object that was handed to the adapter.
     */
    List<OrderReciveChat> orderChats;
    MessageCenterAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViewOrData();
    }

    protected void initViewOrData() {
        tvTitleBarTitle.setText("消息中心");
        msgListView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        msgListView.setHasFixedSize(true);
        orderChats = new ArrayList<>();
        // Data is loaded before the adapter is built, so the first display already shows the
        // stored records.
        initData();
        adapter = new MessageCenterAdapter(this, orderChats);
        msgListView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new MessageCenterAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(OrderReciveChat entity) {
                Intent intent = new Intent(MessageCenterActivity.this, ChatMessageActivity.class);
                intent.putExtra("orderNo", entity.getOrderNo());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * The event object itself is not used; it only triggers a full reload from the database
     * followed by a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderReciveChat orderChat) {
        initData();
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        try {
            List<OrderReciveChat> orderChats = MyApplication.getDaoConfig().findAll(OrderReciveChat.class);
            // A null or empty result keeps the current list instead of clearing it. A DbException
            // also leaves the list unchanged after its trace is printed.
            if (orderChats != null && orderChats.size() > 0) {
                Collections.sort(orderChats, new SortComparator());
                this.orderChats.clear();
                this.orderChats.addAll(orderChats);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    static class SortComparator implements Comparator<OrderReciveChat> {
        @Override
        public int compare(OrderReciveChat o1, OrderReciveChat o2) {
            // Sorts by insDt from newest to oldest. For values 5 and 9, compare returns 1, which
            // puts 9 first. Equal values return 0 and keep their order, because Collections.sort
            // is stable.
            return o1.getInsDt() < o2.getInsDt() ? 1 : (o1.getInsDt() > o2.getInsDt() ? -1 : 0);
        }
    }
}
