/*
 * Returns, for a scanned code, the content string inside data; code and error tell whether the
 * scan was accepted, and data stays null if the reply carries none.
 */
package cn.bm.zacx.bean;

/**
 * Reply of a scanned activity code.
 */
public class QrCodeBean {

    private String code;
    private QrCodeData data;
    private String error;

    public String getCode() {
        return code;
    }

    public QrCodeData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class QrCodeData {
        /**
         * The page to open for the scanned code.
         */
        public String content;
    }
}
