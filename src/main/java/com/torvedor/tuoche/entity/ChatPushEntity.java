package com.torvedor.tuoche.entity;

/**
 * @ClassName ChatPushEntity
 * 聊天推送的自定义内容
 */
public class ChatPushEntity {
    private String orderNo;
    private String statusText;

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatusText() {
        return statusText;
    }
}
