/* Stand-in for the AMap location SDK's AMapLocationClient. It reports the newest last-known fix of
   Android's LocationManager (GPS, network or passive provider; WGS-84 shifted to GCJ-02) and, when
   there is none, the location of the setting `tuoche.location` (system property "lat,lng[,city]",
   GCJ-02; default 31.2304,121.4737,上海市). Address parts come from the nearest place of the
   stand-ins' place list (its name as POI name within 1 km; no AOI names). Fixes are delivered on the main looper: once, or every 2 s until stopped. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.core.StubPlaces;

public class AMapLocationClient {
    public static final String SETTING = "tuoche.location";
    private static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市";
    /** Address parts are taken from a listed place only within this distance. */
    private static final double REGION_METRES = 50000;
    private static final double STREET_METRES = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationClientOption current = option;
            if (current.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, current.getInterval());
            }
            AMapLocation location = locate(current);
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    private AMapLocation locate(AMapLocationClientOption current) {
        AMapLocation result;
        String settingCity = null;
        Location device = lastKnownLocation();
        if (device != null) {
            double[] gcj = CoordinateConverter.wgs84ToGcj02(device.getLatitude(), device.getLongitude());
            result = new AMapLocation(device.getProvider());
            result.setLatitude(gcj[0]);
            result.setLongitude(gcj[1]);
            if (device.hasAccuracy()) {
                result.setAccuracy(device.getAccuracy());
            }
            result.setTime(device.getTime());
        } else {
            String[] parts = setting();
            result = new AMapLocation("lbs");
            result.setLatitude(Double.parseDouble(parts[0].trim()));
            result.setLongitude(Double.parseDouble(parts[1].trim()));
            result.setTime(System.currentTimeMillis());
            if (parts.length > 2 && !TextUtils.isEmpty(parts[2].trim())) {
                settingCity = parts[2].trim();
            }
        }
        if (current.isNeedAddress()) {
            fillAddress(result, settingCity);
        }
        return result;
    }

    private static String[] setting() {
        String value = System.getProperty(SETTING);
        if (!TextUtils.isEmpty(value)) {
            String[] parts = value.split(",");
            try {
                if (parts.length >= 2) {
                    Double.parseDouble(parts[0].trim());
                    Double.parseDouble(parts[1].trim());
                    return parts;
                }
            } catch (NumberFormatException e) {
                // falls through to the default
            }
            Log.e("AMapLocationClient", SETTING + " is not \"lat,lng[,city]\": " + value);
        }
        return DEFAULT_LOCATION.split(",");
    }

    private Location lastKnownLocation() {
        LocationManager manager;
        try {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Exception e) {
            return null;
        }
        if (manager == null) {
            return null;
        }
        Location newest = null;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider
            }
        }
        return newest;
    }

    private static void fillAddress(AMapLocation location, String settingCity) {
        StubPlaces.Place place = StubPlaces.nearest(location.getLatitude(), location.getLongitude(), REGION_METRES);
        if (place != null && (settingCity == null || place.city.equals(settingCity))) {
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setDistrict(place.district);
            boolean onStreet = StubPlaces.distance(location.getLatitude(), location.getLongitude(), place.lat, place.lng)
                    <= STREET_METRES;
            String region = (place.province.equals(place.city) ? "" : place.province) + place.city + place.district;
            if (onStreet) {
                location.setStreet(place.street);
                location.setStreetNum(place.number);
                location.setAddress(region + place.street + place.number + "靠近" + place.name);
                location.setPoiName(place.name);
            } else {
                location.setAddress(region);
            }
            location.setDescription("在" + place.name + "附近");
        } else if (settingCity != null) {
            location.setCity(settingCity);
            location.setProvince(settingCity.endsWith("市") && isMunicipality(settingCity) ? settingCity : "");
            location.setAddress(settingCity);
            location.setDescription("在" + settingCity);
        }
    }

    private static boolean isMunicipality(String city) {
        return "北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city) || "重庆市".equals(city);
    }
}
