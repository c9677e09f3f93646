package com.torvedor.tuoche;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.torvedor.tuoche.activity.GuideActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app from its launcher activity under Robolectric against the
 * server that `tuoche.server` (or server.properties) names, prints every screen it reaches and, given
 * -Duser and -Dpassword, logs in on the login screen. Not a test (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        String user = System.getProperty("user");
        String password = System.getProperty("password");
        TestSupport.grantPermissions();
        Activity screen = TestSupport.launch(SplashActivity.class, new Intent());
        for (int step = 0; step < 8 && screen != null; step++) {
            System.out.println(TestSupport.describe(screen));
            if (screen instanceof GuideActivity) {
                ViewPager pager = screen.findViewById(R.id.view_page);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                TestSupport.idle();
                View start = TestSupport.findShownButton(pager);
                if (start != null) {
                    start.performClick();
                }
            } else if (screen instanceof LoginActivity && user != null && password != null) {
                ((EditText) screen.findViewById(R.id.et_login_tel)).setText(user);
                ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
                screen.findViewById(R.id.tv_login_login).performClick();
                user = null;
            }
            screen = TestSupport.next(screen, 15000);
        }
    }
}
