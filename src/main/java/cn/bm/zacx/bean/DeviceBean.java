/*
 * Maps the device call replies as code, error and a boolean data, which stays false when the reply
 * omits it.
 */
package cn.bm.zacx.bean;

/**
 * Reply of the device calls. data tells whether one-key login is allowed, or whether a rename or
 * removal went through.
 */
public class DeviceBean {

    private String code;
    private boolean data;
    private String error;

    public String getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
