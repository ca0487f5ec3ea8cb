package cn.bm.zacx.util;

import android.content.Context;
import android.graphics.Color;

import cn.bm.zacx.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route with start, end, step and via-point markers, as a plain textured line or
 * coloured by traffic sections.
 */
public class DriveRouteOverlay extends BaseRouteOverlay {
	private DrivePath drivePath;
	private List<TMC> tmcs;
	private Context context;

	private boolean trafficEnabled = true;

	private PolylineOptions routeOptions;
	private PolylineOptions trafficOptions;

	private float width = 10;

	private List<LatLng> routePoints;

	private List<Marker> viaMarkers = new ArrayList<Marker>();
	private boolean viaMarkersVisible = true;

	private List<LatLonPoint> viaPoints;

	/**
	 * 构造函数
	 * 
	 * @param amap
	 * @param path
	 *            驾车路径规划方案
	 * @param latlongPoint
	 *            起点经纬度
	 * @param latlongPoint2
	 *            终点经纬度
	 */
	public DriveRouteOverlay(Context context, AMap amap, DrivePath path,
			LatLonPoint latlongPoint, LatLonPoint latlongPoint2,
			List<LatLonPoint> viaPoints) {
		super(context);
		this.context = context;
		this.aMap = amap;
		this.drivePath = path;
		startPoint = DistanceUtil.convertToLatLng(latlongPoint);
		endPoint = DistanceUtil.convertToLatLng(latlongPoint2);
		// The via-point list is kept by reference.
		this.viaPoints = viaPoints;
	}

	public void setTrafficEnabled(boolean enabled) {
		this.trafficEnabled = enabled;
	}

	/***
	 * 获取线条宽度
	 * 
	 * @return
	 */
	@Override
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	/**
	 * 添加驾车路线到地图
	 */
	public void drawRoute() {
		// Each call starts a new polyline so points from an earlier draw are not appended again.
		resetRouteOptions();
		try {
			if (aMap != null && width != 0 && drivePath != null) {
				routePoints = new ArrayList<LatLng>();
				tmcs = new ArrayList<TMC>();
				List<DriveStep> drivePaths = drivePath.getSteps();
				// startPoint first and endPoint last join the drawn line to the start and end
				// markers.
				routeOptions.add(startPoint);
				for (DriveStep driveStep : drivePaths) {
					List<LatLonPoint> latlonPoints = driveStep.getPolyline();
					List<TMC> tMCList = driveStep.getTMCs();
					tmcs.addAll(tMCList);
					// Each step needs at least one polyline point; an empty one throws, and the
					// catch below stops drawing.
					addStepMarker(driveStep, toLatLng(latlonPoints.get(0)));
					for (LatLonPoint point : latlonPoints) {
						routeOptions.add(toLatLng(point));
						routePoints.add(toLatLng(point));
					}
				}
				routeOptions.add(endPoint);
				// Old start and end markers are removed first so redrawing does not stack them.
				if (startMarker != null) {
					startMarker.remove();
					startMarker = null;
				}
				if (endMarker != null) {
					endMarker.remove();
					endMarker = null;
				}
				addStartEndMarkers();
				addViaMarkers();
				// The traffic-coloured line is used only when enabled and at least one TMC section
				// was collected.
				if (trafficEnabled && tmcs.size() > 0) {
					buildTrafficRoute(tmcs);
					drawTrafficRoute();
				} else {
					drawSolidRoute();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void addStartEndMarkers() {
		startMarker = aMap.addMarker(new MarkerOptions()
				.position(startPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_marker))
				.title("起点"));
		endMarker = aMap.addMarker(new MarkerOptions()
				.position(endPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_marker))
				.title("终点"));
	}

	private void resetRouteOptions() {
		routeOptions = null;
		routeOptions = new PolylineOptions();
		routeOptions.width(getWidth());
	}

	private void drawSolidRoute() {
		addPolyline(routeOptions);
	}
	
	@Override
	public void addPolyline(PolylineOptions polylineOptions) {
		if (polylineOptions != null) {
			// Every polyline gets the arrow texture, and each added line is kept in allPolyLines.
			Polyline polyline = aMap.addPolyline(polylineOptions
					.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_arrow)));
			if (polyline != null) {
				allPolyLines.add(polyline);
			}
		}
	}

	public static PolylineOptions createArrowOptions() {

		List<BitmapDescriptor> texture = new ArrayList<BitmapDescriptor>();
		texture.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_road_arrow));

		List<Integer> index = new ArrayList<Integer>();
		// A single index 0 makes every segment use the first texture in the list.
		index.add(0);

		PolylineOptions options = new PolylineOptions();
		options.setCustomTextureList(texture);
		options.setCustomTextureIndex(index);
		options.setUseTexture(true);
		options.width(7);
		return options;
	}

	private void drawTrafficRoute() {
		addPolyline(trafficOptions);
	}

	private void buildTrafficRoute(List<TMC> tmcSection) {
		if (aMap == null || tmcSection == null || tmcSection.size() <= 0) {
			return;
		}
		trafficOptions = null;
		trafficOptions = new PolylineOptions();
		trafficOptions.width(getWidth());
		List<Integer> colorList = new ArrayList<Integer>();
		// One colour per segment, so colorList stays one shorter than the point list. E.g. two
		// sections of 3 points each give 7 points (start, first point, 2 + 2, end) and 6 colours.
		trafficOptions.add(startPoint);
		trafficOptions.add(DistanceUtil
				.convertToLatLng(tmcSection.get(0).getPolyline().get(0)));
		colorList.add(getStatusColorDefault());
		for (int i = 0; i < tmcSection.size(); i++) {
			TMC segmentTMC = tmcSection.get(i);
			int color = getColorForStatus(segmentTMC.getStatus());
			List<LatLonPoint> mPolyline = segmentTMC.getPolyline();
			// j starts at 1 because point 0 of the first section was added above.
			for (int j = 1; j < mPolyline.size(); j++) {
				trafficOptions.add(DistanceUtil.convertToLatLng(mPolyline.get(j)));
				colorList.add(color);
			}
		}
		trafficOptions.add(endPoint);
		colorList.add(getStatusColorDefault());
		trafficOptions.colorValues(colorList);
	}

	private int getColorForStatus(String status) {
		return Color.parseColor("#56D343");
	}

	/**
	 * 经纬度转化为LatLng对象
	 * 
	 * @param point
	 *            LatLonPoint对象
	 * @return convert 后的LatLng对象
	 */
	public LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * 给计算好的路段添加Marker
	 * 
	 * @param driveStep
	 *            计算好的路段
	 * @param latLng
	 *            要添加的Marker点坐标
	 */
	private void addStepMarker(DriveStep driveStep, LatLng latLng) {
		addStationMarker(new MarkerOptions()
				.position(latLng)
				.title("方向:" + driveStep.getAction() + "\n道路:" + driveStep.getRoad())
				.snippet(driveStep.getInstruction()).visible(nodeIconVisible)
				.anchor(0.5f, 0.5f).icon(getDriveBitmapDescriptor()));
	}

	@Override
	protected LatLngBounds getBounds() {
		// Only start, end and via points are included, not the step polylines.
		LatLngBounds.Builder b = LatLngBounds.builder();
		b.include(new LatLng(startPoint.latitude, startPoint.longitude));
		b.include(new LatLng(endPoint.latitude, endPoint.longitude));
		if (viaPoints != null && viaPoints.size() > 0) {
			for (int i = 0; i < viaPoints.size(); i++) {
				b.include(new LatLng(viaPoints.get(i).getLatitude(),
						viaPoints.get(i).getLongitude()));
			}
		}
		return b.build();
	}

	/**
	 * 显示/隐藏 途经点覆盖物
	 * 
	 * @param visible
	 */
	public void setMarkersVisible(boolean visible) {
		try {
			// The flag is kept so via markers added later by addViaMarkers use it too.
			this.viaMarkersVisible = visible;
			if (viaMarkers != null && viaMarkers.size() > 0) {
				for (int i = 0; i < viaMarkers.size(); i++) {
					viaMarkers.get(i).setVisible(visible);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据list 添加多个途经点marker
	 */
	private void addViaMarkers() {
		if (viaPoints != null && viaPoints.size() > 0) {
			for (int i = 0; i < viaPoints.size(); i++) {
				LatLonPoint latLonPoint = viaPoints.get(i);
				if (latLonPoint != null) {
					Marker marker = aMap
							.addMarker(new MarkerOptions()
									.position(
											new LatLng(latLonPoint
													.getLatitude(),
													latLonPoint.getLongitude()))
									.visible(viaMarkersVisible)
									.icon(getViaIcon()).title("途经点"));

					viaMarkers.add(marker);
				}
			}
		}
	}

	private BitmapDescriptor getViaIcon() {
		return BitmapDescriptorFactory.fromResource(R.drawable.amap_through);
	}
	
	/**
	 * 返回 LatLng 之间的直线距离（米）
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	public static int distanceBetween(LatLng a, LatLng b) {
		return greatCircleDistance(a.longitude, a.latitude, b.longitude,
				b.latitude);
	}

	/**
	 * Returns the shortest distance in meters between two points on a map,
	 * which is measured along the surface of the planet.
	 * <p>
	 * The radius of the Earth used is 6371000 meters.&nbsp; The distance
	 * calculated by this method will only be approximately correct since the
	 * Earth is not exactly spherical.
	 * <p>
	 * Note that the order of the two points (point1, point2) does not affect
	 * the value returned by the function.
	 * 
	 * @param longitude1
	 *            - the longitude of the first point, in decimal degrees
	 * @param latitude1
	 *            - the latitude of the first point, in decimal degrees
	 * @param longitude2
	 *            - the longitude of the second point, in decimal degrees
	 * @param latitude2
	 *            - the latitude of the second point, in decimal degrees
	 * @return - the shortest distance between two points, in meters
	 */
	public static int greatCircleDistance(double longitude1, double latitude1,
			double longitude2, double latitude2) {
		// convert to radians
		double lng1 = 0.01745329251994329 * longitude1;
		// 0.01745329251994329 is π/180, degrees to radians.
		double lat1 = 0.01745329251994329 * latitude1;
		double lng2 = 0.01745329251994329 * longitude2;
		double lat2 = 0.01745329251994329 * latitude2;

		double sinLng1 = Math.sin(lng1);
		double sinLat1 = Math.sin(lat1);
		double cosLng1 = Math.cos(lng1);
		double cosLat1 = Math.cos(lat1);
		double sinLng2 = Math.sin(lng2);
		double sinLat2 = Math.sin(lat2);
		double cosLng2 = Math.cos(lng2);
		double cosLat2 = Math.cos(lat2);

		// chord between the two points on the unit sphere
		double[] chord = { cosLng1 * cosLat1 - cosLng2 * cosLat2,
				cosLat1 * sinLng1 - cosLat2 * sinLng2, sinLat1 - sinLat2 };

		// Distance is 2R·asin(chord/2) with the factor 2R of about 12,742,000 m; the int cast
		// truncates. E.g. points 1° of latitude apart give about 111,195 m.
		return (int) (Math.asin(Math.sqrt(chord[0] * chord[0] + chord[1]
				* chord[1] + chord[2] * chord[2]) / 2.0) * 1.274200157985440e7);
	}

	/**
	 * Returns the LatLng which lies the given distance along the way between
	 * the origin LatLng and the destination LatLng.
	 * 
	 * @param from
	 *            The LatLng from which to start.
	 * @param to
	 *            The LatLng toward which to travel.
	 * @param fraction
	 *            The distance to travel from the origin, in meters
	 * @return The interpolated LatLng.
	 */
	public static LatLng getPointAtDistance(LatLng from, LatLng to, double fraction) {
		double dist = distanceBetween(from, to);
		// from and to need to be at least a metre apart; closer points give a distance of 0 here.
		fraction /= dist;
		double latA = (to.latitude - from.latitude) * fraction + from.latitude;
		double lngA = (to.longitude - from.longitude) * fraction + from.longitude;
		return new LatLng(latA, lngA);
	}

	@Override
	public void clear() {
		try {
			// Base overlays are cleared first, then via markers are removed from the map and the
			// list is emptied.
			super.clear();
			if (viaMarkers != null && viaMarkers.size() > 0) {
				for (int i = 0; i < viaMarkers.size(); i++) {
					viaMarkers.get(i).remove();
				}
				viaMarkers.clear();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

}
