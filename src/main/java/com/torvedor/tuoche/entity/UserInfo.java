package com.torvedor.tuoche.entity;

/**
 * @ClassName UserInfo
 * 登录、注册和用户信息接口的返回
 */
public class UserInfo {
    private boolean success;
    private String message;
    private UserBean data; //用户

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserBean getData() {
        return data;
    }
}
