package com.torvedor.tuoche.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @ClassName AddressBean
 * 地址类，选中的地址保存为历史记录
 */
@Table(name = "Address")
public class AddressBean implements Serializable {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "longitude")
    private Double longitude; //经度
    @Column(name = "latitude")
    private Double latitude; //纬度
    @Column(name = "text")
    private String text; //详细地址
    @Column(name = "title")
    private String title; //地点名称
    @Column(name = "cityName")
    private String cityName; //城市
    @Column(name = "provinceName")
    private String provinceName; //省份
    @Column(name = "adName")
    private String adName; //区县
    /**
     * 是否为历史记录，不保存到数据库
     */
    private boolean oldLocation;

    public AddressBean() {
    }

    public AddressBean(Double longitude, Double latitude, String title, String text, String cityName, String provinceName, String adName) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.text = text;
        this.title = title;
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.adName = adName;
    }

    public int getId() {
        return id;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public boolean isOldLocation() {
        return oldLocation;
    }

    public void setOldLocation(boolean oldLocation) {
        this.oldLocation = oldLocation;
    }
}
