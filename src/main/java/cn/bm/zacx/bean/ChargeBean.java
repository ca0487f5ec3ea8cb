/*
 * Read-only reply envelope whose data wraps the list of top-up records in ChargeData.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's top-ups.
 */
public class ChargeBean {

    private String code;
    private ChargeData data;
    private String error;

    public String getCode() {
        return code;
    }

    public ChargeData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class ChargeData {
        /**
         * ChargeData holds only this list, so no total count comes with it.
         */
        public List<ChargeInfo> list;
    }

    public static class ChargeInfo {
        /**
         * Amount as text.
         */
        public String money;
        /**
         * 1 bank card, 2 Alipay, 3 WeChat, 4 wallet.
         */
        public int bankAccountType;
        /**
         * Creation time as text.
         */
        public String createAt;
        /**
         * 0 failed, 1 done.
         */
        public int status;
    }
}
