/*
 * Defines a chat message row that xUtils stores in the table orderChat, keyed by orderNo rather
 * than by id. Besides the sender, text, type, duration and timestamp, it keeps a name, an id and a
 * read flag for each of four roles: distributor, assign user, driver and receptionist. Getters and
 * setters only store values. isRead and orderStatus carry no @Column annotation, so they live only
 * in memory and are not written to the table.
 */
package com.torvedor.tuoche.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "orderChat")
public class OrderReciveChat {

    /**
     * Ordinary column, not the primary key, so the table itself does not use it to tell rows
     * apart.
     */
    @Column(name = "id")
    private String id;

    /**
     * Primary key with autoGen false, so every row needs orderNo set before it is saved. Because
     * the key is the order number, the table can hold only one row per order, and a second message
     * with the same orderNo cannot be stored as a separate row.
     */
    @Column(name = "orderNo", isId = true, autoGen = false)
    private String orderNo;
    @Column(name = "userId")
    private String userId;
    //消息内容
    @Column(name = "msg")
    private String msg;
    //消息类型
    @Column(name = "msgType")
    private Integer msgType;
    @Column(name = "msgTypeText")
    private String msgTypeText;//描述
    @Column(name = "name")
    private String name; // 发送者的昵称
    /**
     * Boxed Integer, so it may be null when no group was given.
     */
    @Column(name = "userGroup")
    private Integer userGroup;
    /**
     * Primitive long that defaults to 0. No unit is imposed here.
     */
    @Column(name = "duration")
    private long duration;
    /**
     * Stored as a long, unlike the string timestamps in MealDO, and 0 until set.
     */
    @Column(name = "insDt")
    private long insDt;
    //是否已读
    private boolean isRead;

    //@某人
    @Column(name = "atList")
    private String atList;

    //调度id
    @Column(name = "distributorId")
    private String distributorId;
    @Column(name = "distribName")
    private String distribName;
    /**
     * Read flags for each role are boxed Integer, so a null value stays distinct from any number.
     * No mapping from numbers to read or unread is defined in this class.
     */
    @Column(name = "distribRead")
    private Integer distribRead;

    //接单员 name  read  id
    @Column(name = "assignUserId")
    private String assignUserId;
    @Column(name = "assignName")
    private String assignName;
    @Column(name = "assignRead")
    private Integer assignRead;

    //司机
    @Column(name = "userDriverId")
    private String userDriverId;
    @Column(name = "driverName")
    private String driverName;
    @Column(name = "driverRead")
    private Integer driverRead;

    //客服
    @Column(name = "receptionistId")
    private String receptionistId;
    @Column(name = "recepName")
    private String recepName;
    @Column(name = "recepRead")
    private Integer recepRead;

    //订单状态
    private String orderStatus;

    //发送方的Id
    @Column(name = "sender")
    private String sender;


    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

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

    /**
     * May return null; unboxing the result to int without a check throws NullPointerException. The
     * same holds for the distributor, assign and driver read getters.
     */
    public Integer getRecepRead() {
        return recepRead;
    }

    public void setRecepRead(Integer recepRead) {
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

    public Integer getDistribRead() {
        return distribRead;
    }

    public void setDistribRead(Integer distribRead) {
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

    public Integer getAssignRead() {
        return assignRead;
    }

    public void setAssignRead(Integer assignRead) {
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

    public Integer getDriverRead() {
        return driverRead;
    }

    public void setDriverRead(Integer driverRead) {
        this.driverRead = driverRead;
    }

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    /**
     * The isRead and setRead pair exposes a boolean property named read. Like orderStatus, it is
     * not persisted, so it is false on every row loaded from the table until it is set again.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public long getInsDt() {
        return insDt;
    }

    public void setInsDt(long insDt) {
        this.insDt = insDt;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the primary key; it is null for a row built in memory until setOrderNo is called.
     */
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
