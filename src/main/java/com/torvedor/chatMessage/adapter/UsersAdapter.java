/*
 * Shows chat users in a RecyclerView, each row with the user's name and an icon chosen from the
 * user's group. addDatas replaces the whole contents and redraws. onBindViewHolder tags each row
 * view with its position, and the single adapter-wide onClick reads that tag back to hand the
 * matching ChatUser to the registered listener.
 */
package com.torvedor.chatMessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ChatUser;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.Holder> implements View.OnClickListener{

    private Context context;
    private List<ChatUser> chatUsers;
    private OnItemClickListener onItemClickListener;

    public UsersAdapter(Context context) {
        this.context = context;
        chatUsers = new ArrayList<>();
    }

    public void addDatas(List<ChatUser> chatUserList){
        // Clearing first makes repeated calls replace rather than append, and the caller's items
        // are copied into the adapter's own list.
        chatUsers.clear();
        chatUsers.addAll(chatUserList);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_user, parent, false);
        // The adapter itself handles clicks for every row, routing them to onClick below.
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatUser user = chatUsers.get(position);
        holder.tv_name.setText(user.getName());
        // This is the default icon for any group not matched below. For example, group "33" gives
        // msg_boss, while "2" keeps msg_driver.
        int id = R.mipmap.msg_driver;
        switch (user.getUserGroup()){
            case "1":
                id = R.mipmap.msg_service;
                break;
            case "33":
                id = R.mipmap.msg_boss;
                break;
            case "3":
                id = R.mipmap.msg_dispatch;
                break;
        }
        Glide.with(context).load(id).into(holder.ivHead);
        // onClick reads this tag back. It is set again on every bind because recycled views move
        // between positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return chatUsers.size();
    }

    static class Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_item_name)
        TextView tv_name;
        @Bind(R.id.iv_item_head)
        ImageView ivHead;
        Holder(View itemView) {
            super(itemView);
            // Row sizes are adjusted through AutoUtils before ButterKnife fills tv_name and ivHead
            // from the view.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnItemClickListener has supplied a non-null listener.
        if (onItemClickListener != null){
            // The tag holds the position from the last bind, which indexes into the current
            // chatUsers list.
            int pos = (int) v.getTag();
            onItemClickListener.onClickListener(chatUsers.get(pos), v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked ChatUser and the row view that was clicked.
     */
    public interface OnItemClickListener{
        void onClickListener(ChatUser chatUser, View view);
    }
}
