/*
 * Plain stand-in for the missing Baidu speech sample classes (no speech engine is available):
 * the callbacks a recogniser reports to.
 */
package com.torvedor.baidu;

public interface IRecogListener {

    /** The recogniser is ready to listen. */
    void onAsrReady();

    /** Recognition finished with these candidate texts, best first. */
    void onAsrFinalResult(String[] results);

    /** Recognition ended with an error. */
    void onAsrFinishError(int errorCode, String errorMessage);

    /** The recogniser stopped (finished or cancelled). */
    void onAsrExit();
}
