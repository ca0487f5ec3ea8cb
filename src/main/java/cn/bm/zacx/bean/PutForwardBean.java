/*
 * The envelope's data is a list of withdrawal records, each with when it was applied for, the
 * amount, its state and the bank account it goes to.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's withdrawals.
 */
public class PutForwardBean {

    private String code;
    private List<PutForwardInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<PutForwardInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class PutForwardInfo {
        /**
         * Epoch milliseconds as a string.
         */
        public String applyTime;
        /**
         * Kept as the text sent; parse it before any sum or comparison.
         */
        public String money;
        /**
         * 0 applying, 1 done, 2 failed.
         */
        public int status;
        public int toBankAccountId;
        public String toBankAccountDesc;
    }
}
