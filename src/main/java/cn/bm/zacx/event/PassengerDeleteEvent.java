/*
 * Both values are fixed when the event is posted and are read through getters; the event deletes
 * nothing itself and only reports which row and whether the server has already acted.
 */
package cn.bm.zacx.event;

/**
 * 删除第position个乘客；serverDelete为true时服务端已删除
 */
public class PassengerDeleteEvent {
    private int position;
    private boolean serverDelete;

    public PassengerDeleteEvent(int position, boolean serverDelete) {
        this.position = position;
        this.serverDelete = serverDelete;
    }

    public int getPosition() {
        return position;
    }

    public boolean isServerDelete() {
        return serverDelete;
    }
}
