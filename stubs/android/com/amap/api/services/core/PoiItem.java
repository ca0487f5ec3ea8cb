package com.amap.api.services.core;

/**
 * Stand-in for AMap search's PoiItem (com.amap.api.services.core): one place of PlaceTable as
 * found by a POI search or a reverse geocode.
 */
public class PoiItem {
    /**
     * poiId has no getter here, unlike AMap's PoiItem, which offers getPoiId.
     */
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    String cityName;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String toString() {
        return title;
    }
}
