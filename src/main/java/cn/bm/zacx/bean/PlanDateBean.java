/*
 * Envelope whose data is a plain list of day strings in the stated two-digit-year form, so a
 * parser must use that pattern rather than a four-digit year.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Days on which plans run between two cities, as "yy-MM-dd" strings.
 */
public class PlanDateBean {

    private String code;
    private List<String> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
