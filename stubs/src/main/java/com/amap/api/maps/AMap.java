/* Stand-in for the AMap 3D map SDK's AMap controller: keeps the camera, markers, polylines, the
   my-location layer and the listeners; draws nothing. */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    // Beijing, zoom 10: where an AMap starts before anything moves it.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private int myLocationType = LOCATION_TYPE_MAP_FOLLOW;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private boolean loaded;
    private boolean destroyed;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null || destroyed) {
                return;
            }
            boolean first = myLocation == null;
            myLocation = location;
            // Locate moves the camera to the first fix; follow and rotate keep it on every fix.
            if (first || myLocationType != LOCATION_TYPE_LOCATE) {
                camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                        camera.zoom, camera.tilt, camera.bearing);
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null) {
            camera = update.apply(camera, view.getWidth(), view.getHeight());
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options == null ? new MarkerOptions() : options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options == null ? new PolylineOptions() : options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line; the my-location layer stays. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != source) {
            stopLocation();
        }
        locationSource = source;
        updateLocationLayer();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationLayer();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (style != null) {
            myLocationType = style.getMyLocationType();
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    // ---- used by MapView and the model classes ----

    void setCamera(CameraPosition position) {
        camera = position;
    }

    void onViewAttached() {
        if (loaded) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded || destroyed) {
                    return;
                }
                loaded = true;
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void dispatchTouch(MotionEvent event) {
        if (onMapTouchListener != null && !destroyed) {
            onMapTouchListener.onTouch(event);
        }
    }

    void destroy() {
        stopLocation();
        clear();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Called by Marker.remove. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /** Called by Polyline.remove. */
    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    private void updateLocationLayer() {
        if (myLocationEnabled && locationSource != null && !locationActive && !destroyed) {
            locationActive = true;
            locationSource.activate(myLocationListener);
        } else if (!myLocationEnabled) {
            stopLocation();
        }
    }

    private void stopLocation() {
        if (locationActive && locationSource != null) {
            locationActive = false;
            locationSource.deactivate();
        }
    }
}
