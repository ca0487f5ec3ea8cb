package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's RegeocodeResult (com.amap.api.services.geocoder): the answer to
 * GeocodeSearch.getFromLocationAsyn.
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
