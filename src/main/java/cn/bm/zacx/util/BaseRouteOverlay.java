/*
 * Shared state and helpers for a route drawn on an AMap. Subclasses set aMap, the two end points
 * and their markers, and add polylines and step markers. This class tracks those overlays so they
 * can be shown, framed and removed together. addStationMarker records each marker it creates in
 * stationMarkers, which setNodeIconVisible and clear then walk. clear removes only the two end
 * markers and whatever is in the two lists. zoomToSpan needs aMap and both points to be set, and
 * frames the subclass's getBounds.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.graphics.Color;

import cn.bm.zacx.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: holds the start and end markers, the step markers and the polylines
 * a subclass puts on the map, and frames or removes them again.
 */
public abstract class BaseRouteOverlay {
	/**
	 * Null until a subclass sets it; addStationMarker and zoomToSpan do nothing while it is null.
	 */
	protected AMap aMap;
	protected LatLng startPoint;
	protected LatLng endPoint;
	protected Marker startMarker;
	protected Marker endMarker;
	protected List<Marker> stationMarkers = new ArrayList<Marker>();
	protected List<Polyline> allPolyLines = new ArrayList<Polyline>();
	/**
	 * Only records the last value passed to setNodeIconVisible. Markers added afterwards keep the
	 * visibility their options give them.
	 */
	protected boolean nodeIconVisible = true;
	protected Context context;

	public BaseRouteOverlay(Context context) {
		this.context = context;
	}

	public abstract float getWidth();

	protected abstract void addStartEndMarkers();

	public abstract void addPolyline(PolylineOptions polylineOptions);

	protected abstract LatLngBounds getBounds();

	/**
	 * 无路况信息路段的颜色
	 */
	protected int getStatusColorDefault() {
		return Color.parseColor("#56D343");
	}

	protected BitmapDescriptor getDriveBitmapDescriptor() {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_car);
	}

	protected void addStationMarker(MarkerOptions options) {
		if (aMap == null || options == null) {
			return;
		}
		// A null result from addMarker is not recorded, so later hide and remove loops only touch
		// real markers.
		Marker marker = aMap.addMarker(options);
		if (marker != null) {
			stationMarkers.add(marker);
		}
	}

	/**
	 * 显示/隐藏 路段节点图标
	 */
	public void setNodeIconVisible(boolean visible) {
		nodeIconVisible = visible;
		for (Marker marker : stationMarkers) {
			marker.setVisible(visible);
		}
	}

	/**
	 * 移动镜头到整条路线
	 */
	public void zoomToSpan() {
		if (aMap == null || startPoint == null || endPoint == null) {
			return;
		}
		try {
			// 50 is the padding in pixels around the bounds. Any Throwable from getBounds or the
			// animation is printed, and the camera stays where it was.
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 去掉路线上的所有覆盖物
	 */
	public void clear() {
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		for (Marker marker : stationMarkers) {
			marker.remove();
		}
		// Both lists are emptied after removal, so a second clear or a redraw starts from nothing.
		stationMarkers.clear();
		for (Polyline line : allPolyLines) {
			line.remove();
		}
		allPolyLines.clear();
	}
}
