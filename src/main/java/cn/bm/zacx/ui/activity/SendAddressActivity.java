/*
 * Lets the user pick a drop-off point on an AMap map for a ticket's line. initData reads the site
 * and start point from the intent, sets up the map and reverse geocoder, places the end-site
 * marker and asks the presenter for hot zones. The chosen point lives in selectedLatLng, which
 * three paths set: moveCamera, the camera settling after a drag, and a result from
 * AddressChooseActivity. Each camera stop starts a reverse geocode that updates sendAddress and
 * cityCode. Submitting sends selectedLatLng with the line id and start coordinates to the
 * presenter.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.presenter.SendAddressPresenter;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class SendAddressActivity extends BaseActivity<SendAddressPresenter> implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_meet_address)
    TextView tv_meet_address;
    @BindView(R.id.tv_send_address)
    TextView tv_send_address;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.ll_meet)
    LinearLayout ll_meet;
    @BindView(R.id.ll_give)
    LinearLayout ll_give;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Obtained from mapView only after mapView.onCreate; every marker, circle and camera call goes
     * through it.
     */
    AMap aMap;
    GeocodeSearch geocodeSearch;

    private String startAddress;
    private double startLatitude;
    private double startLongitude;
    /**
     * The point that bt_submit sends; whichever of the camera, moveCamera or the chooser result
     * wrote last wins.
     */
    private LatLng selectedLatLng;
    private Marker endMarker;
    private TicketBean.TecketList siteInfo;
    private String sendAddress = "";
    /**
     * Replaced in initData by the "endaddressCity" extra and passed to the chooser as "sitecity".
     */
    private String endCity = "";
    /**
     * Filled by each successful reverse geocode and passed to the chooser; it stays empty until
     * the first lookup succeeds.
     */
    private String cityCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_address;
    }

    /**
     * Forwards the saved state to MapView, which gets each lifecycle call relayed by hand;
     * onResume, onPause and onDestroy below do the same.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        siteInfo = (TicketBean.TecketList) getIntent().getSerializableExtra("site_info");
        // Missing lat/log extras default to 0; these start coordinates are only used in the submit
        // request.
        startLatitude = getIntent().getDoubleExtra("lat", 0);
        startLongitude = getIntent().getDoubleExtra("log", 0);
        startAddress = getIntent().getStringExtra("startaddress");
        endCity = getIntent().getStringExtra("endaddressCity");
        tv_header.setText("接送地点");
        tv_title_right.setText("接送历史");
        // mapView.onCreate has to run before getMap and before the marker and camera calls in
        // initMap and initView.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMap();
        initGeocode();
        initView();

    }

    /**
     * The meet label prefers the "startaddress" extra and falls back to the end site's name.
     * Without site info, no marker, camera move or hot-zone request happens.
     */
    public void initView() {
        if(EmptyUtils.isNotEmpty(startAddress)){
            tv_meet_address.setText(startAddress);
        }
        if (null != siteInfo) {
            if(EmptyUtils.isEmpty(startAddress)){
                tv_meet_address.setText(siteInfo.siteEndName);
            }
            tv_send_address.setText(siteInfo.siteEndName);
            sendAddress = siteInfo.siteEndName;
            MarkerOptions endMarkerOptions = new MarkerOptions().anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_point))
                    .position(new LatLng(siteInfo.siteEndLatitude, siteInfo.siteEndLongitude));
            endMarker = aMap.addMarker(endMarkerOptions);
            // Also sets selectedLatLng to the end site, so submit has a point even if the user
            // never drags the map.
            moveCamera(new LatLng(siteInfo.siteEndLatitude, siteInfo.siteEndLongitude));
            // Asks the presenter for hot zones of this line and its end site.
            getPresenter().loadHotZones("", siteInfo.id, 1, 20, siteInfo.siteEndId);
        }
    }

    public void moveCamera(LatLng latlng) {
        // Every move made through this method uses zoom level 13.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));
        selectedLatLng = latlng;

    }

    /**
     * Adds one filled circle per zone, centred on the zone's latitude and longitude with radiusOne
     * as the radius in metres. Nothing here removes earlier circles, so repeated calls add to
     * them.
     */
    public void drawHotZones(List<HotZoneBean.HotZoneInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(new LatLng(list.get(i).latitude, list.get(i).longitude)).radius(list.get(i).radiusOne)
                    .fillColor(getResources().getColor(R.color.CEC6100)).strokeColor(getResources().getColor(R.color.CEC6100)).strokeWidth(1);
            aMap.addCircle(circleOptions);
        }

    }

    /**
     * Rotation is off, but panning, zoom and tilt gestures stay on, since the camera centre
     * becomes the selection. The camera listener registered at the end connects drags to reverse
     * geocoding.
     */
    public void initMap() {
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(false);//设置地图是否可以旋转
        mUiSettings.setZoomControlsEnabled(false);//设置放缩按键是否显示
        mUiSettings.setTiltGesturesEnabled(true);//设置倾斜手势开关
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        mUiSettings.setZoomGesturesEnabled(true);//设置是否支持缩放手势
        //地图定位
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(5);
        // A transparent fill and zero stroke width hide the accuracy circle, leaving only the
        // custom icon.
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_mark));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 地图模式可选类型：MAP_TYPE_SATELLITE，MAP_TYPE_NORMAL
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(this);
    }

    public void initGeocode() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * The lookup is asynchronous; the answer arrives in onRegeocodeSearched, which also hides the
     * loading shown by onCameraChangeFinish.
     */
    public void searchAddress(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        //根据设置的条件通过异步获取Regeocoder的方法。
        geocodeSearch.getFromLocationAsyn(query);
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
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Submit and the chooser both need siteInfo and do nothing without it. ll_meet is routed here
     * but has no case, so tapping it has no effect.
     */
    @OnClick({R.id.bt_submit, R.id.ll_give, R.id.ll_meet, R.id.iv_title_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_submit:
                if (null == siteInfo) {
                    break;
                }
                // Sends the selected point, the line id and the start coordinates from the intent.
                getPresenter().loadCoordinate(selectedLatLng.latitude, selectedLatLng.longitude, siteInfo.lineId, startLatitude, startLongitude);
                break;
            case R.id.ll_give:
                if (null == siteInfo) {
                    break;
                }
                Intent intent = new Intent(SendAddressActivity.this, AddressChooseActivity.class);
                intent.putExtra("lineId", siteInfo.id + "");
                intent.putExtra("siteId", siteInfo.siteEndId + "");
                intent.putExtra("sitecity", endCity);
                intent.putExtra("cityCode", cityCode);
                // Request code 18 is the one onActivityResult checks for.
                startActivityForResult(intent, 18);
                break;
        }

    }

    /**
     * Ignores the returned data and only closes the screen.
     */
    public void onCoordinateResult(CoordinateBean.CoordinateData coordinateData) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 18 replaces the label, sendAddress and selectedLatLng. The
        // camera is not moved, so the map centre can differ from the chosen point.
        if (18 == requestCode && RESULT_OK == resultCode) {
            AddressChooseBean addre = (AddressChooseBean) data.getSerializableExtra("addressInfo");
            tv_send_address.setText(addre.getAddressName());
            sendAddress = addre.getAddressName();
            selectedLatLng = new LatLng(addre.getLat(), addre.getLon());
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new SendAddressPresenter();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Only a target of exactly (0, 0) is skipped, because either coordinate being nonzero passes:
     * (30.5, 0) still triggers a lookup. Otherwise the centre becomes selectedLatLng and loading
     * shows until the geocode answers.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (0 != cameraPosition.target.longitude || 0 != cameraPosition.target.latitude) {
            selectedLatLng = cameraPosition.target;
            LatLonPoint llp = new LatLonPoint(selectedLatLng.latitude, selectedLatLng.longitude);
            showLoading();
            searchAddress(llp);
        }

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        dismissLoading();
        // Only rCode 1000 is treated as success. It updates sendAddress and cityCode but leaves
        // tv_send_address unchanged.
        if (1000 == rCode) {
            DebugLog.logText("dms", regeocodeResult.getRegeocodeAddress().getFormatAddress());
            sendAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
        } else {
            ToastUtil.show("获取地图位置信息失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
