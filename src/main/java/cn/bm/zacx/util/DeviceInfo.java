/*
 * Returns the brand and model strings of android.os.Build.
 */
package cn.bm.zacx.util;

import android.os.Build;

/**
 * 设备品牌、型号
 */
public class DeviceInfo {

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}
}
