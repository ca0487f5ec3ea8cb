/*
 * Maps the invoice application list: each entry has an id, the apply time, the amount and a status
 * string.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's invoice applications.
 */
public class InvoiceBean {

    private String code;
    private List<InvoiceData> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<InvoiceData> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class InvoiceData {
        public int id;
        /**
         * Epoch milliseconds as a string.
         */
        public String applyTime;
        /**
         * The amount is kept as text, not as a number.
         */
        public String invoiceMoney;
        /**
         * "NEW", "SUCCESS" or "REFUSE".
         */
        public String status;
    }
}
