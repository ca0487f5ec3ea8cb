/*
 * Wraps one day's price reply: data groups three prices, one per product, each kept as a string
 * and read through its getter. A price absent from the reply stays null, so callers test it before
 * parsing or showing it.
 */
package cn.bm.zacx.bean;

/**
 * Cheapest price of each product between two cities on a day.
 */
public class PriceBean {

    private String code;
    private DataBean data;
    private String error;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        private String shuttlePrice;
        private String charterPrice;
        private String sitePrice;

        public String getShuttlePrice() {
            return shuttlePrice;
        }

        public String getCharterPrice() {
            return charterPrice;
        }

        public String getSitePrice() {
            return sitePrice;
        }
    }
}
