package cn.bm.zacx.event;

/**
 * 上下车地址已重新选择
 */
public class AddressChangedEvent {
}
