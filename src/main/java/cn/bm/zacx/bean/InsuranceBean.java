/*
 * Maps the insurance reply: each InsuranceInfo is a product with an id, name, premium and
 * description, plus an ischeck flag set on the phone. Being Serializable, an entry carries its
 * ischeck state through an Intent along with the reply fields.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Insurance products.
 */
public class InsuranceBean {

    private String code;
    private List<InsuranceInfo> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<InsuranceInfo> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Handed to and from the insurance picker in an Intent.
     */
    public static class InsuranceInfo implements Serializable {
        public int id;
        public String name;
        public double premium;
        public String describe;
        /**
         * Set on the phone when the product is picked; not part of the reply.
         */
        public boolean ischeck;
    }
}
