/*
 * Holds only type, a public int the receiver reads directly.
 */
package cn.bm.zacx.event;

/**
 * 未完成订单提示：type 2 有未评价等待处理的订单（行程标签显示红点），1 没有
 */
public class OrderCountEvent {
    public int type;

    public OrderCountEvent(int type) {
        this.type = type;
    }
}
