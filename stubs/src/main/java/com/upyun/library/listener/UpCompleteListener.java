/* Stand-in for the UpYun SDK's UpCompleteListener: the outcome of an upload (the server's answer, or why it failed). */
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
