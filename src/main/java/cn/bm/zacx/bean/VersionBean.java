/*
 * Carries the newest version in data as strings: version text, force flag, download URL and change
 * notes. Unlike the other envelopes it has no error field.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

/**
 * The newest app version.
 */
public class VersionBean {

    private String code;
    private VersionData data;

    public String getCode() {
        return code;
    }

    public VersionData getData() {
        return data;
    }

    /**
     * Handed to the update screen in an Intent.
     */
    public static class VersionData implements Serializable {
        public String appVersion;
        /**
         * "1" means the update must be installed.
         */
        public String isForce;
        public String appUrl;
        public String content;
    }
}
