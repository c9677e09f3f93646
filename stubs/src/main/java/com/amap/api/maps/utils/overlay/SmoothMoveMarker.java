/* Stand-in for the AMap 3D map SDK's SmoothMoveMarker: a marker that moves along a line over a
   given time. It keeps a plain marker on the AMap and moves it once a second on the main looper;
   nothing is drawn. */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long STEP_MS = 1000;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalDurationMs = 10000;
    private long startTime;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** Replaces the line and puts the marker at its start; a running move stops. */
    public void setPoints(List<LatLng> newPoints) {
        handler.removeCallbacksAndMessages(null);
        points.clear();
        if (newPoints != null) {
            points.addAll(newPoints);
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null || marker.isRemoved()) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    /** Total time of the move, in seconds. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = Math.max(0, seconds) * 1000L;
    }

    public void startSmoothMove() {
        if (points.size() < 2 || marker == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        startTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public Marker getMarker() {
        return marker;
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (marker == null || marker.isRemoved()) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startTime;
            double fraction = totalDurationMs == 0 ? 1 : Math.min(1, elapsed / (double) totalDurationMs);
            marker.setPosition(pointAt(fraction));
            if (fraction < 1) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    /** The point at the given fraction of the line's length (flat-earth lengths). */
    private LatLng pointAt(double fraction) {
        double total = 0;
        double[] lengths = new double[points.size() - 1];
        for (int i = 0; i < lengths.length; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
            double dy = b.latitude - a.latitude;
            lengths[i] = Math.sqrt(dx * dx + dy * dy);
            total += lengths[i];
        }
        if (total == 0 || fraction >= 1) {
            return points.get(points.size() - 1);
        }
        double target = fraction * total;
        for (int i = 0; i < lengths.length; i++) {
            if (target <= lengths[i] && lengths[i] > 0) {
                double t = target / lengths[i];
                LatLng a = points.get(i);
                LatLng b = points.get(i + 1);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            target -= lengths[i];
        }
        return points.get(points.size() - 1);
    }
}
