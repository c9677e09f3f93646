package com.torvedor.tuoche.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.ForgetPwdActivity;
import com.torvedor.tuoche.activity.HomeLoginActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.MyAccountActivity;
import com.torvedor.tuoche.activity.RegisterActivity;
import com.torvedor.tuoche.activity.SeachOrderActivity;
import com.torvedor.tuoche.activity.SurveyInfoActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

/** The login screens: phone and password, guest, password view, register/forgot, WeChat, HomeLogin. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        TestSupport.clicksEnabled();
        TestSupport.freshStatics();
        DbCookieStore.INSTANCE.removeAll(); // a fresh install has no session (xUtils keeps its store across tests)
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tuoche", Context.MODE_PRIVATE);
    }

    private static void fill(Activity screen, String phone, String pwd) {
        ((EditText) screen.findViewById(R.id.et_login_tel)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(pwd);
    }

    /**
     * Clicks and idles: ButterKnife's DebouncingOnClickListener ignores every click (app-wide) until the
     * main looper runs the re-enabling runnable it posts.
     */
    private static void click(Activity screen, int id) {
        TestSupport.click(screen.findViewById(id));
    }

    @Test
    public void loginSavesTheAccountAndLandsOnTheRoleHome() {
        LoginActivity login = TestSupport.launch(LoginActivity.class, new Intent());
        fill(login, "13800000005", "123456");
        click(login, R.id.tv_login_login);
        Activity home = TestSupport.next(login, 15000);
        assertEquals(SeachOrderActivity.class, home.getClass());
        assertTrue(home.getIntent().getBooleanExtra("ishome", false));
        assertTrue(login.isFinishing());
        assertEquals("13800000005", prefs().getString("name", null));
        assertEquals("123456", prefs().getString("pwd", null));
        assertEquals("10005", Utils.getUserInfo(home).getId());
        assertEquals("10005@YDJY", Utils.myUserId);
        assertEquals("tuoche_10005.db", MyApplication.getDaoConfig().getDaoConfig().getDbName());

        // the login screen shows the saved account next time
        LoginActivity again = TestSupport.launch(LoginActivity.class, new Intent());
        assertEquals("13800000005", ((EditText) again.findViewById(R.id.et_login_tel)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        LoginActivity login = TestSupport.launch(LoginActivity.class, new Intent());
        fill(login, "13800000001", "");
        click(login, R.id.tv_login_login);
        assertEquals("用户名或者密码不能为空！", ShadowToast.getTextOfLatestToast());

        fill(login, "13800000001", "654321");
        click(login, R.id.tv_login_login);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"), 15000));
        assertEquals("登录失败:用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs().getString("user_info", null));
    }

    @Test
    public void skipBrowsesAsGuest() {
        LoginActivity login = TestSupport.launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_login_skip);
        Activity home = TestSupport.next(login, 2000);
        assertEquals(UserCreateOrderActivity.class, home.getClass());
        assertTrue(home.getIntent().getBooleanExtra("ishome", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void showPasswordRegisterForgetPasswordAndWeChat() {
        LoginActivity login = TestSupport.launch(LoginActivity.class, new Intent());
        EditText pwd = login.findViewById(R.id.et_login_pwd);
        pwd.setText("123456");
        int hidden = pwd.getInputType();
        click(login, R.id.btn_pwd_view);
        assertEquals(144, pwd.getInputType());
        assertEquals(6, pwd.getSelectionStart());
        click(login, R.id.btn_pwd_view);
        assertEquals(129, pwd.getInputType());
        assertEquals(129, hidden);

        click(login, R.id.tv_login_register);
        assertEquals(RegisterActivity.class, TestSupport.next(login, 2000).getClass());
        click(login, R.id.tv_login_forget_pwd);
        assertEquals(ForgetPwdActivity.class, TestSupport.next(login, 2000).getClass());
        assertFalse(login.isFinishing());

        // the real WeChat SDK finds no WeChat app on this device
        click(login, R.id.bnt_wx_login);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void homeLoginFromMyAccountLogsIn() {
        MyAccountActivity account = TestSupport.launch(MyAccountActivity.class, new Intent());
        click(account, R.id.tv_my_account_type);
        Activity homeLogin = TestSupport.next(account, 2000);
        assertEquals(HomeLoginActivity.class, homeLogin.getClass());

        click(homeLogin, R.id.tv_home_login_login);
        assertEquals("用户名或者密码不能为空！", ShadowToast.getTextOfLatestToast());
        fill(homeLogin, "13800000003", "123456");
        click(homeLogin, R.id.tv_home_login_login);
        Activity home = TestSupport.next(homeLogin, 15000);
        assertEquals(SurveyInfoActivity.class, home.getClass());
        assertEquals(Activity.RESULT_OK, shadowOf(homeLogin).getResultCode());
        assertEquals("13800000003", prefs().getString("name", null));
        assertEquals("10003", Utils.getUserInfo(home).getId());
    }
}
