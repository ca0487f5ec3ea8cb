/*
 * Adds hotzone circles and fence polygons to an AMap with a 2-pixel outline. Colour resource ids
 * go through ResourceUtils, and 0 falls back to fixed ARGB defaults. containsPoint tests whether a
 * point lies inside a polygon using only the raw coordinates; its map argument is never read.
 */
package cn.bm.zacx.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;

/**
 * 地图上画热区圆、围栏多边形
 */
public class MapDrawUtils {

	/**
	 * 颜色参数为0时用的热区颜色（同 R.color.CC4EC6100 / R.color.C1AEC6100）
	 */
	private static final int DEFAULT_STROKE_COLOR = 0xC4EC6100;
	private static final int DEFAULT_FILL_COLOR = 0x1AEC6100;

	/**
	 * strokeColorRes、fillColorRes为颜色资源id，传0用默认热区颜色；radius单位为米
	 */
	public static Circle drawCircle(AMap aMap, LatLng center, double radius, int strokeColorRes, int fillColorRes) {
		return aMap.addCircle(new CircleOptions()
				.center(center)
				.radius(radius)
				.strokeWidth(2)
				.strokeColor(colorOf(strokeColorRes, DEFAULT_STROKE_COLOR))
				.fillColor(colorOf(fillColorRes, DEFAULT_FILL_COLOR)));
	}

	public static Polygon drawPolygon(AMap aMap, List<LatLng> points, int strokeColorRes, int fillColorRes) {
		return aMap.addPolygon(new PolygonOptions()
				.addAll(points)
				.strokeWidth(2)
				.strokeColor(colorOf(strokeColorRes, DEFAULT_STROKE_COLOR))
				.fillColor(colorOf(fillColorRes, DEFAULT_FILL_COLOR)));
	}

	/**
	 * 点是否在多边形内（射线法，边上的点按各边的半开区间计）
	 */
	public static boolean containsPoint(AMap aMap, List<LatLng> polygon, LatLng point) {
		// Fewer than three vertices, or a null point, is never inside.
		if (polygon == null || polygon.size() < 3 || point == null) {
			return false;
		}
		boolean inside = false;
		// j trails i by one, so each pass tests the edge from vertex j to vertex i, starting with
		// the last-to-first edge that closes the ring.
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			LatLng a = polygon.get(i);
			LatLng b = polygon.get(j);
			// An edge counts only if one end is strictly above the point's latitude and the other
			// is not, which also keeps the divisor from being 0. The edge's longitude at that
			// latitude must lie east of the point. Each crossing flips the result: a square around
			// the point is crossed once, giving true.
			if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
					&& point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
					/ (b.latitude - a.latitude) + a.longitude) {
				inside = !inside;
			}
		}
		return inside;
	}

	private static int colorOf(int colorRes, int defaultColor) {
		// A resource id of 0 means no colour was given.
		return colorRes != 0 ? ResourceUtils.getColor(colorRes) : defaultColor;
	}
}
