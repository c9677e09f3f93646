/*
 * Adapter for a bank-card list whose rows show a selection mark on the card at the position held
 * in CashOutActivity's static selectPosition. getCount reports zero and getItem returns null, so a
 * list using it shows no rows.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.CashOutActivity;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 功能: 我的银行卡列表
 */

public class CashOutAdapter extends BaseAdapter {

    private Context context;

    public CashOutAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first inflation builds the holder and tags it on the view; recycled views reuse the
        // tagged holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cash_out, null);//加载布局
            holder = new ViewHolder();
            holder.tvItemCashOutBankName = convertView.findViewById(R.id.tv_item_cash_out_bank_name);
            holder.ivItemCashOutSelect = convertView.findViewById(R.id.iv_item_cash_out_select);
            holder.btnItemDelBank = convertView.findViewById(R.id.btn_item_del_bank);
            holder.tvItemCashOutBankNumb = convertView.findViewById(R.id.tv_item_cash_out_bank_numb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the shared static selectPosition on every bind, so after it changes the list must
        // be refreshed to move the mark; GONE removes the mark's space in the other rows.
        if(CashOutActivity.selectPosition==position){
            holder.ivItemCashOutSelect.setVisibility(View.VISIBLE);
        }else{
            holder.ivItemCashOutSelect.setVisibility(View.GONE);
        }
        AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    public static class ViewHolder {
        TextView tvItemCashOutBankName;//银行名称
        TextView tvItemCashOutBankNumb;//银行编号
        ImageView ivItemCashOutSelect;//选择图标
        Button btnItemDelBank;//删除按钮
    }
}
