/* Stand-in for the Baidu Yingyan trace SDK's OnTraceListener: results of binding the trace service,
   starting and stopping the trace and the gathering of positions (status 0 is success). */
package com.baidu.trace.model;

public interface OnTraceListener {
    void onBindServiceCallback(int status, String message);

    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);
}
