package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName CashOutBean
 * 资金流水（提现、押金）分页列表的返回：data.data 为一页流水
 */
public class CashOutBean {
    private boolean success;
    private String message;
    private DataBeanX data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * 一页流水
         */
        public static class DataBean {
            private List<ContentBean> content;
            private int totalPages;

            public List<ContentBean> getContent() {
                return content;
            }

            public int getTotalPages() {
                return totalPages;
            }

            /**
             * 一条流水
             */
            public static class ContentBean {
                private String insDt; //时间 yyyy-MM-dd HH:mm:ss
                private String payAmount; //金额
                private String payNote; //说明

                public String getInsDt() {
                    return insDt;
                }

                public String getPayAmount() {
                    return payAmount;
                }

                public String getPayNote() {
                    return payNote;
                }
            }
        }
    }
}
