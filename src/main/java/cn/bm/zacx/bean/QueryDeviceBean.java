/*
 * Lists devices inside the envelope as entries of an int id and a name; both come from the reply
 * and have only getters, so entries are read-only once parsed.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Devices the user is logged in on.
 */
public class QueryDeviceBean {

    private String code;
    private List<DataBean> data;
    private String error;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class DataBean {
        private int id;
        private String deviceName;

        public int getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
