/*
 * Binds each cash-out record to a row showing its amount, its note, and the day of month and time
 * of day cut from its insertion timestamp string.
 */
package com.torvedor.tuoche.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.CashOutBean;

import java.util.List;

/**
 * 提现明细列表adapter
 */
public class CashOutDetailAdapter extends BaseQuickAdapter<CashOutBean.DataBeanX.DataBean.ContentBean> {

    public CashOutDetailAdapter(List<CashOutBean.DataBeanX.DataBean.ContentBean> list) {
        super(R.layout.item_cash_out_deatil, list);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CashOutBean.DataBeanX.DataBean.ContentBean contentBean) {
        TextView tvDay = baseViewHolder.getView(R.id.tv_item_cash_out_day);
        TextView tvInfo = baseViewHolder.getView(R.id.tv_item_cash_out_info);
        TextView tvTime = baseViewHolder.getView(R.id.tv_cash_out_time);
        TextView tvPrice= baseViewHolder.getView(R.id.tv_item_cash_out_price);
        tvPrice.setText(contentBean.getPayAmount());
        tvInfo.setText(contentBean.getPayNote());
        // insDt must be at least 16 characters long or substring throws; for a year-month-day
        // hour:minute layout, indexes 8–9 give the day and 11–15 give the hours and minutes.
        tvDay.setText(contentBean.getInsDt().substring(8, 10)+"日");
        tvTime.setText(contentBean.getInsDt().substring(11,16));

    }
}
