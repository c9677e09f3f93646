package com.torvedor.tuoche.entity;

/**
 * @ClassName RequstEnty
 * 通用返回，data 内容因接口而异（如接单返回轨迹实体名）
 */
public class RequstEnty {
    private boolean success;
    private String message;
    private Object data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
