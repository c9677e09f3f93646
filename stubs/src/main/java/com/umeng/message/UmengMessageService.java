/* Stand-in for the UMeng push SDK's UmengMessageService: a plain Service that hands each start
   intent carrying a "body" extra (the push message JSON) to onMessage. No push channel starts it;
   whoever has a message to deliver can. */
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {
    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("body")) {
            onMessage(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
