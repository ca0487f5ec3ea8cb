/*
 * The data type has no fields, so a reply comes down to whether data was present, with code and
 * error giving the outcome.
 */
package cn.bm.zacx.bean;

/**
 * Result of a station search. Callers only check whether data came back.
 */
public class SearchSiteBean {

    private String code;
    private SearchData data;
    private String error;

    public String getCode() {
        return code;
    }

    public SearchData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class SearchData {
    }
}
