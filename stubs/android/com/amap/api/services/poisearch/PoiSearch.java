package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch). AMap's servers are not
 * reachable from here, so the search runs over PlaceTable: the keyword is looked for in a place's
 * name, address and city, the type among its types, the city (name, city code or adcode) limits
 * or orders the hits, a SearchBound keeps those within its radius; then one page is answered to
 * the listener on the main thread with code 1000, as the real SDK answers.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum = 1;
        boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /** Sorting by distance needs a centre: the SearchBound's isDistanceSort decides it. */
        public void setDistanceSort(boolean distanceSort) {
        }

        /** The table has no sub-POIs. */
        public void requireSubPois(boolean requireSubPois) {
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The table search runs at once on the calling thread, and only the callback is posted to
        // the main thread; AMap's SDK searches off the caller's thread.
        final PoiResult result = search();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private PoiResult search() {
        List<PlaceTable.Place> inCity = new ArrayList<>();
        List<PlaceTable.Place> elsewhere = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.places()) {
            String kw = query.keyword;
            if (!kw.isEmpty() && !place.name.contains(kw) && !place.address().contains(kw) && !place.inCity(kw)) {
                continue;
            }
            if (!PlaceTable.matchesType(place, query.type)) {
                continue;
            }
            if (bound != null && PlaceTable.distance(bound.center, place.point) > bound.radius) {
                continue;
            }
            if (query.city.isEmpty() || place.inCity(query.city)) {
                inCity.add(place);
            } else {
                elsewhere.add(place);
            }
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        List<PlaceTable.Place> hits = new ArrayList<>(inCity);
        if (!query.city.isEmpty() && query.cityLimit) {
            if (inCity.isEmpty()) {
                Set<String> cities = new LinkedHashSet<>();
                for (PlaceTable.Place place : elsewhere) {
                    cities.add(place.city);
                }
                for (String city : cities) {
                    suggestions.add(new SuggestionCity(city));
                }
            }
        } else {
            hits.addAll(elsewhere);
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(hits, new Comparator<PlaceTable.Place>() {
                @Override
                public int compare(PlaceTable.Place a, PlaceTable.Place b) {
                    return Double.compare(PlaceTable.distance(bound.center, a.point), PlaceTable.distance(bound.center, b.point));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < hits.size() && i < from + query.pageSize; i++) {
            page.add(hits.get(i).toPoiItem());
        }
        return new PoiResult(page, suggestions);
    }
}
