/*
 * Maps the last trip reply, which has no error field: the start and end places, the ticket price
 * as text, and each end's city code and level.
 */
package cn.bm.zacx.bean;

/**
 * The user's last trip, offered again on the home screen.
 */
public class LastOrderBean {

    private String code;
    private LaseOrderData data;

    public String getCode() {
        return code;
    }

    public LaseOrderData getData() {
        return data;
    }

    public static class LaseOrderData {
        public String startPlace;
        public String endPlace;
        public String ticketPrice;
        public String cityCodeStart;
        public String cityCodeEnd;
        public int cityLevelStart;
        public int cityLevelEnd;
    }
}
