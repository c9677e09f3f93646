package com.torvedor.tuoche.entity;

/**
 * @ClassName DriverAmountBean
 * 司机收入统计的返回
 */
public class DriverAmountBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalAmount; //累计收入
        private String totalNum; //累计单数
        private String withdrawAmount; //可提现金额

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }
    }
}
