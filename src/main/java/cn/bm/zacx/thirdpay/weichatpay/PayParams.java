/*
 * Serializable holder for a payment response: an int code plus five strings, each reached through
 * a plain getter and setter with no validation, so the whole object can be put into an Intent or
 * Bundle.
 */
package cn.bm.zacx.thirdpay.weichatpay;

import java.io.Serializable;

/**
 * @describe:用于微信支付
 */
public class PayParams implements Serializable {

    /**
     * An int, so an unset code reads 0, while the strings below stay null until they are set.
     */
    private int code;
    private String message;
    private String url;
    private String data;
    private String extra;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
