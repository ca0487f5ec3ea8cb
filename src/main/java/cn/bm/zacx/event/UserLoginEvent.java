package cn.bm.zacx.event;

/**
 * 用户登录成功
 */
public class UserLoginEvent {
}
