/*
 * Mirrors the reply envelope without data, so the outcome is judged from getCode and getError
 * alone.
 */
package cn.bm.zacx.bean;

/**
 * Reply of adding or updating a passenger. Only code and error are read.
 */
public class PassenerBean {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
