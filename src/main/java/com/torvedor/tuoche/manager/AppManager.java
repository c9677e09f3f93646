package com.torvedor.tuoche.manager;

import android.app.Activity;
import android.util.Log;

import java.util.Stack;

/**
 * 界面栈管理：BaseActivity 在 onCreate 时入栈，在 onDestroy 时出栈。
 */
public class AppManager {

    private static final String TAG = "AppManager";

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加界面到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移出栈并关闭界面。从 onDestroy 调用时界面已销毁，只移出栈，不再 finish。
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
        Log.d(TAG, "finishActivity " + activity.getClass().getSimpleName() + ", 剩余 " + activityStack.size());
    }
}
