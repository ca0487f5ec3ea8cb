/*
 * Maps the target of a pop-up, holding path.android, which names an activity class, and page, a
 * web address.
 */
package cn.bm.zacx.bean;

/**
 * Where an activity pop-up leads: a screen of the app named by its class, or a web page.
 */
public class ForwardBean {

    private PathBean path;
    private String page;

    public PathBean getPath() {
        return path;
    }

    public String getPage() {
        return page;
    }

    public static class PathBean {
        /**
         * Fully qualified class name of the activity to open.
         */
        public String android;
    }
}
