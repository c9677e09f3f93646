package com.torvedor.chatMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torvedor.chatMessage.adapter.MsgNoReadAdapter;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.BaseActivity;
import com.torvedor.tuoche.entity.ChatUser;

import java.util.ArrayList;

/**
 * 消息已读/未读人员. The chat screens pass the message's ChatUser lists as the parcelable extras
 * "noRead" and "read"; each is shown as a grid of names.
 */
public class MsgNoReadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_no_read);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("消息接收人");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<ChatUser> noReadUsers = getIntent().getParcelableArrayListExtra("noRead");
        ArrayList<ChatUser> readUsers = getIntent().getParcelableArrayListExtra("read");
        if (noReadUsers == null) {
            noReadUsers = new ArrayList<>();
        }
        if (readUsers == null) {
            readUsers = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.tv_msg_no_read_count)).setText("未读(" + noReadUsers.size() + "人)");
        ((TextView) findViewById(R.id.tv_msg_read_count)).setText("已读(" + readUsers.size() + "人)");
        ((GridView) findViewById(R.id.gv_msg_no_read)).setAdapter(new MsgNoReadAdapter(this, noReadUsers));
        ((GridView) findViewById(R.id.gv_msg_read)).setAdapter(new MsgNoReadAdapter(this, readUsers));
    }
}
