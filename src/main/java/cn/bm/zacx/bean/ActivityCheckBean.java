/*
 * Read-only reply envelope around the pop-up data.
 */
package cn.bm.zacx.bean;

/**
 * Pop-up of an app event such as login or start. Each image has a forward target (the JSON text of
 * a ForwardBean) and a handle that marks it as seen.
 */
public class ActivityCheckBean {

    private String code;
    private ActivityCheckData data;
    private String error;

    public String getCode() {
        return code;
    }

    public ActivityCheckData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * The image1 and image2 fields are paired by their number: Url, Forward and Handle with the
     * same number belong to one image.
     */
    public static class ActivityCheckData {
        public String image1Url;
        public String image1Forward;
        public String image1Handle;
        public String image2Url;
        public String image2Forward;
        public String image2Handle;
    }
}
