/* Stand-in for the AMap 3D map SDK's Marker: a kept marker (position, icon, animation); not drawn. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private Animation animation;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so an animation ends as soon as it starts. */
    public boolean startAnimation() {
        return animation != null && !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (map != null) {
                map.removeMarker(this);
            }
        }
    }
}
