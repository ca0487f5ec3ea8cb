package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder): the answer to an
 * address-to-point search, which the app never starts (its listeners receive none).
 */
public class GeocodeResult {
}
