package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder). AMap's servers are
 * not reachable from here, so a reverse geocode works from PlaceTable: the point's address is that
 * of the nearest place in the table (province, city, district, street, number), and its POIs are
 * the table's places within the query's radius and types, nearest first. The answer reaches the
 * listener on the main thread with code 1000, as the real SDK answers.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The reverse geocode is worked out at once on the calling thread, and only the callback
        // is posted to the main thread; AMap's SDK runs the search off the caller's thread.
        final RegeocodeResult result = new RegeocodeResult(addressOf(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }

    private static RegeocodeAddress addressOf(final RegeocodeQuery query) {
        PlaceTable.Place nearest = PlaceTable.nearest(query.getPoint());
        List<PlaceTable.Place> near = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.places()) {
            if (PlaceTable.distance(query.getPoint(), place.point) <= query.getRadius()
                    && PlaceTable.matchesType(place, query.getPoiType())) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PlaceTable.Place>() {
            @Override
            public int compare(PlaceTable.Place a, PlaceTable.Place b) {
                return Double.compare(PlaceTable.distance(query.getPoint(), a.point), PlaceTable.distance(query.getPoint(), b.point));
            }
        });
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceTable.Place place : near) {
            pois.add(place.toPoiItem());
        }
        String city = nearest.province.equals(nearest.city) ? "" : nearest.city;
        String formatAddress = nearest.province + city + nearest.address();
        return new RegeocodeAddress(formatAddress, nearest.cityCode,
                new StreetNumber(nearest.street, nearest.number), pois);
    }
}
