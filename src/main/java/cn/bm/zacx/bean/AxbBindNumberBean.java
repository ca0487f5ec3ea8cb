/*
 * Read-only reply envelope around the bound number and the id of its binding.
 */
package cn.bm.zacx.bean;

/**
 * Reply of binding a privacy number for calling the driver.
 */
public class AxbBindNumberBean {

    private String code;
    private DataBean data;
    private String error;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        /**
         * The number to dial.
         */
        private String relationNum;
        /**
         * Identifies the binding itself, apart from the number to dial.
         */
        private String subscriptionId;

        public String getRelationNum() {
            return relationNum;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }
    }
}
