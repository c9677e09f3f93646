package com.torvedor.tuoche;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvedor.tuoche.entity.UmengPushBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.service.MyPushIntentService;
import com.torvedor.tuoche.service.NetWorkStateReceiver;
import com.torvedor.tuoche.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import de.greenrobot.event.EventBus;
import tech.gujin.toast.ToastUtil;

/**
 * 应用入口：初始化 xUtils（网络、数据库）、友盟、推送、百度鹰眼、高德定位、网络状态监听，
 * 并持有当前用户的本地数据库。
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    /**
     * 本地数据库版本
     */
    private static final int DB_VERSION = 1;

    private static MyApplication instance;

    private static DbManager dbManager;

    /**
     * 当前版本名，登录页和"我的"页显示
     */
    public static String cur_version;

    /**
     * 网络变化提示。清单里静态注册的收不到 CONNECTIVITY_ACTION（Android 7 起），在这里动态注册；
     * 注册时系统补发的粘性广播不提示。
     */
    private void registerNetWorkStateReceiver() {
        NetWorkStateReceiver receiver = new NetWorkStateReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isInitialStickyBroadcast()) {
                    return;
                }
                super.onReceive(context, intent);
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 友盟推送（Utils.setTag/removeTag 设置别名）
     */
    public static PushAgent mPushAgent;

    private static final Gson gson = new Gson();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        x.Ext.init(this);
        x.Ext.setDebug(BuildConfig.DEBUG);
        ToastUtil.init(this);

        try {
            cur_version = Utils.getVersionName(this);
        } catch (Exception e) {
            cur_version = null;
        }
        if (TextUtils.isEmpty(cur_version)) {
            cur_version = BuildConfig.VERSION_NAME;
        }

        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        initPush();

        Utils.initBaiDuYingYan(this);
        Utils.initGaoDeLocation(this);

        registerNetWorkStateReceiver();
    }

    /**
     * 友盟推送：服务端推来的订单状态变化转成 UmengPushBean 发到 EventBus（订单列表、我的页面刷新），
     * 通知栏消息用 Utils.getMsgNotification 生成（点开进入订单聊天）。
     */
    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                Log.e("友盟", "自定义消息:" + msg.custom);
                postPushBean(mainHandler, msg);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                Log.e("友盟", "通知消息:" + msg.title + " " + msg.custom);
                super.dealWithNotificationMessage(context, msg);
                postPushBean(mainHandler, msg);
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                if (!TextUtils.isEmpty(msg.custom)) {
                    try {
                        if (MyPushIntentService.myNotiManager == null) {
                            MyPushIntentService.myNotiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        }
                        return Utils.getMsgNotification(context, msg);
                    } catch (Exception e) {
                        Log.e("友盟", "通知生成失败:" + e);
                    }
                }
                return super.getNotification(context, msg);
            }
        });
    }

    /**
     * 推送的 custom 是 JSON（含 status 订单状态）；解析成 UmengPushBean 在主线程发出
     */
    private static void postPushBean(Handler mainHandler, UMessage msg) {
        if (TextUtils.isEmpty(msg.custom)) {
            return;
        }
        final UmengPushBean bean;
        try {
            bean = gson.fromJson(msg.custom, UmengPushBean.class);
        } catch (Exception e) {
            Log.e("友盟", "推送内容解析失败:" + msg.custom);
            return;
        }
        if (bean == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(bean);
            }
        });
    }

    /**
     * 当前用户的本地数据库（公司、套餐、历史地址、聊天消息）；还没打开时按当前登录用户打开
     */
    public static synchronized DbManager getDaoConfig() {
        if (dbManager == null) {
            initDb();
        }
        return dbManager;
    }

    /**
     * 按当前登录用户（重新）打开本地数据库：每个用户一个库（tuoche_用户id.db），未登录用 tuoche.db。
     * 登录成功后调用，换了用户就换到该用户的库。
     */
    public static synchronized void initDb() {
        String dbName = "tuoche.db";
        UserBean userBean = instance == null ? null : Utils.getUserInfo(instance);
        if (userBean != null && !TextUtils.isEmpty(userBean.getId())) {
            dbName = "tuoche_" + userBean.getId() + ".db";
        }
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName(dbName)
                .setDbVersion(DB_VERSION)
                .setAllowTransaction(true);
        try {
            dbManager = x.getDb(daoConfig);
            Log.e(TAG, "数据库:" + dbName);
        } catch (DbException e) {
            throw new IllegalStateException("打开数据库失败:" + dbName, e);
        }
    }
}
