/*
 * Read-only reply envelope for one page of wallet records; unlike most replies it has no error
 * field.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of wallet records.
 */
public class BillBean {

    private String code;
    private BillData data;

    public String getCode() {
        return code;
    }

    public BillData getData() {
        return data;
    }

    public static class BillData {
        /**
         * Number of records over all pages.
         */
        public int count;
        /**
         * Records of this page only; count covers all pages.
         */
        public List<BillInfo> list;
    }

    /**
     * Handed to the record screen in an Intent. Times are epoch milliseconds as strings.
     */
    public static class BillInfo implements Serializable {
        /**
         * 10 top-up, 11 and 21 payment, 12 refund, 13 invite reward, 19 and 20 withdrawal.
         */
        public int businessType;
        /**
         * Text label matching businessType, as sent.
         */
        public String businessTypeString;
        /**
         * 1 money in, 0 money out.
         */
        public int exitEntryType;
        /**
         * Amount as text; exitEntryType gives the direction of the money.
         */
        public String money;
        public String createAt;
        /**
         * Record code, kept apart from orderCode, which ties the record to an order.
         */
        public String code;
        public String orderCode;
        public String rechargeTime;
        public String withdrawApplyTime;
        public String withdrawCardNo;
        public String bankAccountName;
        public String bankAccountTypeString;
        public String refuseReason;
        public String serviceCharge;
        /**
         * 1 done, 2 pending, 3 failed.
         */
        public int status;
        /**
         * Text label matching status, as sent.
         */
        public String statusString;
        public String subTypeString;
        public String invitedUser;
    }
}
