/*
 * Carries one flag set at construction; false reports that the add or edit failed.
 */
package cn.bm.zacx.event;

/**
 * 乘客添加、修改完成
 */
public class AddPassengerEvent {
    private boolean success;

    public AddPassengerEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
