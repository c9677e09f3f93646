package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.CompanyBean;

/**
 * 客户来源 / 子公司 list (company name with its contact person and phone).
 * addDatas replaces the shown list (the screens pass the filtered list on each search keystroke);
 * a tap on a row hands its item to the OnItemClickListener.
 */
public class ContactsAdapter extends RvDataAdapter<CompanyBean, ContactsAdapter.ViewHolder> {

    public ContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CompanyBean item = datas.get(position);
        holder.tvName.setText(item.getName());
        // 联系人和电话, when the company has them.
        String info = (TextUtils.isEmpty(item.getContactPerson()) ? "" : item.getContactPerson())
                + (TextUtils.isEmpty(item.getContactTel()) ? "" : "  " + item.getContactTel());
        holder.tvInfo.setText(info.trim());
        holder.tvInfo.setVisibility(TextUtils.isEmpty(info.trim()) ? View.GONE : View.VISIBLE);
        bindClick(holder.itemView, item);
    }

    public interface OnItemClickListener extends ItemClickListener<CompanyBean> {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_contacts_name);
            tvInfo = itemView.findViewById(R.id.tv_item_contacts_info);
        }
    }
}
