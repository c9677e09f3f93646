/* Stand-in for the UMeng push SDK's UmengMessageHandler: how arriving push messages are handled
   (custom messages go to the app; notification messages are shown with getNotification's
   notification, or a plain one built from title and text). No push channel delivers messages here. */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static int notificationId = 1000;

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            notification = new Notification.Builder(context)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setTicker(msg.ticker)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setAutoCancel(true)
                    .build();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(notificationId++, notification);
        }
    }

    /** The notification to show for a message; null means a plain one. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
