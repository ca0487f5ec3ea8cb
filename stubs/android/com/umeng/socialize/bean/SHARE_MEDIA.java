package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the share platforms the app
 * offers.
 */
public enum SHARE_MEDIA {
    /**
     * Four platforms only; the library's enum also lists others, such as SINA.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
