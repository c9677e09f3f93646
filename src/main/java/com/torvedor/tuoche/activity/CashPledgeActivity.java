/*
 * Screen for topping up the deposit. It shows the logged-in user's current deposit amount, lets
 * the user pick Alipay or WeChat Pay, and starts the chosen payment when the pay button is
 * pressed. payType records the selection between clicks. For Alipay it posts to the server for an
 * order, passes the returned data to PayUtils.aliPay together with handler, and handler then takes
 * the result message, opens RechargeResultActivity with a success or failure text, and closes this
 * screen.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.AliPayInfo;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.PayUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class CashPledgeActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_cash_price)
    TextView tvCashPrice;
    @Bind(R.id.iv_cash_select_al)
    ImageView ivCashSelectAl;
    @Bind(R.id.iv_cash_select_wei_pay)
    ImageView ivCashSelectWeiPay;



    /**
     * A value of 0 selects Alipay and any other value selects WeChat Pay; it starts at 0, so
     * pressing pay without choosing uses Alipay.
     */
    private int payType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_pledge);
        // Binding must come before initView, which writes to the bound TextViews.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

        tvTitleBarTitle.setText("押金充值");
        UserBean userBean = Utils.getUserInfo(this);
        // Without a stored user only a toast is shown, the price view is left untouched and the
        // screen stays open.
        if (userBean == null) {
            Utils.showToast(this, "请先登录");
        } else {
            // An empty or null amount shows as 0, e.g. "" gives ￥0元 while "200" gives ￥200元.
            tvCashPrice.setText("￥" + (TextUtils.isEmpty(userBean.getDepositAmount()) ? 0 : userBean.getDepositAmount()) + "元");
        }

    }


    @OnClick({R.id.iv_title_bar_back,R.id.btn_cash_ali_pay, R.id.btn_cash_ali_wei_pay, R.id.btn_cash_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_cash_ali_pay:
                // Each row swaps the selected and unselected icons between the two image views, so
                // only the chosen method is marked.
                payType = 0;
                ivCashSelectAl.setImageResource(R.mipmap.cash_pay_select);
                ivCashSelectWeiPay.setImageResource(R.mipmap.cash_pay_un_select);
                break;
            case R.id.btn_cash_ali_wei_pay:
                payType = 1;
                ivCashSelectWeiPay.setImageResource(R.mipmap.cash_pay_select);
                ivCashSelectAl.setImageResource(R.mipmap.cash_pay_un_select);
                break;
            case R.id.btn_cash_pay:
                if (payType == 0) {
                    getAlipayDriverDeposit();
                } else {
                    PayUtils.weiChatPay(this);
                }
                break;

        }
    }


    /**
     * 生成充值订单
     */
    public void getAlipayDriverDeposit() {
        // Every callback dismisses the dialog, and onFinished follows the others, so it closes
        // however the request ends.
        final CustomProgressDialog dialog = new CustomProgressDialog(this, "正在生成订单,请稍后");
        dialog.show();
        // No parameters are added, so this is a bare POST to the deposit endpoint.
        final RequestParams requestParams = new RequestParams(Const.getURL() + "/api/alipay/driver-deposit");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Gson gson = new Gson();
                AliPayInfo aliPayInfo = gson.fromJson(result, AliPayInfo.class);
                // On success, data is handed to PayUtils.aliPay along with handler, through which
                // the payment result comes back. On failure the server's message is shown.
                if (aliPayInfo.isSuccess()) {
                    PayUtils.aliPay(CashPledgeActivity.this, aliPayInfo.getData(), handler);
                } else {
                    ToastUtil.show("访问失败:" + aliPayInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
                ToastUtil.show("访问异常:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }


    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread. Messages whose what is not 100 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100: Alipay result message
            if (msg.what == 100) {
                // obj is cast unchecked to a string map. "memo" is toasted, and a "resultStatus"
                // of "9000" counts as success; any other value, including null, counts as failure.
                Map<String, String> result = (Map<String, String>) msg.obj;
                Log.e("支付", result.toString());
                ToastUtil.show(result.get("memo"));
                Intent intent = new Intent(CashPledgeActivity.this, RechargeResultActivity.class);
                intent.putExtra("res", "9000".equals(result.get("resultStatus")) ? "充值成功" : "充值失败");
                startActivity(intent);
                // Closing after launching the result page means back from there does not return
                // here.
                finish();
            }
        }
    };
}
