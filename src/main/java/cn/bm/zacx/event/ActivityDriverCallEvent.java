/*
 * Carries only the row index, fixed at construction, so the receiver has to map it onto its own
 * list.
 */
package cn.bm.zacx.event;

/**
 * 订单列表页：呼叫第position行订单的司机
 */
public class ActivityDriverCallEvent {
    private int position;

    public ActivityDriverCallEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
