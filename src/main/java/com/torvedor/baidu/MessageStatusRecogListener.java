/*
 * Plain stand-in for the missing Baidu speech sample classes (no speech engine is available):
 * logs the recogniser's status.
 */
package com.torvedor.baidu;

import android.util.Log;

import java.util.Arrays;

public class MessageStatusRecogListener implements IRecogListener {

    private static final String TAG = "语音";

    @Override
    public void onAsrReady() {
        Log.i(TAG, "引擎就绪，可以开始说话");
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        Log.i(TAG, "识别结束，结果是" + Arrays.toString(results));
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        Log.i(TAG, "识别错误，错误码：" + errorCode + " ," + errorMessage);
    }

    @Override
    public void onAsrExit() {
        Log.i(TAG, "识别引擎结束");
    }
}
