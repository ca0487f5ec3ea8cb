/*
 * Maps the bank card removal reply, which carries only a result code and an error text.
 */
package cn.bm.zacx.bean;

/**
 * Reply of removing a bank card. Only code and error are read.
 */
public class DelectBankBean {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
