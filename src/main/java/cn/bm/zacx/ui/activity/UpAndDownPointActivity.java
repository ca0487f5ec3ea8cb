/*
 * Lets the user pick a boarding point and an alighting point on an AMap map for a ticket or a
 * chartered line, then passes both points to the order screen. The first successful location fix
 * calls requestGeoFences for the start side and requestBoardingPoints for the end side through the
 * presenter. The public methods onGeoFenceLoaded, showGeoFences, showHotZones and
 * onCoordinateResult take in the fence, hot-zone and coordinate data. Each time the camera settles
 * inside the current fence polygon, onCameraChangeFinish reverse-geocodes the camera target, and
 * onRegeocodeSearched writes the result into boardingPoint or breakoutPoint and the matching row.
 * The pickMode field ("start" or "end") decides which side every callback updates, and the confirm
 * button reads the lock flags and fixed coordinates that these callbacks share.
 */
package cn.bm.zacx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.GeoFenceAdapter;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.GeoFenceBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.RemovalScopeDialog;
import cn.bm.zacx.event.OrderSuccessEvent;
import cn.bm.zacx.presenter.UpAndDownPointPresenter;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.decoration.DividerDecoration;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.DistanceUtil;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.MapDrawUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc：上下车点
 */
public class UpAndDownPointActivity extends BaseActivity<UpAndDownPointPresenter> implements
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Action string with two uses: createPendingIntent gives it to the geofence client, and
     * registerFenceReceiver adds it to the receiver's filter. The receiver compares incoming
     * actions against it.
     */
    public static final String ACTION_GEOFENCE = "com.location.apis.geofencedemo.broadcast";
    /**
     * Request codes passed to startActivityForResult for the two site pickers, so that
     * onActivityResult can tell which side a result belongs to.
     */
    private static final int REQUEST_START_SITE = 0x53;
    private static final int REQUEST_END_SITE = 0x55;

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Fixed pin drawn over the map. onWindowFocusChanged anchors the map's center at this view's
     * center pixel, so the camera target is the spot under the pin.
     */
    @BindView(R.id.iv_center_point)
    ImageView iv_center_point;
    /**
     * Label above the pin. The start row sets it to the boarding text and the end row sets it to
     * the alighting text.
     */
    @BindView(R.id.tv_marker_title)
    TextView tv_marker_title;
    @BindView(R.id.ll_bottom1)
    RelativeLayout ll_bottom1;
    @BindView(R.id.ll_bottom2)
    LinearLayout ll_bottom2;
    @BindView(R.id.tv_lll)
    TextView tv_lll;
    @BindView(R.id.tv_l)
    TextView tv_l;
    @BindView(R.id.iv_my_location)
    ImageView iv_my_location;
    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.iv_zoom_map)
    ImageView iv_zoom_map;
    @BindView(R.id.tv_header)
    TextView tv_header;

    /**
     * Title of the chosen boarding spot, taken from the first POI of a reverse geocode or from the
     * fence's center address.
     */
    @BindView(R.id.tv_boarding_point)
    TextView tv_start_name;
    @BindView(R.id.tv_boarding_point_address)
    TextView tv_start_address;
    @BindView(R.id.rl_start)
    RelativeLayout rl_start;

    /**
     * The rl_start click handler and onGeoFenceLoaded check whether this end title is empty, and
     * an empty title sets endNameMissing.
     */
    @BindView(R.id.tv_breakout_point)
    TextView tv_end_name;
    @BindView(R.id.tv_breakout_point_address)
    TextView tv_end_address;
    @BindView(R.id.rl_end)
    RelativeLayout rl_end;
    @BindView(R.id.iv_upper)
    ImageView iv_upper;
    @BindView(R.id.iv_lower)
    ImageView iv_lower;

    /**
     * Starts unclickable in initViewState. initView enables it only after both address lines hold
     * non-blank text.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;

    /**
     * Horizontal strip that lists the fences currently loaded into fenceList.
     */
    @BindView(R.id.rv_geo_fence)
    RecyclerView rv_geo_fence;

    private AMap aMap;
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;

    /**
     * startLatLng and endLatLng are each side's target, used to move the camera back. centerLatLng
     * is the last camera target that was accepted, and the out-of-range handler returns the camera
     * to it. myLatLng is set only from the first good location fix.
     */
    private LatLng startLatLng, endLatLng, centerLatLng, myLatLng;
    /**
     * City codes sent with the start-side (direction 0) and end-side (direction 1) fence requests.
     */
    private String startCityCode, endCityCode;
    private String lineId;  //线路id

    private HeaderFooterAdapter<GeoFenceBean.DataBean> fenceAdapterBase;
    private GeoFenceAdapter fenceAdapter;
    /**
     * Static set of positions in fenceList, not fence ids, so every instance shares it. onDestroy
     * clears it so a later screen starts empty.
     */
    public static Set<Integer> selectedFenceIds = new HashSet<>();
    /**
     * When true, item clicks add to the selection instead of replacing it.
     */
    private boolean allFencesSelected;

    private GeoFenceClient geoFenceClient;
    private String customId;
    /**
     * Once true, onLocationChanged stops overwriting customId with the device's address.
     */
    private boolean fenceBroadcastReceived;//是否接受到了广播
    /**
     * Guards initLocation so the location client and its options are built only once.
     */
    private boolean locationInited;

    /**
     * Created lazily in showOutOfRangeDialog and reused for every later message.
     */
    RemovalScopeDialog removalScopeDialog;
    private List<Circle> hotZoneCircles = new ArrayList();

    private TicketBean.TecketList ticket;
    /**
     * Routing key for most callbacks. "start" updates boardingPoint and the start row, and "end"
     * updates breakoutPoint and the end row.
     */
    private String pickMode = "start";
    /**
     * City code from the most recent successful reverse geocode, passed to SiteChooseActivity.
     */
    private String cityCode = "";
    /**
     * Zoom that moveCamera uses. It starts at 16 and is replaced by the camera zoom after each
     * move that settles inside the fence.
     */
    private float mapZoom = 16f;
    /**
     * Per-side zooms copied from the ticket. A value of zero or less makes moveCameraWithZoom fall
     * back to 16.
     */
    private float startZoom;
    private float endZoom;

    /**
     * The two chosen points. The reverse-geocode, coordinate and fence callbacks fill them, and
     * the confirm branch sends them to the next screen.
     */
    private BoardingPointBean boardingPoint = new BoardingPointBean();
    private BoardingPointBean breakoutPoint = new BoardingPointBean();
    /**
     * Set in onGeoFenceLoaded when the device lies outside a selectable fence and the camera was
     * sent to the fence default. Together with the fixed coordinates, it stops confirming or
     * switching sides while the point is still that default.
     */
    private boolean startLocked;
    private boolean endLocked;
    /**
     * Makes onCoordinateResult ignore the first in-range result. Every later in-range result is
     * recorded.
     */
    private boolean firstLocationPending = true;
    /**
     * Camera center captured on the first settle after a side was locked. The click guards compare
     * the point against it.
     */
    private double startFixedLatitude;
    private double startFixedLongitude;
    /**
     * Set by the touch listener when the user drags while mapTouching is on. The out-of-range
     * branch then re-centers with the side zoom instead of mapZoom.
     */
    private boolean userTouchedMap = false;
    private double endFixedLatitude;
    private double endFixedLongitude;

    /**
     * Fence entries from the last onGeoFenceLoaded. The adapter and the item clicks index into
     * this list.
     */
    private List<GeoFenceBean.DataBean> fenceList = new ArrayList<>();
    /**
     * Vertices of the first loaded fence. The fence polygon is drawn from them, containment is
     * tested against them, and they are handed to the start picker.
     */
    private List<LatLng> fencePoints = new ArrayList<>();
    /**
     * Vertices of the end fence filled by showGeoFences. They are handed to the end picker.
     */
    private List<LatLng> endFencePoints = new ArrayList<>();
    Polygon fencePolygon;
    /**
     * Set by the my-location button so that the next onCameraChangeFinish does nothing: no
     * containment check and no geocode.
     */
    private boolean skipNextCameraChange;
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean;
    private Date intentDate;
    private LocalDate intentLocalDate;
    private int requiredTime;
    Handler handler = new Handler();
    /**
     * Direction (0 for start, 1 for end) of the last fence request. List item clicks move the
     * camera for this side.
     */
    int currentPickType = 0;
    /**
     * False when the fence data marks a fixed center point (isCenterPoint == 1). The matching row
     * is then disabled and the point is filled from the fence's center address.
     */
    boolean startSelectable = true;
    boolean endSelectable = true;
    boolean startAddressSet = true;

    /**
     * Set by the my-location button when the camera center is at least 5 m from the device. The
     * next out-of-range coordinate result then clears the flag and shows no dialog.
     */
    private boolean outOfRangeSuppressed = false;
    /**
     * Gets two corner points from computeBounds for each hot zone.
     */
    List<LatLng> hotZonePoints = new ArrayList<>();
    /**
     * Flow selector from the intent. A value of 2 builds an empty ticket and reads the line data
     * from linesBean, and confirm then opens CharteredCarActivity.
     */
    int type;
    /**
     * On a successful fence creation the previous polygon is removed before the polygon is redrawn
     * from fencePoints, so only one outline stays on the map. The receiver is registered whatever
     * the error code.
     */
    GeoFenceListener fenceListener = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {
            if (errorCode == 0) {
                Log.d("test", "添加围栏成功!!");
                if (fencePolygon != null) {
                    fencePolygon.remove();
                }
                fencePolygon = MapDrawUtils.drawPolygon(aMap, fencePoints, 0, 0);

            } else {
                Log.d("test", "添加围栏失败!!");
            }
            registerFenceReceiver();
        }
    };

    /**
     * Records whether the last broadcast was a geofence event. Any other registered action, such
     * as a connectivity change, resets the flag to false.
     */
    private BroadcastReceiver fenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_GEOFENCE)) {
                fenceBroadcastReceived = true;
                Bundle bundle = intent.getExtras();
                // Takes the fence's custom id from the broadcast extras. From then on
                // onLocationChanged leaves customId alone.
                customId = bundle.getString("customId");
            } else {
                fenceBroadcastReceived = false;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_and_down_point;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        // Extras from the caller are carried through unchanged to the next screen when the user
        // confirms.
        intentDate = (Date) getIntent().getSerializableExtra("intentDate");
        intentLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
        requiredTime = getIntent().getIntExtra("requiredTime", 0);
        type = getIntent().getIntExtra("type", 0);
        // In chartered mode (type 2) no ticket is passed in, so an empty one is built and the line
        // id and city codes come from linesBean. Otherwise every value comes from separate extras.
        if (type == 2) {
            ticket = new TicketBean().new TecketList();
            linesBean = getIntent().getParcelableExtra("linesBean");
            // Concatenating with an empty string turns the numeric id into the String form used in
            // requests and extras.
            lineId = linesBean.getId() + "";
            startCityCode = linesBean.getCityStartCode();
            endCityCode = linesBean.getCityEndCode();
        } else {
            linesBean = getIntent().getParcelableExtra("linesBean");
            ticket = (TicketBean.TecketList)getIntent().getSerializableExtra("ticketInfo");
            startCityCode = getIntent().getStringExtra("mCityStartCode");
            endCityCode = getIntent().getStringExtra("mCityEndCode");
            lineId = getIntent().getStringExtra("lineId");
        }

        // The MapView lifecycle call must come before getMap, or the AMap instance is not ready.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Shares this map globally. onDestroy sets it back to null.
        BaseApplication.getInstance().setAmap(aMap);
        // Order matters: initViewState reads the ticket's zooms, initMap starts location, which
        // triggers the fence requests, and initFenceList creates the fenceAdapter that
        // onGeoFenceLoaded fills.
        initViewState();
        initMap();
        initFenceList();
        // Two-page onboarding overlay under the label "guide3". With alwaysShow(false) the guide
        // library shows it only the first time for that label.
        NewbieGuide.with(this).setLabel("guide3").alwaysShow(false).addGuidePage(GuidePage.newInstance().
                setLayoutRes(R.layout.layout_guide).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                ImageView iv_guide = view.findViewById(R.id.iv_guide);
                iv_guide.setImageResource(R.mipmap.bg_map_guide_1);
            }
        })).addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.layout_guide).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                ImageView iv_guide = view.findViewById(R.id.iv_guide);
                iv_guide.setImageResource(R.mipmap.bg_map_guide_2);
            }
        }).setBackgroundColor(Color.TRANSPARENT)).show();
    }

    private void initViewState() {
        // Confirm stays disabled until initView sees both addresses.
        tv_confirm.setClickable(false);
        if (ticket != null) {
            // Ticket zooms are used for side switches, the my-location button and fence moves. A
            // ticket without them leaves the fallback to 16.
            startZoom = ticket.siteStartZoom;
            endZoom = ticket.siteEndZoom;
            tv_header.setText(PrivacyPolicy.startCityName);
        }
    }

    /**
     * 获取热点数据
     */
    private void requestHotZones(int direction, int siteOrbusnis) {
        // Loads the first page of hot zones, 20 per page, for the ticket. With no ticket nothing
        // is requested.
        if(ticket != null) {
            getPresenter().loadHotZones("", ticket.id, 1, 20, direction, siteOrbusnis);
        }
    }

    /**
     * Reopens a side before new fence data arrives. The lock is cleared and the reverse counter
     * returns to 1, so the first settle after a new lock records fresh fixed coordinates.
     */
    private void requestGeoFences(String cityCode, int direction) {
        if(direction == 0){
            startLocked = false;
            startReverseCount = 1;
        }
        if(direction == 1){
            endLocked = false;
            endReverseCount = 1;
        }
        currentPickType = direction;
        if(ticket != null) {
            getPresenter().loadGeoFenceForSite(cityCode,lineId, direction);
        }
    }

    /**
     * Requests the end-side boarding data for the line. It needs a ticket, like the other
     * requests.
     */
    private void requestBoardingPoints(String cityCode) {
        if(ticket != null){
            getPresenter().loadGeoFence(cityCode,lineId);
        }
    }


    /**
     * Routes clicks for the header, confirm, both point rows, both hint bars, my-location and
     * zoom-to-fence.
     */
    @OnClick({R.id.iv_title_left, R.id.tv_confirm, R.id.rl_end, R.id.rl_start, R.id.ll_bottom1, R.id.ll_bottom2, R.id.iv_my_location, R.id.iv_zoom_map})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_confirm:

                // Without a saved token the user is sent to login, and no order screen opens.
                if(EmptyUtils.isEmpty(AppPrefs.getToken())){
                    startActivity(new Intent(this, WechatLoginActivity.class));
                }else{
                    // Comparing the string forms checks whether the locked point still sits
                    // exactly on the captured default. For example, with fixed 31.8, 117.2 and
                    // boardingPoint unchanged at 31.8, 117.2, confirm is blocked until the map is
                    // moved.
                    if(startLocked && TextUtils.equals("" + boardingPoint.latitude, "" + startFixedLatitude) && TextUtils.equals("" + boardingPoint.longitude, "" + startFixedLongitude)) {
                        ToastUtil.show("请地图上确认上车点位置是否正确");
                        break;
                    }
                    if(endLocked && TextUtils.equals("" + breakoutPoint.latitude, "" + endFixedLatitude) && TextUtils.equals("" + breakoutPoint.longitude, "" + endFixedLongitude)){
                        ToastUtil.show("请地图上确认下车点位置是否正确");
                        break;
                    }
                    Intent intent = new Intent();
                    // Chartered mode goes to CharteredCarActivity with the line extras. Otherwise
                    // AddOrderActivity gets the ticket start time as "yyyy-MM-dd HH:mm".
                    if(type == 2) {
                        intent.setClass(this, CharteredCarActivity.class);
                        intent.putExtra("lineId", lineId);
                        intent.putExtra("mCityStartCode", startCityCode);
                        intent.putExtra("mCityEndCode", endCityCode);
                    }else {
                        intent.setClass(this, AddOrderActivity.class);
                        // Long.parseLong throws NumberFormatException if startTime is not a whole
                        // number.
                        intent.putExtra("startTime", DateUtils.formatTimestamp("yyyy-MM-dd HH:mm", Long.parseLong(ticket.startTime)));
                    }
                    intent.putExtra("ticket", ticket);
                    // City names are set from the shared statics at send time, so the latest
                    // values go out.
                    boardingPoint.cityName = PrivacyPolicy.startCityName;
                    breakoutPoint.cityName = PrivacyPolicy.endCityName;
                    intent.putExtra("boarding_point", boardingPoint);
                    intent.putExtra("breakout_point", breakoutPoint);
                    intent.putExtra("linesBean", linesBean);
                    intent.putExtra("intentDate", intentDate);
                    intent.putExtra("intentLocalDate", intentLocalDate);
                    intent.putExtra("requiredTime", requiredTime);
                    startActivity(intent);
                }
                break;
            case R.id.rl_start:
                // Switching to the start side is refused while the end point is locked and
                // unmoved.
                if(endLocked && TextUtils.equals("" + breakoutPoint.latitude, "" + endFixedLatitude) && TextUtils.equals("" + breakoutPoint.longitude, "" + endFixedLongitude)){
                    ToastUtil.show("请地图上确认下车点位置是否正确");
                    break;
                }
                tv_header.setText(PrivacyPolicy.startCityName);
                iv_upper.setImageResource(R.drawable.icon_up_site);
                tv_start_name.setTextColor(getResources().getColor(R.color.CFF9D4D));
                iv_lower.setImageResource(R.drawable.icon_down_site);
                if (EmptyUtils.isNotEmpty(tv_end_name.getText().toString())) {
                    tv_end_name.setTextColor(getResources().getColor(R.color.C333333));
                }
                tv_marker_title.setText("在这里上车");
                iv_center_point.setImageResource(R.drawable.icon_center_point_up);
                // Opens the start picker with the current fence vertices. The result comes back in
                // onActivityResult under REQUEST_START_SITE.
                Intent intent = new Intent(this, SiteChooseActivity.class);
                intent.putExtra("addRessFrom", "start");
                intent.putExtra("cityCode", cityCode);
                Bundle bundle = new Bundle();
                // The raw cast to ArrayList works because fencePoints is created as an ArrayList,
                // and LatLng is Parcelable.
                bundle.putParcelableArrayList("posList", (ArrayList) fencePoints);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_START_SITE);
                break;
            case R.id.rl_end:
                // Switching to the end side is refused while the start point is locked and
                // unmoved.
                if(startLocked && TextUtils.equals("" + boardingPoint.latitude, "" + startFixedLatitude) && TextUtils.equals("" + boardingPoint.longitude, "" + startFixedLongitude)){
                    ToastUtil.show("请地图上确认上车点位置是否正确");
                    break;
                }
                tv_header.setText(PrivacyPolicy.endCityName);
                iv_upper.setImageResource(R.drawable.icon_up_site);
                tv_end_name.setTextColor(getResources().getColor(R.color.CFF9D4D));
                iv_lower.setImageResource(R.drawable.icon_down_site);
                if (EmptyUtils.isNotEmpty(tv_start_name.getText().toString())) {
                    tv_start_name.setTextColor(getResources().getColor(R.color.C333333));
                } else {
                    tv_start_name.setHintTextColor(getResources().getColor(R.color.C999999));
                }
                tv_marker_title.setText("在这里下车");
                iv_center_point.setImageResource(R.drawable.icon_center_point_down);
                intent = new Intent(this, SiteChooseActivity.class);
                intent.putExtra("addRessFrom", "end");
                intent.putExtra("cityCode", cityCode);
                bundle = new Bundle();
                // The end picker gets endFencePoints from showGeoFences, not the current
                // fencePoints.
                bundle.putParcelableArrayList("posList", (ArrayList) endFencePoints);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_END_SITE);
                break;
            case R.id.ll_bottom1:
                tv_l.setVisibility(View.GONE);
                break;
            case R.id.ll_bottom2:
                tv_lll.setVisibility(View.GONE);
                break;
            case R.id.iv_my_location:
                // Makes the next onCameraChangeFinish skip its checks, so this jump is not judged
                // against the fence or geocoded.
                skipNextCameraChange = true;
                // Under 5 m the map is already at the device, so an out-of-range result should
                // still warn. A farther jump suppresses the next warning.
                if (AMapUtils.calculateLineDistance(myLatLng, centerLatLng) < 5f) {
                    outOfRangeSuppressed = false;
                } else {
                    outOfRangeSuppressed = true;
                }
                if ("start".equals(pickMode)) {
                    moveCameraWithZoom(myLatLng, startZoom);
                } else if ("end".equals(pickMode)) {
                    moveCameraWithZoom(myLatLng, endZoom);
                }
                break;
            case R.id.iv_zoom_map:
                // Turns on drag tracking, so later drags set userTouchedMap.
                mapTouching = true;
                // Padding is 30 dp on the left and top, 50 dp on the right and 210 dp at the
                // bottom, leaving room for the bottom panel.
                int padding = DisplayUtils.dpToPx(30);
                if ("start".equals(pickMode)) {
                    // Both sides frame fencePoints, which holds whichever fence was loaded last,
                    // centered on that side's target.
                    animateToBounds(buildMirroredBounds(startLatLng, fencePoints), padding, padding, DisplayUtils.dpToPx(50), DisplayUtils.dpToPx(210));
                }else if ("end".equals(pickMode)) {
                    animateToBounds(buildMirroredBounds(endLatLng, fencePoints), padding, padding, DisplayUtils.dpToPx(50), DisplayUtils.dpToPx(210));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only enables confirm and never disables it. A later failed geocode that empties an address
     * leaves the button active.
     */
    public void initView() {
        if (EmptyUtils.isNotEmpty(tv_start_address.getText().toString().trim()) && EmptyUtils.isNotEmpty(tv_end_address.getText().toString().trim())) {
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.drawable.bg_ff9d4d_radius25);
            tv_confirm.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Removes the circle overlays from the map but keeps the list entries. showHotZones clears the
     * list itself right after calling this.
     */
    public void clearHotZoneCircles() {
        if (hotZoneCircles != null) {
            if (hotZoneCircles.size() <= 0) return;
            for (Circle hotZoneCircle : hotZoneCircles) {
                hotZoneCircle.remove();
            }
        }
    }



    /**
     * With zones present, it redraws one circle per zone and collects two corner points per zone.
     * The side target becomes the default zone, or the first zone if no target is set yet.
     * Direction 1 then moves the camera, and direction 3 jumps to the device and delays the next
     * out-of-range check. With no zones, the target comes from the ticket's site coordinates.
     */
    public void showHotZones(List<HotZoneBean.HotZoneInfo> hotZones, int direction) {
        if(hotZones != null && hotZones.size() > 0) {
            clearHotZoneCircles();
            if(hotZoneCircles != null) {
                hotZoneCircles.clear();
            }
            if(hotZonePoints != null) {
                hotZonePoints.clear();
            }
            for (HotZoneBean.HotZoneInfo hotZone:hotZones) {
                hotZoneCircles.add(MapDrawUtils.drawCircle(aMap, new LatLng(hotZone.latitude, hotZone.longitude), hotZone.radiusOne, 0, 0));
                // Only the first four values are used, as two LatLng corners (values 0 and 1, then
                // 2 and 3). A shorter array adds no points.
                double doubles[] = DistanceUtil.computeBounds(hotZone.latitude, hotZone.longitude, hotZone.radiusOne);
                DebugLog.logText("dms","doubles=" + Arrays.toString(doubles));
                if(doubles.length >= 4) {
                    LatLng latLng = new LatLng(doubles[0], doubles[1]);
                    hotZonePoints.add(latLng);
                    latLng = new LatLng(doubles[2], doubles[3]);
                    hotZonePoints.add(latLng);

                }

                // If several zones are marked default, the last one wins because each overwrites
                // the target.
                if(hotZone.isDefault) {
                    if ("start".equals(pickMode)) {
                        startLatLng = new LatLng(hotZone.latitude, hotZone.longitude);
                    } else if ("end".equals(pickMode)) {
                        endLatLng = new LatLng(hotZone.latitude, hotZone.longitude);
                    }
                }
            }
            if ("start".equals(pickMode)) {
                // The first zone is used only when the target is still null, so a target set
                // earlier by moveToFence or a previous load is kept.
                if(startLatLng == null) {
                    startLatLng = new LatLng(hotZones.get(0).latitude, hotZones.get(0).longitude);
                }
            } else if ("end".equals(pickMode)) {
                if(endLatLng == null) {
                    endLatLng  = new LatLng(hotZones.get(0).latitude, hotZones.get(0).longitude);
                }
            }
            if(1 == direction) {
                if ("start".equals(pickMode)) {
                    // Zero in either non-center coordinate counts as not stored, and the side
                    // target is used instead.
                    if(boardingPoint != null && boardingPoint.notCenterLatitude != 0 && boardingPoint.notCenterLongitude != 0) {
                        notCenterHit = true;
                        moveCameraWithZoom(new LatLng(boardingPoint.notCenterLatitude, boardingPoint.notCenterLongitude), startZoom);
                    }else{
                        moveCameraWithZoom(startLatLng, startZoom);
                    }
                } else if ("end".equals(pickMode)) {
                    if(breakoutPoint != null && breakoutPoint.notCenterLatitude != 0 && breakoutPoint.notCenterLongitude != 0) {
                        notCenterHit = true;
                        moveCameraWithZoom(new LatLng(breakoutPoint.notCenterLatitude, breakoutPoint.notCenterLongitude), endZoom);
                    }else{
                        moveCameraWithZoom(endLatLng, endZoom);
                    }
                }
            }else if(3 == direction){
                // Delays the next out-of-range coordinate result by 2 s so the camera can arrive
                // at the device first.
                pendingCoordinateDelay = true;
                moveCameraWithZoom(myLatLng, startZoom);
            }
        }else if(ticket != null){
            if ("start".equals(pickMode)) {
                startLatLng = new LatLng(ticket.siteStartLatitude, ticket.siteStartLongitude);
            } else if ("end".equals(pickMode)) {
                endLatLng  = new LatLng(ticket.siteEndLatitude, ticket.siteEndLongitude);
            }
            if(1 == direction) {
                if ("start".equals(pickMode)) {
                    if(boardingPoint != null && boardingPoint.notCenterLatitude != 0 && boardingPoint.notCenterLongitude != 0) {
                        notCenterHit = true;
                        moveCamera(new LatLng(boardingPoint.notCenterLatitude, boardingPoint.notCenterLongitude));
                    }else{
                        moveCamera(startLatLng);
                    }
                } else if ("end".equals(pickMode)) {
                    if(breakoutPoint != null && breakoutPoint.notCenterLatitude != 0 && breakoutPoint.notCenterLongitude != 0) {
                        notCenterHit = true;
                        moveCamera(new LatLng(breakoutPoint.notCenterLatitude, breakoutPoint.notCenterLongitude));
                    }else{
                        moveCamera(endLatLng);
                    }
                }
            }
        }
    }

    /**
     * Frames the bounds with per-edge pixel padding. It does nothing before the map exists.
     */
    public void animateToBounds(LatLngBounds bounds, int left, int top, int right, int bottom){
        if(aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, left, top, right, bottom));
        }
    }

    /**
     * Reflects each point through center and includes both, so the box is symmetric and center
     * stays in the middle. For example, center (30, 120) and point (30.01, 120.02) give a mirror
     * of (29.99, 119.98).
     */
    private LatLngBounds buildMirroredBounds(LatLng center, List<LatLng> points){
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if(center != null){
            for(int i = 0;i < points.size();i ++){
                LatLng latLng = points.get(i);
                LatLng mirror = new LatLng(center.latitude * 2 - latLng.latitude, center.longitude * 2 - latLng.longitude);
                builder.include(latLng);
                builder.include(mirror);
            }
        }
        return builder.build();
    }

    /**
     * Set whenever the camera is sent to a stored non-center point or to a search result.
     */
    boolean notCenterHit = false;
    boolean endNameMissing = false;
    /**
     * in=true records the current camera center as a non-center hot point, after the first such
     * result is skipped. in=false is the out-of-range path: it either waits, stays silent because
     * of suppression, or warns and returns the camera to the side target.
     */
    public void onCoordinateResult(CoordinateBean.CoordinateData coordinateData, boolean in) {
        if(in){
            if(coordinateData != null) {
                if(firstLocationPending){
                    firstLocationPending = false;
                }else {
                    if ("start".equals(pickMode)) {
                        DebugLog.logText("dms","经度=" + coordinateData.startLongitude + "纬度=" + coordinateData.startLatitude);
                        if (boardingPoint == null) {
                            boardingPoint = new BoardingPointBean();
                        }
                        // The center coordinates stored here are what showHotZones later returns
                        // to when the same side reloads.
                        boardingPoint.setHasNotCenterHot(true);
                        if(centerLatLng != null){
                            boardingPoint.notCenterLatitude = centerLatLng.latitude;
                            boardingPoint.notCenterLongitude = centerLatLng.longitude;
                        }
                        boardingPoint.id = coordinateData.startHotzoneId;
                        // Casting to int drops the fraction, so a price of 12.9 is stored as 12.
                        boardingPoint.servicePrice = (int)coordinateData.startHotzonePrice;
                    } else if ("end".equals(pickMode)) {
                        if (breakoutPoint == null) {
                            breakoutPoint = new BoardingPointBean();
                        }
                        breakoutPoint.setHasNotCenterHot(true);
                        if(centerLatLng != null){
                            breakoutPoint.notCenterLatitude = centerLatLng.latitude;
                            breakoutPoint.notCenterLongitude = centerLatLng.longitude;
                        }
                        breakoutPoint.id = coordinateData.endHotzoneId;
                        breakoutPoint.servicePrice = (int)coordinateData.endHotzonePrice;
                    }

                    if(centerLatLng != null) {
                        // Reverse geocoding starts from a 200 m radius, so the name and address
                        // match the recorded center.
                        regeocodeAt(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 200);
                    }
                }
            }
        }else{
            // The first out-of-range result after a direction-3 load is reposted once, 2000 ms
            // later. The flag is already cleared, so the rerun goes on to the normal checks.
            if(pendingCoordinateDelay) {
                pendingCoordinateDelay = false;
                final CoordinateBean.CoordinateData delayedData = coordinateData;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onCoordinateResult(delayedData, false);
                    }
                }, 2000);
                return;
            }

            // Consumes a single suppression set by the my-location button.
            if(outOfRangeSuppressed) {
                outOfRangeSuppressed = false;
            }else if ("start".equals(pickMode)) {
                showOutOfRangeDialog("您当前不在接送范围，已为您切换至 接送区域，请确认上车地点。如需超区接送，请拨打客服电话4000000000或055100000000");
                // After a drag on the zoomed view, the reset uses the side zoom and turns drag
                // tracking off. Otherwise the camera keeps mapZoom.
                if(userTouchedMap){
                    userTouchedMap = false;
                    mapTouching = false;
                    moveCameraWithZoom(startLatLng, startZoom);
                }else{
                    moveCamera(startLatLng);
                }
            } else if ("end".equals(pickMode)) {
                showOutOfRangeDialog("您当前不在接送范围，已为您切换至 接送区域，请确认上车地点。如需超区接送，请拨打客服电话4000000000或055100000000");
                if(userTouchedMap){
                    userTouchedMap = false;
                    mapTouching = false;
                    moveCameraWithZoom(endLatLng, endZoom);
                }else{
                    moveCamera(endLatLng);
                }
            }
        }
    }

    /**
     * Shows nothing when the saved tips flag is set. Otherwise the single dialog gets the new text
     * and is shown.
     */
    public void showOutOfRangeDialog(String msg) {
        if(!AppPrefs.isTipsFlag()) {
            if (removalScopeDialog == null) {
                removalScopeDialog = new RemovalScopeDialog(this);
            }
            removalScopeDialog.setContent(msg);
            removalScopeDialog.show();
        }
    }

    public void onCoordinateDataLoaded(CoordinateBean.CoordinateData coordinateData) {

    }
    /**
     * Handles end-side fence data and uses only the first entry. Its vertices replace
     * endFencePoints. When it marks a fixed center point, breakoutPoint and the end row are filled
     * from its center address and default coordinates, and the end row is disabled.
     */
    public void showGeoFences(List<GeoFenceBean.DataBean> dataList) {
        if(dataList != null && dataList.size() > 0){
            List<GeoFenceBean.DataBean.PointsBean> list = dataList.get(0).getPoints();
            endFencePoints.clear();
            if(dataList.get(0).getIsCenterPoint() == 1){
                endSelectable = false;
                rl_end.setEnabled(false);
            }else{
                endSelectable = true;
                rl_end.setEnabled(true);
            }
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    GeoFenceBean.DataBean.PointsBean pointsBean = list.get(i);
                    // Coordinates arrive as strings. Double.valueOf throws NumberFormatException
                    // on a value that is not numeric.
                    LatLng latLng = new LatLng(Double.valueOf(pointsBean.getLatitude()), Double.valueOf(pointsBean.getLongitude()));
                    endFencePoints.add(latLng);
                }
            }
            if (!endSelectable) {
                if(breakoutPoint != null) {
                    breakoutPoint.notCenterHotName = dataList.get(0).getCenterAddr();
                    breakoutPoint.notCenterHotAddress = dataList.get(0).getCenterDetailAddr();
                    breakoutPoint.latitude = Double.valueOf(dataList.get(0).getDefaultLat());
                    breakoutPoint.longitude = Double.valueOf(dataList.get(0).getDefaultLng());
                    // Reads the ticket price, so a ticket must be present.
                    breakoutPoint.servicePrice = ticket.ticketPrice;
                    breakoutPoint.name = dataList.get(0).getCenterAddr();
                    breakoutPoint.address = dataList.get(0).getCenterDetailAddr();
                }
                if (startSelectable) {
                    rl_start.setEnabled(true);
                } else {
                    rl_start.setEnabled(false);
                }
                tv_end_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_end_name.setText(dataList.get(0).getCenterAddr());
                tv_end_address.setVisibility(View.VISIBLE);
                tv_end_address.setText(dataList.get(0).getCenterDetailAddr());
            }
        }
    }

    /**
     * Replaces the fence list, selects entry 0, and rebuilds the geofence client from the first
     * fence. It then picks the center: the fence default for a fixed point, the device if it is
     * inside the polygon, or else the default with the side locked. A fixed start point in start
     * mode fills boardingPoint and moves straight on to the end side. Otherwise the camera goes to
     * the fence.
     */
    public void onGeoFenceLoaded(List<GeoFenceBean.DataBean> data, int direction) {
        if(data != null && data.size() > 0){
            fenceList.clear();
            fenceList.addAll(data);
            fenceAdapter.setGeoFences(fenceList);
            // The selection resets to the first entry each time new fences arrive.
            selectedFenceIds.clear();
            if(allFencesSelected){
                selectFence(0);
            }else{
                if(!selectedFenceIds.contains(0)){
                    selectedFenceIds.clear();
                }
                selectFence(0);
            }

            // Fences from the previous client are removed before it is replaced, so the old
            // triggers do not stay active.
            if (geoFenceClient != null) {
                geoFenceClient.removeGeoFence();
            }
            geoFenceClient = new GeoFenceClient(this.getApplicationContext());
            geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN);
            geoFenceClient.setGeoFenceListener(fenceListener);
            geoFenceClient.createPendingIntent(ACTION_GEOFENCE);
            fencePoints.clear();
            List<GeoFenceBean.DataBean.PointsBean> list = fenceList.get(0).getPoints();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    GeoFenceBean.DataBean.PointsBean pointsBean = list.get(i);
                    DPoint dPoint = new DPoint();
                    LatLng latLng = new LatLng(Double.valueOf(pointsBean.getLatitude()), Double.valueOf(pointsBean.getLongitude()));
                    dPoint.setLatitude(Double.valueOf(pointsBean.getLatitude()));
                    dPoint.setLongitude(Double.valueOf(pointsBean.getLongitude()));
                    // Each polygon vertex becomes a circular 50 m fence on the client, while
                    // fencePoints keeps the vertices for drawing and containment tests.
                    geoFenceClient.addGeoFence(dPoint, 50, "XXXXX公司");
                    fencePoints.add(latLng);
                }
            }

            if(direction == 0){
                if(data.get(0).getIsCenterPoint() == 1){
                    startSelectable = false;
                    rl_start.setEnabled(false);
                    centerLatLng = new LatLng(Double.valueOf(fenceList.get(0).getDefaultLat()), Double.valueOf(fenceList.get(0).getDefaultLng()));
                }else{
                    startSelectable = true;
                    rl_start.setEnabled(true);
                    // A device inside the polygon starts the camera at the device. Outside it, the
                    // fence default is used and the side is locked until the user moves the pin.
                    if(MapDrawUtils.containsPoint(aMap, fencePoints, myLatLng)) {
                        centerLatLng = new LatLng(myLatLng.latitude, myLatLng.longitude);
                    }else{
                        centerLatLng = new LatLng(Double.valueOf(fenceList.get(0).getDefaultLat()), Double.valueOf(fenceList.get(0).getDefaultLng()));
                        startLocked = true;
                    }
                }
            }else{
                if(data.get(0).getIsCenterPoint() == 1){
                    endSelectable = false;
                    rl_end.setEnabled(false);
                    centerLatLng = new LatLng(Double.valueOf(fenceList.get(0).getDefaultLat()), Double.valueOf(fenceList.get(0).getDefaultLng()));
                }else{
                    endSelectable = true;
                    rl_end.setEnabled(true);
                    if(MapDrawUtils.containsPoint(aMap, fencePoints, myLatLng)) {
                        centerLatLng = new LatLng(myLatLng.latitude, myLatLng.longitude);
                    }else{
                        centerLatLng = new LatLng(Double.valueOf(fenceList.get(0).getDefaultLat()), Double.valueOf(fenceList.get(0).getDefaultLng()));
                        endLocked = true;
                    }
                }
            }
            if(direction == 0){
                if(!startSelectable) {
                    if ("start".equals(pickMode)) {
                        if(boardingPoint != null) {
                            boardingPoint.notCenterHotName = fenceList.get(0).getCenterAddr();
                            boardingPoint.notCenterHotAddress = fenceList.get(0).getCenterDetailAddr();
                            boardingPoint.latitude = centerLatLng.latitude;
                            boardingPoint.longitude = centerLatLng.longitude;
                            boardingPoint.servicePrice = ticket.ticketPrice;
                            boardingPoint.name = fenceList.get(0).getCenterAddr();
                            boardingPoint.address = fenceList.get(0).getCenterDetailAddr();
                        }
                        if (endSelectable) {
                            rl_end.setEnabled(true);
                        } else {
                            rl_end.setEnabled(false);
                        }
                        startAddressSet = false;
                        tv_start_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_start_name.setText(fenceList.get(0).getCenterAddr());
                        tv_start_address.setVisibility(View.VISIBLE);
                        tv_start_address.setText(fenceList.get(0).getCenterDetailAddr());
                        rl_start.setEnabled(false);
                        tv_header.setText(PrivacyPolicy.endCityName);
                        iv_upper.setImageResource(R.drawable.icon_up_site);
                        tv_end_name.setTextColor(getResources().getColor(R.color.CF1830B));
                        iv_lower.setImageResource(R.drawable.icon_down_site);
                        if (EmptyUtils.isNotEmpty(tv_start_name.getText().toString())) {
                            tv_start_name.setTextColor(getResources().getColor(R.color.C333333));
                        } else {
                            tv_start_name.setHintTextColor(getResources().getColor(R.color.C999999));
                        }
                        tv_marker_title.setText("在这里下车");
                        iv_center_point.setImageResource(R.drawable.icon_center_point_down);
                        // A fixed start point needs no choice, so the screen switches to the end
                        // side and requests its fence. The start row stays disabled.
                        pickMode = "end";
                        if(ticket != null) {
                            if(EmptyUtils.isEmpty(tv_end_name.getText().toString())){
                                endNameMissing = true;
                            }
                            rl_start.setEnabled(false);
                            requestGeoFences(endCityCode, 1);
                        }
                    }
                }else {
                    // moveToFence prefers a pending search result over the fence center.
                    moveToFence(fenceList.get(0).getPoints(), centerLatLng.latitude, centerLatLng.longitude, direction);
                }
            }else{
                if(!endSelectable) {
                    if(breakoutPoint != null) {
                        breakoutPoint.notCenterHotName = fenceList.get(0).getCenterAddr();
                        breakoutPoint.notCenterHotAddress = fenceList.get(0).getCenterDetailAddr();
                        breakoutPoint.latitude = centerLatLng.latitude;
                        breakoutPoint.longitude = centerLatLng.longitude;
                        breakoutPoint.servicePrice = ticket.ticketPrice;
                        breakoutPoint.name = fenceList.get(0).getCenterAddr();
                        breakoutPoint.address = fenceList.get(0).getCenterDetailAddr();
                    }
                    if (startSelectable) {
                        rl_start.setEnabled(true);
                    } else {
                        rl_start.setEnabled(false);
                    }
                    tv_end_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_end_name.setText(fenceList.get(0).getCenterAddr());
                    tv_end_address.setVisibility(View.VISIBLE);
                    tv_end_address.setText(fenceList.get(0).getCenterDetailAddr());
                }else {
                    moveToFence(fenceList.get(0).getPoints(), centerLatLng.latitude, centerLatLng.longitude, direction);
                }
            }

        }else{
            // With no data, the row on the other side, which the caller disabled before the
            // request, is enabled again according to its selectable flag.
            if (direction == 1) {
                if (startSelectable) {
                    rl_start.setEnabled(true);
                } else {
                    rl_start.setEnabled(false);
                }
            } else {
                if (endSelectable) {
                    rl_end.setEnabled(true);
                } else {
                    rl_end.setEnabled(false);
                }
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new UpAndDownPointPresenter();
    }

    @Override
    protected void onDestroy() {
        // Map and handler come first, so delayed camera moves and coordinate retries cannot run on
        // a destroyed map.
        mapView.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (geoFenceClient != null) {
            geoFenceClient.removeGeoFence();
        }
        selectedFenceIds.clear();
        BaseApplication.getInstance().setAmap(null);
        // The receiver is registered only after a fence-creation callback. If none arrived,
        // unregistering throws "Receiver not registered", which is ignored, and any other
        // IllegalArgumentException is thrown again.
        try{
            unregisterReceiver(fenceReceiver);
        }catch(IllegalArgumentException e){
            if(e.getMessage().contains("Receiver not registered")){

            }else{
                throw e;
            }
        }
        super.onDestroy();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Result code 34 switches to that side and clears any search result. RESULT_OK reads the
     * picked site and reloads that side's fence so moveToFence can fly to it. Any other result
     * clears the search and reloads only if the side actually changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logText("dms","requestCode=" + requestCode);
        DebugLog.logText("dms","resultCode=" + resultCode);
        if (REQUEST_START_SITE == requestCode && 34 == resultCode) {
            searchSite = null;
            if (!"start".equals(pickMode)) {
                pickMode = "start";
                if(ticket != null) {
                    rl_end.setEnabled(false);
                    requestGeoFences(startCityCode, 0);
                }
            }
        } else if (REQUEST_END_SITE == requestCode && 34 == resultCode) {
            searchSite = null;
            if (!"end".equals(pickMode)) {
                pickMode = "end";
                if(ticket != null) {
                    if(EmptyUtils.isEmpty(tv_end_name.getText().toString())){
                        endNameMissing = true;
                    }
                    rl_start.setEnabled(false);
                    requestGeoFences(endCityCode, 1);
                }
            }
        } else if (REQUEST_START_SITE == requestCode && RESULT_OK == resultCode) {
            if (!"start".equals(pickMode)) {
                pickMode = "start";
            }
            // The chosen site is kept in searchSite until the reloaded fence's moveToFence
            // consumes it as the camera target.
            searchSite = (AddressChooseBean)data.getSerializableExtra("searchSite");

            if(searchSite != null){
                notCenterHit = true;
                endNameMissing = true;
            }
            if(ticket != null) {
                rl_end.setEnabled(false);
                requestGeoFences(startCityCode, 0);
            }
        } else if (REQUEST_END_SITE == requestCode && RESULT_OK == resultCode) {
            if (!"end".equals(pickMode)) {
                pickMode = "end";
            }
            searchSite = (AddressChooseBean)data.getSerializableExtra("searchSite");
            if(ticket != null) {
                if(EmptyUtils.isEmpty(tv_end_name.getText().toString())){
                    endNameMissing = true;
                    notCenterHit = true;
                }
                rl_start.setEnabled(false);
                requestGeoFences(endCityCode, 1);
            }
        } else {
            searchSite = null;
            if (REQUEST_START_SITE == requestCode) {
                // Cancelling the picker for the side already shown leaves the map and fences as
                // they are.
                if ("start".equals(pickMode)) {
                    return;
                }
                pickMode = "start";
                if(ticket != null) {
                    rl_end.setEnabled(false);
                    requestGeoFences(startCityCode, 0);
                }
            }
            if (REQUEST_END_SITE == requestCode) {
                if ("end".equals(pickMode)) {
                    return;
                }
                pickMode = "end";
                if(ticket != null) {
                    if(EmptyUtils.isEmpty(tv_end_name.getText().toString())){
                        endNameMissing = true;
                    }
                    rl_start.setEnabled(false);
                    requestGeoFences(endCityCode, 1);
                }
            }
        }
    }

    /**
     * Anchors the map center at the middle of the pin view each time focus changes. For example,
     * left 500, right 560, top 800 and bottom 900 give the pixel (530, 850).
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.logText("dms","x=" + iv_center_point.getX());
        DebugLog.logText("dms","y=" + iv_center_point.getY());
        DebugLog.logText("dms","top=" + iv_center_point.getTop());
        DebugLog.logText("dms","bottom=" + iv_center_point.getBottom());
        DebugLog.logText("dms","left=" + iv_center_point.getLeft());
        DebugLog.logText("dms","right=" + iv_center_point.getRight());
        aMap.setPointToCenter(iv_center_point.getLeft() + (iv_center_point.getRight() - iv_center_point.getLeft()) / 2,
                iv_center_point.getTop() + (iv_center_point.getBottom() - iv_center_point.getTop()) / 2);
    }

    /**
     * Sets the gestures (scroll, zoom and tilt allowed, rotate off), the location dot style and
     * the listeners, then creates the geocoder and starts location.
     */
    public void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        //可以滑动手势
        uiSettings.setScrollGesturesEnabled(true);
        // 不可旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //设置地图默认的缩放按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        //设置地图是否可以倾斜
        uiSettings.setTiltGesturesEnabled(true);
        //设置地图默认的比例尺是否显示
        uiSettings.setScaleControlsEnabled(false);
        //设置定位按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);
        //设置 地图 是否可以 缩放手势
        uiSettings.setZoomGesturesEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);
        myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));/*设置圆形的填充颜色*/
        myLocationStyle.strokeWidth(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_user_marker));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        // Records a drag only while mapTouching is on, which the zoom-to-fence button sets.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if(mapTouching && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    userTouchedMap = true;
                }
            }
        });
        // The geocoder must exist before any camera settle, because onCameraChangeFinish calls
        // regeocodeAt.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        initLocation();
    }
    boolean mapTouching = false;
    /**
     * Builds the client once in high-accuracy mode with a 10 s interval, but every call shows the
     * loading indicator and starts location again.
     */
    private void initLocation() {
        if(!locationInited){
            locationInited = true;
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // onLocationChanged stops the client after the first successful fix, so the interval
            // applies only while fixes keep failing.
            mLocationOption.setInterval(10000);
            //设置定位参数
            locationClient.setLocationOption(mLocationOption);
        }
            showLoading();
            locationClient.startLocation();
    }


    /**
     * Uses mapZoom, the zoom of the last camera settle that was accepted.
     */
    public void moveCamera(LatLng latLng) {
        if (latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoom));
        }
    }


    /**
     * A zoom of zero or less, as when the ticket has none, falls back to 16.
     */
    public void moveCameraWithZoom(LatLng latLng, float zoom) {
        if (latLng != null) {
            if (zoom > 0) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            } else {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }
    AddressChooseBean searchSite;
    /**
     * A value of 1 means the fixed coordinates for that side are not captured yet. The first
     * settle while locked raises it to 2, and requestGeoFences resets it.
     */
    private int startReverseCount = 1, endReverseCount = 1;

    /**
     * Hides the loading indicator on every callback. On error code 0 it sets myLatLng only if it
     * is still unset, stops the client, and with a ticket requests the start fence and the end
     * boarding points.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        dismissLoading();
        if(aMapLocation != null){
            if(aMapLocation.getErrorCode() == 0){
                Log.d("devlog", "onLocationChanged: ");
                double lat = aMapLocation.getLatitude(); //获取纬度
                double lon = aMapLocation.getLongitude(); //获取经度
                if (myLatLng == null) {
                    myLatLng = new LatLng(lat, lon);
                }
                // Until a geofence broadcast arrives, customId follows the device's address text.
                if (!fenceBroadcastReceived) {
                    customId = aMapLocation.getAddress();
                }
                locationClient.stopLocation();
                if(ticket != null){
                    rl_end.setEnabled(false);
                    requestGeoFences(startCityCode, 0);
                    requestBoardingPoints(endCityCode);
                }
            }
        }
    }

    private boolean pendingCoordinateDelay = false;
    private boolean locationReady = true;
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d("123", "onCameraChange: ");
    }

    /**
     * A settle outside fencePoints shows the warning, unless the site-tips preference is set, and
     * returns the camera to centerLatLng after 2000 ms. A settle inside records the zoom and
     * center, starts a reverse geocode, and captures the fixed point on the first settle after a
     * lock.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        DebugLog.logText("dms","执行onCameraChangeFinish");
        // Consumes the skip flag set by the my-location button, so this settle is not judged.
        if(skipNextCameraChange){
            skipNextCameraChange = false;
        }else {
            if(!startSelectable) {
            }
            if(!MapDrawUtils.containsPoint(aMap, fencePoints, new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude))){
                if (!AppPrefs.isSiteTips()) {
                    showOutOfRangeDialog("您当前不在接送范围，已为您切换至 接送区域，请确认上车地点。如需超区接送，请拨打客服电话4000000000或055100000000");
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if(centerLatLng != null) {
                            moveCamera(new LatLng(centerLatLng.latitude, centerLatLng.longitude));
                        }
                    }
                }, 2000);
            }else {
                if (cameraPosition != null) {
                    mapZoom = cameraPosition.zoom;
                    DebugLog.logText("dms", "经纬度=" + cameraPosition.target.toString());
                    centerLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    if (EmptyUtils.isNotEmpty(pickMode) && "start".equals(pickMode)) {

                        // Uses the current searchRadius, which onRegeocodeSearched may have
                        // widened after earlier empty POI results.
                        regeocodeAt(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), searchRadius);
                            // Captures only the first settle after locking, which is the camera
                            // arriving at the fence default.
                            if (startLocked && startReverseCount == 1) {
                                startReverseCount ++;
                                startFixedLatitude = centerLatLng.latitude;
                                startFixedLongitude = centerLatLng.longitude;
                            }

                    } else if (EmptyUtils.isNotEmpty(pickMode) && "end".equals(pickMode)) {
                            if (endLocked && endReverseCount == 1) {
                                endReverseCount ++;
                                endFixedLatitude = centerLatLng.latitude;
                                endFixedLongitude = centerLatLng.longitude;
                            }
                        regeocodeAt(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), searchRadius);
                    }
                }
            }
        }
    }

    /**
     * 逆地理编译服务请求
     */
    public void regeocodeAt(LatLonPoint latLonPoint, int searchRadius) {
        // The radius is in metres and the point uses AMap coordinates. The POI type filter limits
        // which place names can become the point title, and the result comes back asynchronously
        // in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, searchRadius, GeocodeSearch.AMAP);
        regeocodeQuery.setPoiType("商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|医疗保健服务");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * Reverse-geocode radius in metres. It starts at 200 and grows by 200 after each reply with no
     * POI.
     */
    int searchRadius = 200;
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // 1000 is the AMap search success code. Any other code, or a null result, empties the
        // current side's texts.
        if (1000 == resultCode && regeocodeResult != null) {
            String address_des = "";
            // Saved for the next site-picker launch.
            cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
            DebugLog.logText("dms","Pois_size" + regeocodeResult.getRegeocodeAddress().getPois().size());
            if(regeocodeResult.getRegeocodeAddress().getPois() != null && regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                DebugLog.logText("dms", "Pois" + regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle());
                // The first POI's title becomes the point name, and the search radius drops back
                // to 200.
                address_des = regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle();

                if ("start".equals(pickMode)) {
                    searchRadius = 200;
                }else{
                    searchRadius = 200;
                }
            }else{
                if(centerLatLng != null) {
                    if ("start".equals(pickMode)) {
                        // With no POI the query repeats at a wider radius, for example 200, then
                        // 400, then 600, until a POI is returned.
                        searchRadius += 200;
                    }else{
                        searchRadius += 200;
                    }
                    // Returns early so the empty result never reaches the views, and the retry's
                    // result fills them instead.
                    regeocodeAt(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), searchRadius);
                    return;
                }
            }
            DebugLog.logText("dms","Pois_address" + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet() + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber());
            if ("start".equals(pickMode)) {
                if(boardingPoint != null) {
                    boardingPoint.notCenterHotName = address_des;
                    boardingPoint.notCenterHotAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    boardingPoint.latitude = centerLatLng.latitude;
                    boardingPoint.longitude = centerLatLng.longitude;
                    // Reads the ticket price, so a ticket must be present.
                    boardingPoint.servicePrice = ticket.ticketPrice;
                    boardingPoint.name = address_des;
                    boardingPoint.address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
                // The row on the other side is enabled or disabled according to whether that side
                // is selectable.
                if (endSelectable) {
                    rl_end.setEnabled(true);
                } else {
                    rl_end.setEnabled(false);
                }
                startAddressSet = false;
                tv_start_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_start_name.setText(address_des);
                tv_start_address.setVisibility(View.VISIBLE);
                tv_start_address.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            } else if ("end".equals(pickMode)) {
                if(breakoutPoint != null) {
                    breakoutPoint.notCenterHotName = address_des;
                    breakoutPoint.notCenterHotAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    breakoutPoint.latitude = centerLatLng.latitude;
                    breakoutPoint.longitude = centerLatLng.longitude;
                    breakoutPoint.servicePrice = ticket.ticketPrice;
                    breakoutPoint.name = address_des;
                    breakoutPoint.address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
                if (startSelectable) {
                    rl_start.setEnabled(true);
                } else {
                    rl_start.setEnabled(false);
                }
                tv_end_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_end_name.setText(address_des);
                tv_end_address.setVisibility(View.VISIBLE);
                tv_end_address.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            }
            // Both addresses may now be present, so confirm can be enabled.
            initView();
        } else {
            // On failure only the name fields of the point are cleared. Its coordinates stay at
            // their previous values.
            if ("start".equals(pickMode)) {
                if(boardingPoint != null) {
                    boardingPoint.notCenterHotName = "";
                    boardingPoint.notCenterHotAddress = "";
                }
                if (endSelectable) {
                    rl_end.setEnabled(true);
                } else {
                    rl_end.setEnabled(false);
                }
                tv_start_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_start_name.setText("");
                tv_start_address.setText("");
            } else if ("end".equals(pickMode)) {
                if(breakoutPoint != null) {
                    breakoutPoint.notCenterHotName = "";
                    breakoutPoint.notCenterHotAddress = "";
                }
                if (startSelectable) {
                    rl_start.setEnabled(true);
                } else {
                    rl_start.setEnabled(false);
                }
                tv_end_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_end_name.setText("");
                tv_end_address.setText("");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    /**
     * Closes this screen when an OrderSuccessEvent is posted, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSuccessExit(OrderSuccessEvent successEvent) {
        finish();
    }


    /**
     * Adds the position if it is absent and refreshes the whole list so the adapter redraws the
     * selection state.
     */
    private void selectFence(int position) {
        if (!selectedFenceIds.contains(position)) {
            selectedFenceIds.add(position);
        }
        if (selectedFenceIds.size() == 0) {
            fenceAdapter.notifyDataSetChanged();
            allFencesSelected = false;
        } else {
            fenceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Horizontal list with 20-unit transparent dividers. The adapter holds fenceList itself, so
     * fenceList must be cleared and refilled in place rather than replaced.
     */
    private void initFenceList() {
        LinearLayoutManager layoutManager = LayoutManagers.createLinearLayoutManager(this);
        layoutManager.setOrientation(0);
        rv_geo_fence.setLayoutManager(layoutManager);
        rv_geo_fence.addItemDecoration(DividerDecoration.create(
                this,  //上下文对象
                getResources().getColor(R.color.transparent),//分隔线颜色
                20));
        fenceAdapter = new GeoFenceAdapter(fenceList);
        rv_geo_fence.setAdapter(fenceAdapter);

        fenceAdapter.setItemClickListener(new GeoFenceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In single-select mode, a click on an unselected entry clears the others first.
                // The camera then moves to that fence's default point for the last requested side.
                if (allFencesSelected) {
                    selectFence(position);
                } else {
                    if (!selectedFenceIds.contains(position)) {
                        selectedFenceIds.clear();
                        Log.d("devlog", "onItemClick: 1");
                    }
                    selectFence(position);
                    Log.d("devlog", "onItemClick: 2");
                }
                List<GeoFenceBean.DataBean.PointsBean> list = fenceList.get(position).getPoints();
                moveToFence(list, Double.valueOf(fenceList.get(position).getDefaultLat()), Double.valueOf(fenceList.get(position).getDefaultLng()), currentPickType);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
    /**
     * A pending search result from the site picker takes priority over the given coordinates.
     * Direction 0 sets and moves to startLatLng, and any other direction sets endLatLng.
     */
    private void moveToFence(List<GeoFenceBean.DataBean.PointsBean> list, double latitude, double longitude, int direction) {
        if(searchSite != null){
            if (direction == 0) {
                startLatLng = new LatLng(searchSite.getLat(), searchSite.getLon());
                moveCameraWithZoom(startLatLng, startZoom);
            } else {
                endLatLng = new LatLng(searchSite.getLat(), searchSite.getLon());
                moveCameraWithZoom(endLatLng, endZoom);
            }
        }else {
            if (direction == 0) {
                startLatLng = new LatLng(latitude, longitude);
                moveCameraWithZoom(startLatLng, startZoom);
            } else {
                endLatLng = new LatLng(latitude, longitude);
                moveCameraWithZoom(endLatLng, startZoom);
            }
        }
    }


    /**
     * Listens for both connectivity changes and geofence broadcasts. A connectivity broadcast
     * resets fenceBroadcastReceived to false.
     */
    private void registerFenceReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_GEOFENCE);
        registerReceiver(fenceReceiver, filter);
    }
}
