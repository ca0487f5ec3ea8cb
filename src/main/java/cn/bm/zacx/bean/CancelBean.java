/*
 * Reply with no data field: code reports the outcome and error carries the message.
 */
package cn.bm.zacx.bean;

/**
 * Reply of which only code and error are read.
 */
public class CancelBean {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
