package com.amap.api.services.core;

/**
 * Stand-in for AMap search's LatLonPoint (com.amap.api.services.core): a point given to and
 * returned by the search stand-ins (see PlaceTable).
 */
public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
