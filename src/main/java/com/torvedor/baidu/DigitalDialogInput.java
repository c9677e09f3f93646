/*
 * Plain stand-in for the missing Baidu speech sample classes (no speech engine is available):
 * what BaiduASRDigitalDialog is started with.
 */
package com.torvedor.baidu;

import java.util.Map;

public class DigitalDialogInput {

    private MyRecognizer myRecognizer;
    private ChainRecogListener listener;
    private Map<String, Object> startParams;

    public DigitalDialogInput(MyRecognizer myRecognizer, ChainRecogListener listener, Map<String, Object> startParams) {
        this.myRecognizer = myRecognizer;
        this.listener = listener;
        this.startParams = startParams;
    }

    public MyRecognizer getMyRecognizer() {
        return myRecognizer;
    }

    public ChainRecogListener getListener() {
        return listener;
    }

    public Map<String, Object> getStartParams() {
        return startParams;
    }
}
