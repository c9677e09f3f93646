/* Stand-in for the AMap search SDK's GeocodeSearch, working over the stand-ins' small place list:
   reverse geocoding gives the region of the nearest listed place (within 50 km) and the listed
   places around the point; geocoding matches a place name in the text, else a street, district,
   city or province named in it (the centre of the listed places there). Answers come on the main
   looper with code 1000. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    /** Beyond this distance no listed place says anything about a point. */
    private static final double REGION_METRES = 50000;
    /** Places within this distance are listed around a point. */
    private static final double AROUND_METRES = 5000;
    /** The nearest place gives the street only when it is this close. */
    private static final double STREET_METRES = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        final RegeocodeResult result = new RegeocodeResult(query, regeocode(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        final GeocodeResult result = new GeocodeResult(query, geocode(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        List<PoiItem> pois = new ArrayList<>();
        if (query == null || query.getPoint() == null) {
            return new RegeocodeAddress("", "", "", "", "", pois);
        }
        double lat = query.getPoint().getLatitude();
        double lng = query.getPoint().getLongitude();
        StubPlaces.Place nearest = StubPlaces.nearest(lat, lng, REGION_METRES);
        if (nearest == null) {
            return new RegeocodeAddress("", "", "", "", "", pois);
        }
        List<StubPlaces.Place> around = StubPlaces.near(lat, lng, Math.max(AROUND_METRES, query.getRadius()));
        if (around.isEmpty()) {
            around.add(nearest);
        }
        for (StubPlaces.Place place : around) {
            pois.add(PoiItem.of(place));
        }
        boolean onStreet = StubPlaces.distance(lat, lng, nearest.lat, nearest.lng) <= STREET_METRES;
        String streetNumber = onStreet ? nearest.streetAddress() : "";
        String region = (nearest.province.equals(nearest.city) ? "" : nearest.province) + nearest.city + nearest.district;
        String format = onStreet ? region + streetNumber + "靠近" + nearest.name : region;
        return new RegeocodeAddress(format, nearest.province, nearest.city, nearest.district, streetNumber, pois);
    }

    private static List<GeocodeAddress> geocode(GeocodeQuery query) {
        List<GeocodeAddress> result = new ArrayList<>();
        String text = query == null || query.getLocationName() == null ? "" : query.getLocationName().trim();
        if (text.isEmpty()) {
            return result;
        }
        String cityFilter = query.getCity() == null ? "" : query.getCity().trim();
        // Regions named in the text narrow the candidates.
        List<StubPlaces.Place> candidates = new ArrayList<>();
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (TextUtils.isEmpty(cityFilter) || names(place.city, cityFilter)) {
                candidates.add(place);
            }
        }
        List<StubPlaces.Place> inCity = filter(candidates, text, 1);
        if (!inCity.isEmpty()) {
            candidates = inCity;
        } else {
            List<StubPlaces.Place> inProvince = filter(candidates, text, 0);
            if (!inProvince.isEmpty()) {
                candidates = inProvince;
            }
        }
        // 1. a listed place named in the text (the longest name wins)
        StubPlaces.Place named = null;
        for (StubPlaces.Place place : candidates) {
            if ((text.contains(place.name) || place.name.contains(text))
                    && (named == null || place.name.length() > named.name.length())) {
                named = place;
            }
        }
        if (named != null) {
            result.add(new GeocodeAddress(text, named.province, named.city, named.district,
                    new LatLonPoint(named.lat, named.lng)));
            return result;
        }
        // 2. the narrowest region named in the text: street, district, city, province
        for (int level = 3; level >= 0; level--) {
            List<StubPlaces.Place> matched = filter(candidates, text, level);
            if (!matched.isEmpty()) {
                StubPlaces.Place any = matched.get(0);
                double lat = 0;
                double lng = 0;
                for (StubPlaces.Place place : matched) {
                    lat += place.lat;
                    lng += place.lng;
                }
                result.add(new GeocodeAddress(text, any.province,
                        level >= 1 ? any.city : "", level >= 2 ? any.district : "",
                        new LatLonPoint(lat / matched.size(), lng / matched.size())));
                return result;
            }
        }
        return result;
    }

    /** The places whose province (0), city (1), district (2) or street (3) is named in text. */
    private static List<StubPlaces.Place> filter(List<StubPlaces.Place> places, String text, int level) {
        List<StubPlaces.Place> result = new ArrayList<>();
        for (StubPlaces.Place place : places) {
            String name = level == 0 ? place.province : level == 1 ? place.city : level == 2 ? place.district : place.street;
            if (mentions(text, name)) {
                result.add(place);
            }
        }
        return result;
    }

    /** Whether text names the region, with or without its 省/市/区/新区 ending. */
    private static boolean mentions(String text, String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        if (text.contains(region)) {
            return true;
        }
        String shortName = region.replaceAll("(新区|省|市|区)$", "");
        return shortName.length() >= 2 && !shortName.equals(region) && text.contains(shortName);
    }

    private static boolean names(String region, String name) {
        return mentions(name, region) || region.contains(name);
    }
}
