/* Stand-in for the AMap 3D map SDK's MyLocationStyle: how the my-location layer behaves. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 1;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
