/*
 * Read-only envelope; data is a primitive boolean, so it reads false when it is not set.
 */
package cn.bm.zacx.bean;

/**
 * Reply whose data says whether the bargain promotion is open for an order.
 */
public class BooleanResultBean {

    private String code;
    private boolean data;
    private String error;

    public String getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
