/*
 * Maps the city list reply: code and error report the outcome, and data lists the service cities,
 * each with its name, code, level and a pinyin spelling for indexing.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * A list of service cities.
 */
public class CityBean {

    private String code;
    private List<cityInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<cityInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class cityInfo {
        public String name;
        public String code;
        public int level;
        /**
         * Pinyin of the name; its first letter is the index letter.
         */
        public String pinyinCode;
    }
}
