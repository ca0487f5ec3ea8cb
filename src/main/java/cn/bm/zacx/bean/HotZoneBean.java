/*
 * Maps the hot zone reply: data wraps a list of circular zones, each with its centre, radius,
 * price, service hours, a default flag and whether it serves pick-up or drop-off.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Hot zones (service circles) of a plan, a site, a line or a city.
 */
public class HotZoneBean {

    private String code;
    private HotZoneData data;
    private String error;

    public String getCode() {
        return code;
    }

    public HotZoneData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class HotZoneData {
        public List<HotZoneInfo> list;
    }

    public static class HotZoneInfo {
        public int id;
        public int lineId;
        public String name;
        public String address;
        public double latitude;
        public double longitude;
        /**
         * Radius in metres.
         */
        public double radiusOne;
        /**
         * Service price of the zone.
         */
        public double priceOne;
        /**
         * Service hours as text, in the reply's own format.
         */
        public String startTime;
        public String endTime;
        public boolean isDefault;
        /**
         * 1 pick-up, 2 drop-off.
         */
        public int siteType;
    }
}
