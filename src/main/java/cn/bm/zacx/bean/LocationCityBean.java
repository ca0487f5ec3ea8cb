/*
 * Maps the reply naming the service city that contains a position, giving the city's name, code
 * and level.
 */
package cn.bm.zacx.bean;

/**
 * The service city that a position lies in.
 */
public class LocationCityBean {

    private String code;
    private LocationCity data;
    private String error;

    public String getCode() {
        return code;
    }

    public LocationCity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class LocationCity {
        public String name;
        public String code;
        public int level;
    }
}
