/*
 * Defines a record that the xUtils database layer stores in the table MealDo, with one column per
 * annotated field and a String id as the primary key. It keeps a product-line number, prices as
 * strings, a note, begin and end customer ids and names, and three address groups: the bg-prefixed
 * one, the start one and the contact one. Each group has text parts plus Double longitude and
 * latitude. Getters and setters only store and return values, and none of them validates or
 * converts anything. Because the class is Serializable, a whole record can be handed to any API
 * that accepts Serializable objects.
 */
package com.torvedor.tuoche.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name MealDo is given here and differs in case from the class name, so raw queries must
 * use this table name rather than the class name.
 */
@Table(name = "MealDo")
public class MealDO implements Serializable {

    //产品线
    @Column(name = "accidentType")
    private int accidentType;

    //油费数
    @Column(name = "appointmentPrice")
    private String appointmentPrice;
    @Column(name = "note")
    private String note;

    /**
     * Prices here are plain strings, and no number format is checked when they are set or read.
     */
    public void setAppointmentPrice(String appointmentPrice) {
        this.appointmentPrice = appointmentPrice;
    }

    public String getAppointmentPrice() {
        return appointmentPrice;
    }

    /**
     * Begin and end customer ids pair with the beginCustomerName and endCustomerName columns
     * further down, but each field is set and read on its own with no link kept between them.
     */
    @Column(name = "beginCustomerId")
    private String beginCustomerId;
    @Column(name = "endCustomerId")
    private String endCustomerId;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBeginCustomerId() {
        return beginCustomerId;
    }

    public void setBeginCustomerId(String beginCustomerId) {
        this.beginCustomerId = beginCustomerId;
    }

    public String getEndCustomerId() {
        return endCustomerId;
    }

    public void setEndCustomerId(String endCustomerId) {
        this.endCustomerId = endCustomerId;
    }

    public String getBeginAddr() {
        return beginAddr;
    }

    public void setBeginAddr(String beginAddr) {
        this.beginAddr = beginAddr;
    }

    /**
     * The stored column name comes from the annotation, so renaming the Java field alone leaves
     * the table column unchanged. The field's place in the file, after its accessors, has no
     * effect on how it is stored.
     */
    @Column(name = "beginAddr")
    private String beginAddr;//默认起点


    /**
     * Boxed Double, so a location that was never set stays null rather than 0.0; callers that
     * unbox it into a double must check for null first.
     */
    @Column(name = "bgcontactLng")
    private Double bgcontactLng;
    @Column(name = "bgcontactLat")
    private Double bgcontactLat;

    public Double getBgcontactLng() {
        return bgcontactLng;
    }

    public void setBgcontactLng(Double bgcontactLng) {
        this.bgcontactLng = bgcontactLng;
    }

    public Double getBgcontactLat() {
        return bgcontactLat;
    }

    public void setBgcontactLat(Double bgcontactLat) {
        this.bgcontactLat = bgcontactLat;
    }

    /**
     * The accessor pair is named getBgprovincer and setBgprovincer, while the field and its column
     * are bgprovince. Anything that matches properties by accessor name sees bgprovincer.
     */
    public String getBgprovincer() {
        return bgprovince;
    }

    public void setBgprovincer(String bgprovince) {
        this.bgprovince = bgprovince;
    }

    public String getBgcity() {
        return bgcity;
    }

    public void setBgcity(String bgcity) {
        this.bgcity = bgcity;
    }

    public String getBgdistrict() {
        return bgdistrict;
    }

    public void setBgdistrict(String bgdistrict) {
        this.bgdistrict = bgdistrict;
    }

    public String getBgarea() {
        return bgarea;
    }

    public void setBgarea(String bgarea) {
        this.bgarea = bgarea;
    }

    @Column(name = "bgprovince")
    private String bgprovince;
    @Column(name = "bgcity")
    private String bgcity;
    @Column(name = "bgdistrict")
    private String bgdistrict;
    @Column(name = "bgarea")
    private String bgarea;


    /**
     * Contact name and phone for the tc pair are free text with no format check.
     */
    @Column(name = "tcPerson")
    private String tcPerson;//联系人
    @Column(name = "tcTel")
    private String tcTel;

    public String getTcPerson() {
        return tcPerson;
    }

    public void setTcPerson(String tcPerson) {
        this.tcPerson = tcPerson;
    }

    public String getTcTel() {
        return tcTel;
    }

    public void setTcTel(String tcTel) {
        this.tcTel = tcTel;
    }

    /**
     * Primary key column, held as a String. No method in this class ever assigns it, so its value
     * comes only from setId or from loading a row.
     */
    @Column(name = "id", isId = true)
    private String id;

    public int getAccidentType() {
        return accidentType;
    }

    public void setAccidentType(int accidentType) {
        this.accidentType = accidentType;
    }

    @Column(name = "province")
    private String province;
    @Column(name = "city")
    private String city;
    @Column(name = "district")
    private String district;
    @Column(name = "area")
    private String area;
    @Column(name = "customerId")
    private String customerId;
    @Column(name = "mealname")
    private String mealname;
    @Column(name = "startaddr")
    private String startaddr;
    /**
     * Start coordinates, like the bg and contact pairs, are boxed Doubles that may be null
     * independently of the matching address text.
     */
    @Column(name = "startLng")
    private Double startLng;
    @Column(name = "startLat")
    private Double startLat;

    /**
     * Both timestamps are stored as plain strings in whatever format the caller passes, and
     * nothing here parses or compares them.
     */
    @Column(name = "insDt")
    private String insDt;
    @Column(name = "updDt")
    private String updDt;
    @Column(name = "contactAddr")
    private String contactAddr;
    @Column(name = "contactLng")
    private Double contactLng;
    @Column(name = "contactLat")
    private Double contactLat;
    @Column(name = "contactPerson")
    private String contactPerson;
    @Column(name = "contactTel")
    private String contactTel;

    /**
     * Another price kept as text, alongside appointmentPrice.
     */
    @Column(name = "onePrice")
    private String onePrice;

    public String getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMealname() {
        return mealname;
    }

    public void setMealname(String mealname) {
        this.mealname = mealname;
    }

    public String getStartaddr() {
        return startaddr;
    }

    public void setStartaddr(String startaddr) {
        this.startaddr = startaddr;
    }

    public Double getStartLng() {
        return startLng;
    }

    public void setStartLng(Double startLng) {
        this.startLng = startLng;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public Double getContactLng() {
        return contactLng;
    }

    public void setContactLng(Double contactLng) {
        this.contactLng = contactLng;
    }

    public Double getContactLat() {
        return contactLat;
    }

    public void setContactLat(Double contactLat) {
        this.contactLat = contactLat;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public void setUpdDt(String updDt) {
        this.updDt = updDt;
    }


    /**
     * Customer names for the record, its begin point and its end point. They have setters typed
     * String but getters typed Object, as shown below.
     */
    @Column(name = "customerName")
    private String customerName;//客户名
    @Column(name = "beginCustomerName")
    private String beginCustomerName;
    @Column(name = "endCustomerName")
    private String endCustomerName;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setBeginCustomerName(String beginCustomerName) {
        this.beginCustomerName = beginCustomerName;
    }

    public void setEndCustomerName(String endCustomerName) {
        this.endCustomerName = endCustomerName;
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
     * Returns the String field typed as Object, so callers get no compile-time String type and
     * must cast it or call toString. A null name comes back as null, and calling toString on that
     * throws NullPointerException. The begin and end name getters below behave the same way.
     */
    public Object getCustomerName() {
        return customerName;
    }

    public Object getBeginCustomerName() {
        return beginCustomerName;
    }

    public Object getEndCustomerName() {
        return endCustomerName;
    }

}
