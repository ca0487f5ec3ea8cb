package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk). Umeng's statistics servers are not
 * reachable from here, so initialising it does nothing; push (PushAgent) and share (ShareAction)
 * have their own stand-ins.
 */
public class UMConfigure {

    private UMConfigure() {
    }

    /**
     * All five arguments are ignored, while Umeng's init sets up its SDK with the app key and
     * channel.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
