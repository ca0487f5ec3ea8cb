/*
 * Flat-earth helpers around AMap coordinates: a bounding box for a circle, a readable
 * straight-line distance, and a conversion from LatLonPoint to LatLng.
 */
package cn.bm.zacx.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 距离、范围计算
 */
public class DistanceUtil {

	/**
	 * 每度纬度对应的米数（约）
	 */
	private static final double METERS_PER_DEGREE = 111320.0;

	/**
	 * 圆形区域的外接矩形：{南纬, 西经, 北纬, 东经}，radius单位为米
	 */
	public static double[] computeBounds(double latitude, double longitude, double radius) {
		double latOffset = radius / METERS_PER_DEGREE;
		// A degree of longitude shrinks with cos(latitude). At 60°, a 1000 m radius is about
		// 0.009° of latitude and 0.018° of longitude; near the poles the longitude offset grows
		// without bound.
		double lngOffset = radius / (METERS_PER_DEGREE * Math.cos(Math.toRadians(latitude)));
		return new double[]{latitude - latOffset, longitude - lngOffset,
				latitude + latOffset, longitude + lngOffset};
	}

	/**
	 * 两点直线距离：不足1公里显示“xx米”，否则显示“x.x公里”
	 */
	public static String formatDistance(LatLng from, LatLng to) {
		float meters = AMapUtils.calculateLineDistance(from, to);
		// Below 1000 m the metres are truncated, so 999.7 shows "999米". From 1000 m up, one
		// decimal is rounded, so 1260 m shows "1.3公里".
		if (meters < 1000) {
			return (int) meters + "米";
		}
		return String.format("%.1f公里", meters / 1000);
	}

	public static LatLng convertToLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
