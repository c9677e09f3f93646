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
     * What a fresh install has, for the state that outlives a test's app: no xUtils session cookie,
     * and ButterKnife's debounce open (a re-enable posted by an earlier test's click is dropped with
     * that test's looper).
     */
    public static void freshApp() {
        org.xutils.http.cookie.DbCookieStore.INSTANCE.removeAll();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
