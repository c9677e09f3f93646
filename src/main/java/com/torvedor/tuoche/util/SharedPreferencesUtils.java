package com.torvedor.tuoche.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvedor.tuoche.MyApplication;

/**
 * 本地存储工具：应用的 "tuoche" 配置文件（与 Utils.getUserInfo、登录页读写的同一个文件）。
 */
public class SharedPreferencesUtils {

    public static final String SP_NAME = "tuoche";

    private static SharedPreferencesUtils instance;

    private final Context context;
    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Made again when the application object is another one (each Robolectric test has its own). */
    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null || instance.context != MyApplication.getInstance()) {
            instance = new SharedPreferencesUtils(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * 没有保存过时返回空字符串
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
