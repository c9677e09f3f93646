/*
 * Plain stand-in for the missing Baidu speech sample classes: the voice-input dialog shows
 * "请说话" with a cancel button. No speech engine can be had, so it never recognises anything and
 * always returns RESULT_CANCELED without results.
 */
package com.torvedor.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torvedor.tuoche.R;

public class BaiduASRDigitalDialog extends Activity {

    /** Set by Utils.baiduSpeak just before it starts this screen. */
    private static DigitalDialogInput input;

    private MyRecognizer myRecognizer;

    public static void setInput(DigitalDialogInput digitalDialogInput) {
        input = digitalDialogInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_asr_digital_dialog);
        setResult(RESULT_CANCELED);
        findViewById(R.id.btn_asr_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        if (input != null) {
            myRecognizer = input.getMyRecognizer();
            if (myRecognizer != null) {
                myRecognizer.start(input.getStartParams());
            }
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        if (myRecognizer != null) {
            myRecognizer.cancel();
            myRecognizer = null;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        input = null;
    }
}
