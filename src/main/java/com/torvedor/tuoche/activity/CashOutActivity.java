/*
 * Shows a driver's withdrawable amount, lets them pick a payout option and submits a withdrawal
 * request. initView first fills the amount from the "withdrawAmount" intent extra and then asks
 * the driver-amount endpoint for the current figure, which overwrites withdrawAmount and both
 * displays when the server returns data. Clicks pick the payout option by setting payType and
 * swapping the two selection icons. The apply button checks that withdrawAmount is positive, posts
 * payType to the withdraw endpoint, and opens DepositOutActivity when the response reports
 * success.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.CashOutAdapter;
import com.torvedor.tuoche.entity.DriverAmountBean;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * 提现
 */
public class CashOutActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_cash_out_price)
    EditText etCashOutPrice;
    @Bind(R.id.tv_cash_out_total_price)
    TextView tvCashOutTotalPrice;
    @Bind(R.id.iv_order_pay_select_al)
    ImageView ivOrderPaySelectAl;
    @Bind(R.id.iv_order_pay_select_bank)
    ImageView ivOrderPaySelectBank;

    private CashOutAdapter cashOutAdapter;
    public static int selectPosition;
    /**
     * Amount as text, first from the intent extra and later from the server; cashOutApply parses
     * it as a double.
     */
    private String withdrawAmount;
    /**
     * Sent as the "type" body parameter: 1 for the ivOrderPaySelectAl option, which is the
     * default, and 0 for the bank option.
     */
    private int payType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("提现");
        cashOutAdapter = new CashOutAdapter(this);
        withdrawAmount = getIntent().getStringExtra("withdrawAmount");
        etCashOutPrice.setText(withdrawAmount);
        tvCashOutTotalPrice.setText(withdrawAmount);
        // The amount cannot be edited, so the displayed value always matches withdrawAmount.
        etCashOutPrice.setEnabled(false);
        // The request is asynchronous, so until it answers the screen shows the value from the
        // intent extra.
        getDriverAmountDate();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_cash_out_add_bank, R.id.btn_cash_out_apply, R.id.btn_order_ali_pay, R.id.btn_cash_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_cash_out_add_bank:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
            case R.id.btn_cash_out_apply:
                cashOutApply();
                break;
            case R.id.btn_order_ali_pay:
                // Each option button sets payType and marks its own icon selected while clearing
                // the other, so exactly one icon shows as chosen.
                payType = 1;
                ivOrderPaySelectAl.setImageResource(R.mipmap.cash_pay_select);
                ivOrderPaySelectBank.setImageResource(R.mipmap.cash_pay_un_select);
                break;
            case R.id.btn_cash_bank:
                ivOrderPaySelectBank.setImageResource(R.mipmap.cash_pay_select);
                ivOrderPaySelectAl.setImageResource(R.mipmap.cash_pay_un_select);
                payType = 0;
                break;

        }
    }

    /**
     * 提现申请
     */
    private void cashOutApply() {
        // Zero or negative amounts stop here with a toast: "0.00" parses to 0.0 and is rejected,
        // while "12.50" goes on to the request.
        if (Double.parseDouble(withdrawAmount) <=0){
            ToastUtil.show("金额不足，无法提现");
            return;
        }
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        customProgressDialog.show();
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/orderpay/withdraw");
        // Only the payout type is sent; the amount is not a request parameter.
        params.addBodyParameter("type", payType + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed in every callback; xUtils calls onFinished after
                // success, error or cancel, so it closes whatever the outcome.
                customProgressDialog.dismiss();

                final Gson gson = new Gson();
                final ResponseInfo responseInfo = gson.fromJson(result, ResponseInfo.class);
                // Success opens DepositOutActivity; a failed response shows the server's message
                // and leaves the user on this screen.
                if (responseInfo.isSuccess()) {
                    Intent intent = new Intent(CashOutActivity.this.getBaseContext(), DepositOutActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show("申请失败:" + responseInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show("访问网络失败:" + ex.getMessage());
                customProgressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                customProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                customProgressDialog.dismiss();
            }
        });
    }

    /**
     * Reloads the withdrawable amount from the server. Network errors and cancels are ignored,
     * leaving the amount from the intent extra in place.
     */
    private void getDriverAmountDate() {
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/orderpay/driver-amount");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                final Gson gson = new Gson();
                final DriverAmountBean driverAmountBean = gson.fromJson(result, DriverAmountBean.class);
                if (driverAmountBean.isSuccess()) {
                    // A successful response without data changes nothing, so the earlier amount
                    // stays.
                    if (driverAmountBean.getData() != null) {
                        withdrawAmount = driverAmountBean.getData().getWithdrawAmount();
                        etCashOutPrice.setText(withdrawAmount);
                        tvCashOutTotalPrice.setText(withdrawAmount);
                    }
                } else {
                    ToastUtil.show("获取信息失败:" + driverAmountBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
