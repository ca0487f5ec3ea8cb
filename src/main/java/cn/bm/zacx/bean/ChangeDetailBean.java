/*
 * Read-only reply envelope around ChangeDetail, a trip summary plus how the refund splits the
 * money.
 */
package cn.bm.zacx.bean;

/**
 * Refund quote of an order.
 */
public class ChangeDetailBean {

    private String code;
    private ChangeDetail data;
    private String error;

    public String getCode() {
        return code;
    }

    public ChangeDetail getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class ChangeDetail {
        public String startPlace;
        public String endPlace;
        /**
         * Epoch milliseconds as a string.
         */
        public String startTime;
        /**
         * Amounts arrive as strings, so any arithmetic on them needs parsing first.
         */
        public String totalCost;
        public String serviceCost;
        /**
         * A whole number, unlike the string amounts.
         */
        public int giveIntegralPoint;
        public String returnCost;
        /**
         * Empty when nothing is kept back.
         */
        public String breakCost;
    }
}
