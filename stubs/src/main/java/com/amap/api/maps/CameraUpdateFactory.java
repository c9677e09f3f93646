/* Stand-in for the AMap 3D map SDK's CameraUpdateFactory: builds camera changes (centre, zoom,
   fit to bounds) that AMap applies to its kept camera position. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                if (target == null) {
                    return current;
                }
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    /**
     * Centres the bounds and picks the largest zoom at which they fit the view less padding, with
     * 256-pixel Web Mercator tiles (a view not laid out yet counts as 1080 x 1920).
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                if (bounds == null || bounds.southwest == null || bounds.northeast == null) {
                    return current;
                }
                int w = (width > 0 ? width : 1080) - 2 * padding;
                int h = (height > 0 ? height : 1920) - 2 * padding;
                w = Math.max(w, 1);
                h = Math.max(h, 1);
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                double ySpan = Math.abs(north - south);
                double zoomX = lngSpan <= 0 ? MAX_ZOOM : log2(w / 256.0 / lngSpan);
                double zoomY = ySpan <= 0 ? MAX_ZOOM : log2(h / 256.0 / ySpan);
                float zoom = clampZoom((float) Math.min(zoomX, zoomY));
                double centerY = (north + south) / 2;
                double centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
                double centerLng = (bounds.northeast.longitude + bounds.southwest.longitude) / 2;
                return new CameraPosition(new LatLng(centerLat, centerLng), zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Web Mercator y in [0, 1], 0 at the north edge. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
