/* Stand-in for the AMap 3D map SDK's MapView: a plain FrameLayout keeping one AMap (camera, markers,
   lines, listeners). It draws no map; it passes touches to the AMap's touch listener and reports
   the map as loaded once the view is attached to a window. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap.camera.lat";
    private static final String KEY_LNG = "amap.camera.lng";
    private static final String KEY_ZOOM = "amap.camera.zoom";

    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.setCamera(new CameraPosition(target, savedInstanceState.getFloat(KEY_ZOOM), 0, 0));
        }
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LNG, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onViewAttached();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        map.dispatchTouch(ev);
        super.dispatchTouchEvent(ev);
        // The map takes every gesture, as a real map view does.
        return true;
    }
}
