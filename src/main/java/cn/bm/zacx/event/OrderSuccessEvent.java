package cn.bm.zacx.event;

/**
 * 下单成功：下单流程中的页面收到后关闭
 */
public class OrderSuccessEvent {
}
