package cn.bm.zacx.event;

/**
 * 定位位置已更新
 */
public class LocationChangedEvent {
}
