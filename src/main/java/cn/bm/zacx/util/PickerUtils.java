/*
 * Gives the fixed file a camera app writes the head-portrait photo to: the external-storage root
 * plus the AppConfig head-portrait name. getResult returns that same path.
 */
package cn.bm.zacx.util;

import android.os.Environment;

import cn.bm.zacx.config.AppConfig;

import java.io.File;

/**
 * 拍照换头像用的照片文件
 */
public class PickerUtils {

	/**
	 * 相机写入的照片文件
	 */
	public static File getPhotoFile() {
		return new File(Environment.getExternalStorageDirectory(), AppConfig.headPortraitFileName);
	}

	/**
	 * 拍照结果，即getPhotoFile()的文件
	 */
	public static File getResult() {
		return getPhotoFile();
	}
}
