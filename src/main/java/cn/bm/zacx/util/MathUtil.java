/*
 * Adds or subtracts two doubles by turning each into a BigDecimal from its Double.toString text,
 * which avoids binary rounding error; so 1.0 − 0.9 gives 0.1.
 */
package cn.bm.zacx.util;

import java.math.BigDecimal;

/**
 * 金额加减，按十进制精确计算（0.1 + 0.2 = 0.3）
 */
public class MathUtil {

	public static double add(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double subtract(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
