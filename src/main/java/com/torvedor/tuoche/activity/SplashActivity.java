/*
 * Shows a splash image, sets up push and analytics, and then picks the next screen from the stored
 * login state. A first launch queues message 2. On the autoLogin path, the saved credentials are
 * posted to the login endpoint: a successful login queues 1, a rejected one queues 0, and a
 * network error goes straight to the login screen. Each queued message reaches the Handler, which
 * stores it in code and requests runtime permissions. The screen chosen by code opens only after
 * those permissions are granted.
 */
package com.torvedor.tuoche.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ccclubs.login.AuthorizeAPI;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.ThirdLoginUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.unistrong.yang.zb_permission.ZbPermission;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Route chosen before the permission request: 0 means the saved login was rejected, 1 means it
     * succeeded, and 2 means first launch. It is written only by mHandler and read in
     * permissionSuccess, where any value other than 0 or 1 leads to the guide screen.
     */
    private int code;
    /**
     * The message's what value becomes code before the permission request starts, so every
     * sendEmptyMessage call in this class both picks a route and triggers a permission request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            code = msg.what;
            appleyPermissions();
        }
    };
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        switch ("feima") {
            case "renshou":
                Glide.with(this).load(R.mipmap.splash_renshou).into(ivSplash);
                break;
            case "renbao":
                Glide.with(this).load(R.mipmap.splash_renbao).into(ivSplash);
                break;
            case "pingan":
                Glide.with(this).load(R.mipmap.splash_pingan).into(ivSplash);
                break;
            case "dadi":
                Glide.with(this).load(R.mipmap.splash_dadi).into(ivSplash);
                break;
            case "zhonghua":
                Glide.with(this).load(R.mipmap.splash_zhonghua).into(ivSplash);
                break;
        }

        /**
         * 友盟
         */
        /** 初始化push推送服务 */
        PushAgent.getInstance(this).onAppStart();
        // This is the same preferences file that autoLogin reads credentials from and writes
        // user_info into, so it must be assigned before autoLogin runs.
        sharedPreferences = getSharedPreferences("tuoche", MODE_PRIVATE);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Defaults to true when the key is absent, so a fresh install takes the guide route
        // through message 2 and skips auto-login.
        boolean isFistEnter = sharedPreferences.getBoolean("is_fist_enter", true);
        if (isFistEnter) {
            mHandler.sendEmptyMessage(2);
        } else if ("cherry".equals("feima")) {
            String cherryToken = SharedPreferencesUtils.getInstance().getString("cherry_token");
            if (TextUtils.isEmpty(cherryToken)) {
                ThirdLoginUtils.getInstance().cherryLogin(this);
            } else {
                ThirdLoginUtils.getInstance().login3rd(this, cherryToken);
            }
        } else {
            autoLogin();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // Both values default to empty strings when never saved, so the request is still sent and
        // the server's success flag decides between message 1 and message 0.
        String userName = sharedPreferences.getString("name", "");
        String userPwd = sharedPreferences.getString("pwd", "");
        String url = Const.getURL() + "/api/account/applogin";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("username", userName);
        params.addBodyParameter("password", userPwd);
        params.addBodyParameter("loginDevice", "android");
        try {
            // If reading the version name throws, the exception is swallowed and the request is
            // sent without a version field instead of aborting the login.
            params.addBodyParameter("version", Utils.getVersionName(this) + "");
        } catch (Exception e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Runs before the success flag is checked, so it happens on both outcomes.
                Utils.saveCooke();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                // commit writes synchronously, so user_info is stored before the queued message
                // moves the flow on to the order screen.
                if (userInfo.getSuccess()) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("user_info", gson.toJson(userInfo.getData()));
                    editor.commit();
                    MyApplication.getDaoConfig();
                    Utils.setTag(userInfo.getData().getId());
                    // This only queues message 1; the calls below still run in this callback, and
                    // the permission flow starts when the looper delivers the message.
                    mHandler.sendEmptyMessage(1);
                    Utils.getCompanys(SplashActivity.this);

                    //                    启动轨迹服务
                    if (!TextUtils.isEmpty(userInfo.getData().getFeimaId())) {
                        Utils.startTrace(userInfo.getData().getFeimaId());
                    } else if (userInfo.getData().getRole() == 2) {
                        Utils.startTrace("YD" + userInfo.getData().getId());
                    }
                    //                    连接socket
                    Utils.connectSocket(getApplicationContext(), userInfo.getData().getId());
                } else {
                    // A response with success false routes to code 0, which opens the
                    // order-creation screen with ishome set to true.
                    mHandler.sendEmptyMessage(0);
                }
            }

            // Failures skip the permission step entirely: a toast shows the error message, the
            // login screen opens, and this activity finishes.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("登录", ex.toString());
                Utils.showToast(SplashActivity.this, "访问服务器出错:" + ex.getMessage());
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Requests eight runtime permissions under request code 50. The outcome arrives through
     * onRequestPermissionsResult, which forwards to ZbPermission, so that override is needed for
     * either callback to fire.
     */
    public void appleyPermissions() {
        ZbPermission.with(this)
                .addRequestCode(50)
                .permissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                )
                .request(new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        // Code 1 delegates to Utils.gotoCreateOrderView, and 2 or any other value
                        // opens the guide. finish follows in every case, so the splash is not left
                        // behind in the back stack.
                        if (code == 0) {
                            Intent intent = new Intent(SplashActivity.this, UserCreateOrderActivity.class);
                            intent.putExtra("ishome", true);
                            startActivity(intent);
                        } else if (code == 1) {
                            Utils.gotoCreateOrderView(SplashActivity.this);
                        } else {
                            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        // On refusal the toast is shown, the thread waits three seconds, and the
                        // splash finishes without opening any other screen.
                        Utils.showToast(SplashActivity.this, "权限申请失败,app即将退出");
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        finish();

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to ZbPermission, which dispatches them to permissionSuccess or
        // permissionFail.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to AuthorizeAPI, so an authorization flow launched from this
        // screen can deliver its outcome.
        AuthorizeAPI.getInstance().setAuthorizeResult(requestCode, resultCode, data);
    }
}
