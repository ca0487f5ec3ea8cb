/*
 * Maps the service area reply: data holds an optional default point and the boundary points of the
 * area.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Service area of a city.
 */
public class EnclosureBean {

    private String code;
    private EnclosureInfo data;
    private String error;

    public String getCode() {
        return code;
    }

    public EnclosureInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class EnclosureInfo {
        /**
         * 0 means no default point.
         */
        public double defaultLat;
        public double defaultLng;
        /**
         * Boundary points of the area, kept in the order the reply gives them.
         */
        public List<Point> points;
    }

    public static class Point {
        public double latitude;
        public double longitude;
    }
}
