package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's StreetNumber (com.amap.api.services.geocoder): the street and number
 * of a reverse-geocoded point.
 */
public class StreetNumber {
    private final String street;
    private final String number;

    StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
