/*
 * Read-only reply envelope around a coordinate pair.
 */
package cn.bm.zacx.bean;

/**
 * Live position of a vehicle.
 */
public class CarLocationBean {

    private String code;
    private CarLocationData data;
    private String error;

    public String getCode() {
        return code;
    }

    public CarLocationData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class CarLocationData {
        /**
         * 0.0 and 0.0 mean the position is not known.
         */
        public double latitude;
        /**
         * Read together with latitude; an unset pair also reads 0.0 and 0.0, which is the unknown
         * marker.
         */
        public double longitude;
    }
}
