/*
 * Read-only login reply envelope: code and error report the outcome, and data carries the user.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

/**
 * Reply of logging in.
 */
public class ALoginBean {

    private String code;
    private Result data;
    private String error;

    public String getCode() {
        return code;
    }

    public Result getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * The logged-in user. Kept whole in AppPrefs, so it is Serializable.
     */
    public static class Result implements Serializable {
        /**
         * Sent as header_token with every later request.
         */
        public String token;
        /**
         * Numeric user id, separate from the token.
         */
        public int id;
        public String phone;
        /**
         * Balance held as a double.
         */
        public double wallet;
        /**
         * Empty while the user has not passed real-name authentication.
         */
        public String cardNo;
        public String realName;
    }
}
