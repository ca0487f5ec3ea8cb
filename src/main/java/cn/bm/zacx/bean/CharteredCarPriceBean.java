/*
 * Read-only reply envelope whose data is a list of day-and-price pairs, both kept as text.
 */
package cn.bm.zacx.bean;

import java.util.Date;
import java.util.List;

/**
 * Price calendar of a chartered car, one entry a day.
 */
public class CharteredCarPriceBean {

    private String code;
    /**
     * One DataBean per day.
     */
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
        /**
         * A day, as DateUtils.parseDayDate reads it.
         */
        private String date;
        /**
         * That day's price, as text.
         */
        private String ticketPrice;

        public String getDate() {
            return date;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }
    }
}
