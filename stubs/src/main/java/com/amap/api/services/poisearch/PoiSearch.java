/* Stand-in for the AMap search SDK's PoiSearch: a keyword search over the stand-ins' small place
   list (name, street, district or city containing the keyword, or the keyword containing the
   name), answered with code 1000 on the main looper. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        final PoiResult result = search(q);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private static PoiResult search(Query q) {
        ArrayList<PoiItem> hits = new ArrayList<>();
        if (q == null) {
            return new PoiResult(q, hits);
        }
        String keyword = q.getQueryString() == null ? "" : q.getQueryString().trim();
        String city = q.getCity() == null ? "" : q.getCity().trim();
        List<StubPlaces.Place> first = new ArrayList<>();
        List<StubPlaces.Place> second = new ArrayList<>();
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (!TextUtils.isEmpty(city) && !place.city.contains(city) && !city.contains(place.city)) {
                continue;
            }
            if (keyword.isEmpty()) {
                continue;
            }
            if (place.name.contains(keyword) || keyword.contains(place.name)) {
                first.add(place);
            } else if (place.streetAddress().contains(keyword) || place.district.contains(keyword)
                    || place.city.contains(keyword) || place.province.contains(keyword)
                    || (!place.street.isEmpty() && keyword.contains(place.street))) {
                second.add(place);
            }
        }
        first.addAll(second);
        int size = Math.max(1, q.getPageSize());
        int from = Math.max(0, q.getPageNum()) * size;
        for (int i = from; i < first.size() && i < from + size; i++) {
            hits.add(PoiItem.of(first.get(i)));
        }
        return new PoiResult(q, hits);
    }
}
