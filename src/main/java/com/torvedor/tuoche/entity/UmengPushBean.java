package com.torvedor.tuoche.entity;

/**
 * @ClassName UmengPushBean
 * 推送事件：status 为 1 时刷新用户和订单
 */
public class UmengPushBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
