package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.torvedor.tuoche.R;

/**
 * 查看路线: the order's start and end on a map, one marker each. FreeRideOrderInfoActivity passes
 * the extras startLat, startLng, endLat, endLng; a point with a 0 coordinate counts as missing.
 */
public class ViewLocationActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_location);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("查看路线");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = findViewById(R.id.mv_view_location);
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();

        double startLat = getIntent().getDoubleExtra("startLat", 0);
        double startLng = getIntent().getDoubleExtra("startLng", 0);
        double endLat = getIntent().getDoubleExtra("endLat", 0);
        double endLng = getIntent().getDoubleExtra("endLng", 0);
        boolean hasStart = startLat != 0 && startLng != 0;
        boolean hasEnd = endLat != 0 && endLng != 0;
        LatLng start = new LatLng(startLat, startLng);
        LatLng end = new LatLng(endLat, endLng);
        if (hasStart) {
            aMap.addMarker(new MarkerOptions().position(start));
        }
        if (hasEnd) {
            aMap.addMarker(new MarkerOptions().position(end));
        }
        if (hasStart && hasEnd) {
            // Centre between the two points, zoomed out by how far apart they are.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((startLat + endLat) / 2, (startLng + endLng) / 2)));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomFor(Math.max(Math.abs(startLat - endLat), Math.abs(startLng - endLng)))));
        } else if (hasStart || hasEnd) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(hasStart ? start : end));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
        ((TextView) findViewById(R.id.tv_view_location_tip)).setText(
                hasStart || hasEnd ? "起点: " + (hasStart ? startLat + "," + startLng : "无") + "    终点: " + (hasEnd ? endLat + "," + endLng : "无")
                        : "该订单没有位置信息");
    }

    /**
     * Each zoom level halves the span shown; about 0.01 degree fits at level 14.
     */
    private float zoomFor(double spanDegrees) {
        float zoom = 14;
        double span = 0.01;
        while (spanDegrees > span && zoom > 3) {
            span *= 2;
            zoom -= 1;
        }
        return zoom;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
