package com.amap.api.services.core;

/**
 * Stand-in for AMap search's SuggestionCity (com.amap.api.services.core): another city where a
 * city-limited POI search would have found the keyword.
 */
public class SuggestionCity {
    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
