/*
 * Wraps the address list reply; each ReceivingAddressData entry is Serializable, so all its
 * fields, including the local selection flag, travel with it between screens.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's shipping addresses.
 */
public class ReceivingAddressBean {

    private String code;
    private List<ReceivingAddressData> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<ReceivingAddressData> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    /**
     * Handed between the address screens in an Intent.
     */
    public static class ReceivingAddressData implements Serializable {
        public int id;
        public String name;
        public String phone;
        public String address;
        /**
         * Both booleans default to false, so an entry whose reply lacks the flag is treated as not
         * the default.
         */
        public boolean isDefault;
        /**
         * Set on the phone when the address is picked; not part of the reply.
         */
        public boolean isCheck;
    }
}
