/*
 * Holds one mutable name shown as a choice; it stays null until setName is called.
 */
package cn.bm.zacx.bean;

/**
 * A choice of the ticket-count list on the quick-buy screen.
 */
public class TestBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
