/*
 * Wraps a single detailed record in a response envelope: login and success flags, a message, and
 * one Data object. Data holds identifiers, status and audit codes, amounts, text notes and a list
 * of OrderBean entries. Everything is set and read through plain accessors with no checks, so Java
 * defaults apply to anything left unset: false for the flags, 0 for the ints, and null for strings
 * and the list. The boolean getters are named getLogin and getSuccess rather than isLogin and
 * isSuccess.
 */
package com.torvedor.tuoche.entity;

import java.util.List;

public class DaySubmitDetailOrders {

    /**
     * Login and success are separate flags, and reading one says nothing about the other. Both are
     * false until set.
     */
    private boolean login;
    private boolean success;
    private String message;
    private Data data;

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean getLogin() {
        return login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    /**
     * Non-static inner class. A Data instance can only be created through an enclosing
     * DaySubmitDetailOrders, as in outer.new Data(), and it keeps a hidden reference to that outer
     * object.
     */
    public class Data {
        private String id;
        private String insDt;
        private String updDt;
        private String del;
        private String payNo;
        private int userId;
        /**
         * Status, audit and check values are ints whose codes are not interpreted here.
         * payStatusText is stored alongside payStatus and is not derived from it.
         */
        private int listStatus;
        private int payStatus;
        private String payStatusText;
        private int managerAudit;
        private int bossAudit;
        private int checkDaily;
        /**
         * orderNum is stored as given and is not checked against the size of orders.
         */
        private int orderNum;
        private String expressNo;
        private String invoiceNo;
        /**
         * Amounts are ints here, whereas the matching fields in DaySubmitOkList.ContentEntity are
         * Strings, so values moved between the two need converting.
         */
        private int checkPrice;
        private int paymentPrice;
        private int substractAmount;
        /**
         * totalAmount is not computed from checkPrice, paymentPrice or substractAmount; each holds
         * only what its setter was given.
         */
        private int totalAmount;
        private String note;
        private String innerMark;
        private String payListNo;
        /**
         * orderList is a String held next to the orders list. The two are set independently, and
         * nothing keeps them in step.
         */
        private String orderList;
        /**
         * Returned by reference through getOrders, so changes a caller makes to that list show up
         * in this Data. Null until setOrders runs.
         */
        private List<OrderBean> orders;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setInsDt(String insDt) {
            this.insDt = insDt;
        }

        public String getInsDt() {
            return insDt;
        }

        public void setUpdDt(String updDt) {
            this.updDt = updDt;
        }

        public String getUpdDt() {
            return updDt;
        }

        public void setDel(String del) {
            this.del = del;
        }

        public String getDel() {
            return del;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatusText(String payStatusText) {
            this.payStatusText = payStatusText;
        }

        public String getPayStatusText() {
            return payStatusText;
        }

        public void setManagerAudit(int managerAudit) {
            this.managerAudit = managerAudit;
        }

        public int getManagerAudit() {
            return managerAudit;
        }

        public void setBossAudit(int bossAudit) {
            this.bossAudit = bossAudit;
        }

        public int getBossAudit() {
            return bossAudit;
        }

        public void setCheckDaily(int checdailyk) {
            this.checkDaily = checdailyk;
        }

        public int getCheckDaily() {
            return checkDaily;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setCheckPrice(int checkPrice) {
            this.checkPrice = checkPrice;
        }

        public int getCheckPrice() {
            return checkPrice;
        }

        public void setPaymentPrice(int paymentPrice) {
            this.paymentPrice = paymentPrice;
        }

        public int getPaymentPrice() {
            return paymentPrice;
        }

        public void setSubstractAmount(int substractAmount) {
            this.substractAmount = substractAmount;
        }

        public int getSubstractAmount() {
            return substractAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }

        public void setInnerMark(String innerMark) {
            this.innerMark = innerMark;
        }

        public String getInnerMark() {
            return innerMark;
        }

        public void setListStatus(int listStatus) {
            this.listStatus = listStatus;
        }

        public int getListStatus() {
            return listStatus;
        }

        public void setPayListNo(String payListNo) {
            this.payListNo = payListNo;
        }

        public String getPayListNo() {
            return payListNo;
        }

        public void setOrderList(String orderList) {
            this.orderList = orderList;
        }

        public String getOrderList() {
            return orderList;
        }

        /**
         * Stores the caller's list itself, not a copy.
         */
        public void setOrders(List<OrderBean> orders) {
            this.orders = orders;
        }

        public List<OrderBean> getOrders() {
            return orders;
        }

    }
}
