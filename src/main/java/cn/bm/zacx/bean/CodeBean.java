/*
 * Maps a reply of code, error and a boolean data; data is false when the reply leaves it out.
 */
package cn.bm.zacx.bean;

/**
 * Reply whose data is a success flag. Most callers read only code and error.
 */
public class CodeBean {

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
