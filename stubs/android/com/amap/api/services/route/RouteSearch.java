package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap search's RouteSearch (com.amap.api.services.route). AMap's servers and road
 * data are not reachable from here, so a driving route is drawn straight: one DriveStep from the
 * start through each waypoint to the target, its road named after the street of a table place
 * (PlaceTable) within 2 km of the step's end, its instruction giving direction and length. The answer
 * reaches the listener on the main thread with code 1000, as the real SDK answers.
 */
public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /** mode, avoidpolygons and avoidRoad ask for what only real road data can give. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }
    }

    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        // The route is built at once on the calling thread, and only the callback is posted to the
        // main thread; AMap's SDK searches off the caller's thread.
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            points.addAll(query.passedByPoints);
        }
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            steps.add(step(points.get(i - 1), points.get(i), i == points.size() - 1));
        }
        final DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to,
                Collections.singletonList(new DrivePath(steps)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, 1000);
                }
            }
        });
    }

    private static DriveStep step(LatLonPoint a, LatLonPoint b, boolean last) {
        List<LatLonPoint> line = new ArrayList<>();
        line.add(a);
        line.add(b);
        PlaceTable.Place near = PlaceTable.nearest(b);
        String road = PlaceTable.distance(b, near.point) <= 2000 ? near.street : "";
        double bearing = Math.toDegrees(Math.atan2((b.getLongitude() - a.getLongitude())
                * Math.cos(Math.toRadians(a.getLatitude())), b.getLatitude() - a.getLatitude()));
        String direction = DIRECTIONS[(int) Math.round(((bearing + 360) % 360) / 45) % 8];
        long metres = Math.round(PlaceTable.distance(a, b));
        String instruction = "向" + direction + "行驶" + metres + "米" + (last ? "到达目的地" : "到达途经点");
        // Every step's action is 直行 here, whereas AMap's steps carry turn actions such as 左转 taken
        // from its road data.
        return new DriveStep(instruction, road, "直行", line,
                Collections.singletonList(new TMC("未知", line)));
    }
}
