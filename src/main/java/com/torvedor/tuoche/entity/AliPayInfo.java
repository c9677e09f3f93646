package com.torvedor.tuoche.entity;

/**
 * @ClassName AliPayInfo
 * 支付宝下单的返回，data 为支付订单串
 */
public class AliPayInfo {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
