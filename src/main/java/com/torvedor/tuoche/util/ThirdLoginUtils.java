/*
 * Signs the user in through an external authorization app in three steps: cherryLogin posts to the
 * server's sign endpoint for a timestamp and signature, authorize hands them to AuthorizeAPI, and
 * on result code 200 the returned data is posted as a token by login3rd. One shared instance keeps
 * one progress dialog field; each request replaces it, and its callbacks dismiss it and set it to
 * null. A successful login3rd stores the user and token, sets up the tag and socket, opens the
 * order-creation screen and finishes the activity. Other outcomes show a toast and, in some cases,
 * switch to another screen.
 */
package com.torvedor.tuoche.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ccclubs.login.AuthorizeAPI;
import com.ccclubs.login.AuthorizeActionListener;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.CherrySignEntity;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class ThirdLoginUtils {

    /**
     * Single shared instance, created by the first getInstance call; later calls return the same
     * object.
     */
    private static ThirdLoginUtils thirdLoginUtils;
    /**
     * Holds the dialog of whichever request ran last; cherryLogin and login3rd both assign it, so
     * a second request started before the first answers replaces the reference.
     */
    private CustomProgressDialog customProgressDialog;

    private ThirdLoginUtils() {
    }

    public static ThirdLoginUtils getInstance() {
        if (thirdLoginUtils == null) {
            thirdLoginUtils = new ThirdLoginUtils();
        }
        return thirdLoginUtils;
    }


    /**
     * 车厘子登陆
     *
     * @param context
     */
    public void cherryLogin(final Activity context) {
        customProgressDialog = new CustomProgressDialog(context, "正在登陆");
        customProgressDialog.show();
        RequestParams rps = new RequestParams(Const.getURL() + "/api/clz/sign");
        rps.addBodyParameter("loginDevice", "android");
        try {
            // The version is optional: if getVersionName throws, the exception is swallowed and
            // the request goes out without a version field.
            rps.addBodyParameter("version", Utils.getVersionName(context) + "");
        }catch (Exception e){}
        x.http().post(rps, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The null check is needed because the field is cleared after dismissal and may
                // already have been cleared.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                    customProgressDialog = null;
                }

                // The raw body is parsed straight into CherrySignEntity; only when isSuccess is
                // true and data is present does control go on to authorize.
                CherrySignEntity cherrySignEntity = new Gson().fromJson(s, CherrySignEntity.class);
                if (cherrySignEntity.isSuccess()) {
                    CherrySignEntity.CherrySignData datas = cherrySignEntity.getData();
                    if (datas == null) {
                        ToastUtil.show("没有返回签名数据");
                    } else {
                        authorize(context, datas.getTimestamp(), datas.getSign());
                    }

                } else {
                    ToastUtil.show("获取签名失败:" + cherrySignEntity.getMessage());
                }
                // The raw response is logged after handling, whatever the outcome.
                Log.e("车厘子", s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                    customProgressDialog = null;
                }
                Utils.showToast(context, "访问服务器出错:" + throwable.getMessage());
                Log.e("登录", "登录11" + throwable.toString());

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     * 启动授权登录
     */
    private void authorize(final Activity activity, Long timestamp, String sign) {
        // The int kept in result comes from startAuthorize on the object that initAuthorize
        // returns. The listener fires later, while the code 404 is checked right away below.
        int result = AuthorizeAPI.getInstance().initAuthorize(activity, timestamp, sign, new AuthorizeActionListener() {
            @Override
            public void onComplete(int resultCode, String message, String data) {
                // 200 passes the returned data to login3rd as the token, 500 reports a parameter
                // error, and any other code is shown as a number in the toast.
                switch (resultCode) {
                    case 200:
                        login3rd(activity, data);
                        break;
                    case 500:
                        ToastUtil.show("参数错误授权失败");
                        break;
                    default:
                        ToastUtil.show("授权失败 resultCode=" + resultCode);
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.show("授权取消");
                // Cancelling sends the user to UserCreateOrderActivity with ishome=true and closes
                // the current activity.
                Intent intent = new Intent(activity, UserCreateOrderActivity.class);
                intent.putExtra("ishome", true);
                activity.startActivity(intent);
                activity.finish();
            }
        }).startAuthorize();

        // A 404 from startAuthorize is handled like a cancel: a long toast, then the same
        // navigation to UserCreateOrderActivity and finish.
        if (result == 404) {
            Toast.makeText(activity, "没有安装接单宝应用", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, UserCreateOrderActivity.class);
            intent.putExtra("ishome", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 第三方登陆
     *
     * @param context
     * @param token
     */
    public void login3rd(final Activity context, String token) {
        customProgressDialog = new CustomProgressDialog(context, "正在登陆");
        customProgressDialog.show();
        RequestParams rps = new RequestParams(Const.getURL() + "/api/account/applogin");
        rps.addBodyParameter("token", token);
        // The provider name sent with the token is fixed, so this endpoint always treats the token
        // as coming from the CHELIZI login.
        rps.addBodyParameter("name", "CHELIZI");
        try {
            rps.addBodyParameter("version", Utils.getVersionName(context) + "");
        }catch (Exception e){}
        x.http().post(rps, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                    customProgressDialog = null;
                }

                // saveCooke runs before the body is parsed, so it runs on every HTTP success,
                // including a login that the server rejects.
                Utils.saveCooke();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(s, UserInfo.class);

                if (userInfo.getSuccess()) {
                    // Only the data part of the user info is stored as JSON, together with the raw
                    // token used for this login.
                    SharedPreferencesUtils.getInstance().putString("user_info", gson.toJson(userInfo.getData()));
                    SharedPreferencesUtils.getInstance().putString("cherry_token", token);
                    // After the user is stored, the DAO config is fetched, the push tag is set and
                    // the socket connects with the user id, using the application context so the
                    // socket does not hold on to the activity.
                    MyApplication.getDaoConfig();
                    Utils.setTag(userInfo.getData().getId());
                    Utils.connectSocket(context.getApplicationContext(),userInfo.getData().getId());
                    Log.e("车厘子", "send content=" + s);
                    Utils.gotoCreateOrderView(context);
                    context.finish();
                } else {
                    ToastUtil.show("登录失败:" + userInfo.getMessage());
                    // When the server rejects the token, the user is sent to LoginActivity and
                    // this activity is finished.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    context.finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                    customProgressDialog = null;
                }
                Utils.showToast(context, "访问服务器出错:" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
