/*
 * Map screen that shows a bus line's boarding and drop-off stations as labelled markers and lets
 * the user jump between start and end stations. initData reads the line, the planned start time
 * and the selected station positions from the intent. It then calls initView, which configures the
 * map and starts periodic location updates. The first location callback adds all station markers,
 * whether or not the fix succeeded, and 300 ms later centres on the selected or first start
 * station. The title-right button toggles between start and end stations, the location button
 * recentres on the latest fix, and the lifecycle overrides forward to MapView.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SpanUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线地图
 */
public class MapViewActivity extends BaseActivity implements AMapLocationListener, AMap.OnMapClickListener
        , AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {


    /**
     * First station of the start list, recorded while markers are built.
     */
    private RouteBusBean.DataBean.SiteStartListBean startSite;
    /**
     * Last station of the end list, recorded while markers are built.
     */
    private RouteBusBean.DataBean.SiteEndListBean endSite;
    /**
     * Replaced by the list that addMarkers returns, ordered start stations then end stations;
     * onMarkerClick searches it for the tapped marker.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Read from the "busline" extra. Centring and the toggle index get(0) on its start and end
     * lists, so those lists are expected to be non-empty.
     */
    private RouteBusBean.DataBean busLine;
    /**
     * Millisecond timestamp kept as a string; each station's arrival offset in minutes is added to
     * it to build marker labels.
     */
    private String planStartTime;
    /**
     * Position in markers of the last tapped marker.
     */
    private int selectedMarkerIndex;
    private AMapLocationClient locationClient;
    /**
     * Makes sure markers are added only on the first location callback.
     */
    private boolean firstLocation = true;
    /**
     * Default zoom, also used by animateToLatLng whenever it is passed a zoom of 0 or less.
     */
    private float zoomLevel = 16;
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * -1 means no station was selected, and centring falls back to index 0 of the start list.
     */
    private int selectedStartPos = -1;
    /**
     * -1 means no end station was selected, and the toggle falls back to index 0 of the end list.
     */
    private int selectedEndPos = -1;
    /**
     * True while the button reads "查看终点", meaning the next tap moves to an end station.
     */
    private boolean showingEndPoints = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_view;
    }

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_zoom_map)
    ImageView iv_zoom_map;

    @BindView(R.id.iv_my_location)
    ImageView iv_my_location;

    private AMap aMap;
    private LatLng myLatLng;
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("查看地图");
        tv_title_right.setText("查看终点");
        tv_title_right.setTextColor(getResources().getColor(R.color.C333333));

        // aMap is fetched here because initView, called below, configures it directly.
        aMap = mapView.getMap();
        // MapView must receive the saved state in onCreate before it is used.
        mapView.onCreate(savedInstanceState);//此方法必须重写

        Intent intent = getIntent();
        busLine = intent.getParcelableExtra("busline");
        planStartTime = intent.getStringExtra("selectBusPlanStartTime");
        // Positions index into the start and end lists of busLine.
        selectedStartPos = getIntent().getIntExtra("selectStartPos", -1);
        selectedEndPos = getIntent().getIntExtra("selectEndPos", -1);

        initView();
    }

    /**
     * 防止暴力点击
     *
     */
    @OnClick({R.id.iv_title_left,R.id.iv_zoom_map,R.id.iv_my_location,R.id.tv_title_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Each tap flips the flag and label, then animates to the selected station on the
                // other side, or to that list's first entry.
                if(showingEndPoints){
                    showingEndPoints = false;
                    tv_title_right.setText("查看起点");
                    if(selectedEndPos!=-1){
                        animateToLatLng(new LatLng(busLine.getSiteEndList().get(selectedEndPos).getLatitude(), busLine.getSiteEndList().get(selectedEndPos).getLongitude()), zoomLevel);
                    }else{
                        animateToLatLng(new LatLng(busLine.getSiteEndList().get(0).getLatitude(), busLine.getSiteEndList().get(0).getLongitude()), zoomLevel);
                    }
                }else{
                    showingEndPoints = true;
                    tv_title_right.setText("查看终点");
                    if(selectedStartPos!=-1){
                        animateToLatLng(new LatLng(busLine.getSiteStartList().get(selectedStartPos).getLatitude(), busLine.getSiteStartList().get(selectedStartPos).getLongitude()), zoomLevel);
                    }else{
                        animateToLatLng(new LatLng(busLine.getSiteStartList().get(0).getLatitude(), busLine.getSiteStartList().get(0).getLongitude()), zoomLevel);
                    }
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            // The zoom icon closes the screen, the same as the back arrow.
            case R.id.iv_zoom_map:
                finish();
                break;

            case R.id.iv_my_location:
                //回到我的位置
                animateToLatLng(myLatLng,0);
                break;

        }
    }

    /*
    初始化AMap对象
     */
    public void initView() {
        // Applies the default zoom before any marker exists.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false); //系统自带的定位隐藏
        uiSettings.setZoomGesturesEnabled(true);
        //去掉白色圆圈，默认蓝色
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // A transparent fill and zero stroke remove the accuracy circle around the custom location
        // icon.
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_map_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationEnabled(true);//显示我的位置小蓝点,但是系统自带的定位按钮不显示

        // The activity itself handles marker and map taps.
        aMap.setOnMarkerClickListener(this);//Marker 点击事件
        aMap.setOnMapClickListener(this);

        //定位服务
        startLocation();
    }

    private void startLocation() {

        // A new client is created on each call; onDestroy releases the one stored here.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /*
   移动地图到指定位置
    */
    public void moveToLatLng(LatLng latLng) {
        // Pans only, keeping the current zoom.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * 指定位置动画
     */
    public void animateToLatLng(LatLng latLng, float zoomLevel) {
        if (latLng != null) {
            // A positive zoom is used as given; otherwise the field default applies, e.g.
            // animateToLatLng(p, 0) animates to p at zoom 16.
            if (zoomLevel > 0) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
            } else {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.zoomLevel));
            }
        }
    }


    public void addBusSiteMarkers() {
        // One list collects both kinds of station, start stations first, so marker indexes follow
        // that order.
        ArrayList<MarkerOptions> siteMarkerOptions = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(busLine.getSiteStartList())) {
            int index = 0;
            for (RouteBusBean.DataBean.SiteStartListBean siteStartListBean : busLine.getSiteStartList()) {
                // Each station gets its own inflated label view, which is turned into the marker
                // bitmap.
                View layout = LayoutInflater.from(this).inflate(R.layout.layout_map_site_marker, null);
                TextView tv_marker_name = layout.findViewById(R.id.tv_marker_name);
                // Arrival time is planStartTime plus arriveTime minutes, formatted HH:mm; e.g. a
                // plan starting at 08:00 and arriveTime "15" gives "(预计08:15到达)". Non-numeric
                // strings make Long.parseLong throw.
                String markerName = siteStartListBean.getName() + "(预计" + DateUtils.formatTimestamp("HH:mm", (Long.parseLong(planStartTime)
                        + Long.parseLong(siteStartListBean.getArriveTime()) * DateUtils.MILLIS_PER_MINUTE)) + "到达)";
                // The span range runs from the end of the station name to the end of the label, so
                // only the arrival suffix gets the colour.
                tv_marker_name.setText(SpanUtil.colorSpan(siteStartListBean.getName().length(), markerName.length(), markerName, getResources().getColor(R.color.CFF7019)));//CFF7019
                // Anchor (0.5, 1) puts the bottom centre of the label view on the station
                // coordinate.
                MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 1f)
                        .position(new LatLng(siteStartListBean.getLatitude(), siteStartListBean.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromView(layout));//设置锚点
                siteMarkerOptions.add(markerOption);

                if (index == 0) startSite = siteStartListBean;
                index++;
            }
        }
        if (EmptyUtils.isNotEmpty(busLine.getSiteEndList())) {
            int index = 0;
            for (RouteBusBean.DataBean.SiteEndListBean siteEndListBean : busLine.getSiteEndList()) {
                View layout = LayoutInflater.from(this).inflate(R.layout.layout_map_site_marker, null);
                TextView tv_marker_name = layout.findViewById(R.id.tv_marker_name);
                ImageView iv_marker = layout.findViewById(R.id.iv_marker);
                // End stations use a different pin image from the layout default used for start
                // stations.
                iv_marker.setImageResource(R.drawable.icon_end_site_marker_unclick);
                String markerName = siteEndListBean.getName() + "(预计" + DateUtils.formatTimestamp("HH:mm", (Long.parseLong(planStartTime)
                        + Long.parseLong(siteEndListBean.getArriveTime()) * DateUtils.MILLIS_PER_MINUTE)) + "到达)";
                tv_marker_name.setText(SpanUtil.colorSpan(siteEndListBean.getName().length(), markerName.length(), markerName, getResources().getColor(R.color.C7FC35D)));//7FC35D
                MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 1f)
                        .position(new LatLng(siteEndListBean.getLatitude(), siteEndListBean.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromView(layout));//设置锚点
                siteMarkerOptions.add(markerOption);

                // Only the last entry of the end list is kept as endSite.
                if (index == busLine.getSiteEndList().size() - 1) endSite = siteEndListBean;
                index++;
            }
        }

        // The returned markers keep the order of siteMarkerOptions, which onMarkerClick relies on.
        markers = aMap.addMarkers(siteMarkerOptions, true);

        // Centring is delayed 300 ms after markers are added, and always targets the start side.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(selectedStartPos!=-1){
                    animateToLatLng(new LatLng(busLine.getSiteStartList().get(selectedStartPos).getLatitude(), busLine.getSiteStartList().get(selectedStartPos).getLongitude()), zoomLevel);
                }else{
                    animateToLatLng(new LatLng(busLine.getSiteStartList().get(0).getLatitude(), busLine.getSiteStartList().get(0).getLongitude()), zoomLevel);
                }
            }
        },300);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Success and failure both add markers once, so stations appear even without a fix; only a
        // fix with error code 0 updates myLatLng.
        if (aMapLocation != null && (aMapLocation.getErrorCode() == 0)) {
            myLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if(firstLocation){
                //添加车站信息,外部必要的信息
                addBusSiteMarkers();
                firstLocation = false;
            }
        } else {
            if(firstLocation) {
                //添加车站信息,外部必要的信息
                addBusSiteMarkers();
                firstLocation = false;
            }
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The loop records the index of the tapped marker. Returning false leaves the map's
        // default marker handling in place.
        for (int i = 0; i < markers.size(); i++) {
            if (marker.equals(markers.get(i))) {
                if (aMap != null) {
                    selectedMarkerIndex = i;
                }
            }
        }
        return false;
    }

    /**
     * The route search callbacks are required by the interface and do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The map and location client are released before super.onDestroy.
        mapView.onDestroy();
        locationClient.onDestroy();//销毁定位客户端。
        mapView=null;
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's own state is added to the same bundle that onCreate later passes back.
        mapView.onSaveInstanceState(outState);

    }


    /**
     * 由两个坐标构建LatLngBounds
     */
    public static LatLngBounds buildLatLngBounds(Double lat1, Double lng1, Double lat2, Double lng2) {
        //先比较两个纬度的大小
        if (!(lat1 >= lat2)) {
            // Swap so lat1 holds the larger latitude; null arguments throw a NullPointerException
            // when unboxed for the comparison.
            Double temp = lat1;
            lat1 = lat2;
            lat2 = temp;
        }
        //再比较两个经度的大小
        if (!(lng1 >= lng2)) {
            // Swap so lng1 holds the larger longitude.
            Double temp = lng1;
            lng1 = lng2;
            lng2 = temp;
        }
        LatLng loc1 = new LatLng(lat1, lng1); // 必须是东北 表示位置
        LatLng loc2 = new LatLng(lat2, lng2); // 必须是西南 表示位置
        // LatLngBounds takes the south-west corner first; e.g. (30, 120, 31, 121) becomes
        // south-west (30, 120) and north-east (31, 121).
        LatLngBounds bounds = new LatLngBounds(loc2, loc1);
        return bounds;
    }
    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, and the shown code of this screen makes no presenter calls.
        return null;
    }
}
