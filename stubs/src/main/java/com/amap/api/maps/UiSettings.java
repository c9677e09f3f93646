/* Stand-in for the AMap 3D map SDK's UiSettings: keeps the map's control switches; nothing is drawn. */
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
