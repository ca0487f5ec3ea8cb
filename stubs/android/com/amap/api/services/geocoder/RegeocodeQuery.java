package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap search's RegeocodeQuery (com.amap.api.services.geocoder): a point, the radius
 * in metres to collect places in, and optionally the place types ("a|b|c") to keep. The table's
 * coordinates are AMap's (GCJ-02), as latLonType GeocodeSearch.AMAP says.
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private String poiType;

    /**
     * latLonType is ignored, so every point is taken as GCJ-02; AMap also accepts
     * GeocodeSearch.GPS here and converts such points.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }
}
