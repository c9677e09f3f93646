/* Stand-in for the AMap search SDK's RegeocodeAddress: the region and places around a point. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String streetNumber;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String streetNumber,
                     List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.streetNumber = streetNumber;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** Street and house number, e.g. "人民大道120号"; empty when no listed place is close. */
    public String getStreetNumber() {
        return streetNumber;
    }

    /** The place list has no townships. */
    public String getTownship() {
        return "";
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
