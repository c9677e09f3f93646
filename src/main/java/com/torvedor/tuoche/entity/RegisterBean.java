package com.torvedor.tuoche.entity;

/**
 * @ClassName RegisterBean
 * 接单、完成、发布回程车等接口的返回
 */
public class RegisterBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
