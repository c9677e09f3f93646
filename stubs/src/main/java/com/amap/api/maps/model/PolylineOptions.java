/* Stand-in for the AMap 3D map SDK's PolylineOptions: the points, colour and width of a new line. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10f;

    public PolylineOptions add(LatLng... latLngs) {
        if (latLngs != null) {
            Collections.addAll(points, latLngs);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                points.add(latLng);
            }
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
