/* Stand-in for the Baidu Yingyan trace SDK's LBSTraceClient. There is no trace service: the client
   keeps its started and gathering state and intervals, uploads nothing, and reports success to the
   listener passed in (else the one set) on the main looper. */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    public static final int SUCCESS = 0;
    public static final int INVALID_INTERVAL = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTraceListener listener;
    private Trace trace;
    private boolean tracing;
    private boolean gathering;
    private int gatherInterval = 5;
    private int packInterval = 30;

    public LBSTraceClient(Context context) {
    }

    public void setOnTraceListener(OnTraceListener listener) {
        this.listener = listener;
    }

    /** Seconds between positions gathered and between uploads; 2..300 and pack >= gather. */
    public int setInterval(int gatherInterval, int packInterval) {
        if (gatherInterval < 2 || gatherInterval > 300 || packInterval < gatherInterval || packInterval > 300) {
            return INVALID_INTERVAL;
        }
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
        return SUCCESS;
    }

    public void startTrace(Trace trace, OnTraceListener onTraceListener) {
        final OnTraceListener l = onTraceListener != null ? onTraceListener : listener;
        this.trace = trace;
        final boolean wasTracing = tracing;
        final boolean ok = trace != null;
        tracing = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (!ok) {
                    l.onStartTraceCallback(10000, "参数错误");
                    return;
                }
                if (!wasTracing) {
                    l.onBindServiceCallback(SUCCESS, "成功");
                }
                l.onStartTraceCallback(SUCCESS, "成功");
            }
        });
    }

    public void stopTrace(Trace trace, OnTraceListener onTraceListener) {
        final OnTraceListener l = onTraceListener != null ? onTraceListener : listener;
        tracing = false;
        gathering = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onStopTraceCallback(SUCCESS, "成功");
                }
            }
        });
    }

    public void startGather(OnTraceListener onTraceListener) {
        final OnTraceListener l = onTraceListener != null ? onTraceListener : listener;
        final boolean ok = tracing;
        gathering = tracing;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    if (ok) {
                        l.onStartGatherCallback(SUCCESS, "成功");
                    } else {
                        l.onStartGatherCallback(12002, "轨迹服务未开启");
                    }
                }
            }
        });
    }

    public void stopGather(OnTraceListener onTraceListener) {
        final OnTraceListener l = onTraceListener != null ? onTraceListener : listener;
        gathering = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onStopGatherCallback(SUCCESS, "成功");
                }
            }
        });
    }
}
