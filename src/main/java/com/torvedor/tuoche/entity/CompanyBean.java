/*
 * Describes one company record that the xUtils database layer can store in a table named Company,
 * keyed by the String id column. It holds contact details and coordinates, regional fields, an int
 * type and several sets of price values. The prices are all kept as Strings, so any arithmetic
 * needs parsing by the caller. Most fields carry a @Column whose name matches the field; a few do
 * not, so they exist only on the object and not in the table. Every accessor is a plain get or set
 * with no checks, and the class is Serializable, so instances can be written with Java
 * serialization.
 */
package com.torvedor.tuoche.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Java serialization of an instance also serializes del and authDataList. Whatever Object is
 * stored there must itself be Serializable, or writing the object throws NotSerializableException.
 */
@Table(name = "Company")
public class CompanyBean implements Serializable {
    /**
     * Accident pricing is the fullest group: a single onePrice value plus a start price, start
     * mile and ext price triple. The appointment group below has only the triple, and the charge,
     * electric and tyre entries have only a single onePrice.
     */
    @Column(name = "onePriceAccident")
    private String onePriceAccident;
    @Column(name = "startPriceAccident")
    private String startPriceAccident;
    @Column(name = "startMileAccident")
    private String startMileAccident;
    @Column(name = "extPriceAccident")
    private String extPriceAccident;
    /**
     * Province, city, district and area are four separate free-text Strings. Nothing here keeps
     * them consistent with each other or with the coordinates.
     */
    @Column(name = "province")
    private String province;
    @Column(name = "city")
    private String city;
    @Column(name = "district")
    private String district;
    @Column(name = "area")
    private String area;
    /**
     * Primitive int, so an unset or unmapped type reads as 0 rather than null.
     */
    @Column(name = "type")
    private int type;

    @Column(name = "startPriceAppointment")
    private String startPriceAppointment;
    @Column(name = "startMileAppointment")
    private String startMileAppointment;
    @Column(name = "extPriceAppointment")
    private String extPriceAppointment;
    @Column(name = "onePriceCharge")
    private String onePriceCharge;
    @Column(name = "onePriceEletric")
    private String onePriceEletric;
    @Column(name = "onePriceTyre")
    private String onePriceTyre;
    private String startPriceTrail3T;
    private String startMileTrail3T;
    private String extPriceTrail3T;
    private String startPriceTrail5T;
    private String startMileTrail5T;
    private String extPriceTrail5T;

    /**
     * isId makes this String the table's primary key, so two beans with the same id stand for the
     * same Company row.
     */
    @Column(isId = true, name = "id")
    private String id;
    /**
     * Insert and update times are kept as Strings exactly as given. Nothing here parses them or
     * refreshes updDt when other fields change.
     */
    @Column(name = "insDt")
    private String insDt;
    @Column(name = "updDt")
    private String updDt;
    /**
     * Typed as Object, so the stored value keeps whatever runtime type was set and callers must
     * check or cast before using it.
     */
    @Column(name = "del")
    private Object del;
    @Column(name = "name")
    private String name;
    @Column(name = "contactPerson")
    private String contactPerson;
    @Column(name = "contactTel")
    private String contactTel;
    @Column(name = "contactAddr")
    private String contactAddr;
    /**
     * Boxed Double, so coordinates can be null when unknown. Unboxing a null into a double, as in
     * double lng = getContactLng(), throws NullPointerException.
     */
    @Column(name = "contactLng")
    private Double contactLng;
    @Column(name = "contactLat")
    private Double contactLat;
    /**
     * The base price set mirrors the accident set: onePrice plus the startPrice, startMile and
     * extPrice triple. All are Strings with no format enforced here.
     */
    @Column(name = "onePrice")
    private String onePrice;
    @Column(name = "startPrice")
    private String startPrice;
    @Column(name = "startMile")
    private String startMile;
    @Column(name = "extPrice")
    private String extPrice;

    /**
     * Not annotated, so like the 3T and 5T fields it is not stored in the Company table;
     * authResult below is.
     */
    private Object authDataList;
    @Column(name = "authResult")
    private String authResult;

    /**
     * Like every accessor in this class, a bare field read or write with no parsing, trimming or
     * validation.
     */
    public String getOnePriceCharge() {
        return onePriceCharge;
    }

    public void setOnePriceCharge(String onePriceCharge) {
        this.onePriceCharge = onePriceCharge;
    }

    public String getStartPriceTrail3T() {
        return startPriceTrail3T;
    }

    public void setStartPriceTrail3T(String startPriceTrail3T) {
        this.startPriceTrail3T = startPriceTrail3T;
    }

    public String getStartMileTrail3T() {
        return startMileTrail3T;
    }

    public void setStartMileTrail3T(String startMileTrail3T) {
        this.startMileTrail3T = startMileTrail3T;
    }

    public String getExtPriceTrail3T() {
        return extPriceTrail3T;
    }

    public void setExtPriceTrail3T(String extPriceTrail3T) {
        this.extPriceTrail3T = extPriceTrail3T;
    }

    public String getStartPriceTrail5T() {
        return startPriceTrail5T;
    }

    public void setStartPriceTrail5T(String startPriceTrail5T) {
        this.startPriceTrail5T = startPriceTrail5T;
    }

    public String getStartMileTrail5T() {
        return startMileTrail5T;
    }

    public void setStartMileTrail5T(String startMileTrail5T) {
        this.startMileTrail5T = startMileTrail5T;
    }

    public String getExtPriceTrail5T() {
        return extPriceTrail5T;
    }

    public void setExtPriceTrail5T(String extPriceTrail5T) {
        this.extPriceTrail5T = extPriceTrail5T;
    }

    public String getOnePriceEletric() {
        return onePriceEletric;
    }

    public void setOnePriceEletric(String onePriceEletric) {
        this.onePriceEletric = onePriceEletric;
    }

    public String getOnePriceTyre() {
        return onePriceTyre;
    }

    public void setOnePriceTyre(String onePriceTyre) {
        this.onePriceTyre = onePriceTyre;
    }

    public String getStartPriceAppointment() {
        return startPriceAppointment;
    }

    public void setStartPriceAppointment(String startPriceAppointment) {
        this.startPriceAppointment = startPriceAppointment;
    }

    public String getStartMileAppointment() {
        return startMileAppointment;
    }

    public void setStartMileAppointment(String startMileAppointment) {
        this.startMileAppointment = startMileAppointment;
    }

    public String getExtPriceAppointment() {
        return extPriceAppointment;
    }

    public void setExtPriceAppointment(String extPriceAppointment) {
        this.extPriceAppointment = extPriceAppointment;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOnePriceAccident() {
        return onePriceAccident;
    }

    public void setOnePriceAccident(String onePriceAccident) {
        this.onePriceAccident = onePriceAccident;
    }

    public String getStartPriceAccident() {
        return startPriceAccident;
    }

    public void setStartPriceAccident(String startPriceAccident) {
        this.startPriceAccident = startPriceAccident;
    }

    public String getStartMileAccident() {
        return startMileAccident;
    }

    public void setStartMileAccident(String startMileAccident) {
        this.startMileAccident = startMileAccident;
    }

    public String getExtPriceAccident() {
        return extPriceAccident;
    }

    public void setExtPriceAccident(String extPriceAccident) {
        this.extPriceAccident = extPriceAccident;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public String getOnePrice() {
        return this.onePrice;
    }

    public Double getContactLng() {
        return this.contactLng;
    }

    public void setContactLng(Double contactLng) {
        this.contactLng = contactLng;
    }

    public Double getContactLat() {
        return this.contactLat;
    }

    public void setContactLat(Double contactLat) {
        this.contactLat = contactLat;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsDt() {
        return this.insDt;
    }

    public void setInsDt(String insDt) {
        this.insDt = insDt;
    }

    public String getUpdDt() {
        return this.updDt;
    }

    public void setUpdDt(String updDt) {
        this.updDt = updDt;
    }

    public Object getDel() {
        return this.del;
    }

    public void setDel(Object del) {
        this.del = del;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactTel() {
        return this.contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactAddr() {
        return this.contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public String getStartPrice() {
        return this.startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartMile() {
        return this.startMile;
    }

    public void setStartMile(String startMile) {
        this.startMile = startMile;
    }

    public String getExtPrice() {
        return this.extPrice;
    }

    public void setExtPrice(String extPrice) {
        this.extPrice = extPrice;
    }

    public Object getAuthDataList() {
        return this.authDataList;
    }

    public void setAuthDataList(Object authDataList) {
        this.authDataList = authDataList;
    }

    public String getAuthResult() {
        return this.authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }
}
