/*
 * Read-only reply envelope around DataBean: whether the car can be booked, and its price as text.
 */
package cn.bm.zacx.bean;

/**
 * Whether a chartered car can be booked on a day, and its price.
 */
public class CharteredCarBean {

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
        /**
         * Primitive, so it reads false when it is not set.
         */
        private boolean havePlan;
        private String ticketPrice;

        public boolean isHavePlan() {
            return havePlan;
        }

        public String getTicketPrice() {
            return ticketPrice;
        }
    }
}
