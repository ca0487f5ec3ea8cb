/*
 * Mutable row of the alphabetical city list holding a city's name, code and level together with
 * the letter it is grouped under. Nothing is set at construction, so each field stays null or 0
 * until its setter runs.
 */
package cn.bm.zacx.bean;

/**
 * A city in the alphabetical city list.
 */
public class CitySortModel {

    private String name;
    private String code;
    private int level;
    /**
     * Index letter the city is listed under.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
