/*
 * Feeds a list widget with one row per ChatUser, showing the user's name beside one fixed icon.
 * getView inflates item_read_user only when no recycled row is passed in. It caches the row's two
 * child views in a ViweHode stored as the row's tag, and reads that holder back on later calls.
 */
package com.torvedor.chatMessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ChatUser;

import java.util.List;

public class MsgNoReadAdapter extends BaseAdapter {

    private List<ChatUser> beanList;
    private Context context;

    public MsgNoReadAdapter(Context context, List<ChatUser> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // The count comes from the list reference given to the constructor, which is kept rather
        // than copied.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViweHode hode;
        if (convertView == null) {
            hode = new ViweHode();
            // Inflated with a null parent, so the root layout params of item_read_user are not
            // applied against the list.
            convertView = View.inflate(context, R.layout.item_read_user, null);
            hode.tv_name = convertView.findViewById(R.id.tv_item_name);
            hode.ivHead = convertView.findViewById(R.id.iv_item_head);
            convertView.setTag(hode);
        } else {
            hode = (ViweHode) convertView.getTag();
        }
        hode.tv_name.setText(beanList.get(position).getName());
        // Every row loads the same msg_service image, and the user's data plays no part in the
        // icon.
        Glide.with(context).load(R.mipmap.msg_service).into(hode.ivHead);
        return convertView;
    }

    class ViweHode {
        TextView tv_name;
        ImageView ivHead;
    }
}
