/*
 * The tab index is a public field fixed at construction and read directly.
 */
package cn.bm.zacx.event;

/**
 * 登录状态变化（退出登录、登录过期）：首页切到第position个标签
 */
public class LoginEvent {
    public int position;

    public LoginEvent(int position) {
        this.position = position;
    }
}
