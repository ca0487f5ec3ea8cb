/*
 * Read-only envelope around OrderData, which pairs the new order's id with its payment payload.
 */
package cn.bm.zacx.bean;

/**
 * Reply of creating an order, with the payment payload for the chosen way of paying.
 */
public class AddPlanOrderBean {

    private String code;
    private OrderData data;
    private String error;

    public String getCode() {
        return code;
    }

    public OrderData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class OrderData {
        /**
         * Server id of the created order.
         */
        public int orderId;
        /**
         * The Alipay order string, or for WeChat a JSON text read as WeCheatBean. Empty for the
         * wallet.
         */
        public String payData;
    }
}
