/*
 * Minimal reply that carries only the result code.
 */
package cn.bm.zacx.bean;

/**
 * Reply of registering the push token. Only code is read.
 */
public class BindUMBean {

    private String code;

    public String getCode() {
        return code;
    }
}
