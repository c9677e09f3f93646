/* Stand-in for the iFlytek speech SDK's RecognizerDialog. There is no speech engine: the
   InitListener is told, on the main looper, that the engine could not start; the parameters and
   the listener are kept. */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog {
    /** Engine start failed: no speech component. */
    public static final int ERROR_NO_ENGINE = 21001;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ERROR_NO_ENGINE);
                }
            });
        }
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
