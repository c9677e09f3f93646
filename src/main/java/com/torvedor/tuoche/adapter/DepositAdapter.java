package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.CashOutBean;

import java.util.List;

/**
 * 押金记录 list: each row shows the payment note, its time and its amount. It reads the list the
 * screen passes in, so the screen adds pages to that list and calls notifyDataSetChanged.
 */
public class DepositAdapter extends BaseAdapter {

    private Context context;
    private List<CashOutBean.DataBeanX.DataBean.ContentBean> contentBeanList;

    public DepositAdapter(Context context, List<CashOutBean.DataBeanX.DataBean.ContentBean> contentBeanList) {
        this.context = context;
        this.contentBeanList = contentBeanList;
    }

    @Override
    public int getCount() {
        return contentBeanList == null ? 0 : contentBeanList.size();
    }

    @Override
    public CashOutBean.DataBeanX.DataBean.ContentBean getItem(int position) {
        return contentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_deposit, null);
            holder = new ViewHolder();
            holder.tvItemDepositInfo = convertView.findViewById(R.id.tv_item_deposit_info);
            holder.tvItemDepositTime = convertView.findViewById(R.id.tv_item_deposit_time);
            holder.tvItemDepositPrice = convertView.findViewById(R.id.tv_item_deposit_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CashOutBean.DataBeanX.DataBean.ContentBean bean = getItem(position);
        String note = text(bean.getPayNote());
        String amount = text(bean.getPayAmount());
        holder.tvItemDepositInfo.setText(TextUtils.isEmpty(note) ? "押金" : note);
        holder.tvItemDepositTime.setText(text(bean.getInsDt()));
        holder.tvItemDepositPrice.setText((TextUtils.isEmpty(amount) ? "0" : amount) + "元");
        return convertView;
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static class ViewHolder {
        TextView tvItemDepositInfo;//说明
        TextView tvItemDepositTime;//时间
        TextView tvItemDepositPrice;//金额
    }
}
