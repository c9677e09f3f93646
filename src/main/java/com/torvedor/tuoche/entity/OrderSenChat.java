/*
 * Holds one message record keyed by an order number as a plain mutable bean. Every field is
 * private and reached only through a getter and setter that store or return it unchanged, with no
 * validation or derived values. Besides the message body and its type, it holds four parallel
 * trios of id, name and read fields (recep, distrib, assign, driver), plus a free-form atList
 * string. All fields except the primitive duration start as null.
 */
package com.torvedor.tuoche.entity;

/**
 * @ClassName OrderSenChat
 */
public class OrderSenChat {

    /**
     * Boxed, so it stays null until set; callers that unbox it must check first.
     */
    private Integer id;
    private String orderNo;
    private String userId;
    private String msg;
    /**
     * Primitive long, so an unset duration reads as 0 and cannot be told apart from a real zero;
     * ReadMessage keeps its duration as a nullable Integer instead.
     */
    private long duration;
    /**
     * msgType and msgTypeText are set independently; nothing here keeps the text in step with the
     * code.
     */
    private Integer msgType;
    /**
     * Integer here, whereas ReadMessage types its userGroup as String, so moving values between
     * the two needs a conversion.
     */
    private Integer userGroup;
    private String msgTypeText;
    private String name;

    /**
     * Each of the four trios below has the same shape: an id, a name and a read marker. Here the
     * read marker is held as a String, not as the Integer used in ReadMessage.
     */
    private String receptionistId;
    private String recepName;
    private String recepRead;

    private String distributorId;
    private String distribName;
    private String distribRead;

    private String assignUserId;
    private String assignName;
    private String assignRead;

    private String userDriverId;
    private String driverName;
    private String driverRead;

    /**
     * A single String; any list structure inside it is neither parsed nor checked by this class.
     */
    private String atList;

    public String getReceptionistId() {
        return receptionistId;
    }

    public void setReceptionistId(String receptionistId) {
        this.receptionistId = receptionistId;
    }

    public String getRecepName() {
        return recepName;
    }

    public void setRecepName(String recepName) {
        this.recepName = recepName;
    }

    public String getRecepRead() {
        return recepRead;
    }

    public void setRecepRead(String recepRead) {
        this.recepRead = recepRead;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getDistribName() {
        return distribName;
    }

    public void setDistribName(String distribName) {
        this.distribName = distribName;
    }

    public String getDistribRead() {
        return distribRead;
    }

    public void setDistribRead(String distribRead) {
        this.distribRead = distribRead;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public String getAssignName() {
        return assignName;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public String getAssignRead() {
        return assignRead;
    }

    public void setAssignRead(String assignRead) {
        this.assignRead = assignRead;
    }

    public String getUserDriverId() {
        return userDriverId;
    }

    public void setUserDriverId(String userDriverId) {
        this.userDriverId = userDriverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverRead() {
        return driverRead;
    }

    public void setDriverRead(String driverRead) {
        this.driverRead = driverRead;
    }

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    /**
     * Returns 0 when setDuration was never called.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Integer getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(Integer userGroup) {
        this.userGroup = userGroup;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeText() {
        return msgTypeText;
    }

    public void setMsgTypeText(String msgTypeText) {
        this.msgTypeText = msgTypeText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
