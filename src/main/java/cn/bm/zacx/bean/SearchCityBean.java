/*
 * A level, name and code for one search result, set once by the constructor; with no setters, a
 * changed city means a new object.
 */
package cn.bm.zacx.bean;

/**
 * A city offered in the map's city search.
 */
public class SearchCityBean {

    private int level;
    private String name;
    private String code;

    public SearchCityBean(int level, String name, String code) {
        this.level = level;
        this.name = name;
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
