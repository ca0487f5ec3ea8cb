/*
 * Maps the reply for one invoice application: its ids, status, the invoice title, bank and contact
 * details, the amount, the apply time, any refusal reason and the orders it covers.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One invoice application with its orders.
 */
public class InvoiceDetailsBean {

    private String code;
    private InvoiceDetailsData data;
    private String error;

    public String getCode() {
        return code;
    }

    public InvoiceDetailsData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Handed to the invoice form in an Intent when applying again.
     */
    public static class InvoiceDetailsData implements Serializable {
        public int invoiceApplyId;
        public int invoiceCompanyId;
        public String status;
        public String email;
        public String companyName;
        public String taxnUmber;
        public String bankAccount;
        public String bankName;
        public String registeredPhone;
        public String registeredAddr;
        public String remark;
        public String invoiceMoney;
        /**
         * Epoch milliseconds as a string.
         */
        public String applyTime;
        public String refuseReason;
        /**
         * For the Intent to carry this object, OrderInfo must stay Serializable, which is why that
         * class implements it too.
         */
        public List<OrderInfo> orders;
    }

    /**
     * Trip summary of one covered order: the start and end city names and the start time as text.
     */
    public static class OrderInfo implements Serializable {
        public String cityNameStart;
        public String cityNameEnd;
        public String startTime;
    }
}
