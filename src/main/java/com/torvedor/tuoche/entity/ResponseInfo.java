package com.torvedor.tuoche.entity;

/**
 * @ClassName ResponseInfo
 * 通用返回：只看是否成功和提示信息
 */
public class ResponseInfo {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
