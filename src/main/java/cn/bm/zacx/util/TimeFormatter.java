/*
 * Formats a payment countdown.
 */
package cn.bm.zacx.util;

/**
 * 支付倒计时显示
 */
public class TimeFormatter {

	/**
	 * 剩余毫秒数显示为“m分s秒”，如 599000 显示 “9分59秒”
	 */
	public static String formatMillis(long millis) {
		long seconds = millis / 1000;
		// Integer division drops partial seconds, so 599999 ms also shows as 9分59秒.
		return seconds / 60 + "分" + seconds % 60 + "秒";
	}
}
