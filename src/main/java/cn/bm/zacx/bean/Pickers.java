/*
 * Built once per picker row from the text and its id; only the shown text has a getter, so the id
 * is set by the constructor and travels with the entry.
 */
package cn.bm.zacx.bean;

/**
 * An entry of the scroll picker: the text shown and the key it stands for.
 */
public class Pickers {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }
}
