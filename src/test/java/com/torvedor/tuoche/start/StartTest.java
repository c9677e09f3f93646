package com.torvedor.tuoche.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.CustomerSalesmanActivity;
import com.torvedor.tuoche.activity.GuideActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.SeachOrderActivity;
import com.torvedor.tuoche.activity.SplashActivity;
import com.torvedor.tuoche.activity.SurveyInfoActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.CompanyBean;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.util.WsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

/** Start paths from the launcher (SplashActivity): first-run guide, auto-login per role, guest, server error. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    /** A later run: the guide was seen and LoginActivity saved this account. */
    private static void savedAccount(String phone, String pwd) {
        prefs().edit().putBoolean("is_fist_enter", false).putString("name", phone).putString("pwd", pwd)
                .remove("user_info").commit();
    }

    private static Activity start() {
        Activity splash = TestSupport.launch(SplashActivity.class, new Intent());
        Activity next = TestSupport.next(splash, 15000);
        assertNotNull("Splash went nowhere", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    private static void assertHome(Class<?> home, Activity screen) {
        assertEquals(home, screen.getClass());
        assertTrue(screen.getIntent().getBooleanExtra("ishome", false));
    }

    @Test
    public void freshInstallShowsGuideThenLoginAndLaterRunsSkipTheGuide() {
        Activity guide = start();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.view_page);
        assertEquals(3, pager.getAdapter().getCount());
        assertNull("no start button before the last page", TestSupport.findShownButton(pager));
        pager.setCurrentItem(2);
        TestSupport.idle();
        TestSupport.findShownButton(pager).performClick();
        Activity login = TestSupport.next(guide, 2000);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(guide.isFinishing());
        assertFalse(prefs().getBoolean("is_fist_enter", true));

        // the next start auto-logs in (no saved account: the server refuses, so a guest home)
        assertHome(UserCreateOrderActivity.class, start());
    }

    @Test
    public void autoLoginFreeIndividualLandsOnCreateOrderWithCompaniesAndChat() throws Exception {
        savedAccount("13800000001", "123456");
        assertHome(UserCreateOrderActivity.class, start());
        assertEquals("10001", Utils.getUserInfo(RuntimeEnvironment.getApplication()).getId());
        assertTrue("companies stored", TestSupport.waitFor(
                () -> MyApplication.getDaoConfig().selector(CompanyBean.class).count() > 0, 10000));
        assertEquals("10001@YDJY", Utils.myUserId);
        assertTrue("chat socket connected", TestSupport.waitFor(
                () -> Utils.wsManager.getCurrentStatus() == WsManager.CONNECTED, 10000));
    }

    @Test
    public void autoLoginSurveyStaffLandsOnSurveyInfo() {
        savedAccount("13800000003", "123456");
        assertHome(SurveyInfoActivity.class, start());
    }

    @Test
    public void autoLoginCompanyAndSalesmanLandOnCustomerSalesman() {
        savedAccount("13800000002", "123456");
        assertHome(CustomerSalesmanActivity.class, start());
        savedAccount("13800000004", "123456");
        assertHome(CustomerSalesmanActivity.class, start());
        assertEquals(3, Utils.getUserInfo(RuntimeEnvironment.getApplication()).getRole());
    }

    @Test
    public void autoLoginDriverLandsOnOrderHall() {
        savedAccount("13800000005", "123456");
        assertHome(SeachOrderActivity.class, start());
        assertEquals(2, Utils.getUserInfo(RuntimeEnvironment.getApplication()).getRole());
    }

    @Test
    public void failedAutoLoginBrowsesAsGuest() {
        savedAccount("13800000001", "wrong");
        Activity home = start();
        assertHome(UserCreateOrderActivity.class, home);
        assertNull(Utils.getUserInfo(home));
    }

    @Test
    public void serverErrorOpensLogin() {
        savedAccount("13800000001", "123456");
        String url = System.getProperty("tuoche.server");
        assertTrue(Const.ROOT_SOCKET_URL.startsWith("ws://")); // Const fixes the chat address when first loaded
        System.setProperty("tuoche.server", "http://127.0.0.1:1");
        try {
            assertEquals(LoginActivity.class, start().getClass());
        } finally {
            System.setProperty("tuoche.server", url);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("访问服务器出错"));
    }
}
