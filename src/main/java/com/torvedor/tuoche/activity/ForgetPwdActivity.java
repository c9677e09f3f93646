/*
 * Runs a password-change screen: the user enters a phone number, solves an image captcha to
 * request an SMS code, then submits a new password twice along with that code. onCreate binds the
 * views and calls initView, which prepares a 60-second countdown and loads the first captcha.
 * Clicks on the four bound views go through onClick to getVocde, startModifyPwd, getImgVode or
 * finish. getVocde posts the phone and captcha text and, on success, starts TimeCount, which swaps
 * the send icon for a seconds counter until it expires. startModifyPwd posts the change request,
 * and MyCommonCallback closes the screen once the server reports success.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class ForgetPwdActivity extends BaseActivity {

    @Bind(R.id.et_forget_tel)
    EditText etForgetTel;
    /**
     * Created in initView before any click can happen, because getVocde's success callback calls
     * start on it.
     */
    private TimeCount timeCount;

    @Bind(R.id.et_forget_code)
    EditText etForgetCode;
    @Bind(R.id.et_forget_pwd)
    EditText etForgetPwd;
    @Bind(R.id.et_forget_agen_pwd)
    EditText etForgetAgenPwd;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_forget_pwd_next_time)
    TextView tvForgetPwdNextTime;
    @Bind(R.id.iv_forget_pwd_code)
    ImageView ivForgetPwdCode;
    @Bind(R.id.iv_img_code)
    ImageView ivImgCode;
    @Bind(R.id.et_register_img_code)
    EditText etRegisterImgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Views must be bound before initView, which writes to the title, the phone field and the
        // captcha image.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvTitleBarTitle.setText("修改密码");
        // 60000 ms in total with a 1000 ms interval gives roughly one onTick per second for sixty
        // seconds.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        UserBean userInfo = Utils.getUserInfo(this);
        // The captcha loads even when no saved user exists; only the phone prefill depends on
        // userInfo.
        getImgVode();
        if (userInfo == null) {
            return;
        }
        etForgetTel.setText(userInfo.getTel());
    }

    @OnClick({R.id.tv_forget_pwd_confirm,R.id.iv_forget_pwd_code,R.id.iv_img_code,R.id.iv_title_bar_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_forget_pwd_confirm:
                startModifyPwd();
                break;
            case R.id.iv_forget_pwd_code:
                    getVocde();
                break;
            case R.id.iv_img_code:
                getImgVode();
                break;
        }
    }
        /*
    获取手机验证码
     */
    private void getVocde() {
        // The captcha text is checked before the phone number, so when both are empty the user is
        // asked for the captcha first.
        String imgCode = etRegisterImgCode.getText().toString().trim();
        if (TextUtils.isEmpty(imgCode)) {
            ToastUtil.show("请输入图形验证码");
            return;
        }
        String url = Const.getURL() + "/api/app/user/password/vcode";
        String tel = etForgetTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("name", tel);
        params.addBodyParameter("code", imgCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // gson is created on the first response and reused for later ones.
                if (gson == null) {
                    gson = new Gson();
                }
                ResponseInfo  responseInfo = gson.fromJson(result, ResponseInfo.class);
                if (responseInfo.isSuccess()) {
                    Utils.showToast(ForgetPwdActivity.this, "验证码已发送");
                    // While the countdown runs, the send icon stays hidden, which blocks a second
                    // request until TimeCount.onFinish shows it again.
                    timeCount.start();
                    ivForgetPwdCode.setVisibility(View.GONE);
                    tvForgetPwdNextTime.setVisibility(View.VISIBLE);
                } else {
                    Utils.showToast(ForgetPwdActivity.this, responseInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure leaves the send icon visible and the countdown unstarted, so
                // the user can retry at once.
                Utils.showToast(ForgetPwdActivity.this, "验证码发送失败:" + ex.getMessage());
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
     * Validates in a fixed order and stops at the first problem: phone, password, repeated
     * password, SMS code, then whether the two passwords match. For example, '123' and '124' pass
     * every emptiness check and fail only on the final comparison. Both passwords are trimmed, so
     * leading or trailing spaces are ignored in the match and are not sent.
     */
    private void startModifyPwd() {
        String tel = etForgetTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Utils.showToast(this, "请输入手机号码");
            return;
        }
        String pwd = etForgetPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Utils.showToast(this, "请输入密码");
            return;
        }

        String agenPwd = etForgetAgenPwd.getText().toString().trim();
        if (TextUtils.isEmpty(agenPwd)) {
            Utils.showToast(this, "请再次输入密码");
            return;
        }

        String code = etForgetCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Utils.showToast(this, "请输入验证码");
            return;
        }
        if (!pwd.equals(agenPwd)) {
            Utils.showToast(this, "两次输入密码不一致,请重新输入!");
            return;
        }
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/password/change");
        params.addBodyParameter("name", tel);
        params.addBodyParameter("pwd", pwd);
        params.addBodyParameter("vcode", code);
        x.http().post(params, new MyCommonCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 图形验证码
     */
    private void getImgVode() {
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/app/login/getVerifiCode");
        x.http().get(requestParams, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                Log.e("图形验证码", "图形验证码获取成功");
                // Memory and disk caching are both skipped, so each refresh shows the newly
                // fetched captcha bytes instead of a cached image from the same source.
                Glide.with(ivImgCode.getContext()).load(result).apply(new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                ).into(ivImgCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure any earlier image stays in place, and tapping it calls this method
                // again.
                Log.e("图形", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
验证码倒计时的方法
*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time: with 59400 ms left the label shows
            // '59s'.
            tvForgetPwdNextTime.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Brings back the send icon so that a new code can be requested.
            ivForgetPwdCode.setVisibility(View.VISIBLE);
            tvForgetPwdNextTime.setVisibility(View.GONE);
        }
    }

    class MyCommonCallback implements Callback.CommonCallback<String> {

        @Override
        public void onSuccess(String result) {
            Log.e("修改", result);
            Gson gson = new Gson();
            RequstEnty requstEnty = gson.fromJson(result, RequstEnty.class);
            // Success closes the screen; a rejection keeps the entered fields so the user can
            // correct them.
            if (requstEnty.getSuccess()) {
                Utils.showToast(ForgetPwdActivity.this, "密码修改成功");
                finish();
            } else {
                Utils.showToast(ForgetPwdActivity.this, "修改密码失败:" + requstEnty.getMessage());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e("修改", ex.toString());
            Utils.showToast(ForgetPwdActivity.this, "修改密码失败:" + ex.getMessage());
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }


}
