/*
 * Shows an order passed in through the launching Intent and lets the user pay it. onCreate
 * inflates the layout, binds the views, then initView reads the "order" extra into orderBean and
 * fills the labels, with the total computed as price minus payPrice. Taps on the two pay-method
 * rows set payType and swap their icons, and the pay button branches on payType. The Alipay branch
 * posts the order id to the server, hands the returned data and handler to PayUtils.aliPay, and
 * handler then toasts the result, may post a BusPayResult and closes the page.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.bus.BusPayResult;
import com.torvedor.tuoche.entity.AliPayInfo;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.PayUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * 主要功能：支付订单
 */
public class PayOrderActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_pay_order_no)
    TextView tvPayOrderNo;//订单号
    @Bind(R.id.tv_pay_order_addr)
    TextView tvPayOrderAddr;//出发地
    @Bind(R.id.tv_pay_order_car_plate)
    TextView tvPayOrderCarPlate;//支付的车辆
    @Bind(R.id.tv_pay_order_insert_time)
    TextView tvPayOrderInsertTime;//下单时间
    @Bind(R.id.tv_pay_order_price)
    TextView tvPayOrderPrice;//订单金额
    @Bind(R.id.iv_order_pay_select_al)
    ImageView ivOrderPaySelectAl;
    @Bind(R.id.iv_order_pay_select_wei_pay)
    ImageView ivOrderPaySelectWeiPay;
    @Bind(R.id.btn_order_pay)
    Button btnOrderPay;
    @Bind(R.id.tv_pay_order_total_price)
    TextView tvPayOrderTotalPrice;//合计

    /**
     * Starting at 0 means Alipay is used if the user never taps a method row.
     */
    private int payType = 0;//支付方式  0：支付宝支付  1：微信支付
    /**
     * Set in initView; aliPay reads its id, so aliPay relies on initView having run first.
     */
    private OrderBean orderBean;

    /**
     * 支付消息回调
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only messages with what equal to 100 are handled; any other message is ignored.
            if (msg.what == 100) {

                // Unchecked cast: the payload is read as a map with "memo" and "resultStatus"
                // entries.
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                Log.e("支付", result.toString());
                ToastUtil.show((CharSequence) result.get("memo"));
                // BusPayResult is posted only for a paid order ("9000"); the page closes either way.
                if ("9000".equals(result.get("resultStatus"))) {
                    EventBus.getDefault().post(new BusPayResult());
                }
                // Runs whatever the status, so a failed payment also leaves this page after its
                // memo is shown.
                finish();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // Must come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        tvTitleBarTitle.setText("支付订单");
        // Null when the Intent carries no "order" extra; the labels then keep their layout text.
        orderBean = (OrderBean) getIntent().getSerializableExtra("order");
        if (orderBean != null) {
            tvPayOrderNo.setText(orderBean.getOrderNo());
            tvPayOrderAddr.setText(orderBean.getStartCity() + orderBean.getStartAddr());
            tvPayOrderCarPlate.setText(orderBean.getCarPlate());
            tvPayOrderInsertTime.setText(orderBean.getInsDt());
            tvPayOrderPrice.setText("￥" + orderBean.getPrice());
            // A null or empty price counts as 0 instead of being parsed.
            double price = 0;
            if (!TextUtils.isEmpty(orderBean.getPrice())) {
                price = Double.parseDouble(orderBean.getPrice());
            }

            // BigDecimal keeps the subtraction exact: 0.3 minus 0.1 as doubles gives
            // 0.19999999999999998, while BigDecimal.valueOf(0.3).subtract(BigDecimal.valueOf(0.1))
            // gives 0.2.
            BigDecimal totalPrice = BigDecimal.valueOf(price);
            // payPrice is subtracted only when present; for example price "100" and payPrice "30"
            // give 100.0 minus 30.0, shown as "￥70.0".
            if (!TextUtils.isEmpty(orderBean.getPayPrice())) {
                totalPrice = totalPrice.subtract(BigDecimal.valueOf(Double.parseDouble(orderBean.getPayPrice())));
            }
            tvPayOrderTotalPrice.setText("￥" + totalPrice.toPlainString());
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_order_ali_pay, R.id.btn_order_pay, R.id.btn_cash_ali_wei_pay})
    public void onViewClicked(View view) {
        // One handler for all four clickable views, told apart by view id.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_order_ali_pay:
                //支付宝
                payType = 0;
                // The selected icon goes on the chosen row and the unselected one on the other,
                // keeping the icons in step with payType.
                ivOrderPaySelectAl.setImageResource(R.mipmap.cash_pay_select);
                ivOrderPaySelectWeiPay.setImageResource(R.mipmap.cash_pay_un_select);
                break;
            case R.id.btn_cash_ali_wei_pay:
                //微信支付
                payType = 1;
                ivOrderPaySelectWeiPay.setImageResource(R.mipmap.cash_pay_select);
                ivOrderPaySelectAl.setImageResource(R.mipmap.cash_pay_un_select);
                break;
            // Pays with whichever method was chosen last; the WeChat branch passes only the
            // activity, not orderBean.
            case R.id.btn_order_pay:
                //支付订单
                if (payType == 0) {
                    //支付宝支付
                    aliPay();
                } else {
                    //微信支付
                    PayUtils.weiChatPay(this);
                }
                break;
        }
    }


    /**
     * 支付宝支付
     */
    public void aliPay() {
        // Shown before the request starts; every callback path below dismisses it.
        final CustomProgressDialog customProgressDialog=new CustomProgressDialog(this,"正在生成订单,请稍后");
        customProgressDialog.show();
        // The pay endpoint sits under the base URL from Const.getURL(), with the order id as the
        // only body parameter.
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/alipay/order-pay");
        requestParams.addBodyParameter("id", orderBean.getId());
        // The request runs asynchronously; this method returns at once and the outcome arrives in
        // the callbacks.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                customProgressDialog.dismiss();
                // The response body is parsed as AliPayInfo, and its success flag picks between
                // starting payment and toasting the server message.
                AliPayInfo aliPayInfo=new Gson().fromJson(result,AliPayInfo.class);
                if(aliPayInfo.isSuccess()){
                    // Passes the handler whose handleMessage above reports the result and closes
                    // the page.
                    PayUtils.aliPay(PayOrderActivity.this, aliPayInfo.getData(), handler);
                }else{
                    ToastUtil.show("访问失败:"+aliPayInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                customProgressDialog.dismiss();
                // Network or server errors are shown with the exception message; the page stays
                // open.
                ToastUtil.show("访问异常:"+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                customProgressDialog.dismiss();
            }

            // Called after success, error or cancel, so the dialog is dismissed on every path.
            @Override
            public void onFinished() {
                customProgressDialog.dismiss();
            }
        });
    }


}
