/*
 * Read-only envelope typed to one BankCardInfo, the type that BankCardBean lists.
 */
package cn.bm.zacx.bean;

/**
 * Reply of adding or updating a bank card. data is the card as stored.
 */
public class AddBankBean {

    private String code;
    private BankCardInfo data;
    private String error;

    public String getCode() {
        return code;
    }

    public BankCardInfo getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
