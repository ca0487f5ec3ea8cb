/*
 * Converts between dp, sp and pixels using the application's display metrics, reads the screen
 * size in pixels, and scales plain values, each result rounded to an int by adding 0.5 before the
 * cast.
 */
package cn.bm.zacx.util;

import cn.bm.zacx.app.BaseApplication;

/**
 * 工具类 - 显示、视图处理
 */
public class DisplayUtils {
	
	/**
	 * 相应值(dp)转成像素(px)
	 */
	public static int dpToPx(float dpValue) {
		final float scale = BaseApplication.getInstance().getResources()
				.getDisplayMetrics().density;
		// Example: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px; adding 0.5 before the cast rounds
		// halves up for positive values.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 像素(px)转成相应值(dp)
	 */
	public static int pxToDp(float pxValue) {
		final float scale = BaseApplication.getInstance().getResources()
				.getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getScreenWidth() {
		return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
	}

	@Deprecated
	public static int spToPx(float spValue) {
		final float scale = BaseApplication.getInstance().getResources()
				.getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	@Deprecated
	public static int pxToSp(float pxValue) {
		final float scale = BaseApplication.getInstance().getResources()
				.getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 按比例计算实际显示值（乘法）
	 */
	public static int scaleValue(float basevalue, float scale) {
		return (int) (basevalue * scale + 0.5f);
	}

	/**
	 * 计算相对基准值的比例（除法）
	 */
	public static int getRatioValue(float basevalue, float ratioBase) {
		// ratioBase is divided by basevalue; a basevalue of 0 gives a float infinity, which the
		// int cast turns into Integer.MAX_VALUE for a positive ratioBase.
		return (int) (ratioBase / basevalue + 0.5f);
	}
}
