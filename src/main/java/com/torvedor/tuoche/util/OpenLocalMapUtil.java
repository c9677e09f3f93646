package com.torvedor.tuoche.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.amap.api.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 调起本机地图导航，及高德（GCJ-02）与百度（BD-09）坐标转换。
 */
public class OpenLocalMapUtil {

    private static final String TAG = "地图";

    /**
     * 高德地图的包名
     */
    public static final String GAODE_PACKAGE = "com.autonavi.minimap";

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 导航到 (lat, lng)（高德坐标），name 为目的地名称。
     * 装了高德地图时用 androidamap:// 调起导航，否则用浏览器打开高德网页地图的标点。
     */
    public static void openGaoDeMap(Context context, double lat, double lng, String name) {
        String poiName = name == null ? "" : name;
        Intent intent;
        if (isInstalled(context, GAODE_PACKAGE)) {
            String uri = "androidamap://navi?sourceApplication=" + encode(appName(context))
                    + "&poiname=" + encode(poiName)
                    + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(GAODE_PACKAGE);
        } else {
            String uri = "https://uri.amap.com/marker?position=" + lng + "," + lat
                    + "&name=" + encode(poiName)
                    + "&src=" + encode(appName(context))
                    + "&coordinate=gaode&callnative=0";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.e(TAG, "打开地图:" + intent.getData());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showToast(context, "没有可以打开地图的应用");
        }
    }

    /**
     * 高德（GCJ-02）坐标转百度（BD-09）坐标
     */
    public static LatLng gaoDe2BaiDuLocal(double lat, double lng) {
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String appName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return context.getPackageName();
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
