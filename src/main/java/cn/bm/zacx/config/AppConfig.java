/*
 * Holds app-wide settings as static fields: the flag and string identifiers are compile-time
 * constants, while the screen and image values are mutable shared defaults.
 */
package cn.bm.zacx.config;

public class AppConfig {

    public static final boolean enabled = true;

    //app 存储 静态数据
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String appId = "YOUR_APP_ID";
    public static final String headPortraitFileName = "head_portrait.jpg";
    public static final String clientId = "YOUR_CLIENT_ID";
    public static final String clientSecret = "YOUR_CLIENT_SECRET";

    /**
     * Non-final, so any code may overwrite these; until then 720 by 1280 applies.
     */
    public static int screenWidth = 720; // 屏幕宽度，默认720
    public static int screenHeight = 1280; // 屏幕高度，默认1280
    public static int imageSampleSize = 2; // 图片压缩参数
}
