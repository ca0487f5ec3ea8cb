/*
 * Holds the six values the WeChat payment request needs, all as strings, with public fields and
 * matching getters; timestamp is text too, so convert it wherever a number is needed.
 */
package cn.bm.zacx.bean;

/**
 * WeChat payment parameters, parsed from the JSON text in a payment payload.
 */
public class WeCheatBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
