/*
 * data holds a single balance as a double; a balance missing from data reads as 0.0, while a
 * missing data leaves getData null.
 */
package cn.bm.zacx.bean;

/**
 * The user's wallet.
 */
public class WalletBean {

    private String code;
    private WalletInfo data;
    private String error;

    public String getCode() {
        return code;
    }

    public WalletInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class WalletInfo {
        public double balance;
    }
}
