package cn.bm.zacx.event;

/**
 * 关闭页面
 */
public class FinishEvent {
}
