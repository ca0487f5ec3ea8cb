/*
 * Maps the hot zone check reply; data carries the zone id and price found for the start and end
 * points, together with their coordinates.
 */
package cn.bm.zacx.bean;

/**
 * Result of checking a chosen point against the hot zones of a line: the zone it lies in and its
 * price.
 */
public class CoordinateBean {

    private String code;
    private CoordinateData data;
    private String error;

    public String getCode() {
        return code;
    }

    public CoordinateData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class CoordinateData {
        /**
         * Zone ids are ints, so a reply that omits one leaves it 0.
         */
        public int startHotzoneId;
        public int endHotzoneId;
        public double startHotzonePrice;
        /**
         * 0 means free.
         */
        public double endHotzonePrice;
        public double startLatitude;
        public double startLongitude;
        public double endLatitude;
        public double endLongitude;
    }
}
