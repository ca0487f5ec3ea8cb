/*
 * Generic read-only envelope with BaseBean's code and error, and with data parsed as T.
 */
package cn.bm.zacx.bean;

/**
 * Reply envelope with its data typed by T.
 */
public class BaseModel<T> {

    private String code;
    private T data;
    private String error;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
