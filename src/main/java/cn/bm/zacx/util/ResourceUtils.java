/*
 * Fetches resources and colours through the BaseApplication instance, so callers need no Context
 * of their own.
 */
package cn.bm.zacx.util;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import cn.bm.zacx.app.BaseApplication;

/**
 * 工具类 - 取应用资源
 */
public class ResourceUtils {

	public static Resources getResources() {
		return BaseApplication.getInstance().getResources();
	}

	/**
	 * 颜色资源id转成颜色值
	 */
	public static int getColor(int colorRes) {
		return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
	}
}
