/*
 * Plain stand-in for the missing Baidu speech sample classes (no speech engine is available):
 * hands every callback on to each listener added.
 */
package com.torvedor.baidu;

import java.util.ArrayList;
import java.util.List;

public class ChainRecogListener implements IRecogListener {

    private final List<IRecogListener> listeners = new ArrayList<>();

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onAsrReady() {
        for (IRecogListener listener : listeners) {
            listener.onAsrReady();
        }
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        for (IRecogListener listener : listeners) {
            listener.onAsrFinalResult(results);
        }
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        for (IRecogListener listener : listeners) {
            listener.onAsrFinishError(errorCode, errorMessage);
        }
    }

    @Override
    public void onAsrExit() {
        for (IRecogListener listener : listeners) {
            listener.onAsrExit();
        }
    }
}
