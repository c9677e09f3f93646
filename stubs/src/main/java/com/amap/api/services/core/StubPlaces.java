/* Not part of the AMap SDK: the small place list that the AMap search and location stand-ins share
   (class-path resource /amap-places.json: name, province, city, district, street, number, lat, lng
   in GCJ-02), with distance and nearest-place look-ups. */
package com.amap.api.services.core;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubPlaces {
    private static final String RESOURCE = "/amap-places.json";
    private static List<Place> places;

    private StubPlaces() {
    }

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String number;
        public final double lat;
        public final double lng;

        Place(JSONObject o) {
            name = o.optString("name");
            province = o.optString("province");
            city = o.optString("city");
            district = o.optString("district");
            street = o.optString("street");
            number = o.optString("number");
            lat = o.optDouble("lat");
            lng = o.optDouble("lng");
        }

        /** Street and number, e.g. "人民大道120号". */
        public String streetAddress() {
            return street + number;
        }

        /** Province (left out when it is the city, as for 上海市), city, district, street, number. */
        public String fullAddress() {
            return (province.equals(city) ? "" : province) + city + district + street + number;
        }

        public String id() {
            return "STUB" + Integer.toHexString((name + "|" + city).hashCode());
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try {
                InputStream in = StubPlaces.class.getResourceAsStream(RESOURCE);
                if (in == null) {
                    Log.e("StubPlaces", RESOURCE + " is not on the class path");
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONArray array = new JSONArray(new String(out.toByteArray(), "UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new Place(array.getJSONObject(i)));
                    }
                }
            } catch (Exception e) {
                Log.e("StubPlaces", "cannot read " + RESOURCE, e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The places within maxMetres of the point, nearest first. */
    public static List<Place> near(final double lat, final double lng, double maxMetres) {
        List<Place> result = new ArrayList<>();
        for (Place place : all()) {
            if (distance(lat, lng, place.lat, place.lng) <= maxMetres) {
                result.add(place);
            }
        }
        Collections.sort(result, new java.util.Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return result;
    }

    /** The nearest place within maxMetres, or null. */
    public static Place nearest(double lat, double lng, double maxMetres) {
        List<Place> list = near(lat, lng, maxMetres);
        return list.isEmpty() ? null : list.get(0);
    }
}
