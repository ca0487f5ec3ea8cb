/*
 * Read-only envelope whose data is untyped text; its meaning depends on the call that returned it.
 */
package cn.bm.zacx.bean;

/**
 * Reply whose data is a plain string: an uploaded image URL, a message to show, or a payment
 * payload.
 */
public class BaseBean {

    private String code;
    private String data;
    private String error;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
