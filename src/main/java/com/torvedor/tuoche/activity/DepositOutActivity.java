/*
 * Confirmation screen that DepositActivity opens after a deposit withdrawal request succeeds.
 * initView sets the title, fills the request time from the device clock and hides the
 * completion-time line. Both the back icon and the button only close the screen.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.util.Utils;

/**
 * 提交押金提现
 */
public class DepositOutActivity extends BaseActivity {
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_deposit_out_time)
    TextView tvDepositOutTime;
    @Bind(R.id.tv_deposit_out_ok_time)
    TextView tvDepositOutOkTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_out);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        tvTitleBarTitle.setText("押金提现");
        // The time shown is the moment this screen opened on the device, not a time taken from the
        // server response.
        tvDepositOutTime.setText(Utils.getCurDate(System.currentTimeMillis()));
        tvDepositOutOkTime.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_deposit_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
            // The back icon case falls through to this one, so both ids reach the same finish
            // call.
            case R.id.btn_deposit_out:
                finish();
                break;
        }
    }
}
