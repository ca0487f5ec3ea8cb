/*
 * Maps the coupon list reply: code and error report the outcome and data lists coupons. Each
 * CouponInfo holds the value kind and amount, where it applies, its minimum order, its validity
 * times and state, and whether it fits the current order.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons.
 */
public class CouponBean {

    private String code;
    /**
     * Each entry is Serializable so a picked coupon can travel in an Intent extra; adding a field
     * of a non-serializable type would break that.
     */
    private List<CouponInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<CouponInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Handed back from the coupon picker in an Intent.
     */
    public static class CouponInfo implements Serializable {
        /**
         * Sent as couponId when an order is created with this coupon.
         */
        public int id;
        /**
         * 1 cash amount, 2 discount.
         */
        public int couponType;
        /**
         * The amount, or the percentage of a discount.
         */
        public double couponMoney;
        /**
         * 0 tickets and shop, 1 tickets only, 2 shop only.
         */
        public int couponRange;
        public boolean couponRuleFirst;
        /**
         * Least order amount, 0 for none.
         */
        public double couponRuleFull;
        /**
         * Epoch milliseconds as strings.
         */
        public String getTime;
        public String expiryTime;
        /**
         * 1 usable, 2 and 3 used or expired.
         */
        public int status;
        /**
         * 1 when the coupon can be used on the order asked about.
         */
        public int usable;
    }
}
