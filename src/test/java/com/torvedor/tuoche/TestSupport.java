package com.torvedor.tuoche;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

/** Helpers for the tests and the start command: launching screens, following them, waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stub server once per JVM, in-process, on the port of the tuoche.server setting
     * that surefire passes (tests never reach another machine).
     */
    public static synchronized void server() {
        if (System.getProperty("tuoche.server.started") != null) {
            return;
        }
        try {
            int port = java.net.URI.create(System.getProperty("tuoche.server")).getPort();
            com.torvedor.tuoche.server.StubServer.main(new String[]{String.valueOf(port)});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.setProperty("tuoche.server.started", "true");
    }

    /** Grants what SplashActivity asks for, as a user answering the permission dialog would. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (where xUtils delivers its answers) until the condition holds. */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            try {
                if (condition.call()) {
                    return true;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits until the screen starts another one, and launches that one; null if none starts. */
    @SuppressWarnings("unchecked")
    public static Activity next(final Activity from, long millis) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        if (started[0] == null) {
            return null;
        }
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen as a person sees it: activity name and the texts of the views shown. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.append("\n  ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    public static Button findShownButton(View view) {
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findShownButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Logs in the way LoginActivity does: /api/account/applogin through xUtils (so the app's later
     * calls carry the session cookie), then the prefs name, pwd and user_info it saves.
     */
    public static com.torvedor.tuoche.entity.UserBean login(String phone, String pwd) {
        server();
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(
                com.torvedor.tuoche.manager.Const.getURL() + "/api/account/applogin");
        params.addBodyParameter("username", phone);
        params.addBodyParameter("password", pwd);
        params.addBodyParameter("loginDevice", "android");
        final String[] answer = new String[1];
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            public void onSuccess(String result) { answer[0] = result; }
            public void onError(Throwable ex, boolean isOnCallback) { answer[0] = "error: " + ex; }
            public void onCancelled(CancelledException cex) { }
            public void onFinished() { }
        });
        waitFor(() -> answer[0] != null, 15000);
        com.torvedor.tuoche.entity.UserInfo info = new com.google.gson.Gson().fromJson(answer[0],
                com.torvedor.tuoche.entity.UserInfo.class);
        if (info == null || !info.getSuccess()) {
            throw new IllegalStateException("login " + phone + ": " + answer[0]);
        }
        com.torvedor.tuoche.util.Utils.saveCooke();
        RuntimeEnvironment.getApplication().getSharedPreferences("tuoche", android.content.Context.MODE_PRIVATE).edit()
                .putString("name", phone).putString("pwd", pwd)
                .putString("user_info", new com.google.gson.Gson().toJson(info.getData())).commit();
        return info.getData();
    }

    /**
     * A server call in its own session (another person's phone), logged in as phone/pwd first when
     * phone is not null. params: name, value, name, value... Returns the JSON answer.
     */
    public static com.google.gson.JsonObject call(String phone, String pwd, String path, String... params) {
        server();
        String base = System.getProperty("tuoche.server");
        String[] cookie = new String[1];
        if (phone != null) {
            post(base + "/api/account/applogin", cookie, "username", phone, "password", pwd);
        }
        return com.google.gson.JsonParser.parseString(post(base + path, cookie, params)).getAsJsonObject();
    }

    /** Form POST keeping the session cookie in cookie[0]. */
    public static String post(String url, String[] cookie, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null) {
                    continue;
                }
                body.append(body.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(params[i], "UTF-8"))
                        .append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (cookie[0] != null) {
                c.setRequestProperty("Cookie", cookie[0]);
            }
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            String set = c.getHeaderField("Set-Cookie");
            if (set != null) {
                cookie[0] = set.split(";")[0];
            }
            java.io.InputStream in = c.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in on the real LoginActivity and launches the home screen it starts. */
    public static Activity loginHome(String phone, String password) {
        return next(loginScreen(phone, password), 10000);
    }

    /** Clicks the shown view whose text is the given one (dialog buttons drawn as texts). */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks as a person would, one at a time: ButterKnife lets the next click through once the looper ran. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * ButterKnife's click debouncing is one static switch, turned on again by a runnable on the main
     * looper; a test that ends before that runnable runs leaves it off for the next test.
     */
    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the result the picker set back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Logs in through the real LoginActivity (as a person would) and waits until it has finished;
     * answers it (next(it, ms) opens the home screen it started).
     */
    public static Activity loginScreen(String phone, String password) {
        server();
        final Activity login = launch(com.torvedor.tuoche.activity.LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.et_login_tel)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.tv_login_login).performClick();
        if (!waitFor(login::isFinishing, 15000)) {
            throw new AssertionError("login failed: " + describe(login));
        }
        return login;
    }

    /**
     * Forgets what an earlier test of this JVM left in static state: the chat socket and the
     * EventBus subscribers (screens of earlier tests are never destroyed).
     */
    public static void freshStatics() {
        com.torvedor.tuoche.util.Utils.closeConnectSocket();
        com.torvedor.tuoche.util.Utils.myUserId = null;
        try {
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
