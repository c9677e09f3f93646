/*
 * Lists payment batches. Each row shows up to three orders with their help type, number and
 * completed price, plus the batch status, total, a date field and an optional reduction block.
 * getView reuses a holder tagged on the row, hides all three order slots, then reveals one slot
 * per order in order. The reduction block's visibility comes from its two child views after they
 * are set, so those steps must run first.
 */
package com.torvedor.tuoche.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.PayOrderInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AuditAdapter extends BaseAdapter {
    /**
     * Never null after construction: a null list passed in is replaced by an empty one, giving a
     * count of zero.
     */
    private List<PayOrderInfo.DataBean.ContentBean>datas;//待提交
    private Activity mActivity;
    /**
     * Holds the views of one row so recycled rows skip the findViewById calls.
     */
    public class ViewHold{
        RelativeLayout ll_item_order1;
        RelativeLayout ll_item_order2;
        RelativeLayout ll_item_order3;
        TextView tv_item1_helpe_type;
        TextView tv_item2_helpe_type;
        TextView tv_item3_helpe_type;
        TextView tv_item1_order_no;
        TextView tv_item2_order_no;
        TextView tv_item3_order_no;
        TextView tv_item1_order_price;
        TextView tv_item2_order_price;
        TextView tv_item3_order_price;
        TextView tv_item_status;
        TextView tv_total_price;
        TextView tv_item_case_code;//案件编号
        TextView tv_sub_price;//申请核减金额
        TextView tv_item_sub_bas;//（申请核减依据材料）
        RelativeLayout rl_sub_view;//申请核减和申请核减依据材料的布局
    }
    public AuditAdapter(Activity activity,List<PayOrderInfo.DataBean.ContentBean>datas){//待提交  已提交  完成  返回
        this.datas=datas;
        this.mActivity=activity;
        if(this.datas==null)
        {
            this.datas=new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PayOrderInfo.DataBean.ContentBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold=null;
       if(convertView==null){
           hold=new ViewHold();
           convertView=View.inflate(mActivity, R.layout.item_audit_layout,null);
           hold.ll_item_order1= convertView.findViewById(R.id.ll_item_order1);
           hold.ll_item_order2=convertView.findViewById(R.id.ll_item_order2);
           hold.ll_item_order3=convertView.findViewById(R.id.ll_item_order3);
           hold.tv_item1_helpe_type=convertView.findViewById(R.id.tv_item1_helpe_type);
           hold.tv_item2_helpe_type=convertView.findViewById(R.id.tv_item2_helpe_type);
           hold.tv_item3_helpe_type=convertView.findViewById(R.id.tv_item3_helpe_type);
           hold.tv_item1_order_no=convertView.findViewById(R.id.tv_item1_order_no);
           hold.tv_item2_order_no=convertView.findViewById(R.id.tv_item2_order_no);
           hold.tv_item3_order_no=convertView.findViewById(R.id.tv_item3_order_no);
           hold.tv_item1_order_price=convertView.findViewById(R.id.tv_item1_order_price);
           hold.tv_item2_order_price=convertView.findViewById(R.id.tv_item2_order_price);
           hold.tv_item3_order_price=convertView.findViewById(R.id.tv_item3_order_price);
           hold.tv_item_status=convertView.findViewById(R.id.tv_item_status);
           hold.tv_total_price=convertView.findViewById(R.id.tv_total_price);
           hold.tv_item_case_code = convertView.findViewById(R.id.tv_item_case_code);//案件编号
           hold.tv_sub_price = convertView.findViewById(R.id.tv_sub_price);//申请核减金额
           hold.tv_item_sub_bas = convertView.findViewById(R.id.tv_item_sub_bas);//（申请核减依据材料）
           hold.rl_sub_view = convertView.findViewById(R.id.rl_sub_view);//申请核减和申请核减依据材料的布局

           convertView.setTag(hold);
       }else{
           hold=(ViewHold) convertView.getTag();
       }
        PayOrderInfo.DataBean.ContentBean bean = datas.get(position);
        //预先隐藏3个订单
        hold.ll_item_order1.setVisibility(View.GONE);
        hold.ll_item_order2.setVisibility(View.GONE);
        hold.ll_item_order3.setVisibility(View.GONE);

        // Slots are hidden first because a recycled row may still show orders from an earlier
        // batch; a null order list leaves all three hidden.
        if(bean.getOrders()!=null){
            for (int i=0;i<bean.getOrders().size();i++){
                PayOrderInfo.DataBean.ContentBean.OrdersBean bean1 = bean.getOrders().get(i);
                // Only indexes 0 to 2 have a case, so a fourth or later order is skipped without
                // being shown.
                switch (i){
                    case 0:
                        hold.ll_item_order1.setVisibility(View.VISIBLE);
                        hold.tv_item1_helpe_type.setText(bean1.getHelpType());
                        hold.tv_item1_order_no.setText("订单编号:"+bean1.getOrderNo());
                        // An empty completed price prints as 0, as in "￥0"; otherwise the string
                        // is shown as given.
                        hold.tv_item1_order_price.setText("￥"+(TextUtils.isEmpty(bean1.getCompletePrice())?0:bean1.getCompletePrice()));
                        break;
                    case 1:
                        hold.ll_item_order2.setVisibility(View.VISIBLE);
                        hold.tv_item2_helpe_type.setText(bean1.getHelpType());
                        hold.tv_item2_order_no.setText("订单编号:"+bean1.getOrderNo());
                        hold.tv_item2_order_price.setText("￥"+(TextUtils.isEmpty(bean1.getCompletePrice())?0:bean1.getCompletePrice()));
                        break;
                    case 2:
                        hold.ll_item_order3.setVisibility(View.VISIBLE);
                        hold.tv_item3_helpe_type.setText(bean1.getHelpType());
                        hold.tv_item3_order_no.setText("订单编号:"+bean1.getOrderNo());
                        hold.tv_item3_order_price.setText("￥"+(TextUtils.isEmpty(bean1.getCompletePrice())?0:bean1.getCompletePrice()));
                        break;
                }
            }
        }
        hold.tv_item_status.setText("状态: "+bean.getPayStatusText());

        hold.tv_total_price.setText("合计: "+bean.getTotalAmount()+"元");

        // Fills the case-code view with getInsDt as given.
        hold.tv_item_case_code.setText(bean.getInsDt());//案件编号

        //申请核减金额
        Double applyCheckPrice = TextUtils.isEmpty(bean.getPaymentPrice()) ? Double.valueOf(0.0) : Double.valueOf(Double.parseDouble(bean.getPaymentPrice()));
        // An empty amount counts as 0.0, and non-empty text is parsed with Double.parseDouble,
        // which throws NumberFormatException on non-numeric text. The two values are added for
        // display: payment "120.5" and subtraction "30" give "核减:150.5元", and two empty fields
        // give "核减:0.0元".
        Double applyCheckOffPrice = TextUtils.isEmpty(bean.getSubstractAmount()) ? Double.valueOf(0.0) :Double.valueOf(Double.parseDouble(bean.getSubstractAmount()));
        // Whether the reduction line shows depends on checkPrice being non-empty, not on the
        // amounts summed for it.
        if(TextUtils.isEmpty(bean.getCheckPrice()))
        {
            hold.tv_sub_price.setVisibility(View.GONE);
        }else {
            hold.tv_sub_price.setVisibility(View.VISIBLE);
            hold.tv_sub_price.setText("核减:"+(applyCheckPrice+applyCheckOffPrice)+"元");
        }
        // The note line appears only when a note exists, and it carries the same label as the
        // amount.
        if(TextUtils.isEmpty(bean.getNote()))
        {
            hold.tv_item_sub_bas.setVisibility(View.GONE);
        }else {
            hold.tv_item_sub_bas.setVisibility(View.VISIBLE);
            hold.tv_item_sub_bas.setText("核减:"+bean.getNote());
        }
       // The container is hidden only when both children are GONE, which relies on the two
       // visibility settings made just above.
       if((hold.tv_item_sub_bas.getVisibility()==View.GONE) &&(hold.tv_sub_price.getVisibility()==View.GONE) )
       {
           hold.rl_sub_view.setVisibility(View.GONE);
       }else {
           hold.rl_sub_view.setVisibility(View.VISIBLE);
       }


        // Runs AutoLayout's size adjustment on every bind, for new and recycled rows alike.
        AutoUtils.auto(convertView);
        return convertView;
    }

}
