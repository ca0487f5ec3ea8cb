package cn.bm.zacx.bean;

/**
 * Reply of noting the passenger's scan of a vehicle. Nothing of it is read.
 */
public class BoundDriverIdean {
}
