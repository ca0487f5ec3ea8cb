/*
 * Holds one lookup query as a code plus a level, fixed in the constructor since there are no
 * setters.
 */
package cn.bm.zacx.bean;

/**
 * One city asked about in the site lookup; a list of these is sent as the JSON body.
 */
public class CityCodeRequestBean {

    /**
     * City code, or the name of a city or district.
     */
    private String code;
    private int level;

    public CityCodeRequestBean(String code, int level) {
        this.code = code;
        this.level = level;
    }
}
