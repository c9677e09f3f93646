/* Stand-in for the AMap 3D map SDK's Polyline: a kept line on the map; not drawn. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private boolean removed;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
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

    public void remove() {
        if (!removed) {
            removed = true;
            if (map != null) {
                map.removePolyline(this);
            }
        }
    }
}
