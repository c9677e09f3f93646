/*
 * Login screen: the login button posts the phone and password, with device type and version code,
 * to the server's applogin endpoint through xUtils. On a successful JSON reply it stores the
 * credentials and user data in the "tuoche" preferences, closes itself with RESULT_OK and passes
 * the user id to several Utils helpers. Other buttons open registration or password recovery, or
 * finish. When the screen is the root of its task, the back icon is hidden and leaving takes two
 * back presses within two seconds, tracked by firstTime.
 */
package com.torvedor.tuoche.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeLoginActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_login_tel)
    EditText etLoginTel;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;
    @Bind(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;

    /**
     * Time in ms of the last back press counted toward the double-press exit; it starts at 0, so
     * the first press is always far more than 2000 ms after it.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_login);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        tvTitleBarTitle.setText("登录");
        // INVISIBLE rather than GONE keeps the icon's space in the title bar; at the task root
        // there is no screen below to return to.
        ivTitleBarBack.setVisibility(isTaskRoot() ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_home_login_register, R.id.tv_home_login_login, R.id.tv_home_login_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.tv_home_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_home_login_login:
                startLogin();
                break;
            case R.id.tv_home_login_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }
    /**
     * Assigned only inside the success callback, and read nowhere else.
     */
    private SharedPreferences sharedPreferences;
    private void startLogin() {
        // Both values are trimmed, so a field holding only spaces counts as empty and surrounding
        // spaces are never sent.
        final String phone = etLoginTel.getText().toString().trim();
        final String password = etLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Utils.showToast(this, "用户名或者密码不能为空！");
        } else {
            String url = Const.getURL() + "/api/account/applogin";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("username", phone);
            params.addBodyParameter("password", password);
            params.addBodyParameter("loginDevice", "android");
            // The version code is sent as decimal text under the body key shown.
            params.addBodyParameter("verson", Utils.getVerSionCode(this) + "");
            // xUtils delivers these callbacks on the main thread, so they can touch views and
            // start activities directly.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("登录", result);
                    // Called before the reply is parsed, so the cookie is saved whether or not the
                    // login succeeds.
                    Utils.saveCooke();
                    Gson gson = new Gson();
                    // The whole reply is parsed as UserInfo; getSuccess then chooses between
                    // storing the session and showing the server's message.
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    if (userInfo.getSuccess()) {
                        sharedPreferences = getSharedPreferences("tuoche", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("name", phone);
                        edit.putString("pwd", password);
                        // Only the data part is serialized again to JSON and stored under
                        // "user_info", separate from the raw reply.
                        edit.putString("user_info", gson.toJson(userInfo.getData()));
                        // commit writes synchronously, so the values are on disk before the helper
                        // calls below run.
                        edit.commit();
                        Utils.setTag(userInfo.getData().getId());
                        Utils.getCompanys(HomeLoginActivity.this);
                        // Setting RESULT_OK before finish lets a caller that started this screen
                        // for a result learn that the login succeeded.
                        HomeLoginActivity.this.setResult(RESULT_OK);
                        finish();
                        Utils.gotoCreateOrderView(HomeLoginActivity.this);
                        // The close call comes before connectSocket, so the new connection for
                        // this user id starts only after the previous socket is shut.
                        Utils.closeConnectSocket();
                        Utils.connectSocket(getApplicationContext(), userInfo.getData().getId());
                    } else {
                        Utils.showToast(HomeLoginActivity.this, "登录失败:" + userInfo.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // getMessage can return null, in which case the toast ends with the text
                    // "null".
                    Utils.showToast(HomeLoginActivity.this, "访问服务器出错:" + ex.getMessage());
                    Log.e("友盟", "登录" + ex.toString());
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

    @Override
    public void onBackPressed() {
        // 判断当前activity是不是所在任务栈的根
        if (isTaskRoot()) {
            // Example: presses at 10000 and 11500 ms differ by 1500, so the second one exits; at
            // 10000 and 12500 the gap is 2500, so it shows the toast again and resets firstTime.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Utils.showToast(this, "再按一次退出程序");
                firstTime = secondTime;
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
