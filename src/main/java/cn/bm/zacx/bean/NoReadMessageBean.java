/*
 * Maps the unread count reply, which has no error field: a list of entries, each holding one
 * count.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Unread message counts; the home screen adds them up.
 */
public class NoReadMessageBean {

    private String code;
    private List<NoReadMessageData> data;

    public String getCode() {
        return code;
    }

    public List<NoReadMessageData> getData() {
        return data;
    }

    public static class NoReadMessageData {
        public int noReadCount;
    }
}
