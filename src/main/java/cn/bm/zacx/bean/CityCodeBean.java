/*
 * Maps the site lookup reply: code and error report the outcome, and data holds one group of
 * entries per city asked for, each entry a named point with an id and coordinates.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Sites and districts of the cities asked for, one CityDataBean for each CityCodeRequestBean sent.
 */
public class CityCodeBean {

    private String code;
    private List<CityDataBean> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<CityDataBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class CityDataBean {
        /**
         * Entries of one requested city, read straight from the field because the wrapper has no
         * getter.
         */
        public List<CityCodeInfo> data;
    }

    public static class CityCodeInfo {
        private int id;
        private String name;
        private double latitude;
        private double longitude;
        /**
         * Set on the phone when the entry is picked; not part of the reply.
         */
        private boolean ischeck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        /**
         * This is the only setter, so the selection flag is the one field that changes after the
         * reply is read; it starts false for every entry.
         */
        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
