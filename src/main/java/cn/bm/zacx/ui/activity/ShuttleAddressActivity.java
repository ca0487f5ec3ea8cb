/*
 * Lets a passenger pick a boarding or drop-off point on an AMap map around a ticket's site, and
 * siteType "start" or "end" decides which side of the ticket every step uses. Startup reads the
 * intent extras, sets up the map, copies a custom style file off the main thread and places the
 * site marker; that marker's camera move leads into onCameraChangeFinish. Each time the camera
 * settles, the centre is reverse-geocoded until a city code is known, nearby POIs are searched and
 * kept only if they fall inside a hot-zone circle, and the presenter is asked for the price at
 * that point. Choosing a listed place or tapping a marker builds an EndEvent. With intent_from
 * "fromticket" that event goes to the boarding or breakout point screen; otherwise it is posted on
 * EventBus and the activity finishes.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.CoordinateBean.CoordinateData;
import cn.bm.zacx.bean.HotZoneBean.HotZoneInfo;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.bean.TicketBean.TecketList;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.event.AddressChangedEvent;
import cn.bm.zacx.event.EndEvent;
import cn.bm.zacx.item.AroundAddressItem;
import cn.bm.zacx.presenter.ShuttleAddressPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.MapDrawUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上下车点地址
 */

public class ShuttleAddressActivity extends BaseActivity<ShuttleAddressPresenter> implements
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    /**
     * Its lifecycle calls are forwarded from this activity's onCreate path, onResume, onPause,
     * onDestroy and onSaveInstanceState, and the map does not draw or keep state without them.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Obtained from mapView only after mapView.onCreate, so it is null until initData reaches that
     * step.
     */
    AMap aMap;
    /**
     * Built in initGeocodeSearch with this activity as listener; reverseGeocode uses it, so it
     * must exist before the first camera-change callback.
     */
    GeocodeSearch geocodeSearch;
    /**
     * 地图中心点的地址
     */
    private String addressText = "";
    /**
     * Empty until the first successful reverse geocode; while it is empty, every settled camera
     * position triggers another reverse geocode, and once set it is forwarded to the address
     * search screen.
     */
    private String cityCode;
    /**
     * Ticket passed in as "siteInfo"; it supplies the site names, coordinates, ids and lineId used
     * for markers and presenter requests.
     */
    private TicketBean.TecketList ticket;
    private String searchKeyword;
    private String searchCity;
    private Marker siteMarker;
    /**
     * Row the user tapped last; returnSelectedSite reads its coordinates and names once the
     * presenter answers.
     */
    AddressChooseBean selectedAddress;
    /**
     * Latest map centre or target, updated by moveCamera, onCameraChangeFinish and
     * onActivityResult; showServiceFee measures distances to the hot-zone circles from here.
     */
    private LatLng selectedLatLng;
    private BoardingPointBean startPointBean;//上车点信息
    /**
     * Compared with "fromticket" to choose between opening a point screen with the result and
     * posting the result on EventBus.
     */
    private String intentFrom;
    @BindView(R.id.ll_meet)
    LinearLayout ll_meet;
    @BindView(R.id.ll_give)
    LinearLayout ll_give;
    @BindView(R.id.tv_meet_address)
    TextView tv_meet_address;
    @BindView(R.id.tv_send_address)
    TextView tv_send_address;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    //定义PopupWindow
    private PopupWindow popupWindow;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_intent_list)
    ImageView iv_intent_list;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.recyclerView_around)
    RecyclerView recyclerView_around;
    /**
     * Both the adapter and onPoiSearched work on the same aroundAddresses list, which is cleared
     * and refilled in place on each POI result.
     */
    private HeaderFooterAdapter<AddressChooseBean> aroundAdapter;
    private List<AddressChooseBean> aroundAddresses = new ArrayList<>();
    /**
     * "start" selects the boarding side and "end" the drop-off side; any other value skips most
     * branches below.
     */
    private String siteType;

    /**
     * Reinflated for every marker so that each marker gets its own bitmap from viewToBitmap.
     */
    private View markerView;
    private TextView markerTextView;

    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    /**
     * Holds the last fee shown by showServiceFee for the active side.
     */
    private double servicePrice;

    /**
     * Starts at 13 and takes the user's zoom each time the camera settles, so moveCamera keeps the
     * current zoom level.
     */
    private float mapZoom = 13;

    /**
     * Coordinates from the intent; a value of 0 means none was given, and showSiteMarker then
     * centres on the site instead.
     */
    private double shuttleLat;
    private double shuttleLon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shuttle_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        // Each extra may be absent; ticket and startPointBean are then null, the strings null and
        // the coordinates 0.
        ticket = (TecketList) getIntent().getSerializableExtra("siteInfo");
        startPointBean = (BoardingPointBean) getIntent().getSerializableExtra("startPointBean");
        intentFrom = getIntent().getStringExtra("intent_from");
        siteType = getIntent().getStringExtra("siteType");
        shuttleLat = getIntent().getDoubleExtra("shuttleLat", 0);
        shuttleLon = getIntent().getDoubleExtra("shuttleLon", 0);
        DebugLog.logText("dms", "initstartLat=" + shuttleLat);
        DebugLog.logText("dms", "initstartLon=" + shuttleLon);
        // The common-address button is shown only when a ticket exists and its default flag for
        // the chosen side equals 1; every other case hides it.
        if (ticket != null) {
            //如果是上车点
            if ("start".equals(siteType)) {
                if (1 == ticket.takeSiteDefault) {
                    iv_intent_list.setVisibility(View.VISIBLE);
                } else {
                    iv_intent_list.setVisibility(View.GONE);
                }
            } else if ("end".equals(siteType)) {
                //如果是下车点
                if (1 == ticket.giveSiteDefault) {
                    iv_intent_list.setVisibility(View.VISIBLE);
                } else {
                    iv_intent_list.setVisibility(View.GONE);
                }
            } else {
                iv_intent_list.setVisibility(View.GONE);
            }

        } else {
            iv_intent_list.setVisibility(View.GONE);
        }

        iv_title_right.setImageResource(R.drawable.icon_address_search);
        // mapView.onCreate has to run before getMap, and the map must exist before the settings,
        // style and marker steps that follow.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMapSettings();
        // Starts a background copy; the style is applied later on the main thread through
        // mapStyleHandler, so the map first appears with the default look.
        copyStyleFile();
        // Must run before showSiteMarker, because the camera move there leads to
        // onCameraChangeFinish, which may call reverseGeocode.
        initGeocodeSearch();
        // The adapter is created before the first camera callback can deliver POI results into it.
        initView();
        // Runs last: it adds the site marker, moves the camera and requests hot zones, which sets
        // the rest of the flow going.
        showSiteMarker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    public void initView() {
        recyclerView_around.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // Binds over aroundAddresses itself, so changes made in onPoiSearched show once setItems
        // is called.
        aroundAdapter = new HeaderFooterAdapter<AddressChooseBean>(this, aroundAddresses) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                // Each row binder receives the shuttle coordinates from the intent and this
                // activity.
                return new AroundAddressItem(shuttleLat, shuttleLon, ShuttleAddressActivity.this);
            }
        };
        recyclerView_around.setAdapter(aroundAdapter);
        aroundAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only the side in use carries the tapped point; the other pair is sent as 0, 0.
                // The presenter's answer reaches returnSelectedSite.
                if (aroundAddresses != null && aroundAddresses.size() > 0) {
                    selectedAddress = aroundAddresses.get(position);
                    if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
                        //基于轨迹
                        getPresenter().loadCoordinate(0, 0, ticket.lineId, selectedAddress.getLat(), selectedAddress.getLon());
                    } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
                        //基于轨迹
                        getPresenter().loadCoordinate(selectedAddress.getLat(), selectedAddress.getLon(), ticket.lineId, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread, so messages from the copy thread are handled there, where the
     * map may be changed.
     */
    Handler mapStyleHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 means the style file is written; savedDirPath was set before the
                // message was sent, so the full path is ready.
                case 0:
                    DebugLog.logText("dms", savedDirPath + "/" + styleFileName);
                    aMap.setCustomMapStylePath(savedDirPath + "/" + styleFileName);
                    aMap.setMapCustomEnable(true);
                    break;
            }
        }
    };

    /**
     * Same name is used for the asset that is read and the file written under the app's files
     * directory.
     */
    String styleFileName = "style.data";
    /**
     * Set by the copy thread just before the file is written and read by mapStyleHandler after
     * message 0.
     */
    String savedDirPath = null;

    private void copyStyleFile() {
        new Thread(new Runnable() {

            public void run() {
                InputStream inputStream = null;
                FileOutputStream fous = null;
                try {
                    // The buffer is sized from available() and filled with a single read before
                    // anything is written out.
                    inputStream = getAssets().open(styleFileName);
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    savedDirPath = getFilesDir().getAbsolutePath();
                    File file = new File(savedDirPath + "/" + styleFileName);
                    // An existing copy is deleted and recreated, so each launch writes a fresh
                    // file from the asset.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    fous = new FileOutputStream(file);
                    fous.write(buffer);
                    // The field is read into a local first because onDestroy sets it to null;
                    // after that the copy thread posts nothing.
                    Handler handler = mapStyleHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fous != null) {
                            fous.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    /**
     * 搜索附近poi
     *
     * @param point
     */
    public void searchPoisNear(LatLonPoint point) {
        // Empty keyword, type and city leave the search to the bound alone, so any nearby POI can
        // come back.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        // Only page 0 with up to 50 items is requested; further pages are not fetched.
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        if (point != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits results to a 5000-metre circle around the point; a null point skips the
            // search entirely.
            poiSearch.setBound(new PoiSearch.SearchBound(point, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 地图上添加上下车点坐标
     */
    public void showSiteMarker() {
        // Without a ticket no marker is placed and no hot zones are requested.
        if (ticket != null) {
            tv_meet_address.setText(ticket.siteStartName);
            // The start site name is written to the label and addressText for either side; the end
            // branch changes only the marker text.
            addressText = ticket.siteStartName;
            if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
                tv_header.setText("选择上车点");
                markerView = getLayoutInflater().inflate(R.layout.site_marker_layout, null);
                markerTextView = markerView.findViewById(R.id.iv_site_bg);
                markerTextView.setText(ticket.siteStartName);
                // Only the boarding marker sets white text; the drop-off marker keeps the layout's
                // own colour.
                markerTextView.setTextColor(context.getResources().getColor(R.color.white));
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(ShuttleAddressActivity.viewToBitmap(markerView));
                // Anchor (0.5, 1) puts the bottom centre of the bitmap on the coordinate, so the
                // pin tip points at the site.
                MarkerOptions markerOption = new MarkerOptions()
                        .anchor(0.5f, 1)
                        .icon(bitmapDescriptor)
                        .position(new LatLng(ticket.siteStartLatitude, ticket.siteStartLongitude));
                siteMarker = aMap.addMarker(markerOption);
                // The ticket is attached so onMarkerClick can tell the site marker apart from
                // hot-zone markers, which carry HotZoneInfo.
                siteMarker.setObject(ticket);
                // Both coordinates must be non-zero to use the passed position; if either is 0 the
                // camera goes to the site.
                if (shuttleLat != 0 && shuttleLon != 0) {
                    moveCamera(new LatLng(shuttleLat, shuttleLon));
                } else {
                    moveCamera(new LatLng(ticket.siteStartLatitude, ticket.siteStartLongitude));
                }
                // Requests the hot zones for the start site id of this ticket; the end branch uses
                // siteEndId.
                getPresenter().loadHotZones("", ticket.id, 1, 20, ticket.siteStartId);
            } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
                tv_header.setText("选择下车点");
                markerView = getLayoutInflater().inflate(R.layout.site_marker_layout, null);
                markerTextView = markerView.findViewById(R.id.iv_site_bg);
                markerTextView.setText(ticket.siteEndName);
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromBitmap(ShuttleAddressActivity.viewToBitmap(markerView));
                MarkerOptions markerOption = new MarkerOptions()
                        .anchor(0.5f, 1)
                        .icon(bitmapDescriptor)
                        .position(new LatLng(ticket.siteEndLatitude, ticket.siteEndLongitude));
                siteMarker = aMap.addMarker(markerOption);
                siteMarker.setObject(ticket);
                if (shuttleLat != 0 && shuttleLon != 0) {
                    moveCamera(new LatLng(shuttleLat, shuttleLon));
                } else {
                    moveCamera(new LatLng(ticket.siteEndLatitude, ticket.siteEndLongitude));
                }
                getPresenter().loadHotZones("", ticket.id, 1, 20, ticket.siteEndId);
            }
        }
    }

    //将布局转为bitmaps
    public static Bitmap viewToBitmap(View view) {
        // Both specs are UNSPECIFIED with size 0, so the view measures to its own content size
        // before being laid out at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap comes from the view's drawing cache, so it belongs to that view; callers
        // inflate a fresh view for each marker.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Animates to the point at the current mapZoom and records it as selectedLatLng; when the
     * animation ends onCameraChangeFinish runs the search flow again.
     */
    public void moveCamera(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoom));
        selectedLatLng = latLng;
    }

    /**
     * An empty or null list changes nothing, so earlier circles stay in hotZoneCircles.
     */
    public void showHotZoneCircles(List<HotZoneInfo> hotZones) {
        if (hotZones != null && hotZones.size() > 0) {
            // Only the list is cleared; circles and markers already on the map are not removed
            // here.
            if (hotZoneCircles != null) {
                hotZoneCircles.clear();
            }
            for (int i = 0; i < hotZones.size(); i++) {
                //站点
                markerView = getLayoutInflater().inflate(R.layout.site_marker_layout, null);
                markerTextView = markerView.findViewById(R.id.iv_site_bg);
                markerTextView.setText(hotZones.get(i).name);
                markerTextView.setTextColor(context.getResources().getColor(R.color.C333333));
                // Hot-zone markers use a white background with dark text to stand apart from the
                // site marker.
                markerTextView.setBackgroundResource(R.drawable.icon_site_new_while_bg);
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromBitmap(ShuttleAddressActivity.viewToBitmap(markerView));
                MarkerOptions markerOption = new MarkerOptions()
                        .anchor(0.5f, 1)
                        .icon(bitmapDescriptor)
                        .position(new LatLng(hotZones.get(i).latitude, hotZones.get(i).longitude));
                Marker marker = aMap.addMarker(markerOption);
                // HotZoneInfo is attached so a tap on this marker reports the zone's centre.
                marker.setObject(hotZones.get(i));
                //圈
                Circle circle = MapDrawUtils.drawCircle(aMap,
                        new LatLng(hotZones.get(i).latitude, hotZones.get(i).longitude), hotZones.get(i).radiusOne, 0, 0);
                // Each circle uses the zone's radiusOne; onPoiSearched tests POIs against these
                // circles and showServiceFee finds the nearest one among them.
                hotZoneCircles.add(circle);
            }

        }
    }

    /**
     * Rotation and the built-in zoom, scale and location buttons are off; panning, tilting and
     * pinch zoom remain.
     */
    public void initMapSettings() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);//设置地图是否可以手动滑动
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转
        uiSettings.setZoomControlsEnabled(false);//设置地图上的缩放按钮是否显示
        uiSettings.setTiltGesturesEnabled(true);// 设置地图是否可以倾斜
        uiSettings.setScaleControlsEnabled(false);// 设置地图默认的比例尺是否显示
        uiSettings.setMyLocationButtonEnabled(false);// 设置地图默认的定位按钮是否显示
        uiSettings.setZoomGesturesEnabled(true);// 设置地图是否可以通过手势缩放

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // Location type 5 is passed to the SDK as is, with a transparent accuracy circle and no
        // border around the custom icon.
        myLocationStyle.myLocationType(5);
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location_mark));
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // This activity receives camera and marker events; onCameraChangeFinish and onMarkerClick
        // drive most of the screen.
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    public void initGeocodeSearch() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void reverseGeocode(LatLonPoint lp) {
        // Looks up the address within 200 metres of the point in the AMap coordinate system; the
        // answer arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // Pending style messages are dropped and the field nulled so a copy thread still running
        // will not post to a destroyed activity.
        if (mapStyleHandler != null) {
            mapStyleHandler.removeCallbacksAndMessages(null);
            mapStyleHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({2131296645, 2131296646, 2131296723, 2131296739, 2131296352, 2131296595})
    public void onClickView(View view) {
        // Branches on the clicked view id: the common-address list, back, and address search.
        switch (view.getId()) {
            case R.id.iv_intent_list://常用地址列表
                if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
                    // From the ticket flow this screen is replaced by the boarding point list with
                    // the same ticket; otherwise it just closes.
                    if ("fromticket".equals(intentFrom)) {
                        Intent beginintent = new Intent(ShuttleAddressActivity.this, BoardingPointActivity.class);
                        beginintent.putExtra("ticket", ticket);
                        startActivity(beginintent);
                        finish();
                    } else {
                        finish();
                    }
                } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
                    if ("fromticket".equals(intentFrom)) {
                        // The breakout list also needs the boarding point chosen earlier, passed
                        // as "hotInfo".
                        Intent breakintent = new Intent(ShuttleAddressActivity.this, BreakoutPointActivity.class);
                        breakintent.putExtra("ticketInfo", ticket);
                        breakintent.putExtra("hotInfo", startPointBean);
                        startActivity(breakintent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_title_right://搜索
                // Opens address search with the ticket, origin, side-specific city name and the
                // reverse-geocoded cityCode, which may still be null.
                Intent intentsearch = new Intent(this, AddressChooseActivity.class);
                intentsearch.putExtra("needInfo", ticket);
                intentsearch.putExtra("mfrom", intentFrom);
                if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
                    // City names are read from static fields of PrivacyPolicy at click time.
                    intentsearch.putExtra("sitecity", PrivacyPolicy.startCityName);
                    intentsearch.putExtra("addRessFrom", "start");
                } else {
                    if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
                        intentsearch.putExtra("sitecity", PrivacyPolicy.endCityName);
                        intentsearch.putExtra("addRessFrom", "end");
                        intentsearch.putExtra("mstartPointBean", startPointBean);
                    }
                }
                intentsearch.putExtra("cityCode", cityCode);
                startActivity(intentsearch);
                break;
        }
    }


    /**
     * Takes the presenter's coordinate data for the tapped row and ends the screen with the chosen
     * point.
     */
    public void returnSelectedSite(CoordinateData data) {
        EndEvent event = null;
        // Returns without doing anything if either the data or the tapped row is missing.
        if(data == null || selectedAddress == null) {
            return;
        }
        if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
            // Kind 1 marks a boarding choice, carrying the row's position, the start hot-zone
            // price and its names; the end branch uses kind 2 and the end price.
            event = new EndEvent(selectedAddress.getLat(), selectedAddress.getLon(), data.startHotzonePrice, selectedAddress.getAddressName(), selectedAddress.getSiteName(), 1);
            // From the ticket flow the event is handed straight to the list screen, and the return
            // skips the EventBus post below.
            if ("fromticket".equals(intentFrom)) {
                Intent beginpint = new Intent(ShuttleAddressActivity.this, BoardingPointActivity.class);
                beginpint.putExtra("ticket", ticket);
                beginpint.putExtra("startEvent", event);
                startActivity(beginpint);
                finish();
                return;
            }
        } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
            event = new EndEvent(selectedAddress.getLat(), selectedAddress.getLon(), data.endHotzonePrice, selectedAddress.getAddressName(), selectedAddress.getSiteName(), 2);
            if ("fromticket".equals(intentFrom)) {
                Intent breakpoint = new Intent(ShuttleAddressActivity.this, BreakoutPointActivity.class);
                breakpoint.putExtra("ticketInfo", ticket);
                breakpoint.putExtra("endEvent", event);
                breakpoint.putExtra("hotInfo", startPointBean);
                startActivity(breakpoint);
                finish();
                return;
            }
        }
        // Reached for other origins: listeners on EventBus get the event and this screen closes.
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * With haveService true the fee label reflects the price for the active side; with false the
     * camera is pulled to the nearest hot zone.
     */
    public void showServiceFee(CoordinateData data, boolean haveService) {
        if (haveService) {
            if (data != null) {
                tv_service_money.setVisibility(View.VISIBLE);
                if (recyclerView_around.getVisibility() == View.GONE) {
                    recyclerView_around.setVisibility(View.VISIBLE);
                }
                if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
                    // A price of 0.0 hides the label, but the text below is still set.
                    if (0.0 == data.startHotzonePrice) {
                        tv_service_money.setVisibility(View.GONE);
                    }
                    // Whole prices drop the decimal part: 12.0 shows as 服务费：¥12, while 12.5 shows
                    // as 服务费：¥12.5.
                    if (data.startHotzonePrice % 1 == 0) {
                        tv_service_money.setText("服务费：¥" + (int) data.startHotzonePrice);
                    } else {
                        tv_service_money.setText("服务费：¥" + data.startHotzonePrice);
                    }
                    servicePrice = data.startHotzonePrice;
                } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
                    if (0.0 == data.endHotzonePrice) {
                        tv_service_money.setVisibility(View.GONE);
                    }
                    if (data.endHotzonePrice % 1 == 0) {
                        tv_service_money.setText("服务费：¥" + (int) data.endHotzonePrice);
                    } else {
                        tv_service_money.setText("服务费：¥" + data.endHotzonePrice);
                    }
                    servicePrice = data.endHotzonePrice;
                }
            } else {
                // No data while service is reported hides both the fee and the nearby list.
                tv_service_money.setVisibility(View.GONE);
                recyclerView_around.setVisibility(View.GONE);
            }

        } else {
            //没有服务费时，地图中心点，定位到离点最近的站点圈中心点
            if (hotZoneCircles != null && hotZoneCircles.size() > 0) {
                // Linear scan keeping the smallest straight-line distance; with centres 800 m, 300
                // m and 500 m away, the second circle is chosen. Ties keep the earlier circle.
                nearestCircle = hotZoneCircles.get(0);
                float distance = AMapUtils.calculateLineDistance(selectedLatLng, hotZoneCircles.get(0).getCenter());
                for (int i = 1; i < hotZoneCircles.size(); i++) {
                    if (AMapUtils.calculateLineDistance(selectedLatLng, hotZoneCircles.get(i).getCenter()) < distance) {
                        distance = AMapUtils.calculateLineDistance(selectedLatLng, hotZoneCircles.get(i).getCenter());
                        nearestCircle = hotZoneCircles.get(i);
                    }
                }
                // Moving to that centre fires onCameraChangeFinish again, so POIs and the price
                // are reloaded for the zone centre.
                moveCamera(nearestCircle.getCenter());
            }

        }
    }

    /**
     * 关闭活动
     *
     * @param closeActivityEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(AddressChangedEvent closeActivityEvent) {
        // Receives AddressChangedEvent on the main thread and closes this screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19 with RESULT_OK is handled; the chosen address comes back in the
        // "addressInfo" extra.
        if (19 == requestCode) {
            if (RESULT_OK == resultCode) {
                AddressChooseBean addressInfo = (AddressChooseBean) data.getSerializableExtra("addressInfo");
                tv_meet_address.setText(addressInfo.getAddressName());
                addressText = addressInfo.getAddressName();
                // The returned position replaces the map target, and moveCamera then starts the
                // camera-finish flow for it.
                selectedLatLng = new LatLng(addressInfo.getLat(), addressInfo.getLon());
                moveCamera(selectedLatLng);
            }
        }
    }

    /**
     * @return 当前页面对应的Presenter
     */
    @Override
    public BasePresenter createPresenter() {
        //返回对应的presenter
        return new ShuttleAddressPresenter();
    }

    /**
     * Intermediate camera movement is ignored; all work waits for the camera to stop.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Filled by showHotZoneCircles; onPoiSearched and showServiceFee both read it, so no POI is
     * listed until circles exist.
     */
    List<Circle> hotZoneCircles = new ArrayList<>();
    /**
     * Last circle picked as nearest by showServiceFee.
     */
    private Circle nearestCircle;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A target at exactly 0, 0 is ignored, so nothing is searched or priced for it.
        if (cameraPosition.target.longitude == 0 && cameraPosition.target.latitude == 0)
            return;
        LatLng latLng = cameraPosition.target;
        // Saving the zoom lets later moveCamera calls keep the level the user chose.
        mapZoom = cameraPosition.zoom;
        selectedLatLng = new LatLng(latLng.latitude, latLng.longitude);
        DebugLog.logText("dms", "center_latLng" + selectedLatLng.toString());
        LatLonPoint lp = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse geocoding runs only until the first success sets cityCode; after that
        // addressText is no longer updated from the map centre.
        if (EmptyUtils.isEmpty(cityCode)) {
            reverseGeocode(lp);
        }
        // A POI search and a range price request follow for the new centre, with the inactive side
        // sent as 0, 0 and the ticket's lineId included.
        LatLonPoint latlon = new LatLonPoint(latLng.latitude, latLng.longitude);
        //搜索附近poi
        searchPoisNear(latlon);
        //获取站点浮动价格
        if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
            //基于轨迹
            getPresenter().loadCoordinateInRange(0, 0, ticket.lineId,
                    selectedLatLng.latitude, selectedLatLng.longitude);
        } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
            //基于轨迹
            getPresenter().loadCoordinateInRange(selectedLatLng.latitude, selectedLatLng.longitude, ticket.lineId,
                    0, 0);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the search SDK's success code; any other code shows a toast and leaves
        // addressText and cityCode unchanged.
        if (rCode == 1000) {
            DebugLog.logText("dms", result.getRegeocodeAddress().getFormatAddress());
            addressText = result.getRegeocodeAddress().getFormatAddress();
            cityCode = result.getRegeocodeAddress().getCityCode();
            DebugLog.logTextDetail("dms", "城市code=" + cityCode);
        } else {
            ToastUtil.showToast("获取地图位置信息失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Only a successful search with at least one POI changes the list; otherwise the previous
        // rows stay.
        if (1000 == i) {
            if (result != null && result.getPois().size() > 0) {
                // The shared list is emptied before refilling, which also empties what the adapter
                // holds.
                if (aroundAddresses != null) {
                    aroundAddresses.clear();
                }
                // A POI is added once for each circle that contains it, so a POI inside two
                // overlapping zones appears twice.
                for (PoiItem item : result.getPois()) {
                    if (hotZoneCircles != null && hotZoneCircles.size() > 0) {
                        for (Circle circle : hotZoneCircles) {
                            if (circle.contains(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()))) {
                                AddressChooseBean addressChooseBean = new AddressChooseBean();
                                addressChooseBean.setSiteName(item.getTitle());
                                addressChooseBean.setAddressName(item.getSnippet());
                                addressChooseBean.setLon(item.getLatLonPoint().getLongitude());
                                addressChooseBean.setLat(item.getLatLonPoint().getLatitude());
                                aroundAddresses.add(addressChooseBean);
                            }
                        }
                    }
                }
                // The list is shown when at least one POI lies in a zone and hidden when none
                // does.
                if (aroundAddresses != null && aroundAddresses.size() > 0) {
                    if (recyclerView_around.getVisibility() == View.GONE) {
                        recyclerView_around.setVisibility(View.VISIBLE);
                    }
                    if (aroundAdapter != null) {
                        aroundAdapter.setItems(aroundAddresses);
                    }
                } else {
                    recyclerView_around.setVisibility(View.GONE);
                }
                // Debug output of the result count, the first snippet and the number of suggested
                // cities.
                DebugLog.logText("dms", result.getPois().size() + "");
                DebugLog.logText("dms", "数据名称=" + result.getPois().get(0).getSnippet());
                DebugLog.logText("dms", "getSearchSuggestionCitys=" + result.getSearchSuggestionCitys().size());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Returns true to consume the tap, then either opens a point screen or posts an event and
     * finishes.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        EndEvent marenEvent = null;
        if (EmptyUtils.isNotEmpty(siteType) && "start".equals(siteType)) {
            // The attached object decides the coordinates: a ticket gives its start site, a
            // HotZoneInfo gives the zone centre; kind 3 marks a boarding marker tap.
            if (marker.getObject() != null) {
                if (marker.getObject() instanceof TecketList) {
                    TecketList obj = (TecketList) marker.getObject();
                    marenEvent = new EndEvent(3);
                    marenEvent.setLatitude(obj.siteStartLatitude);
                    marenEvent.setLongitude(obj.siteStartLongitude);
                } else if (marker.getObject() instanceof HotZoneInfo) {
                    HotZoneInfo obj = (HotZoneInfo) marker.getObject();
                    marenEvent = new EndEvent(3);
                    marenEvent.setLatitude(obj.latitude);
                    marenEvent.setLongitude(obj.longitude);
                }
            }
            // From the ticket flow the event goes to the boarding list instead of EventBus, and
            // the method returns early.
            if ("fromticket".equals(intentFrom)) {
                Intent beginpint = new Intent(ShuttleAddressActivity.this, BoardingPointActivity.class);
                beginpint.putExtra("ticket", ticket);
                beginpint.putExtra("startEvent", marenEvent);
                startActivity(beginpint);
                finish();
                return true;

            }
            // For other origins the event is posted, then the shared finish below closes the
            // screen.
            EventBus.getDefault().post(marenEvent);
        } else if (EmptyUtils.isNotEmpty(siteType) && "end".equals(siteType)) {
            if (marker.getObject() != null) {
                if (marker.getObject() instanceof TecketList) {
                    TecketList obj = (TecketList) marker.getObject();
                    // Kind 4 marks a drop-off marker tap, using the ticket's end site or the zone
                    // centre.
                    marenEvent = new EndEvent(4);
                    marenEvent.setLatitude(obj.siteEndLatitude);
                    marenEvent.setLongitude(obj.siteEndLongitude);
                } else if (marker.getObject() instanceof HotZoneInfo) {
                    HotZoneInfo obj = (HotZoneInfo) marker.getObject();
                    marenEvent = new EndEvent(4);
                    marenEvent.setLatitude(obj.latitude);
                    marenEvent.setLongitude(obj.longitude);
                }
            }

            // The breakout list also receives the boarding point passed in as startPointBean.
            if ("fromticket".equals(intentFrom)) {
                Intent breakpoint = new Intent(ShuttleAddressActivity.this, BreakoutPointActivity.class);
                breakpoint.putExtra("ticketInfo", ticket);
                breakpoint.putExtra("endEvent", marenEvent);
                breakpoint.putExtra("hotInfo", startPointBean);
                startActivity(breakpoint);
                finish();
                return true;

            }
            EventBus.getDefault().post(marenEvent);
        }
        // Reached after an EventBus post or when siteType is neither side; in every case the tap
        // closes this screen.
        finish();
        return true;
    }
}
