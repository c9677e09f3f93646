package com.torvedor.tuoche.entity;

/**
 * @ClassName OrderInfo
 * 单个订单的返回（到达、上板、完成等操作后返回最新订单）
 */
public class OrderInfo {
    private boolean success;
    private String message;
    private OrderBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public OrderBean getData() {
        return data;
    }
}
