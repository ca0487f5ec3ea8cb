/*
 * Holds a price quote reply: code and error come from the reply envelope, and data carries the
 * amounts, which callers read straight from the public fields of OrderPriceData.
 */
package cn.bm.zacx.bean;

/**
 * Price quote of an order.
 */
public class OrderPriceBean {

    private String code;
    private OrderPriceData data;
    private String error;

    public String getCode() {
        return code;
    }

    public OrderPriceData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Amounts are numeric strings.
     */
    public static class OrderPriceData {
        public String totalCost;
        public String realityMoney;
        public String childTicketPrice;
        public String exempt;
    }
}
