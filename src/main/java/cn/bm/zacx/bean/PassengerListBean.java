/*
 * Wraps the passenger list reply; data holds PassenerInfo entries and stays null unless the reply
 * fills it, so callers check it before iterating.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's passengers.
 */
public class PassengerListBean {

    private String code;
    private List<PassenerInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<PassenerInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
