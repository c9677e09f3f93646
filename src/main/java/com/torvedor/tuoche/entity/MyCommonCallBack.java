package com.torvedor.tuoche.entity;

import org.xutils.common.Callback;

/**
 * @ClassName MyCommonCallBack
 * 网络请求回调的空实现，按需覆盖
 */
public class MyCommonCallBack implements Callback.CommonCallback<String> {

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
