package cn.bm.zacx.event;

/**
 * 退出应用：收到的页面都关闭
 */
public class ExitAppEvent {
}
