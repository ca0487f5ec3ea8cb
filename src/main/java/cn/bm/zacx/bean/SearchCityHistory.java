/*
 * Stores one searched line's two ends, each with a name, code and level, plus its line id, type
 * and property; entries are filled through the setters.
 */
package cn.bm.zacx.bean;

/**
 * A line searched before, kept in the search history as JSON.
 */
public class SearchCityHistory {

    private String startName;
    private String endName;
    private String startCode;
    private String endCode;
    /**
     * The levels have no setters, so they stay 0 on an entry built through the setters.
     */
    private int startLevel;
    private int endLevel;
    /**
     * lineId is a string, unlike the int ids of the route beans, so compare it as text.
     */
    private String lineId;
    /**
     * 2 for a chartered-car line, else 1.
     */
    private int type;
    /**
     * Like type, property has only a setter, so it is written into the object but never read back
     * through this class.
     */
    private int property;

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public int getStartLevel() {
        return startLevel;
    }

    public int getEndLevel() {
        return endLevel;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProperty(int property) {
        this.property = property;
    }
}
