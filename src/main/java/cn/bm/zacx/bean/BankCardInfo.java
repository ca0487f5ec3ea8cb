/*
 * Serializable record of one bank card with public fields and no methods, so callers read and
 * write its state directly; the int fields default to 0 and the String fields to null.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    public String createAt;
    public String bgimage;
    public String icon;
    public String abbreviation;
    public int bankId;
    public String bankCardType;
    public int userId;
    public String userName;
    public String userPhone;
    public String bankDeposit;
    public String userCardNo;
    public int id;
    public int type;
    public String bankName;
    public int withdrawCashMax;
    public String code;
}
