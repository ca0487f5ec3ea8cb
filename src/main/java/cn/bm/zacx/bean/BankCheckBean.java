/*
 * Flat, read-only result of checking a card number: validity, issuing bank and card kind.
 */
package cn.bm.zacx.bean;

/**
 * Alipay's answer on a card number. It has no code/data envelope.
 */
public class BankCheckBean {

    /**
     * Primitive, so it reads false when it is not set.
     */
    private boolean validated;
    /**
     * Short code of the bank.
     */
    private String bank;
    /**
     * "DC" debit card, "CC" credit card.
     */
    private String cardType;

    public boolean isValidated() {
        return validated;
    }

    public String getBank() {
        return bank;
    }

    public String getCardType() {
        return cardType;
    }
}
