/*
 * Maps the exchange history reply: data wraps a list of exchanges, each giving the goods' name,
 * description and image, the points paid, when it was made, and the delivery address and phone.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's goods exchanges.
 */
public class ExchangeHistoryBean {

    private String code;
    private ExchangeData data;
    private String error;

    public String getCode() {
        return code;
    }

    public ExchangeData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class ExchangeData {
        public List<GoodsExChangeInfo> list;
    }

    public static class GoodsExChangeInfo {
        public String name;
        public String description;
        public String image3;
        public int priceIntegral;
        /**
         * Epoch milliseconds as a string.
         */
        public String createAt;
        public String address;
        public String phone;
    }
}
