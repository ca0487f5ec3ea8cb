/*
 * Mutable place value holding a short site name, a full address and a coordinate, each with a
 * getter and a setter, so screens can build one field by field.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

/**
 * A place the user picked or searched for. Handed between screens in an Intent and kept in the
 * search history as JSON.
 */
public class AddressChooseBean implements Serializable {

    private String siteName;
    private String addressName;
    /**
     * lat and lon are primitives and read 0.0 until they are set.
     */
    private double lat;
    private double lon;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
