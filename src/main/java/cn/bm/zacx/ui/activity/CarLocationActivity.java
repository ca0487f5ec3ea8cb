/*
 * Shows one order's trip on an AMap map. It reads the order from the "order_info" intent extra and
 * parses its pickup and drop-off coordinates, then configures the map and starts periodic device
 * location. When the first location callback arrives, successful or not, it draws the site
 * markers. For orders whose schedulingStatus is 4 it also polls the car's position every 20
 * seconds through the presenter. mapPoints is the shared list that every camera fit covers.
 * Tapping a titled site marker overlays a selected copy and swaps the bottom panel to that site,
 * and tapping the map undoes this; onDestroy stops location, the map view and both handlers.
 */
package cn.bm.zacx.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.presenter.CarLocationPresenter;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.DriveRouteOverlay;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives device location fixes, map and marker taps, and route search results itself, while the
 * presenter does the network loading.
 */
public class CarLocationActivity extends BaseActivity<CarLocationPresenter>
        implements AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,RouteSearch.OnRouteSearchListener {
    @BindView(R.id.header_bar)
    RelativeLayout header_bar;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_inspect_ticket)
    ImageView iv_inspect_ticket;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;

    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_site_tips)
    TextView tv_site_tips;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.iv_location)
    ImageView iv_location;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;

    @BindView(R.id.tv_trip_state)
    TextView tv_trip_state;

    @BindView(R.id.ll_order_info)
    LinearLayout ll_order_info;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;

    @BindView(R.id.ll_site_info)
    LinearLayout ll_site_info;
    @BindView(R.id.ll_start_site_info)
    LinearLayout ll_start_site_info;
    @BindView(R.id.ll_end_site_info)
    LinearLayout ll_end_site_info;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.ll_call_driver)
    LinearLayout ll_call_driver;

    @BindView(R.id.iv_site_icon)
    ImageView iv_site_icon;
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_site_address)
    TextView tv_site_address;

    @BindView(R.id.iv_site_image)
    ImageView iv_site_image;
    @BindView(R.id.tv_site_iamge_number)
    TextView tv_site_iamge_number;
    @BindView(R.id.fl_site_images)
    FrameLayout fl_site_images;

    @BindView(R.id.tv_to_end_distance)
    TextView tv_to_end_distance;
    @BindView(R.id.tv_to_end_time)
    TextView tv_to_end_time;
    @BindView(R.id.ll_to_end_time)
    LinearLayout ll_to_end_time;

    @BindView(R.id.tv_start_address_name)
    TextView tv_start_address_name;
    @BindView(R.id.tv_end_address_name)
    TextView tv_end_address_name;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Holds the last result that had at least one path; it is only read inside
     * onDriveRouteSearched.
     */
    private DriveRouteResult driveRouteResult;

    /**
     * Rebuilt from the parsed doubles each time searchDriveRoute or showSiteMarkers runs.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private String endTimeText;
    private String endDistanceText;
    /**
     * Numeric forms of the coordinate strings, parsed once in initData. Route search and the plain
     * icon markers use these, while drawOrderMarkers and selectMarker parse the strings again.
     */
    private double startLatitudeValue;
    private double startLongitudeValue;
    private double endLatitudeValue;
    private double endLongitudeValue;
    /**
     * Car code and scheduling id read by the 20-second poll. They are set only in the status 4
     * branch of initView, so elsewhere they stay null and 0.
     */
    private String carCode;
    /**
     * Created from the first car position with nonzero coordinates, then moved in place on later
     * updates.
     */
    private Marker carMarker;
    private LatLng carLatLng;

    /**
     * Latest successful device fix. It stays null until the first one arrives, and the distance
     * rows and the locate button depend on it.
     */
    private LatLng myLatLng;

    private AMapLocationClient locationClient;
    private int mTimeScale;

    private int schedulingId;
    private OrderListBean.OrderListInfo orderInfo;

    /**
     * The unselected site markers come from drawOrderMarkers. Selecting a site hides its marker
     * and draws selectedMarker at the same point.
     */
    private Marker startSiteMarker;
    private Marker endSiteMarker;
    private Marker selectedMarker;
    /**
     * Strings split from the order's "longitude,latitude" fields, with index 0 as longitude and
     * index 1 as latitude; for example "116.40,39.90" gives longitude 116.40 and latitude 39.90.
     */
    String startLongitude;
    String startLatitudeText;
    String endLongitude;
    String endLatitude;
    NoticeDialog noticeDialog;
    /**
     * Last non-null car position. The site panels read it to decide whether the rows based on the
     * car's position are shown.
     */
    CarLocationBean.CarLocationData carLocationData;
    String[] takeCoordinates ;
    String[] giveCoordinates;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_location;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Draws the header under a fully transparent status bar and switches the status bar icons
        // to the dark style.
        StatusBarUtil.setTranslucentForImageView(this, 0, header_bar);
        StatusBarUtil.setLightMode(this);
        // The caller must pass the order as a Serializable under "order_info", because the lines
        // below dereference it directly.
        orderInfo = (OrderListBean.OrderListInfo) getIntent().getSerializableExtra("order_info");
        // With fewer than two comma-separated parts, both values fall back to "0.00", so the parse
        // below still succeeds.
        takeCoordinates = orderInfo.takeCoordinate.split(",");
        if(takeCoordinates.length > 1 ) {
            startLongitude = takeCoordinates[0];
            startLatitudeText = takeCoordinates[1];

        }else{
            startLongitude = "0.00";
            startLatitudeText = "0.00";
        }
        giveCoordinates = orderInfo.giveCoordinate.split(",");
        if(giveCoordinates.length > 1 ) {
            endLongitude = giveCoordinates[0];
            endLatitude = giveCoordinates[1];

        }else{
            endLongitude = "0.00";
            endLatitude = "0.00";
        }
        // A non-numeric part would throw NumberFormatException here and abort initData.
        startLatitudeValue = Double.parseDouble(startLatitudeText);
        startLongitudeValue = Double.parseDouble(startLongitude);
        endLatitudeValue = Double.parseDouble(endLatitude);
        endLongitudeValue = Double.parseDouble(endLongitude);

        aMap = mapView.getMap();
        mapView.onCreate(savedInstanceState);
        initMap();
        // The style copy runs on a background thread and reaches the map later through
        // styleHandler.
        copyStyleFile();
        //初始化routesearch 对象
        routeSearch = new RouteSearch(this);
        //设置回调监听
        routeSearch.setRouteSearchListener(this);
        getPresenter().loadLineStops(orderInfo.lineId);
        noticeDialog = new NoticeDialog(this);
        // initView fills only the text panels; the markers wait for the first location callback.
        initView();
    }

    /**
     * Fills the order panel and picks the header, tips and button visibility from
     * schedulingStatus. Status 1, status 4 and null each get their own texts, while any other
     * value leaves the layout's defaults in place.
     */
    public void initView() {
        if (orderInfo != null) {
            if (EmptyUtils.isNotEmpty(orderInfo.startTime)) {
                // startTime is a numeric timestamp string. It is formatted three ways and joined
                // with spaces: month and day, a relative day name derived from its yy-MM-dd form,
                // and hour and minute.
                String dateText = DateUtils.formatTimestamp("MM月dd日", Long.parseLong(orderInfo.startTime));
                String expectText = DateUtils.formatTimestamp("yy-MM-dd", Long.parseLong(orderInfo.startTime));
                String dateText2 = DateUtils.getRelativeDayName(expectText);
                String timeText = DateUtils.formatTimestamp("HH:mm", Long.parseLong(orderInfo.startTime));
                tv_start_time.setText(dateText + " " + dateText2 + " " + timeText);
            }
            tv_start_address.setText(orderInfo.startPlace);
            tv_end_address.setText(orderInfo.endPlace);

            tv_start_address_name.setText(orderInfo.siteStartName);
            tv_end_address_name.setText(orderInfo.siteEndName);


            if (orderInfo.driverInfo != null) {
                tv_driver_name.setText(orderInfo.driverInfo.name);
            }

            if (orderInfo.carInfo != null) {
                tv_car_number.setText(orderInfo.carInfo.licensePlate);
                // Colour and brand are joined with no separator.
                tv_car_type.setText(orderInfo.carInfo.color + orderInfo.carInfo.brand);
            }
            if (orderInfo.schedulingStatus != null) {
                // Status 1 hides ticket inspection, refresh and the driver panel.
                if (1 == orderInfo.schedulingStatus) {
                    iv_inspect_ticket.setVisibility(View.GONE);
                    iv_refresh.setVisibility(View.GONE);
                    tv_header.setText("司机已排班，请提前安排好出行计划");
                    tv_site_tips.setText("距离站点 ");
                    ll_info.setVisibility(View.GONE);
                    tv_trip_state.setText("将按时发车");
                    tv_trip_state.setTextColor(context.getResources().getColor(R.color.C333333));
                } else if (4 == orderInfo.schedulingStatus) {
                    iv_refresh.setVisibility(View.VISIBLE);
                    tv_site_tips.setText("司机距离站点  ");
                    if (orderInfo.carInfo != null) {
                        carCode = orderInfo.carInfo.code;
                    }
                    schedulingId = orderInfo.schedulingId;
                    // The first poll fires 20 000 ms from now rather than immediately, and
                    // handleMessage reschedules it after that.
                    refreshHandler.sendEmptyMessageDelayed(1, 20000L);
                    // An allowShowDriveInfo of 0 shows the driver panel; any other value hides it.
                    if (0 == orderInfo.allowShowDriveInfo) {
                        ll_info.setVisibility(View.VISIBLE);
                    } else {
                        ll_info.setVisibility(View.GONE);
                    }

                    // Ticket inspection appears only when noSignNumber is nonzero and
                    // allowShowDriveInfo is 0. Otherwise the header switches to the in-trip text
                    // and the trip state is left as is.
                    if( 0 != orderInfo.noSignNumber && 0 == orderInfo.allowShowDriveInfo) {
                        iv_inspect_ticket.setVisibility(View.VISIBLE);
                        tv_header.setText("司机正在接人中，请耐心等待！");
                        tv_trip_state.setText("已开始接人");
                        tv_trip_state.setTextColor(context.getResources().getColor(R.color.CFEC240));
                    }else{
                        iv_inspect_ticket.setVisibility(View.GONE);
                        tv_header.setText("行程中，请注意安全！");
                    }
                }
            } else {
                tv_header.setText("司机已排班，请提前安排好出行计划");
                tv_site_tips.setText("距离站点 ");
                iv_inspect_ticket.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.GONE);
                ll_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called once, from the first location callback. It rebuilds mapPoints and adds the unselected
     * site markers. Their titles "start" and "end" are what onMarkerClick and selectMarker switch
     * on.
     */
    public void drawOrderMarkers() {
        if( orderInfo != null ) {
            if( mapPoints != null ) {
                mapPoints.clear();
            }
            // Neither status 4 branch fits the camera here; onCarLocationUpdated ends with
            // zoomToFit over mapPoints once the car position comes back.
            if( orderInfo.schedulingStatus != null && 4 == orderInfo.schedulingStatus ) {
                // With a nonzero noSignNumber, only the pickup site and the device point go into
                // mapPoints.
                if( 0 != orderInfo.noSignNumber ) {
                    mapPoints.add(new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude)));
                    View siteMarkerUnselect = LayoutInflater.from(this).inflate(R.layout.layout_map_start_marker_unselected, null);
                    TextView tv_marker_name = siteMarkerUnselect.findViewById(R.id.tv_marker_name);
                    tv_marker_name.setText(orderInfo.startPlace + " " + orderInfo.siteStartName);
                    MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f).title("start")
                            .position(new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude)))
                            .icon(BitmapDescriptorFactory.fromView(siteMarkerUnselect));
                    startSiteMarker = aMap.addMarker(startMarkerOptions);
                    if( myLatLng != null ) {
                        mapPoints.add(myLatLng);
                    }
                    if (orderInfo.carInfo != null) {
                        getPresenter().loadCarLocation(orderInfo.carInfo.code, orderInfo.schedulingId);
                    }
                }else{
                    // With noSignNumber 0, the device location layer is turned off and only the
                    // drop-off site goes into mapPoints.
                    aMap.setMyLocationEnabled(false);
                    mapPoints.add(new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude)));
                    View siteMarkerUnselect = LayoutInflater.from(this).inflate(R.layout.layout_map_end_marker_unselected, null);
                    TextView tv_marker_name = siteMarkerUnselect.findViewById(R.id.tv_marker_name);
                    tv_marker_name.setText(orderInfo.endPlace+" "+orderInfo.siteEndName);
                    MarkerOptions endMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f).title("end")
                            .position(new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude)))
                            .icon(BitmapDescriptorFactory.fromView(siteMarkerUnselect));
                    endSiteMarker = aMap.addMarker(endMarkerOptions);
                    if (orderInfo.carInfo != null) {
                        getPresenter().loadCarLocation(orderInfo.carInfo.code, orderInfo.schedulingId);
                    }
                }

            }else{
                // Any other status shows both sites plus the device point and fits the camera at
                // once.
                mapPoints.add(new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude)));
                View siteMarkerUnselect = LayoutInflater.from(this).inflate(R.layout.layout_map_start_marker_unselected, null);
                TextView tv_marker_name = siteMarkerUnselect.findViewById(R.id.tv_marker_name);
                tv_marker_name.setText(orderInfo.startPlace + " " + orderInfo.siteStartName);
                MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f).title("start")
                        .position(new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude)))
                        .icon(BitmapDescriptorFactory.fromView(siteMarkerUnselect));
                startSiteMarker = aMap.addMarker(startMarkerOptions);

                mapPoints.add(new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude)));
                View siteMarkerUnselect2 = LayoutInflater.from(this).inflate(R.layout.layout_map_end_marker_unselected, null);
                TextView tv_marker_name2 = siteMarkerUnselect2.findViewById(R.id.tv_marker_name);
                tv_marker_name2.setText(orderInfo.endPlace+" "+orderInfo.siteEndName);
                MarkerOptions endMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f).title("end")
                        .position(new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude)))
                        .icon(BitmapDescriptorFactory.fromView(siteMarkerUnselect2));
                endSiteMarker = aMap.addMarker(endMarkerOptions);

                if( myLatLng != null ) {
                    mapPoints.add(myLatLng);
                }
                zoomToFit(aMap, mapPoints);
                // Distance from the device to the pickup in whole kilometres. The metre value is
                // cast to int first and then integer-divided by 1000; for example, 2750.4 m gives
                // 2750 and then 2.
                tv_distance.setText(""+(int)AMapUtils.calculateLineDistance(myLatLng, new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude)))/1000);
            }
        }
    }

    /**
     * Returns without moving the camera for an empty list or a missing map. Otherwise it animates
     * to the bounds of all points with 50 dp of padding on every side.
     */
    public void zoomToFit(AMap aMap, List<LatLng> markers) {
        if (markers == null || markers.size() <= 0) {
            return;
        }
        if (aMap == null) {
            return;
        }
        LatLngBounds bounds = buildBounds(markers);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, DisplayUtils.dpToPx(50.0F), DisplayUtils.dpToPx(50.0F), DisplayUtils.dpToPx(50.0F), DisplayUtils.dpToPx(50.0F)));
    }

    /**
     * Smallest box holding every point; a single point gives a box of zero size.
     */
    private LatLngBounds buildBounds(List<LatLng> markers) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < markers.size(); i++) {
            builder.include(markers.get(i));
        }
        return builder.build();
    }

    /**
     * Message 1 drives the car poll: it refreshes, drops any other queued poll so at most one
     * stays pending, and then schedules the next poll 20 s later unless onDestroy has run.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    refreshCarLocation();
                    removeMessages(1);
                    if( !destroyed ) {
                        sendEmptyMessageDelayed(1, 20000L);
                    }
                    break;
            }
        }
    };

    /**
     * Uses the carCode and schedulingId stored by initView rather than reading the order again.
     */
    public void refreshCarLocation() {
        getPresenter().loadCarLocation(carCode, schedulingId);
    }

    /**
     * A null result only sets the distance text to the not-measured message. A latitude or
     * longitude of exactly 0.0 counts as no fix and hides the car rows. Otherwise the car marker
     * is placed or moved and the distances are updated. Every path ends by fitting the camera to
     * mapPoints.
     */
    public void onCarLocationUpdated(CarLocationBean.CarLocationData carLocationData) {
        if( carLocationData != null ) {
            this.carLocationData = carLocationData;
            if( 0.0 != carLocationData.latitude && 0.0 != carLocationData.longitude ) {
                carLatLng = new LatLng(carLocationData.latitude, carLocationData.longitude);
                if (null == carMarker) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_car_marker, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_car_info);
                    if (orderInfo != null && orderInfo.carInfo != null) {
                        textView.setText(orderInfo.carInfo.licensePlate);
                    }
                    if( 0.0 != carLocationData.latitude && 0.0 != carLocationData.longitude) {
                        // The car point joins mapPoints only when the marker is first created.
                        // Later positions move the marker, but the camera fit still covers this
                        // first point.
                        mapPoints.add(new LatLng(carLocationData.latitude, carLocationData.longitude));
                        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromView(view))
                                .position(new LatLng(carLocationData.latitude, carLocationData.longitude));
                        carMarker = aMap.addMarker(markerOptions);
                    }
                } else {
                    if( 0.0 != carLocationData.latitude && 0.0 != carLocationData.longitude) {
                        carMarker.setPosition(new LatLng(carLocationData.latitude, carLocationData.longitude));
                    }
                }
                // In status 4 the distance runs from the car to the pickup site. Otherwise it runs
                // from the car to the siteInfo end coordinates, and only once a device fix exists.
                // Both forms truncate to whole kilometres, so 2750.4 m becomes 2.7504 and then 2.
                if (orderInfo != null && orderInfo.schedulingStatus != null && 4 == orderInfo.schedulingStatus) {
                    tv_distance.setText("" + (int) (AMapUtils.calculateLineDistance(carLatLng, new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude))) / 1000));

                } else {
                    if (myLatLng != null) {
                        tv_distance.setText("" + (int) (AMapUtils.calculateLineDistance(carLatLng, new LatLng(Double.parseDouble(orderInfo.siteInfo.latitudeEnd), Double.parseDouble(orderInfo.siteInfo.longitudeEnd))) / 1000));
                    }
                }

                // The to-destination row needs a device fix, although it measures from the car.
                // The time shown is the order's start time formatted as hour and minute.
                if (myLatLng != null) {
                    tv_to_end_distance.setText("距离目的地  " + (int) (AMapUtils.calculateLineDistance(carLatLng, new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude))) / 1000) + " 公里，预计 ");
                    if( EmptyUtils.isNotEmpty(orderInfo.startTime)) {
                        tv_to_end_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(orderInfo.startTime)));
                    }
                }
            }else{
                ll_to_end_time.setVisibility(View.GONE);
                ll_start_site_info.setVisibility(View.GONE);
            }
        }else{
            tv_distance.setText("未测出到达终点距离");
        }
        zoomToFit(aMap, mapPoints);
    }

    /**
     * Pans to the target and keeps the current zoom.
     */
    public void moveCameraTo(LatLng target) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(target);
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Set in onDestroy so the poll stops rescheduling itself.
     */
    private boolean destroyed = false;
    private boolean autoLocate = true;

    private int mapType = 2;
    private int zoomLevel = 12;

    /**
     * 开始进行路线搜索
     *
     * @param mode        规划类型
     * @param routeMode   导航模式
     */
    public void searchDriveRoute(final int mode, final int routeMode) {
        // The route always runs from the pickup coordinates to the drop-off coordinates parsed in
        // initData.
        startPoint = new LatLonPoint(startLatitudeValue, startLongitudeValue);
        endPoint = new LatLonPoint(endLatitudeValue, endLongitudeValue);
        if( startPoint == null ) {
            ToastUtil.show("起点未设置");
            return;
        }
        if( endPoint == null ) {
            ToastUtil.show("终点未设置");
            return;
        }
        showLoading();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

        if (mode == DRIVING_MODE) {
            // 以热点坐标作为途经点
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeMode, hotZonePoints, null, "");
            // The search is asynchronous; its answer comes back through onDriveRouteSearched,
            // which dismisses the loading indicator shown above.
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * The only mode searchDriveRoute acts on, and the one showHotZones passes.
     */
    private final int DRIVING_MODE = 2;
    /**
     * Collects marker options from showHotZones and showSiteMarkers, and each addMarkers call
     * passes the whole list built so far.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Rotation, zoom buttons, the scale bar and the built-in locate button are turned off, and
     * iv_location pans via moveCameraTo instead. Location starts last, after both map listeners
     * are attached.
     */
    public void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // The transparent fill together with the zero stroke below hides the accuracy circle,
        // leaving only the custom icon.
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));  //范围填充色
        myLocationStyle.strokeWidth(0.0F);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_map_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        startLocation();
    }

    /**
     * Requests a high-accuracy fix every 10 s. The listener is attached before the start call, and
     * the client keeps running until onDestroy stops it.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        option.setInterval(10000L);
        //设置定位参数
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /**
     * styleFilePath stays null until the copy thread sets it, and styleHandler builds the path
     * only after that thread sends message 8.
     */
    private String styleFileName = "style.data";
    private String styleFilePath = null;

    /**
     * Copies the bundled style asset into internal file storage, replacing any older copy, and
     * then posts message 8 so the style is applied on the main thread.
     */
    private void copyStyleFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = getAssets().open(styleFileName);
                    // The whole asset is read into one buffer sized by available().
                    int lenght = is.available();
                    byte[] buffer = new byte[lenght];
                    is.read(buffer);
                    styleFilePath = getFilesDir().getAbsolutePath();
                    File file = new File(styleFilePath + "/" + styleFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    fos = new FileOutputStream(file);
                    fos.write(buffer);
                    // Copied into a local and checked, so a handler nulled by onDestroy means no
                    // message is sent.
                    Handler handler = styleHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(8);
                    }
                } catch (IOException e) {
                    // On an IO error the style is never applied and the map keeps its default
                    // look.
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Created on the main thread, so it runs there. It points the map at the copied style file.
     */
    Handler styleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:
                    CustomMapStyleOptions options = new CustomMapStyleOptions();
                    options.setStyleDataPath(styleFilePath + "/" + styleFileName);
                    aMap.setCustomMapStyle(options);
                    break;
            }
        }
    };
    /**
     * Stop coordinates passed as waypoints in the drive route query.
     */
    List<LatLonPoint> hotZonePoints = new ArrayList<>();

    /**
     * siteType 1 and 2 get different stop icons and other types get no marker, but every stop
     * becomes a waypoint. The markers are added without recentering the camera, and the route
     * search then starts even for a null or empty list.
     */
    public void showHotZones(List<HotZoneBean.HotZoneInfo> showList) {
        if (showList != null && showList.size() > 0) {
            for (HotZoneBean.HotZoneInfo info : showList) {
                if (1 == info.siteType) {
                    MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_shang_marker))
                            .position(new LatLng(info.latitude, info.longitude));
                    markerOptionsList.add(startMarkerOptions);
                } else if (2 == info.siteType) {
                    MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_xia_marker))
                            .position(new LatLng(info.latitude, info.longitude));
                    markerOptionsList.add(startMarkerOptions);
                }
                hotZonePoints.add(new LatLonPoint(info.latitude, info.longitude));
            }
        }
        aMap.addMarkers(markerOptionsList, false);
        searchDriveRoute(DRIVING_MODE, 0);
    }

    /**
     * Adds both ends with the site icon together with any earlier options; true asks the map to
     * move so the markers are centered.
     */
    public void showSiteMarkers() {

        startPoint = new LatLonPoint(startLatitudeValue, startLongitudeValue);
        MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_site_marker))
                .position(new LatLng(startLatitudeValue, startLongitudeValue));
        markerOptionsList.add(startMarkerOptions);

        endPoint = new LatLonPoint(endLatitudeValue, endLongitudeValue);
        MarkerOptions endMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_site_marker))
                .position(new LatLng(endLatitudeValue, endLongitudeValue));
        markerOptionsList.add(endMarkerOptions);
        aMap.addMarkers(markerOptionsList, true);
    }

    /**
     * Plain icon markers at both ends. They carry no title, so onMarkerClick ignores them.
     */
    private void addStartEndMarkers() {
        MarkerOptions startMarkerOptions = new MarkerOptions()
                .position(new LatLng(startLatitudeValue, startLongitudeValue))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_marker));

        aMap.addMarker(startMarkerOptions);

        MarkerOptions endMarkerOptions = new MarkerOptions()
                .position(new LatLng(endLatitudeValue, endLongitudeValue))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_marker));

        aMap.addMarker(endMarkerOptions);
    }

    @OnClick({R.id.iv_title_left,R.id.iv_inspect_ticket,R.id.ll_call_driver,R.id.fl_site_images,R.id.iv_refresh,R.id.iv_location})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fl_site_images:
                Intent intent = new Intent(this, PhotoViewActivity.class);
                // imageUrls is filled only when the start site is selected and has images;
                // otherwise the empty list is passed.
                intent.putExtra("images", (Serializable) imageUrls);
                startActivity(intent);
                break;
            case R.id.ll_call_driver:
                if (orderInfo != null && orderInfo.driverInfo != null && noticeDialog != null) {
                    // Shows the driver's number in a confirm dialog, and confirming dials it
                    // through the callback.
                    noticeDialog.setContent("司机电话", orderInfo.driverInfo.phone, "呼叫", "取消", true);
                    noticeDialog.setCallback(new BaseDialog.DialogCallback() {
                        @Override
                        public void onResult(Object object) {
                            Intent phoneIntent = new Intent("android.intent.action.CALL");
                            phoneIntent.setData(Uri.parse("tel:" + orderInfo.driverInfo.phone));
                            // 已授予拨打电话权限时才拨打
                            if (ActivityCompat.checkSelfPermission(CarLocationActivity.this, Manifest.permission.CALL_PHONE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                startActivity(phoneIntent);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    noticeDialog.show();
                }
                break;
            case R.id.iv_refresh:
                if (orderInfo !=null && orderInfo.carInfo != null) {
                    getPresenter().loadCarLocation(orderInfo.carInfo.code, orderInfo.schedulingId);
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
                case R.id.iv_location:
                    // myLatLng is null until the first successful fix.
                    moveCameraTo(myLatLng);
                break;
            case R.id.iv_inspect_ticket:
                // Collects every ticket id and passenger name. Names are joined with commas and
                // the trailing comma is cut off; for example, A and B build "A,B," and then "A,B".
                if (orderInfo != null && orderInfo.tickets != null && orderInfo.tickets.size() > 0) {
                    int[] ticketids = new int[orderInfo.tickets.size()];
                    StringBuilder passengers = new StringBuilder();
                    for (int i = 0; i < orderInfo.tickets.size(); i++) {
                        ticketids[i] = orderInfo.tickets.get(i).id;
                        passengers.append(orderInfo.tickets.get(i).passengerName + ",");
                    }
                    String names = passengers.toString().trim().substring(0, passengers.toString().trim().length() - 1);
                    Intent inspectIntent = new Intent(this, ScannerCodeActivity.class);
                    inspectIntent.putExtra("codeorderid", orderInfo.orderId);
                    inspectIntent.putExtra("ticketid", ticketids);
                    inspectIntent.putExtra("passengers", names);
                    startActivity(inspectIntent);
                }
                break;
        }
    }

    /**
     * The MapView must be forwarded the activity lifecycle calls, here and in the following
     * overrides.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {

        // The flag is set first so that a poll already running does not reschedule. Location, the
        // map and both handlers are then torn down before super.
        destroyed = true;
        if( locationClient != null ) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        /**
         * 销毁地图
         */
        mapView.onDestroy();
        if( refreshHandler != null ) {
            refreshHandler.removeCallbacksAndMessages(null);
            // Clearing the queue drops the pending poll, and nulling the field stops later use.
            refreshHandler = null;
        }
        if( styleHandler != null ) {
            styleHandler.removeCallbacksAndMessages(null);
            // Once this is null, the copy thread's local check skips sending message 8.
            styleHandler = null;
        }
        super.onDestroy();

    }

    @Override
    public BasePresenter createPresenter() {
        return new CarLocationPresenter();
    }

    private List<LatLng> unusedLatLngs = new ArrayList<>();

    /**
     * Points the camera fit covers. drawOrderMarkers clears and refills it, and the first car
     * position is appended to it.
     */
    private List<LatLng> mapPoints = new ArrayList<>();

    /**
     * Start site image URLs passed to the photo viewer; set when the start site is selected.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Only titled markers react, that is, the "start" and "end" site markers. Any earlier
     * selection overlay is removed first. Returning true consumes the click so the map's default
     * marker handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (!EmptyUtils.isEmpty(marker.getTitle())) {
            if (selectedMarker != null) {
                selectedMarker.remove();
            }
            selectMarker(marker);
        }
        return true;

    }

    /**
     * Hides the tapped unselected marker, shows the other one, and adds a selected-style marker at
     * the same point, raised above the others. The bottom panel then switches to that site's info.
     */
    public void selectMarker(Marker marker) {
        if ("start".equals(marker.getTitle())) {
            if (startSiteMarker != null) {
                startSiteMarker.setVisible(false);
            }
            if (endSiteMarker != null) {
                endSiteMarker.setVisible(true);
           }
            View siteMarkerSelect = LayoutInflater.from(this).inflate(R.layout.layout_map_start_marker_selected, null);
            TextView tv_marker_name = siteMarkerSelect.findViewById(R.id.tv_marker_name);
            tv_marker_name.setText(orderInfo.startPlace + " " + orderInfo.siteStartName);
            MarkerOptions startSiteMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f)
                    .position(new LatLng(Double.parseDouble(startLatitudeText), Double.parseDouble(startLongitude)))
                    .icon(BitmapDescriptorFactory.fromView(siteMarkerSelect));
            selectedMarker = aMap.addMarker(startSiteMarkerOptions);
            showStartSiteInfo();
            if (orderInfo.siteInfo != null && EmptyUtils.isNotEmpty(orderInfo.siteInfo.imagesStart)) {
                // Start site images are a comma-separated string split into the list used by the
                // photo viewer.
                imageUrls = Arrays.asList(orderInfo.siteInfo.imagesStart.split(","));
            }
        } else if ("end".equals(marker.getTitle())) {
            if (startSiteMarker != null) {
                startSiteMarker.setVisible(true);
            }
            if (endSiteMarker != null) {
                endSiteMarker.setVisible(false);
            }
            View siteMarkerSelect = LayoutInflater.from(this).inflate(R.layout.layout_map_end_marker_selected, null);
            TextView tv_marker_name = siteMarkerSelect.findViewById(R.id.tv_marker_name);
            tv_marker_name.setText(orderInfo.endPlace+" "+orderInfo.siteEndName);
            MarkerOptions endSiteMarkerOptions = new MarkerOptions().anchor(0.5f, 1.0f)
                    .position(new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude)))
                    .icon(BitmapDescriptorFactory.fromView(siteMarkerSelect));
            selectedMarker = aMap.addMarker(endSiteMarkerOptions);
            showEndSiteInfo();
        }
        if( selectedMarker != null ) {
            selectedMarker.setToTop();
        }
    }

    /**
     * The car-to-site row appears only after a nonzero car position has been received.
     */
    private void showStartSiteInfo() {
        if( orderInfo != null ) {
            if( ll_order_info.getVisibility() == View.VISIBLE ) {
                ll_order_info.setVisibility(View.GONE);
            }
            iv_site_icon.setImageResource(R.drawable.icon_green_marker);
            ll_site_info.setVisibility(View.VISIBLE);
            tv_site_name.setText(orderInfo.startPlace + " " +orderInfo.takeAddress);
            tv_site_address.setText(orderInfo.takeAddress);
            if( carLocationData != null && 0.0 != carLocationData.latitude && 0.0 != carLocationData.longitude ) {
                ll_start_site_info.setVisibility(View.VISIBLE);
            }else{
                ll_start_site_info.setVisibility(View.GONE);
            }
            ll_to_end_time.setVisibility(View.GONE);
            ll_end_site_info.setVisibility(View.GONE);
        }
    }

    /**
     * The end-site info row shows unless the order is status 4 with noSignNumber 0. In that case
     * the to-destination time row shows instead, but only once a car position exists.
     */
    private void showEndSiteInfo() {
        if( orderInfo != null ) {
            if( ll_order_info.getVisibility() == View.VISIBLE ) {
                ll_order_info.setVisibility(View.GONE);
            }
            iv_site_icon.setImageResource(R.drawable.icon_red_marker);
            ll_site_info.setVisibility(View.VISIBLE);
            tv_site_name.setText(orderInfo.endPlace + " " +orderInfo.giveAddress);
            tv_site_address.setText(orderInfo.giveAddress);
            ll_start_site_info.setVisibility(View.GONE);
            if( orderInfo ==null || orderInfo.schedulingStatus == null ||  4 != orderInfo.schedulingStatus || 0 != orderInfo.noSignNumber) {
                ll_to_end_time.setVisibility(View.GONE);
                ll_end_site_info.setVisibility(View.VISIBLE);
            }else{
                if( carLocationData != null && 0.0 != carLocationData.latitude && 0.0 != carLocationData.longitude ) {
                    ll_to_end_time.setVisibility(View.VISIBLE);
                }else{
                    ll_to_end_time.setVisibility(View.GONE);
                }
                ll_end_site_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes any selection: both site markers become visible again, the overlay is removed, and
     * the order panel replaces the site panel.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if( startSiteMarker != null ) {
            startSiteMarker.setVisible(true);
        }
        if( endSiteMarker != null ) {
            endSiteMarker.setVisible(true);
        }
        if( selectedMarker != null ) {
            selectedMarker.remove();
            selectedMarker = null;
        }

        ll_order_info.setVisibility(View.VISIBLE);
        ll_site_info.setVisibility(View.GONE);
    }

    /**
     * Only drive searches are issued, so bus, walk and ride results are not handled.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Only errorCode 1000 with at least one path draws a route. The first path is drawn and the
     * camera zooms to it. A non-null but empty path list shows no message.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dismissLoading();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Start and target come from the search result rather than from startPoint and
                    // endPoint.
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            context,
                            aMap,
                            drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(),
                            null);

                    DebugLog.logText("dms", "规划路线起点=" + driveRouteResult.getStartPos());
                    DebugLog.logText("dms", "规划路线终点=" + driveRouteResult.getTargetPos());
                    drivingRouteOverlay.setTrafficEnabled(false);// 是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setTrafficEnabled(false);// 是否显示交通拥堵情况
                    drivingRouteOverlay.setWidth(DisplayUtils.dpToPx(20.0F));// 设置线路宽度
                    drivingRouteOverlay.clear();
                    drivingRouteOverlay.drawRoute();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show("未搜索到路线");
                }
            } else {
                ToastUtil.show("未搜索到路线");
            }
        } else {
            ToastUtil.show("未搜索到路线");
        }
    }

    /**
     * Slides a car icon along the points. calShortestDistancePoint gives the index nearest
     * firstPoint; that entry is overwritten with firstPoint and the slide starts from it. The list
     * must be non-empty and writable, because get(0) and set() touch it.
     */
    public void moveCarAlongPath(List<LatLng> points) {
        final SmoothMoveMarker smoothMoveMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_marker));

        LatLng firstPoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, firstPoint);
        points.set(pair.first, firstPoint);
        smoothMoveMarker.setPoints(points.subList(pair.first, points.size()));
        // 设置滑动的总时间
        smoothMoveMarker.setTotalDuration(40);

        // 开始滑动
        smoothMoveMarker.startSmoothMove();
    }

    /**
     * Converts a search API point into a map API point, with latitude first in both.
     */
    public LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Guards the one-time marker drawing; the first callback clears it whether or not that fix
     * succeeded.
     */
    private boolean firstLocate = true;

    /**
     * Each successful fix, arriving about every 10 s, updates myLatLng. The first callback of
     * either kind draws the order markers, centering on the device first when the fix succeeded.
     * After a failed first fix the markers are drawn while myLatLng is still null.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if( aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS ) {
            myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if( firstLocate ) {
                moveCameraTo(myLatLng);
                drawOrderMarkers();
                firstLocate = false;
            }
        }else{
            if( firstLocate ) {
                drawOrderMarkers();
                firstLocate = false;
            }
        }
    }
}
