package com.torvedor.tuoche.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvedor.tuoche.util.Utils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

//继承UmengMessageService类，重写父类的onMessage方法，用于接收客户端收到的push信息
public class MyPushIntentService extends UmengMessageService {
    public static NotificationManager myNotiManager;
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(final Context context, Intent intent) {
        // Reassigned on every incoming message, so other classes reading this static field get the
        // manager from the latest call.
        myNotiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            //获取消息主体
            String message = intent.getStringExtra("body");
            Log.e("友盟", ">>>>>>>" + message);
            //将消息主体转化为UMessage类
            UMessage msg = new UMessage(new JSONObject(message));
            // Only messages whose ticker is exactly "通知" reach showNotifyMessage; any other parsed
            // message is ignored.
            if ("通知".equals(msg.ticker)) {  //收到通知消息
                showNotifyMessage(msg);
                return;
            }
        } catch (Exception e) {
            // A missing body or malformed JSON ends up here and is only logged.
            Log.e("push", e.getMessage());
        }
    }

    /**
     * 展示通知消息
     */
    public void showNotifyMessage(UMessage msg) {
        myNotiManager.notify(1, Utils.getMsgNotification(this, msg));
    }

    //重写服务停止,再次开启本服务
    @Override
    public void onDestroy() {
        // Starts this service again every time it is destroyed.
        Intent i = new Intent();
        i.setClass(this, MyPushIntentService.class);
        startService(i);
    }
}
