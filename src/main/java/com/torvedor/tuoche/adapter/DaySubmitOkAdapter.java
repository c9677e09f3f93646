/*
 * Renders one list row per daily submission entry, showing up to three of its orders plus the
 * entry's payment status and total amount. getCount and getItem treat a null list as empty.
 * getView inflates item_day_submit_layout only when no recycled row is passed in, and caches the
 * looked-up views in a ViewHold stored as the row's tag. On every bind, order rows two and three
 * are hidden first and then shown again only for orders that exist at those positions.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.DaySubmitOkList;
import com.torvedor.tuoche.entity.OrderBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DaySubmitOkAdapter extends BaseAdapter{
    private Context context;
    private List<DaySubmitOkList.DataEntity.ContentEntity> list;

    public DaySubmitOkAdapter(Context context, List<DaySubmitOkList.DataEntity.ContentEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if(list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public DaySubmitOkList.DataEntity.ContentEntity getItem(int position) {
        if(list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHold viewHold = null;

        // A null convertView means there is no recycled row, so the layout is inflated and every
        // view is looked up once here.
        if (convertView == null) {

            viewHold = new ViewHold();
            convertView = View.inflate(context, R.layout.item_day_submit_layout, null);

            viewHold.tv_item_help_type_1 = convertView.findViewById(R.id.tv_item_help_type_1);
            viewHold.tv_item_my_order_id_1 = convertView.findViewById(R.id.tv_item_my_order_id_1);
            viewHold.tv_item_my_order_money_1 = convertView.findViewById(R.id.tv_item_my_order_money_1);

            viewHold.item_ll_order_2 = convertView.findViewById(R.id.item_ll_order_2);
            viewHold.item_ll_order_3 = convertView.findViewById(R.id.item_ll_order_3);

            viewHold.tv_item_help_type_2 = convertView.findViewById(R.id.tv_item_help_type_2);
            viewHold.tv_item_my_order_id_2 = convertView.findViewById(R.id.tv_item_my_order_id_2);
            viewHold.tv_item_my_order_money_2 = convertView.findViewById(R.id.tv_item_my_order_money_2);

            viewHold.tv_item_help_type_3 = convertView.findViewById(R.id.tv_item_help_type_3);
            viewHold.tv_item_my_order_id_3 = convertView.findViewById(R.id.tv_item_my_order_id_3);
            viewHold.tv_item_my_order_money_3 = convertView.findViewById(R.id.tv_item_my_order_money_3);

            viewHold.item_day_submit_pay_status = convertView.findViewById(R.id.item_day_submit_pay_status);
            viewHold.item_day_submit_money = convertView.findViewById(R.id.item_day_submit_money);

            // The holder is kept as the tag so that later binds of this recycled row skip the
            // findViewById calls.
            convertView.setTag(viewHold);
            // Scaling is applied only to freshly inflated rows, not on each rebind.
            AutoUtils.autoSize(convertView);
        }else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Rows two and three are reset to GONE on every bind because a recycled row may still show
        // them from an entry that had more orders.
        viewHold.item_ll_order_2.setVisibility(View.GONE);
        viewHold.item_ll_order_3.setVisibility(View.GONE);
        DaySubmitOkList.DataEntity.ContentEntity contentEntity = list.get(position);

        // At most three orders are shown and any beyond index 2 are ignored. For example, with two
        // orders, i=0 fills row one, i=1 shows and fills row two, and i=2 fails the size check so
        // row three stays hidden.
        for (int i = 0; i < 3; i++) {
            if(i < contentEntity.getOrders().size()){
                OrderBean orderBean = contentEntity.getOrders().get(i);
                // A null order leaves its slot untouched, so rows two or three stay hidden for it.
                if (orderBean != null && i == 0){
                    viewHold.tv_item_help_type_1.setText(orderBean.getHelpType());
                    viewHold.tv_item_my_order_id_1.setText("订单编号: " + orderBean.getOrderNo());
                    viewHold.tv_item_my_order_money_1.setText("￥" + orderBean.getPrice());
                }else if(orderBean != null && i == 1){
                    viewHold.item_ll_order_2.setVisibility(View.VISIBLE);
                    viewHold.tv_item_help_type_2.setText(orderBean.getHelpType());
                    viewHold.tv_item_my_order_id_2.setText("订单编号: " + orderBean.getOrderNo());
                    viewHold.tv_item_my_order_money_2.setText("￥" + orderBean.getPrice());
                }else if(orderBean != null && i == 2){
                    viewHold.item_ll_order_3.setVisibility(View.VISIBLE);
                    viewHold.tv_item_help_type_3.setText(orderBean.getHelpType());
                    viewHold.tv_item_my_order_id_3.setText("订单编号: " + orderBean.getOrderNo());
                    viewHold.tv_item_my_order_money_3.setText("￥" + orderBean.getPrice());
                }
            }
        }

        viewHold.item_day_submit_pay_status.setText("状态: " + contentEntity.getPayStatusText());
        // The total amount is shown between a label and a currency suffix, with no number
        // formatting applied.
        viewHold.item_day_submit_money.setText("金额: " + contentEntity.getTotalAmount() + "元");

        return convertView;
    }

    /**
     * Caches the row's views; the numbered fields match order slots one to three.
     */
    class ViewHold{
        TextView tv_item_help_type_1;    //订单服务类型
        TextView tv_item_my_order_id_1;  //订单id
        TextView tv_item_my_order_money_1;

        LinearLayout item_ll_order_2;
        LinearLayout item_ll_order_3;

        TextView tv_item_help_type_2;    //订单服务类型
        TextView tv_item_my_order_id_2;  //订单id
        TextView tv_item_my_order_money_2;

        TextView tv_item_help_type_3;    //订单服务类型
        TextView tv_item_my_order_id_3;  //订单id
        TextView tv_item_my_order_money_3;


        TextView item_day_submit_pay_status;
        TextView item_day_submit_money;
    }
}
