package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName PayOrderInfo
 * 结算单分页列表的返回
 */
public class PayOrderInfo {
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
        private List<ContentBean> content;
        private int totalPages;

        public List<ContentBean> getContent() {
            return content;
        }

        public int getTotalPages() {
            return totalPages;
        }

        /**
         * 结算单
         */
        public static class ContentBean {
            private String payNo; //结算单号
            private String payStatus; //状态 0:审核中 5:审核通过
            private String payStatusText;
            private String insDt;
            private String totalAmount; //合计
            private String checkPrice; //核减
            private String paymentPrice; //申请核减金额
            private String substractAmount; //核减金额
            private String note; //核减依据
            private List<OrdersBean> orders;

            public String getPayNo() {
                return payNo;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getPayStatusText() {
                return payStatusText;
            }

            public String getInsDt() {
                return insDt;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getCheckPrice() {
                return checkPrice;
            }

            public String getPaymentPrice() {
                return paymentPrice;
            }

            public String getSubstractAmount() {
                return substractAmount;
            }

            public String getNote() {
                return note;
            }

            public List<OrdersBean> getOrders() {
                return orders;
            }

            /**
             * 结算单中的订单
             */
            public static class OrdersBean {
                private String orderNo;
                private String helpType;
                private String completePrice;

                public String getOrderNo() {
                    return orderNo;
                }

                public String getHelpType() {
                    return helpType;
                }

                public String getCompletePrice() {
                    return completePrice;
                }
            }
        }
    }
}
