package com.torvedor.tuoche.manager;

import android.util.Log;

import com.baidu.trace.model.OnTraceListener;
import com.torvedor.tuoche.util.Utils;

/**
 * 百度鹰眼轨迹服务回调：记录日志（status 0 为成功）；轨迹服务开启后开始采集位置。
 */
public class MyOnTraceListener implements OnTraceListener {

    private static final String TAG = "鹰眼";

    @Override
    public void onBindServiceCallback(int status, String message) {
        Log.e(TAG, "绑定服务:" + status + " " + message);
    }

    @Override
    public void onStartTraceCallback(int status, String message) {
        Log.e(TAG, "开启轨迹服务:" + status + " " + message);
        if (status == 0) {
            Utils.startGather();
        }
    }

    @Override
    public void onStopTraceCallback(int status, String message) {
        Log.e(TAG, "停止轨迹服务:" + status + " " + message);
    }

    @Override
    public void onStartGatherCallback(int status, String message) {
        Log.e(TAG, "开始采集:" + status + " " + message);
    }

    @Override
    public void onStopGatherCallback(int status, String message) {
        Log.e(TAG, "停止采集:" + status + " " + message);
    }
}
