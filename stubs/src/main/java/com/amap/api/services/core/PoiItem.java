/* Stand-in for the AMap search SDK's PoiItem: one place found by a search. */
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String provinceName;
    private String cityName;
    private String adName;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    /** A PoiItem for one place of the stand-ins' place list. */
    public static PoiItem of(StubPlaces.Place place) {
        PoiItem item = new PoiItem(place.id(), new LatLonPoint(place.lat, place.lng), place.name, place.streetAddress());
        item.setProvinceName(place.province);
        item.setCityName(place.city);
        item.setAdName(place.district);
        return item;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    @Override
    public String toString() {
        return title;
    }
}
