/*
 * Keeps the envelope with data as a single string rather than a nested type, so any structure
 * inside it is left for the caller to parse.
 */
package cn.bm.zacx.bean;

/**
 * Reply of paying a scanned vehicle directly. data is the payment payload, as in OrderPayBean.
 */
public class QuickPayBean {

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
