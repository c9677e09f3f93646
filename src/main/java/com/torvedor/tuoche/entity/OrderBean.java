package com.torvedor.tuoche.entity;

import java.io.Serializable;

/**
 * @ClassName OrderBean
 * 订单类
 */
public class OrderBean implements Serializable {
    private String id; //订单Id
    private String orderNo; //订单编号
    private String fmOrderNo; //飞马订单号（聊天用）
    private String orderType; //订单类型 GOODS:托运 CAR:空返车
    private String orderStatus; //订单状态 open/doing/arrive/upper/apply/done/complete/cancel/driving
    private String orderStatusText; //订单状态描述
    private String helpType; //救援类型
    private boolean trail; //是否需要拖车
    private String trailType; //拖车车型
    private int trailMode; //拖车方式 0:实时轨迹 1:直发指令
    private String feimaType; //飞马订单类型 1:现场救援 2:拖车
    private String userId; //下单人Id
    private CompanyBean customerDO; //下单客户
    private String contactType; //联系方式
    private String startAddr; //起点
    private String startProvince;
    private String startCity;
    private String startZone;
    private double startLat;
    private double startLng;
    private String endAddr; //终点
    private String endProvince;
    private String endCity;
    private String endZone;
    private double endLat;
    private double endLng;
    private String senderName; //发车人
    private String senderTel;
    private String receiverName; //接车人
    private String receiverTel;
    private String carPlate; //车牌
    private String carType; //车型
    private String beginTime; //发车时间 yyyy-MM-dd HH:mm:ss
    private String effectiveTime; //有效时间（小时）
    private String insDt; //下单时间
    private String note; //备注
    private boolean hasInsur; //是否购买保险
    private int accidentType; //事故类型 0:非事故 1:事故
    private int billType; //付款方式 0:挂账 1:现金
    private int calcType; //计价类型 0:一口价 1:计价公式
    private String mile; //里程（公里）
    private String price; //总价
    private String onePrice; //一口价
    private String startPrice; //起步价
    private String startMile; //起步公里数
    private String extPrice; //超出公里单价
    private String feimaPrice; //平台价
    private String completePrice; //完成价
    private String payPrice; //已支付金额
    private String payStatus; //支付状态 0:未支付
    private Boolean payMode; //是否已支付，可为空
    private String acceptId; //接单司机
    private String acceptName;
    private String acceptTel;
    private String acceptPlate;
    private String acceptDt; //接单时间
    private String arriveDt; //到达时间
    private String arrivePics; //到达照片，逗号分隔
    private String trailPics; //上板照片
    private String completePics; //完成照片
    private String cancelPics; //空驶取消照片
    private String vehLicenseImg; //行驶证照片
    private String auditNote; //审核意见
    private String cancelNote; //取消原因
    private String driverCheckStatusText; //司机结算审核状态
    private String invoiceUrl; //发票地址（PDF）

    /**
     * 未读消息数，只在本地使用
     */
    public int msgNumber;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getFmOrderNo() {
        return fmOrderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getHelpType() {
        return helpType;
    }

    public boolean getTrail() {
        return trail;
    }

    public String getTrailType() {
        return trailType;
    }

    public int getTrailMode() {
        return trailMode;
    }

    public String getFeimaType() {
        return feimaType;
    }

    public String getUserId() {
        return userId;
    }

    public CompanyBean getCustomerDO() {
        return customerDO;
    }

    public String getContactType() {
        return contactType;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getStartZone() {
        return startZone;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getEndZone() {
        return endZone;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public void setSenderTel(String senderTel) {
        this.senderTel = senderTel;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public String getCarType() {
        return carType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getInsDt() {
        return insDt;
    }

    public String getNote() {
        return note;
    }

    public boolean isHasInsur() {
        return hasInsur;
    }

    public int getAccidentType() {
        return accidentType;
    }

    public int getBillType() {
        return billType;
    }

    public int getCalcType() {
        return calcType;
    }

    public String getMile() {
        return mile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOnePrice() {
        return onePrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getStartMile() {
        return startMile;
    }

    public String getExtPrice() {
        return extPrice;
    }

    public String getFeimaPrice() {
        return feimaPrice;
    }

    public String getCompletePrice() {
        return completePrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public Boolean getPayMode() {
        return payMode;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getAcceptTel() {
        return acceptTel;
    }

    public String getAcceptPlate() {
        return acceptPlate;
    }

    public String getAcceptDt() {
        return acceptDt;
    }

    public String getArriveDt() {
        return arriveDt;
    }

    public String getArrivePics() {
        return arrivePics;
    }

    public String getTrailPics() {
        return trailPics;
    }

    public String getCompletePics() {
        return completePics;
    }

    public String getCancelPics() {
        return cancelPics;
    }

    public String getVehLicenseImg() {
        return vehLicenseImg;
    }

    public void setVehLicenseImg(String vehLicenseImg) {
        this.vehLicenseImg = vehLicenseImg;
    }

    public String getAuditNote() {
        return auditNote;
    }

    public String getCancelNote() {
        return cancelNote;
    }

    public String getDriverCheckStatusText() {
        return driverCheckStatusText;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }
}
