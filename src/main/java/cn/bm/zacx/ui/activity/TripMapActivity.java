/*
 * Shows the route of one ticket on an AMap map. initData reads the ticket from the launching
 * intent, sets up the map's gestures and location layer, and places markers at the ticket's start
 * and end sites. It then requests a driving route between the two sites. addSiteMarkers stores the
 * start and end points that searchRoute needs, so it must run first. The asynchronous answer
 * arrives in onDriveRouteSearched, which closes the loading indicator and draws the first returned
 * path with DriveRouteOverlay. MapView lifecycle calls are forwarded from the activity's own
 * callbacks.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.util.DriveRouteOverlay;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.ArrayList;

/**
 * 线路地图
 */
public class TripMapActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * Bound by TripMapActivity_ViewBinding, which also sends clicks on this icon to onClickView.
     */
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.map_trip)
    MapView mapView;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;


    /**
     * Ticket passed in under the "ticket_info" extra. When it is null, no markers are added and no
     * route is searched.
     */
    public TicketBean.TecketList ticket;

    /**
     * 高德地图
     */
    private AMap aMap;
    /**
     * 地点 标点
     */
    private ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
    /**
     * 规划线路
     */
    private RouteSearch routeSearch;
    /**
     * Keeps the most recent drive result that contained at least one path.
     */
    private DriveRouteResult driveRouteResult;
    /**
     * 路线规划 方式
     */
    private final int routeType = 2;// 2表示驾车

    /**
     * 站点 经纬度
     */
    private LatLonPoint startPoint, endPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_map;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast succeeds on null, so a missing extra leaves ticket null rather than throwing.
        ticket = (TicketBean.TecketList) getIntent().getSerializableExtra("ticket_info");

        setHeaderTitle("线路地图");
        aMap = mapView.getMap();
        // MapView needs the activity's lifecycle forwarded to it. onCreate is passed on here, and
        // onResume, onPause, onDestroy and onSaveInstanceState are passed on below.
        mapView.onCreate(savedInstanceState);
        // initView works on aMap, so it has to follow the getMap call above.
        initView();
        routeSearch = new RouteSearch(this);
        // The listener is registered before any query is issued, so the drive result is delivered
        // to onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);
        if(ticket !=null){
            addSiteMarkers();//标记 站点位置
            addEndpointMarkers();
            // routeType 2 selects the driving branch in searchRoute, and 0 is handed on unchanged
            // as the driving mode of the query.
            searchRoute(routeType, 0);
        }
    }

    public void initView() {
        UiSettings settings = aMap.getUiSettings();
        settings.setScrollGesturesEnabled(true);//是否允许拖动手势
        settings.setRotateGesturesEnabled(false);//是否允许地图旋转手势操作
        settings.setZoomControlsEnabled(false);//不显示缩放控件
        settings.setTiltGesturesEnabled(true);//是否允许地图倾斜手势操作
        settings.setScaleControlsEnabled(false);//是否显示比例尺控件
        settings.setMyLocationButtonEnabled(false);//是否显示默认的定位按钮
        settings.setZoomGesturesEnabled(true);//是否允许缩放
        //设置定位的类型
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // A transparent fill and zero stroke width make the accuracy circle around the location
        // icon invisible.
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_mark));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(1);//底图样式
        //开启定位图层
        aMap.setMyLocationEnabled(true);
        //标记的监听
        aMap.setOnMarkerClickListener(this);
        // Both listeners are this activity. onMarkerClick returns false and onMapClick does
        // nothing, so the map keeps its own behaviour.
        aMap.setOnMapClickListener(this);
    }

    @OnClick({R.id.iv_title_left})
    public void onClickView(View view) {
        // Only the back icon is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Reads both site coordinates from ticket, stores them as the route endpoints, and queues a
     * marker option for each in the markerOptions field. The list is never cleared, so a second
     * call would add the earlier options again.
     */
    public void addSiteMarkers() {
        /**
         * 添加 起点 site 坐标
         */
        this.startPoint = new LatLonPoint(ticket.siteStartLatitude, ticket.siteStartLongitude);
        // An anchor of (0.5, 1) puts the bottom centre of the icon on the coordinate.
        MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_site_marker)).position(new LatLng(ticket.siteStartLatitude, ticket.siteStartLongitude));
        markerOptions.add(startMarkerOptions);
        /**
         * 添加 终点 site 坐标
         */
        this.endPoint = new LatLonPoint(ticket.siteEndLatitude, ticket.siteEndLongitude);
        MarkerOptions endMarkerOptions = new MarkerOptions().anchor(0.5f, 1).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_site_marker)).position(new LatLng(ticket.siteEndLatitude, ticket.siteEndLongitude));
        markerOptions.add(endMarkerOptions);
        // Passing true asks the map to move the camera so that the added markers are in view.
        aMap.addMarkers(markerOptions, true);
    }

    /***
     * 标记起点和终点
     */
    private void addEndpointMarkers() {
        // A second pair of markers at the same two coordinates, with distinct start and end icons,
        // drawn in addition to the site markers above.
        aMap.addMarker(new MarkerOptions().position(new LatLng(ticket.siteStartLatitude, ticket.siteStartLongitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_point)));
        aMap.addMarker(new MarkerOptions().position(new LatLng(ticket.siteEndLatitude, ticket.siteEndLongitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_point)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker click unconsumed, so the map's own handling still
        // applies.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /***
     * 计算 路线
     */
    public void searchRoute(final int type, final int mode) {
        // The endpoints are set only by addSiteMarkers, so calling this first ends in a toast and
        // no query.
        if (startPoint == null) {
            ToastUtil.show("起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtil.show("终点未设置");
            return;
        }
        // The loading indicator opened here is closed at the start of onDriveRouteSearched.
        showLoading();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Only type 2 issues a query. Any other value shows the loading indicator but starts no
        // search.
        if (type == 2) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * searchRoute issues only drive queries, so the bus, walk and ride callbacks have nothing to
     * handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // The indicator is closed before the result is checked, so it disappears on failure as
        // well as on success.
        dismissLoading();
        // 1000 is the search service's success code. Any other code is reported as no route found.
        if (i == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    // Only the first of the returned paths is drawn.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    DriveRouteOverlay routeOverlay = new DriveRouteOverlay(context, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                    routeOverlay.setNodeIconVisible(false);
                    routeOverlay.setTrafficEnabled(true);
                    // clear removes anything this overlay had drawn before drawRoute adds the
                    // path. zoomToSpan then fits the camera to the route.
                    routeOverlay.clear();
                    routeOverlay.drawRoute();
                    routeOverlay.zoomToSpan();
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    ToastUtil.show("未搜索到路线");
                }
            } else {
                ToastUtil.show("未搜索到路线");
            }
        } else {
            ToastUtil.show("未搜索到路线");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
