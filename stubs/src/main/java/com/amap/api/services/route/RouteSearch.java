/* Stand-in for the AMap search SDK's RouteSearch: a driving route computed from the two points'
   coordinates alone (great-circle distance x 1.3 for roads, 40 km/h), as one path whose steps run
   along the straight line from start to end; answered on the main looper with code 1000. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    /** Roads are longer than the straight line by about this much. */
    private static final double ROAD_FACTOR = 1.3;
    /** Average driving speed, metres per second (40 km/h). */
    private static final double SPEED = 40000.0 / 3600.0;
    /** A step covers at most this many metres of road. */
    private static final double STEP_METRES = 2000;
    private static final int MAX_STEPS = 20;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        final DriveRouteResult result;
        final int code;
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            result = null;
            code = 1101; // invalid parameters
        } else {
            result = route(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onDriveRouteSearched(result, code);
                }
            }
        });
    }

    private static DriveRouteResult route(DriveRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        // Through the passed-by points in order, if any.
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(from);
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint p : query.getPassedByPoints()) {
                if (p != null) {
                    stops.add(p);
                }
            }
        }
        stops.add(to);
        List<DriveStep> steps = new ArrayList<>();
        double pathMetres = 0;
        for (int s = 0; s < stops.size() - 1; s++) {
            LatLonPoint a = stops.get(s);
            LatLonPoint b = stops.get(s + 1);
            double legMetres = StubPlaces.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude())
                    * ROAD_FACTOR;
            int count = (int) Math.max(1, Math.min(MAX_STEPS, Math.ceil(legMetres / STEP_METRES)));
            for (int i = 0; i < count; i++) {
                LatLonPoint start = between(a, b, i / (double) count);
                LatLonPoint end = between(a, b, (i + 1) / (double) count);
                List<LatLonPoint> line = new ArrayList<>();
                line.add(start);
                line.add(end);
                float metres = (float) (legMetres / count);
                String instruction = "沿道路行驶" + Math.round(metres) + "米";
                steps.add(new DriveStep(instruction, "", metres, (float) (metres / SPEED), line));
            }
            pathMetres += legMetres;
        }
        DrivePath path = new DrivePath((float) pathMetres, Math.round(pathMetres / SPEED), steps);
        List<DrivePath> paths = new ArrayList<>();
        paths.add(path);
        return new DriveRouteResult(query, from, to, paths);
    }

    private static LatLonPoint between(LatLonPoint a, LatLonPoint b, double t) {
        if (t <= 0) {
            return new LatLonPoint(a.getLatitude(), a.getLongitude());
        }
        if (t >= 1) {
            return new LatLonPoint(b.getLatitude(), b.getLongitude());
        }
        return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
    }
}
