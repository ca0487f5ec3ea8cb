/*
 * Maps the line area reply: each DataBean is one named area with its centre address, a default
 * point, a flag for whether it has a centre point, and its outline points. All coordinates stay
 * strings, so callers have to convert them before doing any arithmetic.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Pick-up and drop-off areas of a line in a city. Coordinates come as strings.
 */
public class GeoFenceBean {

    private String code;
    private List<DataBean> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        private String name;
        private String centerAddr;
        private String centerDetailAddr;
        /**
         * Kept as text, so an empty or non-numeric value gets through reading and only shows up
         * when a caller converts it.
         */
        private String defaultLat;
        private String defaultLng;
        /**
         * 1 when the area has a centre point.
         */
        private int isCenterPoint;
        private List<PointsBean> points;

        public String getName() {
            return name;
        }

        public String getCenterAddr() {
            return centerAddr;
        }

        public String getCenterDetailAddr() {
            return centerDetailAddr;
        }

        public String getDefaultLat() {
            return defaultLat;
        }

        public String getDefaultLng() {
            return defaultLng;
        }

        public int getIsCenterPoint() {
            return isCenterPoint;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        /**
         * One outline point of an area; read-only, with both coordinates as strings.
         */
        public static class PointsBean {
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
