/*
 * Same shape as ActivityDriverCallEvent but a separate type, so subscribers can tell the two lists
 * apart by class.
 */
package cn.bm.zacx.event;

/**
 * 订单列表（首页订单标签）：呼叫第position行订单的司机
 */
public class DriverCallEvent {
    private int position;

    public DriverCallEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
