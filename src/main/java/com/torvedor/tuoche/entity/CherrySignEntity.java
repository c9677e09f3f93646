package com.torvedor.tuoche.entity;

/**
 * @ClassName CherrySignEntity
 * 车厘子授权签名的返回
 */
public class CherrySignEntity {
    private boolean success;
    private String message;
    private CherrySignData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public CherrySignData getData() {
        return data;
    }

    public static class CherrySignData {
        private Long timestamp;
        private String sign;

        public Long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
