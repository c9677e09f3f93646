/* Stand-in for the AMap 3D map SDK's SpatialRelationUtil: finds the point of a line nearest to a
   given point (flat-earth projection, good for the short spans a route has). */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * Returns the index of the segment start nearest to point and the nearest point on that
     * segment. A one-point line gives (0, that point); an empty line gives null.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        double cos = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * cos;
            double ay = a.latitude;
            double bx = b.longitude * cos;
            double by = b.latitude;
            double px = point.longitude * cos;
            double py = point.latitude;
            double dx = bx - ax;
            double dy = by - ay;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            double nx = ax + t * dx;
            double ny = ay + t * dy;
            double distance = (px - nx) * (px - nx) + (py - ny) * (py - ny);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                best = t == 0 ? a : t == 1 ? b : new LatLng(ny, nx / cos);
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
