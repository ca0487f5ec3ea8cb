/*
 * Read-only ad-slot reply envelope; data holds the slot's title, its description and its image
 * entries.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of an ad slot.
 */
public class ActivityBean {

    private String code;
    private ActivityData data;
    private String error;

    public String getCode() {
        return code;
    }

    public ActivityData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Handed to the activity screen in an Intent.
     */
    public static class ActivityData implements Serializable {
        public String title;
        public String desc;
        /**
         * One entry per image in the slot.
         */
        public List<ActivityDetail> advertisementDetailList;
    }

    /**
     * Serializable too, because the list inside ActivityData is serialized along with it when the
     * data goes into an Intent.
     */
    public static class ActivityDetail implements Serializable {
        /**
         * Image URL.
         */
        public String image1;
        /**
         * Page opened when the image is tapped.
         */
        public String url1;
    }
}
