/*
 * Maps the contacts reply: code and error report the outcome and data holds the RelativesBean
 * entries.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's emergency contacts.
 */
public class ContastListBean {

    private String code;
    private List<RelativesBean> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<RelativesBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
