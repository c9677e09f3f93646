/* Stand-in for the iFlytek speech SDK's InitListener: the outcome of starting a speech engine (0 is success). */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
