/*
 * Maps the invoice title reply; unlike most replies it has no error field, and each entry pairs
 * companyName with taxnUmber.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Saved invoice titles.
 */
public class CompanyBean {

    private String code;
    private List<CompanyData> data;

    public String getCode() {
        return code;
    }

    public List<CompanyData> getData() {
        return data;
    }

    public static class CompanyData {
        public String companyName;
        public String taxnUmber;
    }
}
