/*
 * Maps the pay reply as a code, an error, and data as one string whose form depends on the payment
 * channel.
 */
package cn.bm.zacx.bean;

/**
 * Reply of paying an order. data is the payment payload: the Alipay order string, or for WeChat a
 * JSON text read as WeCheatBean.
 */
public class OrderPayBean {

    private String code;
    private String data;
    private String error;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
