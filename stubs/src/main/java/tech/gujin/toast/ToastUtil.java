/* Stand-in for tech.gujin's ToastUtil: shows a short Android Toast from any thread. The context
   is the running Application (android.app.ActivityThread.currentApplication, read by
   reflection), else the context given to init(Context). */
package tech.gujin.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    private ToastUtil() {
    }

    /**
     * Optional: keeps the application context for later toasts.
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Shows text as a short toast. Off the main thread the toast is posted to it.
     */
    public static void show(final CharSequence text) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private static Context getContext() {
        // The running Application is looked up each time and not kept, so a new Application
        // (as in a new test) is always the one used.
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception e) {
            // No running application: fall back to the context given to init.
        }
        return sContext;
    }
}
