/*
 * Has getters only, so a reply is read-only once parsed; code and error are strings, as in the
 * other envelopes.
 */
package cn.bm.zacx.bean;

/**
 * Reply of sending the privacy-number subscription. data is only checked for null, so it is kept
 * as whatever JSON comes back.
 */
public class UploadGpsResultBean {

    private String code;
    private Object data;
    private String error;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
