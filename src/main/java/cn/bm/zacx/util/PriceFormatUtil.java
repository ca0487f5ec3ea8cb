/*
 * Formats a numeric price string and returns non-numeric input unchanged.
 */
package cn.bm.zacx.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格显示：最多两位小数（四舍五入），去掉末尾的0，如 "37.50" 显示 "37.5"、"36.0" 显示 "36"
 */
public class PriceFormatUtil {

	/**
	 * 不是数字时原样返回
	 */
	public static String format(String price) {
		try {
			BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
			// toPlainString avoids exponent form: "100" becomes 1E+2 after stripping zeros, but
			// prints as "100". A value that rounds to zero, such as "0.001", prints as "0".
			return value.signum() == 0 ? "0" : value.toPlainString();
		} catch (NumberFormatException e) {
			return price;
		}
	}

	public static String formatPrice(String price) {
		return format(price);
	}
}
