package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize): the app keys of the share
 * platforms. No platform app is on this host (see ShareAction), so the keys go nowhere.
 */
public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
