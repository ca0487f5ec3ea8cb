/*
 * Wraps a station list reply; each SiteInfo gives an id, name, address, coordinates as doubles and
 * a list of images, all as public fields read directly.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Stations of a city.
 */
public class SiteBean {

    private String code;
    private List<SiteInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<SiteInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class SiteInfo {
        public int id;
        public String name;
        public String address;
        public double latitude;
        public double longitude;
        /**
         * Image URLs of the station.
         */
        public List<String> images;
    }
}
