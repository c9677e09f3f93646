package com.torvedor.tuoche.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.RegisterActivity;
import com.torvedor.tuoche.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
    }

    @Test
    public void registersUserWhoCanThenLogIn() {
        Activity login = TestSupport.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_login_register).performClick();
        RegisterActivity reg = (RegisterActivity) TestSupport.next(login, 5000);
        String tel = newPhone();
        fillUser(reg, tel, "123abc");
        requestSmsCode(reg);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_code, StubServer.smsCode("register", tel));
        ((CheckBox) reg.findViewById(R.id.cb_regigt_agree)).setChecked(true);
        reg.findViewById(R.id.tv_register_confirm).performClick();
        assertTrue(TestSupport.waitFor(reg::isFinishing, 10000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = serverLogin(tel, "123abc");
        assertTrue(user.toString(), user.get("success").getAsBoolean());
        assertEquals(1, user.getAsJsonObject("data").get("role").getAsInt());
        assertEquals("小王", user.getAsJsonObject("data").get("nick").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    private static String newPhone() {
        return String.format("17%09d", RANDOM.nextInt(1000000000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The form of tab 0 as a person fills it, with the captcha the screen loaded on opening. */
    private static void fillUser(Activity reg, String tel, String pwd) {
        assertTrue(TestSupport.waitFor(() -> StubServer.lastCaptcha() != null, 5000));
        type(reg, R.id.et_register_nice, "小王");
        type(reg, R.id.et_register_real_name, "王五");
        type(reg, R.id.et_register_tel, tel);
        type(reg, R.id.et_register_pwd, pwd);
        type(reg, R.id.et_register_agen_pwd, pwd);
    }

    /** Types the captcha last issued and asks for the SMS code; waits for the server's answer. */
    private static void requestSmsCode(Activity reg) {
        type(reg, R.id.et_register_img_code, StubServer.lastCaptcha());
        int toasts = ShadowToast.shownToastCount();
        reg.findViewById(R.id.iv_register_pwd_code).performClick();
        assertTrue(TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10000));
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
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tuoche.server") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (cookie != null && cookie[0] != null) {
                c.setRequestProperty("Cookie", cookie[0]);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (cookie != null && c.getHeaderField("Set-Cookie") != null) {
                cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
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
