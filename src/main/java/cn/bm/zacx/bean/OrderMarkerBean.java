/*
 * Maps the order badge reply: each entry pairs an order state name with its noMarkCount.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Badge counts of the order states.
 */
public class OrderMarkerBean {

    private String code;
    private List<MarkerData> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<MarkerData> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class MarkerData {
        /**
         * "UNPAID", "READDEPART" or "EVALUATE".
         */
        public String statusString;
        public int noMarkCount;
    }
}
