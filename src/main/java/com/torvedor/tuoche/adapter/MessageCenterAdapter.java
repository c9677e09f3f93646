/*
 * Lists received order chat messages in a RecyclerView, built on the refresh library's
 * BaseRecyclerAdapter. Each row shows a summary of the message, its order number and its send
 * time. The row's button sends a fixed text reply for that order: the reply is serialized to JSON
 * with Gson and sent through Utils.sendMessage. A click on the row itself goes to the registered
 * listener. The insert, remove and clear methods pass the same list the caller gave to the base
 * class helpers, so that list is changed directly.
 */
package com.torvedor.tuoche.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.OrderSenChat;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MessageCenterAdapter extends BaseRecyclerAdapter<MessageCenterAdapter.OrderHolder> {

    private List<OrderReciveChat> list;
    private Gson gson;
    private Activity mActivity;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * The user is read once when the adapter is built, and every reply carries this user's id.
     */
    private UserBean userInfo;

    public MessageCenterAdapter(Activity mActivity, List<OrderReciveChat> list) {
        this.list = list;
        this.mActivity = mActivity;
        gson = new Gson();
        userInfo = Utils.getUserInfo(mActivity);
    }

    @Override
    public OrderHolder getViewHolder(View view) {
        // Wraps a view that already exists in an OrderHolder without inflating anything.
        return new OrderHolder(view);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with the parent but without attaching lets the parent's layout params apply
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, int position, boolean isItem) {
        final OrderReciveChat orderChat = list.get(position);
        String msg = "";
        // Only type 1 shows the actual text. Types 0, 2, 3 and 4 show fixed labels, and any other
        // type leaves the message blank.
        switch (orderChat.getMsgType()) {
            case 0:
                msg = "系统消息";
                break;
            case 1:
                msg = orderChat.getMsg();
                break;
            case 2:
                msg = "图片消息";
                break;
            case 3:
                msg = "音频消息";
                break;
            case 4:
                msg = "视频消息";
                break;
        }

        holder.tvItemChatMsg.setText(msg);
        // Appending an empty string turns the order number into a String, so setText always
        // receives text.
        holder.tvItemOrderNo.setText(orderChat.getOrderNo() + "");
        holder.tvItemTime.setText(Utils.parseSendTime(orderChat.getInsDt()));
        // The listener is set again on every bind so that it captures this position's orderChat.
        // Without that, a recycled holder would reply to the order it showed before.
        holder.btn_item_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSenChat orderSenChat = new OrderSenChat();
                orderSenChat.setOrderNo(orderChat.getOrderNo());
                orderSenChat.setUserId(userInfo.getId());
                // The reply is type 1, the same type the summary switch shows as plain text, and
                // it has a fixed body.
                orderSenChat.setMsgType(1);
                orderSenChat.setMsg("收到");
                String json = gson.toJson(orderSenChat);
                // The boolean result of sendMessage decides which toast the user sees.
                if (Utils.sendMessage(mActivity, json)) {
                    Utils.showToast( mActivity,"消息发送成功");
                }else {
                    Utils.showToast(mActivity,"消息发送失败，请稍后重试");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be registered through setOnRecyclerViewItemClickListener before
                // any row is clicked.
                onRecyclerViewItemClickListener.onItemClick(orderChat);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * The base class helpers change the list shared with the caller in place.
     */
    public void insert(OrderReciveChat orderReciveChat, int position) {
        insert(list, orderReciveChat, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }


    public class OrderHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tvItemOrderNo;
        public TextView tvItemChatMsg;
        public TextView tvItemTime;
        public TextView btn_item_send;

        /**
         * AutoUtils.auto runs once per holder creation, before the child views are looked up.
         */
        public OrderHolder(View view) {
            super(view);
            this.itemView = view;
            AutoUtils.auto(itemView);
            tvItemOrderNo = view.findViewById(R.id.tv_item_order_no);
            tvItemChatMsg = view.findViewById(R.id.tv_item_chat_msg);
            tvItemTime = view.findViewById(R.id.tv_item_time);
            btn_item_send = view.findViewById(R.id.btn_item_send);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(OrderReciveChat orderChat);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


}
