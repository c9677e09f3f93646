/*
 * Holds an imgs string with its order number, insertion time and type as a plain bean whose
 * accessors store and return fields unchanged; insDt stays a String and is never parsed here.
 */
package com.torvedor.tuoche.entity;

/**
 * @ClassName PhotoInfo
 */
public class PhotoInfo {
    private String imgs;
    private String orderNo;
    private String insDt;
    /**
     * Primitive int, so it defaults to 0; imgTypeText is set separately and not derived from it.
     */
    private int imgType;
    private String imgTypeText;

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInsDt() {
        return insDt;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getImgTypeText() {
        return imgTypeText;
    }

    public void setImgTypeText(String imgTypeText) {
        this.imgTypeText = imgTypeText;
    }
}
