/*
 * Login screen that signs a user in by phone number and password, and also offers registration,
 * password reset, a skip path and third-party sign-in. onCreate binds the views, and then initView
 * sets the version label, applies branding and fills both inputs from the "tuoche" preferences.
 * The login button runs startLogin, which posts the credentials to the server. On success it
 * stores the credentials and user data, sets up the socket, company list and database for the user
 * id, and moves to the order screen. Every button goes through onClick, which dispatches on the
 * view id, and the progress dialog field is shared by startLogin's callbacks and onDestroy.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ccclubs.login.AuthorizeAPI;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.ThirdLoginUtils;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound fields are package-private because the generated binder in the same package
     * assigns them directly. Making them private would break binding.
     */
    @Bind(R.id.txt_version)
    TextView txtVersion;
    @Bind(R.id.et_login_tel)
    EditText etLoginTel;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;
    @Bind(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @Bind(R.id.ll_root_view)
    LinearLayout llRootView;
    @Bind(R.id.tv_login_login)
    TextView btnLoginLogin;
    @Bind(R.id.rl_phone_input)
    RelativeLayout rlPhoneInput;
    @Bind(R.id.iv_phone_icon)
    ImageView ivPhoneIcon;
    @Bind(R.id.btn_pwd_view)
    ImageView btnPwdView;
    @Bind(R.id.tv_login_register)
    TextView tvLoginRegister;
    @Bind(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @Bind(R.id.iv_line_left)
    ImageView ivLineLeft;
    @Bind(R.id.tv_thrid_login)
    TextView tvThridLogin;
    @Bind(R.id.iv_line_right)
    ImageView ivLineRight;
    @Bind(R.id.rl_pwd_input)
    RelativeLayout rlPwdInput;
    @Bind(R.id.ll_third_login_head)
    LinearLayout llThirdLoignHead;
    @Bind(R.id.bnt_wx_login)
    ImageView btnWxLogin;
    @Bind(R.id.bnt_cherry_login)
    ImageView btnCherryLogin;
    /**
     * Holds the "tuoche" preferences. After a successful login they keep the last phone, password
     * and user_info JSON.
     */
    private SharedPreferences sharedPreferences;
    /**
     * A new dialog is created on each login attempt. It is dismissed by the request callbacks, by
     * the empty-input branch or by onDestroy.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Created in initView and used only by the WeChat button, so onClick relies on initView having
     * run first.
     */
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initView, which uses the bound fields right away.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
    }


    public void initView() {
        // Shows MyApplication.cur_version with a V prefix, so 2.1 becomes V2.1.
        txtVersion.setText("V" + MyApplication.cur_version);
        // Chooses branding from a flavour string. The five insurer cases each set their own logo
        // and share the initBaoXianView restyle, while cherry only makes the cherry login button
        // visible. Any other string keeps the layout's default look.
        switch ("feima") {
            case "renbao":  //人保
                ivAppIcon.setImageResource(R.mipmap.login_renbao_logo);
                initBaoXianView();
                break;
            case "pingan": // 平安
                ivAppIcon.setImageResource(R.mipmap.ic_pingan_launcher);
                initBaoXianView();
                break;
            case "dadi":
                ivAppIcon.setImageResource(R.mipmap.ic_dadi_launcher);
                initBaoXianView();
                break;
            case "zhonghua":
                ivAppIcon.setImageResource(R.mipmap.ic_zhonghua_launcher);
                initBaoXianView();
                break;
            case "renshou":
                ivAppIcon.setImageResource(R.mipmap.ic_renshou_launcher);
                initBaoXianView();
                break;
            case "cherry":
                btnCherryLogin.setVisibility(View.VISIBLE);
                break;
        }

        // Loads the saved user info into userBean, a field this class inherits.
        userBean = Utils.getUserInfo(this);
        sharedPreferences = getSharedPreferences("tuoche", MODE_PRIVATE);
        // The empty-string defaults mean the inputs start blank until a login has succeeded once.
        etLoginTel.setText(sharedPreferences.getString("name", ""));
        etLoginPwd.setText(sharedPreferences.getString("pwd", ""));
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

    }

    /**
     * Restyles the screen to the light insurer theme by changing text colours, icons and
     * backgrounds. It also hides the WeChat button and the third-party heading row, so WeChat
     * sign-in is not offered.
     */
    private void initBaoXianView() {

        txtVersion.setTextColor(getResources().getColor(R.color.tv_renbao_color));
        etLoginPwd.setTextColor(getResources().getColor(R.color.tv_renbao_color));
        etLoginTel.setTextColor(getResources().getColor(R.color.tv_renbao_color));

        ivPhoneIcon.setImageResource(R.mipmap.login_renbao_phone);

        btnPwdView.setImageResource(R.mipmap.login_renbao_pwd);

        llRootView.setBackgroundColor(getResources().getColor(R.color.white));

        btnLoginLogin.setBackgroundResource(R.mipmap.login_renbao_btn_bg);

        btnLoginLogin.setTextColor(getResources().getColor(R.color.white));

        rlPhoneInput.setBackgroundResource(R.mipmap.login_renbao_input_bg);

        rlPwdInput.setBackgroundResource(R.mipmap.login_renbao_input_bg);

        tvLoginRegister.setTextColor(getResources().getColor(R.color.tv_renbao_color2));

        tvLoginForgetPwd.setTextColor(getResources().getColor(R.color.tv_renbao_color2));

        ivLineLeft.setImageResource(R.mipmap.login_gray_line);

        ivLineRight.setImageResource(R.mipmap.login_gray_line);

        tvThridLogin.setTextColor(getResources().getColor(R.color.tv_renbao_color2));
        llThirdLoignHead.setVisibility(View.GONE);
        btnWxLogin.setVisibility(View.GONE);
    }

    private void startLogin() {
        // The dialog is shown before the input is checked, which is why the empty-input branch has
        // to dismiss it itself.
        customProgressDialog = new CustomProgressDialog(this, "正在登陆");
        customProgressDialog.show();
        // Both values are trimmed, so input made only of spaces counts as empty and never reaches
        // the server.
        final String phone = etLoginTel.getText().toString().trim();
        final String password = etLoginPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            RequestParams requestParams = new RequestParams(Const.getURL() + "/api/account/applogin");
            requestParams.addBodyParameter("username", phone);
            requestParams.addBodyParameter("password", password);
            requestParams.addBodyParameter("loginDevice", "android");
            // If the version name cannot be read, the exception is swallowed and the request is
            // sent without a version field.
            try {
                requestParams.addBodyParameter("version", "" + Utils.getVersionName(this));
            } catch (Exception e) {
            }
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // saveCooke runs on every response, whether the login succeeded or not.
                    Utils.saveCooke();
                    Gson gson = new Gson();
                    Log.e("登录", result);
                    UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                    // The dialog is dismissed before the success check so that it closes in both
                    // outcomes.
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    // On success the steps run in order. Credentials and user_info are written
                    // with commit, which writes synchronously before the screen changes. Next, the
                    // user id goes to setTag, the socket is closed and reconnected with that id,
                    // and companies and the database are set up. Last, this activity finishes
                    // before the order screen opens.
                    if (userInfo.getSuccess()) {
                        sharedPreferences = getSharedPreferences("tuoche", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("name", phone);
                        editor.putString("pwd", password);
                        editor.putString("user_info", gson.toJson(userInfo.getData()));
                        editor.commit();
                        Utils.setTag(userInfo.getData().getId());
                        Utils.closeConnectSocket();
                        Utils.connectSocket(getApplicationContext(), userInfo.getData().getId());
                        Utils.getCompanys(LoginActivity.this);
                        MyApplication.initDb();
                        finish();
                        Utils.gotoCreateOrderView(LoginActivity.this);
                    } else {
                        // A failed login leaves the user on this screen with the typed input and
                        // shows the server's message.
                        Utils.showToast(LoginActivity.this, "登录失败:" + userInfo.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    Utils.showToast(LoginActivity.this, "访问服务器出错:" + ex.getMessage());
                    Log.e("登录", "登录11" + ex.toString());
                }

                // Cancellation and completion need no work here, because the success and error
                // branches already dismiss the dialog.
                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // An empty phone or password ends the attempt here without sending any request.
            customProgressDialog.dismiss();
            Toast.makeText(this, "用户名或者密码不能为空！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The binder routes seven views here, and the switch on their id picks the action.
     */
    @OnClick({R.id.tv_login_register, R.id.tv_login_forget_pwd, R.id.tv_login_login, R.id.tv_login_skip, R.id.btn_pwd_view, R.id.bnt_wx_login, R.id.bnt_cherry_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_skip:    //跳过
                // Skip opens the order screen with ishome set to true and finishes this activity,
                // so pressing back does not return to login.
                startActivity(new Intent(this, UserCreateOrderActivity.class).putExtra("ishome", true));
                finish();
                break;

            case R.id.tv_login_register:    //注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_login:       //登录
                startLogin();
                break;
            case R.id.tv_login_forget_pwd:  //忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_pwd_view:
                // Switches the password field between input types 144 and 129, so the text
                // alternates between shown and masked. Any current type other than 144 becomes
                // 144.
                if (144 == etLoginPwd.getInputType()) {
                    etLoginPwd.setInputType(129);
                } else {
                    etLoginPwd.setInputType(144);
                }
                // After the type change the cursor is put back at the end of the text, for example
                // at position 6 for a six-character password.
                etLoginPwd.setSelection(etLoginPwd.getText().length());
                break;
            case R.id.bnt_wx_login:
                // If WeChat is not installed, only a toast is shown. Otherwise an auth request
                // with scope snsapi_userinfo and state feima is handed to the WeChat app.
                if (!wxapi.isWXAppInstalled()) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "feima";
                    wxapi.sendReq(req);
                }
                break;
            case R.id.bnt_cherry_login:
                ThirdLoginUtils.getInstance().cherryLogin(this);
                Log.e("登录", "点击车厘子授权");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing if the activity is destroyed mid-request. This
        // happens before the views are unbound.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so with a current
     * clock the first press always shows the hint.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // Only the last activity of the task asks for a second press; any other activity just
        // finishes.
        if (isTaskRoot()) { //判断此Activity是存在栈底的那个栈，是
            long secondTime = System.currentTimeMillis();                //如果两次按键时间间隔大于2秒，则不退出
            // Example: a press at 10000 ms with firstTime 0 shows the hint and records 10000. A
            // press at 11500 ms is 1500 ms later, not over 2000, so the app exits. A gap of
            // exactly 2000 ms also exits.
            if (secondTime - firstTime > 2000) {
                Utils.showToast(this, "再按一次退出程序");
                firstTime = secondTime;
            } else {                                                    //两次按键小于2秒时，退出应用
                super.onBackPressed();
            }
        } else {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to AuthorizeAPI without filtering, with the request
        // code, result code and data.
        AuthorizeAPI.getInstance().setAuthorizeResult(requestCode, resultCode, data);
    }
}
