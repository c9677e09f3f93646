/*
 * Holds a Serializable order summary: order number, help type text, address, order type, two long
 * timestamps, customer plate and car description, and an index used for sorting. The fields are
 * package-private, so classes in the same package can read and write them directly, bypassing the
 * accessors.
 */
package com.torvedor.tuoche.entity;

import java.io.Serializable;

public class OderPush implements Serializable {
    String orderNo;
    String helpTypeText;
    String addr;
    int ordertype;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getHelpTypeText() {
        return helpTypeText;
    }

    public void setHelpTypeText(String helpTypeText) {
        this.helpTypeText = helpTypeText;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public long getNowDt() {
        return nowDt;
    }

    public void setNowDt(long nowDt) {
        this.nowDt = nowDt;
    }

    public long getLastDt() {
        return lastDt;
    }

    public void setLastDt(long lastDt) {
        this.lastDt = lastDt;
    }

    /**
     * Plain longs with no unit enforced here; both are 0 until set.
     */
    long nowDt;
    long lastDt;//最后操作时间
    String custCarPlate  ;//客户车牌
    String custCarDescr  ;//客户车型

    public String getCustCarPlate() {
        return custCarPlate;
    }

    public void setCustCarPlate(String custCarPlate) {
        this.custCarPlate = custCarPlate;
    }

    public String getCustCarDescr() {
        return custCarDescr;
    }

    public void setCustCarDescr(String custCarDescr) {
        this.custCarDescr = custCarDescr;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Primitive, so an entry that was never given an index holds 0.
     */
    int index;//排序
}
