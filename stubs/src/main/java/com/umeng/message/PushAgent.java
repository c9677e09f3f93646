/* Stand-in for the UMeng push SDK's PushAgent. There is no push channel, so no message arrives at
   the message handler; aliases are kept in memory (add and remove report success on the main
   looper) so the app's sign-in and sign-out calls go through. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {
    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    /** Alias type to aliases. */
    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Nothing to count without the push service. */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        if (handler != null) {
            messageHandler = handler;
        }
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            answer(callback, false, "alias or type is empty");
            return;
        }
        synchronized (aliases) {
            Set<String> set = aliases.get(type);
            if (set == null) {
                set = new HashSet<>();
                aliases.put(type, set);
            }
            set.add(alias);
        }
        answer(callback, true, "alias " + alias + " added");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(type)) {
            answer(callback, false, "alias or type is empty");
            return;
        }
        synchronized (aliases) {
            Set<String> set = aliases.get(type);
            if (set != null) {
                set.remove(alias);
            }
        }
        answer(callback, true, "alias " + alias + " removed");
    }

    private void answer(final UTrack.ICallBack callback, final boolean success, final String message) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(success, message);
            }
        });
    }
}
