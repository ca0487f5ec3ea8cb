/*
 * Generic reply envelope: T fixes the runtime type of data and is bounded by DataBean, so every
 * subclass still offers getUnionId.
 */
package cn.bm.zacx.bean;

/**
 * Reply of queryUserInfo as the WeChat login reads it. The same call also answers the wallet
 * balance, read as UserInfoBean; UserInfoBean extends this class with a data type that extends
 * DataBean, so either reading works on one reply.
 */
public class AppUserInfoBean<T extends AppUserInfoBean.DataBean> {

    private String code;
    /**
     * Typed T, so a subclass reading gets its own richer data without a cast.
     */
    private T data;
    private String error;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        /**
         * The one field that this base reading needs.
         */
        private String unionId;

        public String getUnionId() {
            return unionId;
        }
    }
}
