/*
 * Two compile-time constants: an int (0x11) and a String key.
 */
package cn.bm.zacx.config;

public class AppConstants {
    public final static int updateRequestCode = 0x11;
    public final static String updateVersionKey = "MainToUpdateVersion";
}
