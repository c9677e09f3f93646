package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.Customer4SEntity;

/**
 * 发车人 / 接车人 list (name and phone), from the server or the phone contacts.
 * addDatas replaces the shown list (the screens pass the filtered list on each search keystroke);
 * a tap on a row hands its item to the OnItemClickListener.
 */
public class RvContactsUserAdapter extends RvDataAdapter<Customer4SEntity.Customer4sBean, RvContactsUserAdapter.ViewHolder> {

    public RvContactsUserAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Customer4SEntity.Customer4sBean item = datas.get(position);
        // The nick is shown, or the name when there is no nick, as the screen returns it.
        holder.tvName.setText(TextUtils.isEmpty(item.getNick()) ? item.getName() : item.getNick());
        holder.tvTel.setText(item.getTel());
        bindClick(holder.itemView, item);
    }

    public interface OnItemClickListener extends ItemClickListener<Customer4SEntity.Customer4sBean> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTel;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_contacts_user_name);
            tvTel = itemView.findViewById(R.id.tv_item_contacts_user_tel);
        }
    }
}
