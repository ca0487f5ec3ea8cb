/*
 * Carries the payment screen's summary: the envelope's data holds the total, both places, the
 * start time and the car, with CarInfo nested as an object of its own.
 */
package cn.bm.zacx.bean;

/**
 * Payment and trip summary of an order.
 */
public class PayDetailBean {

    private String code;
    private Data data;
    private String error;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class Data {
        public String totalCost;
        public String startPlace;
        public String endPlace;
        /**
         * Epoch milliseconds as a string.
         */
        public String startTime;
        public CarInfo carInfo;
    }
}
