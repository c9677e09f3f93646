/*
 * Shows orders in a list, either pending or closed. Each row has the order number, accept time,
 * start and end city and address, completed price, a status line and, for non-car orders, the help
 * type. The status text is one value for the whole adapter, set through setPayStatusText, and the
 * isOk flag from the constructor decides how a missing value is shown. Empty fields fall back to
 * placeholders such as "无", "未知" or 0.
 */
package com.torvedor.tuoche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.OrderBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DaySubmitAdapter extends  BaseAdapter{
    private List<OrderBean>workBeanList;//待提交
    private Context context;
    private boolean isOk;//是否结案  已提交  完成是显示状态这里
    private String payStatusText;//结案显示的状态

    /**
     * Sets the status shown on every row; rows already on screen keep the old text until the
     * adapter is refreshed.
     */
    public void setPayStatusText(String payStatusText) {
        this.payStatusText = payStatusText;
    }

    /**
     * 待提交构造器
     * @param context
     * @param workBeanList
     */
    public DaySubmitAdapter(Context context, List<OrderBean> workBeanList){
        this.workBeanList=workBeanList;
        this.context=context;
        isOk=false;
    }

    /**
     * 结案构造器
     * @param context
     * @param workBeanList
     */
    public DaySubmitAdapter(Context context, List<OrderBean> workBeanList,boolean isOk){
        this.workBeanList=workBeanList;
        this.context=context;
        // Closed mode prints payStatusText as is, so an unset value appears as "null"; pending
        // mode puts "未提交" in place of an empty one.
        this.isOk=isOk;
    }


    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list, since neither
        // constructor replaces it.
        return workBeanList.size();
    }
    @Override
    public OrderBean getItem(int position) {
        return workBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.item_day_no_submit_layout,null);
            holder.tv_item_order_id= convertView.findViewById(R.id.tv_item_my_order_id);//订单id
            holder.tv_item_start_addr = convertView.findViewById(R.id.tv_order_item_start_addr);//详细地址
            holder.tv_item_end_addr = convertView.findViewById(R.id.tv_order_item_end_addr);//详细地址
            holder.tv_item_time= convertView.findViewById(R.id.tv_item_time);//接单时间
            holder.tv_order_item_start_city= convertView.findViewById(R.id.tv_order_item_start_city);//始发地城市
            holder.tv_order_item_end_city= convertView.findViewById(R.id.tv_order_item_end_city);//目的地城市
            holder.item_tv_seacher_order_help_type= convertView.findViewById(R.id.item_tv_seacher_order_help_type);//救援类型
            holder.item_day_no_submit_money= convertView.findViewById(R.id.item_day_no_submit_money);//金额
            holder.item_day_no_submit_pay_status= convertView.findViewById(R.id.item_day_no_submit_pay_status);//支付状态
            convertView.setTag(holder);

            // Scaling is applied once, when the row is inflated; recycled rows keep the sizes
            // already set.
            AutoUtils.autoSize(convertView);

        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        //数据
        OrderBean orderBean = workBeanList.get(position);
        //接单时间
        String acceptOrderTime =TextUtils.isEmpty(orderBean.getBeginTime())?"无":orderBean.getBeginTime();
        holder.tv_item_time.setText(acceptOrderTime);
        //拼接始发地详细地址
        String startAddr =(TextUtils.isEmpty(orderBean.getStartZone())?"":orderBean.getStartZone())+
                (TextUtils.isEmpty(orderBean.getStartAddr())?"":orderBean.getStartAddr());
        // Zone and street are joined with no separator and an empty part is dropped: zone "Z1" and
        // address "Gate 2" give "Z1Gate 2", and two empty parts leave the view blank.
        holder.tv_item_start_addr.setText(startAddr);
        //拼接目的地详细地址
        String endAddr = (TextUtils.isEmpty(orderBean.getEndZone())?"":orderBean.getEndZone())+
                (TextUtils.isEmpty(orderBean.getEndAddr())?"":orderBean.getEndAddr());
        holder.tv_item_end_addr.setText(endAddr);
        //订单编号
        holder.tv_item_order_id.setText("订单编号:"+(TextUtils.isEmpty(orderBean.getOrderNo())?"无":orderBean.getOrderNo()));
        //始发地城市
        holder.tv_order_item_start_city.setText(TextUtils.isEmpty(orderBean.getStartCity())?"未知":orderBean.getStartCity());
        //目的地城市
        holder.tv_order_item_end_city.setText(TextUtils.isEmpty(orderBean.getEndCity())?"未知":orderBean.getEndCity());

        // An empty completed price prints as 0, as in "金额0元".
        holder.item_day_no_submit_money.setText("金额"+(TextUtils.isEmpty(orderBean.getCompletePrice())?0:orderBean.getCompletePrice())+"元");

        //订单状态
        if(isOk)
            holder.item_day_no_submit_pay_status.setText("状态:"+payStatusText);
        else
            holder.item_day_no_submit_pay_status.setText("状态:"+(TextUtils.isEmpty(payStatusText)?"未提交":payStatusText));

        // The comparison is against the literal "CAR", so a null order type counts as non-car. For
        // car orders, or when the help type is empty, the view is INVISIBLE, which keeps its space
        // so the row layout does not shift.
        if(!"CAR".equals(orderBean.getOrderType())){
            if(!TextUtils.isEmpty(orderBean.getHelpType())){
                holder.item_tv_seacher_order_help_type.setText(orderBean.getHelpType());

                holder.item_tv_seacher_order_help_type.setVisibility(View.VISIBLE );
            }else{
                holder.item_tv_seacher_order_help_type.setVisibility(View.INVISIBLE );
            }

        }else{
            holder.item_tv_seacher_order_help_type.setVisibility(View.INVISIBLE );
        }

        return convertView;
    }
    /**
     * Tagged on the inflated row so rebinding skips the lookups.
     */
    class ViewHolder{
        TextView tv_item_order_id;
        TextView tv_item_start_addr;
        TextView tv_item_end_addr;
        TextView tv_item_time;
        TextView tv_order_item_start_city;
        TextView tv_order_item_end_city;
        TextView item_tv_seacher_order_help_type;
        TextView item_day_no_submit_money;
        TextView item_day_no_submit_pay_status;
    }
}
