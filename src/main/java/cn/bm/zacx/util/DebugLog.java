/*
 * Accepts a tag and a value of type String, Integer, Long or Object, in plain and detail forms,
 * and drops it: every method body is empty, so calls have no effect and return at once.
 */
package cn.bm.zacx.util;

public class DebugLog {

    public static void logText(String version, String value) {
    }

    public static void logTextDetail(String version, String value) {
    }

    public static void logInteger(String version, Integer value) {
    }

    public static void logLong(String version, Long value) {
    }

    public static void logObject(String version, Object value) {
    }

    public static void logTextTagged(String version, String value) {
    }

    public static void logIntegerDetail(String version, Integer value) {
    }

    public static void logLongDetail(String version, Long value) {
    }

    public static void logObjectDetail(String version, Object value) {
    }


}
