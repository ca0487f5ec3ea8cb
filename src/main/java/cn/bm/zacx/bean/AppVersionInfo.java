/*
 * Serializable holder for three values: a URL string, a message text and an integer version code,
 * each read and written only through its getter and setter.
 */
package cn.bm.zacx.bean;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
   private String UrlAddress;

    public String getUrlAddress() {
        return UrlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        UrlAddress = urlAddress;
    }

    private String MessageContent;
    /**
     * Stays 0 until setVersionCode is called.
     */
    private int VersionCode;





    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }


}
