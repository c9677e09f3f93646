package com.torvedor.tuoche.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.torvedor.tuoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、终点（及途经点）标记，和沿每一段路（DriveStep）折线连成的路线。
 */
public class DrivingRouteOverlay {

    private static final int ROUTE_COLOR = Color.parseColor("#537edc");
    private static final float ROUTE_WIDTH = 18f;
    private static final int SPAN_PADDING = 100;

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;

    private final List<Marker> markers = new ArrayList<>();
    private Polyline routeLine;
    private final List<LatLng> routePoints = new ArrayList<>();

    /**
     * @param throughPointList 途经点，可为 null
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * 把路线和起终点加到地图上（先移除本图层已加的内容）
     */
    public void addToMap() {
        removeFromMap();
        if (mAMap == null) {
            return;
        }
        routePoints.clear();
        if (startPoint != null) {
            routePoints.add(startPoint);
        }
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step == null || step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    LatLng latLng = toLatLng(point);
                    if (latLng != null) {
                        routePoints.add(latLng);
                    }
                }
            }
        }
        if (endPoint != null) {
            routePoints.add(endPoint);
        }
        if (routePoints.size() > 1) {
            routeLine = mAMap.addPolyline(new PolylineOptions().addAll(routePoints)
                    .color(ROUTE_COLOR).width(ROUTE_WIDTH));
        }
        if (startPoint != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start))));
        }
        if (endPoint != null) {
            markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end))));
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                LatLng latLng = toLatLng(point);
                if (latLng != null) {
                    markers.add(mAMap.addMarker(new MarkerOptions().position(latLng).title("途经点")));
                }
            }
        }
    }

    /**
     * 移除本图层加到地图上的路线和标记
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (routeLine != null) {
            routeLine.remove();
            routeLine = null;
        }
    }

    /**
     * 移动镜头，使整条路线（起点、终点、途经点和路线上的点）都在视野内
     */
    public void zoomToSpan() {
        if (mAMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean hasPoint = false;
        List<LatLng> points = new ArrayList<>(routePoints);
        if (points.isEmpty()) {
            if (startPoint != null) {
                points.add(startPoint);
            }
            if (endPoint != null) {
                points.add(endPoint);
            }
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                LatLng latLng = toLatLng(point);
                if (latLng != null) {
                    points.add(latLng);
                }
            }
        }
        for (LatLng latLng : points) {
            builder.include(latLng);
            hasPoint = true;
        }
        if (hasPoint) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
