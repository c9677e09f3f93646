package com.torvedor.tuoche.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.ForgetPwdActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.MyAccountActivity;
import com.torvedor.tuoche.activity.RegisterActivity;
import com.torvedor.tuoche.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** Area B: registering a user or a tow driver, terms and privacy, forgotten password, bound phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final Random RANDOM = new Random();

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        // xUtils' cookie store outlives the app of a test: without this the session of an earlier
        // test's login would carry on.
        org.xutils.http.cookie.DbCookieStore.INSTANCE.removeAll();
        // A re-enable posted by a click in an earlier test is dropped with that test's looper.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void registersUserWhoCanThenLogIn() {
        Activity login = TestSupport.launch(LoginActivity.class, new Intent());
        int captchas = StubServer.captchasIssued();
        click(login, R.id.tv_login_register);
        RegisterActivity reg = (RegisterActivity) TestSupport.next(login, 5000);
        String tel = newPhone();
        fillUser(reg, captchas, tel, "123abc");
        requestSmsCode(reg, R.id.et_register_img_code, R.id.iv_register_pwd_code, StubServer.lastCaptcha());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_code, StubServer.smsCode("register", tel));
        ((CheckBox) reg.findViewById(R.id.cb_regigt_agree)).setChecked(true);
        click(reg, R.id.tv_register_confirm);
        assertTrue(TestSupport.waitFor(reg::isFinishing, 10000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = serverLogin(tel, "123abc");
        assertTrue(user.toString(), user.get("success").getAsBoolean());
        assertEquals(1, user.getAsJsonObject("data").get("role").getAsInt());
        assertEquals("小王", user.getAsJsonObject("data").get("nick").getAsString());
    }

    @Test
    public void registersTowDriverWithDocuments() throws Exception {
        Activity login = TestSupport.launch(LoginActivity.class, new Intent());
        int captchas = StubServer.captchasIssued();
        click(login, R.id.tv_login_register);
        RegisterActivity reg = (RegisterActivity) TestSupport.next(login, 5000);
        ((NavigationTabStrip) reg.findViewById(R.id.nts_register_type)).setTabIndex(1, true);
        assertTrue(reg.findViewById(R.id.ll_register_car_info).isShown());
        String tel = newPhone();
        fillUser(reg, captchas, tel, "drv888");
        type(reg, R.id.et_register_car_plate, "沪A12345");
        type(reg, R.id.et_register_recommender, "13800000005");
        click(reg, R.id.rl_register_car_type);
        ListView types = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        types.performItemClick(types.getAdapter().getView(4, null, types), 4, 4);
        assertEquals("平板拖车", ((TextView) reg.findViewById(R.id.tv_register_car_type)).getText().toString());
        int[] slots = {R.id.iv_register_car_photo, R.id.iv_register_car_driving, R.id.iv_register_id_card,
                R.id.iv_register_id_card_back, R.id.iv_register_vehicle_license, R.id.iv_register_car_insurance,
                R.id.iv_register_cargo_insurance};
        String[] fields = {"carPhoto", "drivingLicense", "idCardA", "idCardB", "vehicleLicense", "carInsurance",
                "cargoInsurance"};
        File[] photos = new File[slots.length];
        for (int i = 0; i < slots.length; i++) {
            photos[i] = photo();
            pickPhoto(reg, slots[i], photos[i]);
        }
        // The code is asked for after the photos: it is the registration code whatever slot was last picked.
        requestSmsCode(reg, R.id.et_register_img_code, R.id.iv_register_pwd_code, StubServer.lastCaptcha());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_code, StubServer.smsCode("register", tel));
        ((CheckBox) reg.findViewById(R.id.cb_regigt_agree)).setChecked(true);
        click(reg, R.id.tv_register_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), TestSupport.waitFor(reg::isFinishing, 10000));

        JsonObject driver = serverLogin(tel, "drv888").getAsJsonObject("data");
        assertEquals(2, driver.get("role").getAsInt());
        assertEquals("沪A12345", driver.get("carPlate").getAsString());
        assertEquals("平板拖车", driver.get("carType").getAsString());
        assertEquals("13800000005", driver.get("recommenderId").getAsString());
        assertEquals(7, driver.getAsJsonArray("authData").size());
        for (int i = 0; i < fields.length; i++) {
            String url = driver.get(fields[i]).getAsString();
            byte[] kept = read(new URL(url).openStream());
            assertTrue(fields[i], java.util.Arrays.equals(java.nio.file.Files.readAllBytes(photos[i].toPath()), kept));
        }
    }

    @Test
    public void readsTermsAndPrivacyFromRegister() throws Exception {
        RegisterActivity reg = TestSupport.launch(RegisterActivity.class, new Intent());
        click(reg, R.id.btn_register_tiaokuan);
        Activity terms = TestSupport.next(reg, 5000);
        assertEquals("用户许可协议", ((TextView) terms.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertShows(terms, "yonghuxieyi.html", "用户许可协议");
        click(reg, R.id.btn_register_yinsi);
        Activity privacy = TestSupport.next(reg, 5000);
        assertEquals("隐私政策说明", ((TextView) privacy.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertShows(privacy, "yinsi.html", "隐私政策");
        click(privacy, R.id.iv_title_bar_back);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void resetsForgottenPassword() {
        String tel = newUser("old111");
        Activity login = TestSupport.launch(LoginActivity.class, new Intent());
        int captchas = StubServer.captchasIssued();
        click(login, R.id.tv_login_forget_pwd);
        Activity forget = TestSupport.next(login, 5000);
        assertTrue(TestSupport.waitFor(() -> StubServer.captchasIssued() > captchas, 5000));
        type(forget, R.id.et_forget_tel, tel);
        requestSmsCode(forget, R.id.et_register_img_code, R.id.iv_forget_pwd_code, StubServer.lastCaptcha());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forget_code, StubServer.smsCode("password", tel));
        type(forget, R.id.et_forget_pwd, "new222");
        type(forget, R.id.et_forget_agen_pwd, "new222");
        click(forget, R.id.tv_forget_pwd_confirm);
        assertTrue(TestSupport.waitFor(forget::isFinishing, 10000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(serverLogin(tel, "new222").get("success").getAsBoolean());
        assertFalse(serverLogin(tel, "old111").get("success").getAsBoolean());
    }

    @Test
    public void changesBoundPhoneFromMyAccount() {
        String tel = newUser("pho333");
        logInOnScreen(tel, "pho333");
        Activity account = TestSupport.launch(MyAccountActivity.class, new Intent());
        click(account, R.id.rl_my_account_change_phone);
        Activity change = TestSupport.next(account, 5000);
        String newTel = newPhone();
        type(change, R.id.et_change_tel, newTel);
        int toasts = ShadowToast.shownToastCount();
        click(change, R.id.iv_change_code);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
        type(change, R.id.et_change_code, StubServer.smsCode("tel", newTel));
        click(change, R.id.tv_change_confirm);
        assertTrue(TestSupport.waitFor(() -> "修改绑定手机号成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(newTel, serverLogin(newTel, "pho333").getAsJsonObject("data").get("tel").getAsString());
        assertFalse(serverLogin(tel, "pho333").get("success").getAsBoolean());
    }

    /** Tab 0 refuses an empty or mismatched form before asking the server, and the server's refusals show. */
    @Test
    public void registerRefusesEmptyFieldsAndWrongCodes() {
        int captchas = StubServer.captchasIssued();
        RegisterActivity reg = TestSupport.launch(RegisterActivity.class, new Intent());
        click(reg, R.id.tv_register_confirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        String tel = newPhone();
        fillUser(reg, captchas, tel, "123abc");
        click(reg, R.id.tv_register_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_code, "000000");
        type(reg, R.id.et_register_agen_pwd, "123abd");
        click(reg, R.id.tv_register_confirm);
        assertEquals("两次输入密码不一致,请重新输入!", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_agen_pwd, "123abc");
        click(reg, R.id.tv_register_confirm);
        assertEquals("对不起，只有同意用户条款才能注册!", ShadowToast.getTextOfLatestToast());

        String captcha = StubServer.lastCaptcha();
        requestSmsCode(reg, R.id.et_register_img_code, R.id.iv_register_pwd_code, captcha.equals("0000") ? "1111" : "0000");
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.findViewById(R.id.iv_register_pwd_code).isShown());
        requestSmsCode(reg, R.id.et_register_img_code, R.id.iv_register_pwd_code, captcha);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.findViewById(R.id.iv_register_pwd_code).isShown());
        String sms = StubServer.smsCode("register", tel);
        type(reg, R.id.et_register_code, sms.equals("000000") ? "111111" : "000000");
        ((CheckBox) reg.findViewById(R.id.cb_regigt_agree)).setChecked(true);
        int toasts = ShadowToast.shownToastCount();
        click(reg, R.id.tv_register_confirm);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
        assertEquals("注册失败:短信验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        assertFalse(serverLogin(tel, "123abc").get("success").getAsBoolean());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(reg.findViewById(R.id.iv_register_pwd_code).isShown());
        int again = StubServer.captchasIssued();
        click(reg, R.id.iv_img_code);
        assertTrue(TestSupport.waitFor(() -> StubServer.captchasIssued() > again, 5000));
        type(reg, R.id.et_register_tel, "13800000001");
        requestSmsCode(reg, R.id.et_register_img_code, R.id.iv_register_pwd_code, StubServer.lastCaptcha());
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    /** Tab 1 asks for the plate and every document photo before it sends anything. */
    @Test
    public void driverRegisterNeedsPlateAndPhotos() {
        RegisterActivity reg = TestSupport.launch(RegisterActivity.class, new Intent());
        ((NavigationTabStrip) reg.findViewById(R.id.nts_register_type)).setTabIndex(1, true);
        fillUser(reg, -1, newPhone(), "drv888");
        type(reg, R.id.et_register_code, "123456");
        click(reg, R.id.tv_register_confirm);
        assertEquals("请输入车牌号!", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_car_plate, "沪A54321");
        click(reg, R.id.tv_register_confirm);
        assertEquals("请先上传车辆照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(reg, R.id.iv_register_car_photo, photo());
        click(reg, R.id.tv_register_confirm);
        assertEquals("请先上传驾驶证照片", ShadowToast.getTextOfLatestToast());
    }

    /** An unknown phone gets no code; a wrong code leaves the password as it was. */
    @Test
    public void forgetPwdRefusesUnknownPhoneAndWrongCode() {
        String tel = newUser("old111");
        int captchas = StubServer.captchasIssued();
        Activity forget = TestSupport.launch(ForgetPwdActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> StubServer.captchasIssued() > captchas, 5000));
        String captcha = StubServer.lastCaptcha();
        type(forget, R.id.et_forget_tel, newPhone());
        requestSmsCode(forget, R.id.et_register_img_code, R.id.iv_forget_pwd_code, captcha);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forget_tel, tel);
        requestSmsCode(forget, R.id.et_register_img_code, R.id.iv_forget_pwd_code, captcha);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String sms = StubServer.smsCode("password", tel);
        type(forget, R.id.et_forget_code, sms.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_forget_pwd, "new222");
        type(forget, R.id.et_forget_agen_pwd, "new223");
        click(forget, R.id.tv_forget_pwd_confirm);
        assertEquals("两次输入密码不一致,请重新输入!", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_forget_agen_pwd, "new222");
        int toasts = ShadowToast.shownToastCount();
        click(forget, R.id.tv_forget_pwd_confirm);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
        assertEquals("修改密码失败:短信验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        assertTrue(serverLogin(tel, "old111").get("success").getAsBoolean());
    }

    /** From MyAccount, logged in: password change opens with the phone filled in; a phone in use or an
     * empty code changes nothing. */
    @Test
    public void myAccountPasswordAndPhoneScreensForLoggedInUser() {
        String tel = newUser("pho333");
        logInOnScreen(tel, "pho333");
        Activity account = TestSupport.launch(MyAccountActivity.class, new Intent());
        click(account, R.id.rl_my_account_change_pwd);
        Activity forget = TestSupport.next(account, 5000);
        assertEquals(tel, ((EditText) forget.findViewById(R.id.et_forget_tel)).getText().toString());
        click(account, R.id.rl_my_account_change_phone);
        Activity change = TestSupport.next(account, 5000);
        type(change, R.id.et_change_tel, "13800000002");
        click(change, R.id.tv_change_confirm);
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_change_code, "123456");
        int toasts = ShadowToast.shownToastCount();
        click(change, R.id.tv_change_confirm);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
        assertEquals("修改绑定手机号失败:该手机号已被使用", ShadowToast.getTextOfLatestToast());
        assertTrue(serverLogin(tel, "pho333").get("success").getAsBoolean());
    }

    /** Without a login MyAccount opens neither screen. */
    @Test
    public void myAccountAsksGuestToLogIn() {
        Activity account = TestSupport.launch(MyAccountActivity.class, new Intent());
        click(account, R.id.rl_my_account_change_pwd);
        assertEquals("您还没有登录，请先登录!", ShadowToast.getTextOfLatestToast());
        click(account, R.id.rl_my_account_change_phone);
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private static String newPhone() {
        return String.format("17%09d", RANDOM.nextInt(1000000000));
    }

    /** Clicks as a person does, then runs what the click posted: ButterKnife's @OnClick ignores every
     * click (a static flag) until the re-enable it posts has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The form of tab 0 as a person fills it, once the screen's own captcha (after captchas issued) came. */
    private static void fillUser(Activity reg, int captchas, String tel, String pwd) {
        assertTrue(TestSupport.waitFor(() -> StubServer.captchasIssued() > captchas, 5000));
        type(reg, R.id.et_register_nice, "小王");
        type(reg, R.id.et_register_real_name, "王五");
        type(reg, R.id.et_register_tel, tel);
        type(reg, R.id.et_register_pwd, pwd);
        type(reg, R.id.et_register_agen_pwd, pwd);
    }

    /** Types the captcha and asks for the SMS code; waits for the server's answer. */
    private static void requestSmsCode(Activity a, int captchaField, int button, String captcha) {
        type(a, captchaField, captcha);
        int toasts = ShadowToast.shownToastCount();
        click(a, button);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
    }

    /** Picks the picture for a document slot in the gallery and waits for its upload. */
    private static void pickPhoto(Activity reg, int slot, File picture) {
        click(reg, slot);
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static File photo() {
        try {
            File file = File.createTempFile("doc", ".jpg");
            file.deleteOnExit();
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
            image.setRGB(RANDOM.nextInt(16), RANDOM.nextInt(16), RANDOM.nextInt(0xffffff));
            javax.imageio.ImageIO.write(image, "jpg", file);
            return file;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The web view loads the asset, which is in the app and holds the text. */
    private static void assertShows(Activity a, String asset, String text) throws Exception {
        WebView web = a.findViewById(R.id.webView_yinsi);
        assertEquals("file:////android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        String html = new String(read(a.getAssets().open(asset)), StandardCharsets.UTF_8);
        assertTrue(html.contains(text));
    }

    /** Logs in on the login screen, which keeps the session cookie and the user in the prefs. */
    private static void logInOnScreen(String tel, String pwd) {
        LoginActivity login = TestSupport.launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_tel, tel);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.tv_login_login);
        assertTrue(ShadowToast.getTextOfLatestToast(), TestSupport.waitFor(login::isFinishing, 10000));
    }

    /** A new ordinary user, registered by plain server calls with the codes the server issues. */
    private static String newUser(String pwd) {
        String tel = newPhone();
        String[] cookie = new String[1];
        call("GET", "/api/app/login/getVerifiCode", null, cookie);
        assertTrue(post("/api/app/user/vcode", "name=" + tel + "&code=" + StubServer.lastCaptcha(), cookie).get("success").getAsBoolean());
        JsonObject added = post("/api/app/user/add", "name=" + tel + "&pwd=" + enc(pwd) + "&role=1&nick=" + enc("测试")
                + "&vcode=" + StubServer.smsCode("register", tel), cookie);
        assertTrue(added.toString(), added.get("success").getAsBoolean());
        return tel;
    }

    /** Logs in by a plain server call (its own session), as the login screen does. */
    private static JsonObject serverLogin(String tel, String pwd) {
        return post("/api/account/applogin", "username=" + enc(tel) + "&password=" + enc(pwd), null);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject post(String path, String form, String[] cookie) {
        return JsonParser.parseString(new String(call("POST", path, form, cookie), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] call(String method, String path, String form, String[] cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tuoche.server") + path).openConnection();
            c.setRequestMethod(method);
            if (cookie != null && cookie[0] != null) {
                c.setRequestProperty("Cookie", cookie[0]);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (cookie != null && c.getHeaderField("Set-Cookie") != null) {
                cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            return read(c.getInputStream());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
