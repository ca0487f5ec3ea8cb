/*
 * Maps one page of notices: data gives a count and the messages on the page, each with a title,
 * content, read flag, tab type and creation time.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * A page of notice messages.
 */
public class MessageInfoBean {

    private String code;
    private MData data;
    private String error;

    public String getCode() {
        return code;
    }

    public MData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class MData {
        public int count;
        public List<MessageData> list;
    }

    public static class MessageData {
        public String title;
        public String content;
        public boolean isRead;
        /**
         * 1 or 2, one for each tab.
         */
        public int type;
        /**
         * Epoch milliseconds as a string.
         */
        public String createAt;
    }
}
