/*
 * Read-only envelope whose data is a list of BankCardInfo, the type that AddBankBean returns
 * singly.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * The user's bank cards.
 */
public class BankCardBean {

    private String code;
    private List<BankCardInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<BankCardInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
