/*
 * Mutable row of the account history, filled through setters with the time, the amount as text,
 * the bank name, type, status and target account id.
 */
package cn.bm.zacx.bean;

/**
 * One row of the account history, built from a withdrawal (type 2) or a top-up (type 1).
 */
public class OperationHistoryBean {

    /**
     * Epoch milliseconds as a string.
     */
    private String applyTime;
    private String money;
    private String bankName;
    /**
     * 1 for a top-up or 2 for a withdrawal, as set by whoever builds the row.
     */
    private int type;
    /**
     * Status code copied from the source record; its values are not interpreted here.
     */
    private int status;
    private int toBankAccountId;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToBankAccountId(int toBankAccountId) {
        this.toBankAccountId = toBankAccountId;
    }
}
