/*
 * Holds one message record with per-trio read markers, stored in boxed wrapper fields but exposed
 * partly through primitive accessors. Setters store values unchanged, yet several getters (insDt,
 * msgType, duration and the four read markers) return int or long. Those getters auto-unbox and
 * throw NullPointerException for any of those fields still null, so callers must set the fields
 * before reading them. The remaining String getters return null when unset.
 */
package com.torvedor.tuoche.entity;

/**
 * @ClassName ReadMessage
 */
public class ReadMessage {

    private String id;
    private Long insDt; //发送时间
    private String orderNo; //订单Id
    private Integer msgType; //消息类型
    private String msgTypeText; //消息类型描述
    private String msg; //内容
    private String userId;
    private String name;

    private String receptionistId; //接待Id
    private String recepName; //接待名称
    /**
     * Boxed field, but setRecepRead takes a primitive int, so this field can only move from null
     * to a number, never back to null.
     */
    private Integer recepRead; //接待是否已读

    private String distributorId; //调度Id
    private String distribName; //调度名称
    private Integer distribRead; //调度是否已读

    private String assignUserId; //分单Id
    private String assignName; //分单名称
    private Integer assignRead; //分单是否已读

    /**
     * Also filled only through a primitive-int setter; unlike the long duration in OrderSenChat,
     * values above Integer.MAX_VALUE cannot be stored here.
     */
    private Integer duration; //语音/视频时间
    private String userDriverId; //司机Id
    private String driverName;
    private Integer driverRead; //司机是否已读
    private String userDealerId; //经销商Id
    /**
     * String here but Integer in OrderSenChat.
     */
    private String userGroup;

    public void setId(String id) {
        this.id = id;
    }

    public void setInsDt(Long insDt) {
        this.insDt = insDt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeText(String msgTypeText) {
        this.msgTypeText = msgTypeText;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceptionistId(String receptionistId) {
        this.receptionistId = receptionistId;
    }

    public void setRecepName(String recepName) {
        this.recepName = recepName;
    }

    public void setRecepRead(int recepRead) {
        this.recepRead = recepRead;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public void setDistribName(String distribName) {
        this.distribName = distribName;
    }

    /**
     * Accepts null, unlike setRecepRead, so the distrib, assign and driver read markers can be
     * cleared.
     */
    public void setDistribRead(Integer distribRead) {
        this.distribRead = distribRead;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public void setAssignRead(Integer assignRead) {
        this.assignRead = assignRead;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUserDriverId(String userDriverId) {
        this.userDriverId = userDriverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverRead(Integer driverRead) {
        this.driverRead = driverRead;
    }

    public void setUserDealerId(String userDealerId) {
        this.userDealerId = userDealerId;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public String getAssignName() {
        return assignName;
    }

    /**
     * Unboxes assignRead and throws NullPointerException if it was never set or was set to null;
     * getDistribRead and getDriverRead below behave the same way.
     */
    public int getAssignRead() {
        return assignRead;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public String getDistribName() {
        return distribName;
    }

    public int getDistribRead() {
        return distribRead;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getDriverRead() {
        return driverRead;
    }

    /**
     * Unboxes duration, which is null until setDuration is called, so this throws until then.
     */
    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    /**
     * Unboxes the Long; setInsDt(null), or no call at all, leaves it null and this throws
     * NullPointerException.
     */
    public long getInsDt() {
        return insDt;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Throws NullPointerException while msgType is null.
     */
    public int getMsgType() {
        return msgType;
    }

    public String getMsgTypeText() {
        return msgTypeText;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRecepName() {
        return recepName;
    }

    /**
     * Throws NullPointerException only before the first setRecepRead call, since that setter
     * cannot store null.
     */
    public int getRecepRead() {
        return recepRead;
    }

    public String getReceptionistId() {
        return receptionistId;
    }

    public String getUserDealerId() {
        return userDealerId;
    }

    public String getUserDriverId() {
        return userDriverId;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public String getUserId() {
        return userId;
    }
}
