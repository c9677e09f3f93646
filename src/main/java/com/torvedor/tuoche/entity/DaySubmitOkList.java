/*
 * Wraps one page of records in the same envelope shape as DaySubmitDetailOrders: login and success
 * flags, a message, and a DataEntity. DataEntity carries paging values such as page number, size,
 * totals and first/last flags, plus a content list of ContentEntity rows. Each ContentEntity holds
 * the same kinds of fields as DaySubmitDetailOrders.Data, but every scalar is a String, and it
 * also holds a list of OrderBean entries. All members are plain accessors, so data goes in through
 * setters and comes back out through getters unchanged.
 */
package com.torvedor.tuoche.entity;

import java.util.List;

public class DaySubmitOkList {

    /**
     * Both flags are false until set, and getLogin and getSuccess read them with no link between
     * the two.
     */
    private boolean login;
    private boolean success;
    private String message;
    private DataEntity data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean getLogin() {
        return login;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested class, unlike DaySubmitDetailOrders.Data, so it can be created on its own
     * without an outer DaySubmitOkList.
     */
    public static class DataEntity {
        /**
         * The paging values are independent fields, not computed. Setting totalElements to 45 and
         * size to 20 leaves totalPages at whatever was set, 0 by default, rather than 3.
         */
        private int totalPages;
        private int totalElements;
        /**
         * first and last are stored flags. Nothing sets them from number and totalPages, so they
         * need not agree with those values.
         */
        private boolean last;
        /**
         * number is whatever page index was set; this class does not fix whether counting starts
         * at 0 or 1.
         */
        private int number;
        private int size;
        /**
         * Typed as Object, so its runtime shape is whatever was stored, and callers must check it
         * before casting.
         */
        private Object sort;
        /**
         * numberOfElements is not tied to content.size(); both are stored as given.
         */
        private int numberOfElements;
        private boolean first;
        /**
         * Stored and returned by reference. It is null until setContent runs, so iterating
         * getContent() on an unset page throws NullPointerException.
         */
        private List<ContentEntity> content;

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setNumberOfElements(int numberOfElements) {
            this.numberOfElements = numberOfElements;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        public boolean getLast() {
            return last;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public Object getSort() {
            return sort;
        }

        public boolean getFirst() {
            return first;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        public int getSize() {
            return size;
        }

        public int getNumber() {
            return number;
        }

        public List<ContentEntity> getContent() {
            return content;
        }

        /**
         * Every scalar here is a String, including the numeric-looking ones, so comparing them as
         * text misorders values. For example, "10".compareTo("9") is negative, so "10" sorts
         * first. Parse them before doing arithmetic or numeric sorting.
         */
        public static class ContentEntity {
            private String id;
            private String insDt;
            private String updDt;
            private String del;
            private String payNo;
            private String userId;
            /**
             * payStatus and payStatusText are stored independently; neither is derived from the
             * other.
             */
            private String payStatus;
            private String payStatusText;
            private String managerAudit;
            private String bossAudit;
            private String checkDaily;
            private String orderNum;
            private String expressNo;
            private String invoiceNo;
            /**
             * Amounts such as checkPrice and totalAmount are plain text with no format enforced,
             * and totalAmount is not computed from the others.
             */
            private String checkPrice;
            private String paymentPrice;
            private String substractAmount;
            private String totalAmount;
            private String note;
            private String innerMark;
            private String listStatus;
            private String payListNo;
            /**
             * orders sits alongside orderNum, a String count that is not checked against this
             * list's size.
             */
            private List<OrderBean> orders;

            public void setId(String id) {
                this.id = id;
            }

            public void setInsDt(String insDt) {
                this.insDt = insDt;
            }

            public void setUpdDt(String updDt) {
                this.updDt = updDt;
            }

            public void setDel(String del) {
                this.del = del;
            }

            public void setPayNo(String payNo) {
                this.payNo = payNo;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public void setPayStatusText(String payStatusText) {
                this.payStatusText = payStatusText;
            }

            public void setManagerAudit(String managerAudit) {
                this.managerAudit = managerAudit;
            }

            public void setBossAudit(String bossAudit) {
                this.bossAudit = bossAudit;
            }

            public void setCheckDaily(String checkDaily) {
                this.checkDaily = checkDaily;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public void setInvoiceNo(String invoiceNo) {
                this.invoiceNo = invoiceNo;
            }

            public void setCheckPrice(String checkPrice) {
                this.checkPrice = checkPrice;
            }

            public void setPaymentPrice(String paymentPrice) {
                this.paymentPrice = paymentPrice;
            }

            public void setSubstractAmount(String substractAmount) {
                this.substractAmount = substractAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setInnerMark(String innerMark) {
                this.innerMark = innerMark;
            }

            public void setListStatus(String listStatus) {
                this.listStatus = listStatus;
            }

            public void setPayListNo(String payListNo) {
                this.payListNo = payListNo;
            }

            public void setOrders(List<OrderBean> orders) {
                this.orders = orders;
            }

            public String getId() {
                return id;
            }

            public String getInsDt() {
                return insDt;
            }

            public String getUpdDt() {
                return updDt;
            }

            /**
             * Declared to return Object although del is a String, so callers must cast the result
             * to String to use it as text.
             */
            public Object getDel() {
                return del;
            }

            public String getPayNo() {
                return payNo;
            }

            public String getUserId() {
                return userId;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getPayStatusText() {
                return payStatusText;
            }

            public String getManagerAudit() {
                return managerAudit;
            }

            public String getBossAudit() {
                return bossAudit;
            }

            public String getCheckDaily() {
                return checkDaily;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public String getInvoiceNo() {
                return invoiceNo;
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

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getNote() {
                return note;
            }

            public String getInnerMark() {
                return innerMark;
            }

            public String getListStatus() {
                return listStatus;
            }

            public String getPayListNo() {
                return payListNo;
            }

            /**
             * Returns the stored list itself, so caller changes to it change this row. Null until
             * setOrders runs.
             */
            public List<OrderBean> getOrders() {
                return orders;
            }
        }

    }
}
