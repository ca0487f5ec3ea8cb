/*
 * Produces a device identifier. It prefers the telephony device id when the phone-state permission
 * is granted and falls back to the Secure ANDROID_ID setting.
 */
package cn.bm.zacx.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备标识
 */
public class DeviceUtil {

	/**
	 * 设备IMEI；没有读取手机状态权限或系统不给时用ANDROID_ID
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		String imei = null;
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				imei = manager.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		// A missing permission, a SecurityException, or a null or empty device id all lead to
		// ANDROID_ID, which can itself be null.
		if (TextUtils.isEmpty(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei;
	}
}
