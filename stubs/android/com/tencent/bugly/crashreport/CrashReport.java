package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport). Crash reports go to Bugly's
 * servers, which are not reachable from here, so initialising it does nothing.
 */
public class CrashReport {

    private CrashReport() {
    }

    /**
     * Empty here, so nothing is set up and no crash is reported, while Bugly's initCrashReport
     * installs its crash handler and uploads reports.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
