/*
 * Plain stand-in for the missing Baidu speech sample classes: there is no speech engine, so
 * start only reports ready and nothing is ever recognised; cancel reports the exit.
 */
package com.torvedor.baidu;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MyRecognizer {

    private Context context;
    private IRecogListener listener;
    private boolean released;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Starts listening with the given parameters (sounds, outfile...). Without an engine this only
     * tells the listener it is ready.
     */
    public void start(Map<String, Object> params) {
        if (released) {
            Log.e("语音", "识别器已释放");
            return;
        }
        Log.i("语音", "开始识别,参数:" + params);
        listener.onAsrReady();
    }

    public void cancel() {
        if (!released) {
            listener.onAsrExit();
        }
    }

    public void release() {
        released = true;
        listener = null;
        context = null;
    }
}
