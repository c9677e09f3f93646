/* Stand-in for the AMap location SDK's CoordinateConverter: converts Baidu (BD-09) coordinates to
   AMap's GCJ-02 with the published BD-09 offset formula; also holds the WGS-84 to GCJ-02 offset
   that the stand-in client applies to device fixes. */
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {
    public enum CoordType {
        BAIDU
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordType from;
    private DPoint source;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        if (point == null) {
            throw new IllegalArgumentException("coord is null");
        }
        this.source = point;
        return this;
    }

    public DPoint convert() throws Exception {
        if (source == null) {
            throw new IllegalArgumentException("no coord to convert");
        }
        if (from != CoordType.BAIDU) {
            throw new IllegalArgumentException("no source coordinate type");
        }
        double x = source.getLongitude() - 0.0065;
        double y = source.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new DPoint(z * Math.sin(theta), z * Math.cos(theta));
    }

    /** WGS-84 (GPS) to GCJ-02; points outside China are returned unchanged. */
    static double[] wgs84ToGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
