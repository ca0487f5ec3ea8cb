/*
 * Pairs a title with an int icon, both fixed at construction; with no setters, an entry has to be
 * rebuilt to change either value.
 */
package cn.bm.zacx.bean;

/**
 * An entry of the menu grid on the personal page.
 */
public class PersonItemBean {

    private String title;
    private int icon;

    public PersonItemBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
