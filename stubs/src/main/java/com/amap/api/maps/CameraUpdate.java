/* Stand-in for the AMap 3D map SDK's CameraUpdate: one change to the camera, applied by AMap. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    /** Returns the camera after this change; width and height are the map view's size in pixels. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
