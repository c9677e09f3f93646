package com.torvedor.tuoche.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.view.taipingyang.SendMessageToServer;

/**
 * 显示短信通知的service
 */

public class SenSmsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service is used only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.e("短信", "服务被启动");
        final Context context = this;
        // The work runs on a separate thread, so onStartCommand returns at once. The intent and
        // context are captured as finals.
        new Thread() {
            public void run() {
                String msgBody=intent.getStringExtra("msgBody");
                String receiveTime=intent.getStringExtra("receiveTime");
                String timeStamp=intent.getStringExtra("timeStamp");

                Log.e("短信", ">>>>>>>>>>服务中 msgbody="+msgBody+";receiveTime="+receiveTime+
                ";timeStamp="+timeStamp);
                //发出
                showNotification(context,msgBody,receiveTime,timeStamp);
            }
        }.start();

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 服务中显示通知
     * @param context
     */
    public void showNotification(Context context, String msgBody, String receiveTime, String timeStamp) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("太平洋新订单").setContentText(msgBody).setTicker("太平洋新订单").setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_MAX).setAutoCancel(true).setOngoing(false)
                .setDefaults(NotificationCompat.DEFAULT_ALL).setSmallIcon(R.mipmap.ic_launcher);
        Intent notificationIntent = new Intent(context, SendMessageToServer.class);
        notificationIntent.putExtra("msgBody",msgBody);
        notificationIntent.putExtra("receiveTime",receiveTime);
        notificationIntent.putExtra("timeStamp",timeStamp);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, so the latest SMS extras replace the earlier ones.
        PendingIntent intent = PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = builder.build();
        n.contentIntent = intent;
        // This assignment overwrites the flags set by the builder, including auto-cancel. Only
        // FLAG_INSISTENT remains, so the sound repeats until the notification is cancelled or the
        // shade is opened.
        n.flags = Notification.FLAG_INSISTENT;
        // The fixed id 0 makes each new order replace the previous notification.
        notificationManager.notify(0,n);
        Log.e("短信",">>>服务中显示notification");

    }
}
