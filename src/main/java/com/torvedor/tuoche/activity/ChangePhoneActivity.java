/*
 * Screen for changing the user's bound phone number in two steps: request a verification code for
 * the new number, then submit the number together with that code. Requesting a code starts
 * TimeCount, a 60-second countdown that replaces the code icon with the remaining seconds; the
 * icon comes back when the countdown ends or when the code request fails. Submitting reads both
 * fields again, rejects empty input, posts them to the server and reports the server's answer in a
 * toast. timeCount is created in initView and cancelled in onDestroy, so it exists before any
 * click is handled.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangePhoneActivity extends BaseActivity {

    @Bind(R.id.et_change_tel)
    EditText etChangeTel;
    @Bind(R.id.et_change_code)
    EditText etChangeCode;
    @Bind(R.id.iv_change_code)
    ImageView ivChangeCode;
    @Bind(R.id.tv_change_next_time)
    TextView tvChangeNextTime;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    /**
     * Reused for every code request. While it runs the code icon is hidden, so the icon cannot be
     * tapped again until the countdown ends or the request fails.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvTitleBarTitle.setText("修改绑定手机");
        // 60000 ms in total with a tick every 1000 ms, so the label counts down in whole seconds.
        timeCount = new TimeCount(60000, 1000);
    }


    @OnClick({R.id.iv_title_bar_back, R.id.tv_change_confirm, R.id.iv_change_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_change_confirm:
                changeTel();
                break;
            case R.id.iv_change_code:
                // getVocde checks the number, then starts the countdown and hides the code icon.
                getVocde();
                break;
        }
    }

    /**
     * 修改手机
     */
    public void changeTel() {
        // Both fields are trimmed, so whitespace-only input counts as empty. The number is checked
        // first, so only the first missing value is reported.
        String tel = etChangeTel.getText().toString().trim();
        String code = etChangeCode.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Utils.showToast(this, "手机号码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Utils.showToast(this, "验证码不能为空!");
            return;
        }
        // The number and code go as the form fields newTel and vcode.
        String url = Const.getURL() + "/api/app/user/tel/change";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("newTel", tel);
        requestParams.addBodyParameter("vcode", code);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RequstEnty enty = gson.fromJson(result, RequstEnty.class);
                // The outcome is only shown in a toast, and the screen stays open either way.
                if (enty.getSuccess()) {
                    Utils.showToast(ChangePhoneActivity.this, "修改绑定手机号成功!");
                } else {
                    Utils.showToast(ChangePhoneActivity.this, "修改绑定手机号失败:" + enty.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(ChangePhoneActivity.this, "修改绑定手机号失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 获取验证码
     */
    private void getVocde() {
        String url = Const.getURL() + "/api/app/user/tel/vcode";
        String tel = etChangeTel.getText().toString().trim();
        // Only emptiness is checked before the countdown starts.
        if (TextUtils.isEmpty(tel)) {
            Utils.showToast(this, "手机号码不能为空");
            return;
        }
        // The countdown and the icon swap happen before the request is sent, so a second tap
        // cannot fire while this one is pending.
        timeCount.start();
        ivChangeCode.setVisibility(View.GONE);
        tvChangeNextTime.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("newTel", tel);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is not read, so any successful HTTP response shows the sent
                // message.
                Utils.showToast(ChangePhoneActivity.this, "验证码已发送");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(ChangePhoneActivity.this, "验证码发送失败:" + ex.getMessage());
                // These three steps undo those taken before the request, so the user can ask for a
                // code again at once.
                timeCount.cancel();
                ivChangeCode.setVisibility(View.VISIBLE);
                tvChangeNextTime.setVisibility(View.GONE);
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Inner class, so its callbacks can reach the activity's bound views.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, e.g. 42500 ms left shows 42s.
            tvChangeNextTime.setText((millisUntilFinished / 1000) + "s");

        }

        @Override
        public void onFinish() {
            // Restores the same state as the failure path in getVocde: icon visible, countdown
            // text hidden.
            ivChangeCode.setVisibility(View.VISIBLE);
            tvChangeNextTime.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the views of a destroyed screen.
        timeCount.cancel();
        super.onDestroy();
    }
}
