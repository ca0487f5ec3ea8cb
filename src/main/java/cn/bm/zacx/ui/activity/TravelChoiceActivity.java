/*
 * A trip-planning screen with two map views, one for the pick-up side and one for the drop-off
 * side; only the side held in selectedSide is visible and acted on. The launching intent supplies
 * the cities, their codes and a wished-for date; the presenter is then asked for valid dates, each
 * date's trips and each side's service area, and the public show/apply methods put those results
 * on screen. Every time a map stops moving, onCameraChangeFinish loads nearby sites around the new
 * centre and checks that centre against the side's polygon. Tapping a site marker fills the
 * boarding or drop-off point. Once a sellable trip and both stops are set, the confirm button
 * hands the ticket and both points to the order screen.
 */
package cn.bm.zacx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.EnclosureBean;
import cn.bm.zacx.bean.SiteBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.presenter.TravelChoicePresenter;
import cn.bm.zacx.dialog.RemovalScopeDialog;
import cn.bm.zacx.event.OrderSuccessEvent;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SpanUtil;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出行方案页
 */
public class TravelChoiceActivity extends BaseActivity<TravelChoicePresenter> implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

 @BindView(R.id.iv_circl_back)
 ImageView iv_circl_back;
 @BindView(R.id.rl_top_title)
 RelativeLayout rl_top_title;
 @BindView(R.id.mapView_start)
 MapView mapView_start;
 @BindView(R.id.mapView_end)
 MapView mapView_end;
 @BindView(R.id.iv_zoom_map)
 ImageView iv_zoom_map;
 @BindView(R.id.rl_top)
 RelativeLayout rl_top;
 @BindView(R.id.rl_start)
 RelativeLayout rl_start;
 @BindView(R.id.iv_start)
 ImageView iv_start;
 @BindView(R.id.tv_start_city)
 TextView tv_start_city;
 @BindView(R.id.rl_end)
 RelativeLayout rl_end;
 @BindView(R.id.iv_end)
 ImageView iv_end;
 @BindView(R.id.tv_end_city)
 TextView tv_end_city;
 @BindView(R.id.tv_no_ticket)
 TextView tv_no_ticket;
 @BindView(R.id.ll_ticket_choose)
 LinearLayout ll_ticket_choose;
 @BindView(R.id.rl_ticket)
 RelativeLayout rl_ticket;
 @BindView(R.id.tv_ticket_date)
 TextView tv_ticket_date;
 @BindView(R.id.tv_set_out_time)
 TextView tv_set_out_time;
 @BindView(R.id.tv_ticket_price)
 TextView tv_ticket_price;
 @BindView(R.id.tv_ticket_status)
 TextView tv_ticket_status;
 @BindView(R.id.ll_start_time)
 LinearLayout ll_start_time;
 @BindView(R.id.tv_start_time)
 TextView tv_start_time;
 @BindView(R.id.tv_start_address_name)
 TextView tv_start_address_name;
 @BindView(R.id.tv_start_address_number)
 TextView tv_start_address_number;
 @BindView(R.id.ll_end_time)
 LinearLayout ll_end_time;
 @BindView(R.id.tv_end_time)
 TextView tv_end_time;
 @BindView(R.id.tv_end_address_name)
 TextView tv_end_address_name;
 @BindView(R.id.tv_end_address_number)
 TextView tv_end_address_number;
 @BindView(R.id.fl_start_site_images)
 FrameLayout fl_start_site_images;
 @BindView(R.id.iv_start_site_image)
 ImageView iv_start_site_image;
 @BindView(R.id.tv_start_site_iamge_number)
 TextView tv_start_site_iamge_number;
 @BindView(R.id.fl_end_site_images)
 FrameLayout fl_end_site_images;
 @BindView(R.id.iv_end_site_image)
 ImageView iv_end_site_image;
 @BindView(R.id.tv_end_site_iamge_number)
 TextView tv_end_site_iamge_number;
 @BindView(R.id.tv_confirm)
 TextView tv_confirm;
 @BindView(R.id.iv_center_point)
 ImageView iv_center_point;
 @BindView(R.id.tv_marker_title)
 TextView tv_marker_title;
 @BindView(R.id.iv_my_location)
 ImageView iv_my_location;

 // 地图
 AMap startMap;
 AMap endMap;
 /**
  * Scratch list of marker options. showNearbySites clears it and refills it on every call, then
  * passes it to the current side's map.
  */
 private ArrayList<MarkerOptions> siteMarkerOptions = new ArrayList<>();
 /**
  * Labels for the picker's first column, built from dateList in showDates as a month-day text plus
  * a relative day name.
  */
 private ArrayList<String> dateLabels = new ArrayList<>();
 private ArrayList<String> spareLabels = new ArrayList<>();
 /**
  * Labels for the picker's third column. showTickets clears and rebuilds it for each day's trips.
  */
 private ArrayList<String> ticketLabels = new ArrayList<>();
 /**
  * Only intentDate is compared against the loaded dates; it is null when the intent carries no
  * such extra.
  */
 private Date intentDate;
 private LocalDate intentLocalDate;
 private String startCity, startCityCode;
 private String endCity, endCityCode;
 private int startLevel, endLevel;
 /**
  * The site last tapped on each side; its image list is what the photo viewer opens.
  */
 private SiteBean.SiteInfo startSite, endSite;
 /**
  * Fallback camera targets taken from the service-area data. They are used whenever a side's
  * centre falls outside its polygon.
  */
 private LatLng startDefaultLatLng, endDefaultLatLng;
 /**
  * Filled by setStartSite and setEndSite, and sent to AddOrderActivity with the ticket.
  */
 private BoardingPointBean boardingPoint = new BoardingPointBean();
 private BoardingPointBean breakoutPoint = new BoardingPointBean();
 /**
  * Built by showTimePicker only after dates arrive, so it stays null when there are no dates; the
  * rl_ticket click checks for that.
  */
 private com.bigkoo.pickerview.view.OptionsPickerView timePicker;
 /**
  * Index into dateList that the picker opens on; 0 unless a loaded date falls on the same day as
  * intentDate.
  */
 private int selectedDateIndex = 0;
 private boolean dateMatched = false;
 /**
  * Index into ticketList for the trip the picker's confirm button applies. It follows third-column
  * scrolling, and showTickets resets it for each new list.
  */
 private int selectedTicketIndex = 0;
 /**
  * Every shared map callback uses this value to decide which map, markers, polygon and titles it
  * acts on. Server responses are applied to whichever side is selected when they arrive; a service
  * area is applied only to the side that asked for it.
  */
 private int selectedSide = 1;  //1代表起点地图、2代表终点地图
 /**
  * Only the first successful location fix moves the camera; later fixes only update
  * currentLocation.
  */
 private boolean firstLocation = true;
 /**
  * Latest successful location fix; it stays null until the first one arrives.
  */
 private LatLng currentLocation;
 /**
  * The trip shown on the ticket card. Both the confirm button state and the order intent depend on
  * it.
  */
 private TicketBean.TecketList selectedTicket;
 /**
  * Date of the last trip request, in yyyy-MM-dd form.
  */
 private String selectedDate;
 private List<TicketBean.TecketList> ticketList = new ArrayList<>();
 /**
  * One-shot flag. The my-location button sets it so that the camera stop caused by that move skips
  * the service-area check; that stop then clears it.
  */
 private boolean ignoreCameraChange = false;  // 是否忽略地图移动时边界处理
 /**
  * The single highlighted marker per side. addSiteMarker removes it and replaces it on each tap.
  */
 private Marker startSelectedMarker, endSelectedMarker;
 /**
  * Nearby-site markers per side, each bound to its SiteInfo through setObject so a tap can recover
  * the site.
  */
 private List<Marker> startSiteMarkers = new ArrayList<>(), endSiteMarkers = new ArrayList<>();
 /**
  * First marker of each side's latest batch, i.e. the first site in the list. It is hidden while
  * it sits at the same position as the highlighted marker, so two icons are not drawn on one spot.
  */
 private Marker startNearMarker, endNearMarker;
 // 中心点动画
 private TranslateAnimation centerAnimation;
 /**
  * Map centres recorded when the camera stops; the my-location button measures its distance from
  * them.
  */
 private LatLng startMapCenter, endMapCenter;
 /**
  * Per-side site-count titles, restored into tv_marker_title when the user switches tabs.
  */
 private String startMarkerTitle, endMarkerTitle;
 /**
  * Per-side zoom, updated on each camera stop, so moveCameraTo recentres without resetting the
  * user's zoom. Both start at 16.
  */
 private float startZoom = 16, endZoom = 16;
 /**
  * Positions of each side's latest nearby sites, used by the zoom button to fit them all in view.
  */
 private List<LatLng> startPoints = new ArrayList<>(), endPoints = new ArrayList<>();
 /**
  * Scratch views that are inflated and rendered into marker bitmaps. They are overwritten for each
  * marker built.
  */
 private View markerView;
 private ImageView siteIconView;
 private TextView siteNameView;
 // 日期数据
 List<String> dateList = new ArrayList<>();

 // 服务范围
 Polygon startPolygon, endPolygon;
 /**
  * Service-area vertices per side, appended when a polygon is drawn and passed to
  * SiteChooseActivity as posList.
  */
 ArrayList<LatLng> startFence = new ArrayList<>(), endFence = new ArrayList<>();
 // 服务区域弹窗
 RemovalScopeDialog scopeDialog;

 // 定位
 AMapLocationClient locationClient;

 @Override
 protected int getLayoutId() {
  return R.layout.activity_travel_choice;
 }

 /**
  * Order matters here: each MapView must get onCreate before getMap, and both maps are configured
  * with this activity's listeners before initView triggers requests whose results draw on them.
  */
 @Override
 protected void initData(Bundle savedInstanceState) {
  StatusBarUtil.setTranslucentForImageView(this, 0, rl_top_title);
  StatusBarUtil.setLightMode(this);
  // Missing extras leave the strings and dates null and the levels at -1.
  intentDate = (Date) getIntent().getSerializableExtra("intentDate");
  intentLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
  startCity = getIntent().getStringExtra("intentstart");
  startCityCode = getIntent().getStringExtra("intentstartcode");
  endCity = getIntent().getStringExtra("intentend");
  endCityCode = getIntent().getStringExtra("intentendcode");
  startLevel = getIntent().getIntExtra("intentstartlevel", -1);
  endLevel = getIntent().getIntExtra("intentendlevel", -1);
  tv_start_city.setText(startCity);
  tv_end_city.setText(endCity);
  mapView_start.onCreate(savedInstanceState);
  mapView_end.onCreate(savedInstanceState);
  startMap = mapView_start.getMap();
  endMap = mapView_end.getMap();
  configureMap(startMap);
  configureMap(endMap);
  // The style file is copied on a worker thread and applied later through styleHandler, so both
  // maps first draw with the default style.
  copyStyleFromAssets(this);
  initLocation();
  initView();
 }

 /*1、从assets中拷贝文件*/
 private void copyStyleFromAssets(Context context) {
  // Reads the asset and writes it to the app files directory off the UI thread; only a full
  // success posts message 0.
  new Thread(new Runnable() {
   @Override
   public void run() {
    InputStream is = null;
    FileOutputStream fos = null;
    try {
     is = context.getAssets().open(styleFileName);
     int size = is.available();
     byte[] data = new byte[size];
     is.read(data);
     // styleDir is set here on the worker thread and read by styleHandler once the message
     // arrives.
     styleDir = context.getFilesDir().getAbsolutePath();
     File file = new File(styleDir + "/" + styleFileName);
     // An older copy is deleted first, so each launch writes the style file anew.
     if (file.exists()) {
      file.delete();
     }
     file.createNewFile();
     fos = new FileOutputStream(file);
     fos.write(data);
     // On an IOException this line is never reached; no message is sent and both maps keep the
     // default style.
     styleHandler.sendEmptyMessage(0);
    } catch (IOException e) {
     e.printStackTrace();
    } finally {
     // Both streams are closed whether the copy succeeded or failed; a failed close is only
     // printed.
     try {
      if (is != null) {
       is.close();
      }
      if (fos != null) {
       fos.close();
      }
     } catch (IOException e) {
      e.printStackTrace();
     }
    }
   }
  }).start();
 }

 /*2、加载自定义样式数据*/
 String styleFileName = "style.data";
 // 设置自定义样式的样式文件所在的本地路径
 String styleDir = null;

 /**
  * Created with no Looper argument during activity construction, so it is bound to the main
  * thread, and setCustomMapStyle runs there.
  */
 Handler styleHandler = new Handler() {
  @Override
  public void handleMessage(Message msg) {
   super.handleMessage(msg);
   if (msg.what == 0) {
    CustomMapStyleOptions options = new CustomMapStyleOptions();
    options.setStyleId("eca292a3a4e836a39fdd3dd8134fc93f");
    // 设置自定义样式文件的存放路径
    options.setStyleDataPath(styleDir + "/" + styleFileName);
    // Both maps get the same style options from the one copied file.
    startMap.setCustomMapStyle(options);
    endMap.setCustomMapStyle(options);
   }
  }
 };

 /**
  * Gives both maps the same gestures and location icon, and registers this activity as their
  * marker, click, camera and info-window listener. Because of that, each callback must branch on
  * selectedSide.
  */
 public void configureMap(AMap amap) {
  UiSettings uiSettings = amap.getUiSettings();
  // 允许滑动
  uiSettings.setScrollGesturesEnabled(true);
  // 禁止旋转
  uiSettings.setRotateGesturesEnabled(false);
  // 禁止缩放按钮
  uiSettings.setZoomControlsEnabled(false);
  // 允许俯仰
  uiSettings.setTiltGesturesEnabled(true);
  // 禁止比例尺
  uiSettings.setScaleControlsEnabled(false);
  // 禁止定位按钮
  uiSettings.setMyLocationButtonEnabled(false);
  // 允许缩放手势
  uiSettings.setZoomGesturesEnabled(true);
  MyLocationStyle locationStyle = new MyLocationStyle();
  locationStyle.myLocationType(5);
  // A transparent accuracy circle with zero stroke width leaves only the car icon marking the
  // user's position.
  locationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
  locationStyle.strokeWidth(0);
  locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car_map_location));
  amap.setMyLocationStyle(locationStyle);
  // 地图模式
  amap.setMapType(AMap.MAP_TYPE_NORMAL);
  // setMyLocationEnabled draws the location layer; moving the camera to fixes is handled
  // separately in onLocationChanged.
  amap.setMyLocationEnabled(true);
  amap.setOnMarkerClickListener(this);
  amap.setOnMapClickListener(this);
  amap.setOnCameraChangeListener(this);
  amap.setInfoWindowAdapter(this);
 }


 /**
  * Requests high-accuracy fixes every 10 seconds, delivered to onLocationChanged, until onDestroy
  * stops the client.
  */
 private void initLocation() {
  locationClient = new AMapLocationClient(this);
  AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
  locationClient.setLocationListener(this);
  mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
  mLocationOption.setInterval(10000); // 定位间隔
  locationClient.setLocationOption(mLocationOption);
  locationClient.startLocation();
 }

 /**
  * Trip dates are requested only when both city codes are non-empty. The service area is requested
  * for the start side because selectedSide begins at 1.
  */
 public void initView() {
  // 加载全部有效日期
  if (EmptyUtils.isNotEmpty(startCityCode) && EmptyUtils.isNotEmpty(endCityCode)) {
   getPresenter().loadPlanDates(startCityCode, endCityCode);
  }
  // 加载服务范围
  if (startPolygon == null) {
   getPresenter().loadEnclosures(startCityCode);
  }
 }

 /**
  * Parses each yy-MM-dd string, builds its label and picks the index that matches intentDate; the
  * last matching index wins. The picker is built here, and the chosen day's trips are then
  * requested with from = 1, so the first sellable trip is selected automatically. A null or empty
  * list shows the no-ticket view, and the picker is never built.
  */
 public void showDates(List<String> dates) {
  if (dates != null && dates.size() > 0) {
   ll_ticket_choose.setVisibility(View.VISIBLE);
   tv_no_ticket.setVisibility(View.GONE);
   dateList = dates;
   for (int i = 0; i < dates.size(); i++) {
    try {
     Date date = DateUtils.parseDate(dates.get(i), "yy-MM-dd");
     if (intentDate != null && DateUtils.isSameDay(date, intentDate)) {
      selectedDateIndex = i;
      dateMatched = true;
     }
     String month = DateUtils.formatTimestamp("MM月dd日", date.getTime());
     String week = DateUtils.getRelativeDayName(dates.get(i));
     dateLabels.add(month + " " + week);
    } catch (ParseException e) {
     e.printStackTrace();
    }
   }
   // The toast appears only when a date was asked for and no loaded date fell on that day; the
   // picker then opens on index 0.
   if (intentDate != null && !dateMatched) {
    ToastUtil.showToast("所选日期暂无班次，已为您切换时间", 3000);
   }
   // 显示时间选择器
   showTimePicker();
   // 按日获取班次
   try {
    // Converts the chosen entry from yy-MM-dd to yyyy-MM-dd, the form used for trip requests.
    Date date = DateUtils.parseDate(dates.get(selectedDateIndex), "yy-MM-dd");
    String currentDate = DateUtils.formatTimestamp("yyyy-MM-dd", date.getTime());
    requestTicketsByDate(currentDate, 1);
   } catch (ParseException e) {
    e.printStackTrace();
   }
  } else {
   ll_ticket_choose.setVisibility(View.GONE);
   tv_no_ticket.setVisibility(View.VISIBLE);
  }
 }

 /**
  * 根据日期获取班次信息
  */
 public void requestTicketsByDate(String timeStr, int from) {
  if (EmptyUtils.isNotEmpty(timeStr)) {
   selectedDate = timeStr;
   // 根据时间获取班次数据
   getPresenter().loadTickets(startCityCode, endCityCode, 1, 100, timeStr, timeStr, from);
  }
 }

 /**
  * 设置班次数据
  */
 public void showTickets(List<TicketBean.TecketList> tecketLists, int from) {
  if (ticketLabels != null) {
   ticketLabels.clear();
  }
  if (tecketLists != null && tecketLists.size() > 0) {
   // Indices from the previous day's list do not apply to a new list, so the selection starts
   // again at the first trip.
   selectedTicketIndex = 0;
   timePicker.setSelectOptions3(0);
   if (1 == from) {  // 默认选中第一个可购票的班次数据
    boolean index = false;
    int i = 0;
    for (i = 0; i < tecketLists.size(); i++) {
     // Sellable means lastTimeOfSell, an epoch-millisecond string, is later than now and
     // surplusNumber is above 0.
     if (tecketLists.get(i) != null && EmptyUtils.isNotEmpty(tecketLists.get(i).lastTimeOfSell) && System.currentTimeMillis() < Long.parseLong(tecketLists.get(i).lastTimeOfSell) && tecketLists.get(i).surplusNumber > 0) {
      index = true;
      break;
     }
    }
    if (index) {
     showTicket(tecketLists.get(i));
     selectedTicketIndex = i;
     timePicker.setSelectOptions3(i);
    } else {  // 默认选中第一个班次数据
     showTicket(tecketLists.get(0));
     timePicker.setSelectOptions3(0);
    }
   }
   // Replaced for both values of from, so the picker's confirm button reads from the day currently
   // shown.
   this.ticketList = tecketLists;
   for (TicketBean.TecketList item : tecketLists) {
    if (item != null && EmptyUtils.isNotEmpty(item.startTime)) {
     String time = DateUtils.formatTimestamp("HH:mm", Long.parseLong(item.startTime));
     String rest = "";
     // 判断能否购票
     if (EmptyUtils.isNotEmpty(item.lastTimeOfSell) && System.currentTimeMillis() <= Long.parseLong(item.lastTimeOfSell)) {
      if (item.surplusNumber >= 3) {
       rest = "有票";
      } else if (item.surplusNumber > 0 && item.surplusNumber < 3) {
       rest = item.surplusNumber + "张";
      } else if (item.surplusNumber == 0) {
       rest = "售完";
      }
     } else {
      rest = "停售";
     }
     ticketLabels.add(time + " " + rest);
    }
   }
   if (timePicker != null) {
    timePicker.setOptions3Items(ticketLabels);
   }
  } else {
   if (timePicker != null) {
    timePicker.setOptions3Items(new ArrayList<String>());
   }
  }
 }


 /**
  * Fills the ticket card from one trip and records it as selectedTicket. A null trip changes
  * nothing.
  */
 private void showTicket(TicketBean.TecketList tecketList) {
  if (tecketList != null) {
   this.selectedTicket = tecketList;
   ll_ticket_choose.setVisibility(View.VISIBLE);
   tv_no_ticket.setVisibility(View.GONE);
   if (EmptyUtils.isNotEmpty(tecketList.startTime)) {
    String month = DateUtils.formatTimestamp("MM月dd日", Long.parseLong(tecketList.startTime));
    String week = DateUtils.getRelativeDayName(DateUtils.formatTimestamp("yy-MM-dd", Long.parseLong(tecketList.startTime)));
    tv_ticket_date.setText(month + " " + week);
    String time = DateUtils.formatTimestamp("HH:mm", Long.parseLong(tecketList.startTime));
    tv_set_out_time.setText(time);
    if (EmptyUtils.isNotEmpty(tecketList.lastTimeOfSell) && System.currentTimeMillis() <= Long.parseLong(tecketList.lastTimeOfSell)) {
     if (tecketList.surplusNumber >= 3) {
      tv_ticket_status.setText("有票");
      tv_ticket_status.setBackgroundResource(R.drawable.icon_ticket_green_bg);
     } else if (tecketList.surplusNumber > 0 && tecketList.surplusNumber < 3) {
      tv_ticket_status.setText(tecketList.surplusNumber + "张");
      tv_ticket_status.setBackgroundResource(R.drawable.icon_ticket_red_bg);
     } else if (tecketList.surplusNumber == 0) {
      tv_ticket_status.setText("售完");
      tv_ticket_status.setBackgroundResource(R.drawable.icon_ticket_gray_bg);
     }
    } else {
     tv_ticket_status.setText("停售");
     tv_ticket_status.setBackgroundResource(R.drawable.icon_ticket_gray_bg);
    }
   }
   // Whole prices drop the decimal part: 35.0 shows as ¥35, while 35.5 shows as ¥35.5. In both
   // cases the ¥ sign is listed to SpanUtil separately from the amount, with the two text styles.
   if (tecketList.ticketPrice % 1.0 == 0.0) {
    SpannableStringBuilder spannableStringBuilder = SpanUtil.buildSpannable(
            context,
            R.style.text_style20, R.style.text_style21, "¥" + ((int) tecketList.ticketPrice), new String[]{"¥"});
    tv_ticket_price.setText(spannableStringBuilder);
   } else {
    SpannableStringBuilder spannableStringBuilder = SpanUtil.buildSpannable(
            context,
            R.style.text_style20, R.style.text_style21, "¥" + tecketList.ticketPrice, new String[]{"¥"});
    tv_ticket_price.setText(spannableStringBuilder);
   }

   tv_start_time.setText(DateUtils.formatTimestamp("HH:mm", tecketList.startArriveTime));
   tv_end_time.setText(DateUtils.formatTimestamp("HH:mm", tecketList.endArriveTime));
   // The arrival-time rows appear only for a side whose stop name has already been set.
   if (EmptyUtils.isNotEmpty(tv_start_address_name.getText().toString())) {
    ll_start_time.setVisibility(View.VISIBLE);
   }
   if (EmptyUtils.isNotEmpty(tv_end_address_name.getText().toString())) {
    ll_end_time.setVisibility(View.VISIBLE);
   }
   // 判断能否购票
   if (EmptyUtils.isNotEmpty(tecketList.lastTimeOfSell) && System.currentTimeMillis() < Long.parseLong(tecketList.lastTimeOfSell) && tecketList.surplusNumber > 0) {
    updateConfirmButton();
   } else {
    tv_confirm.setClickable(false);
    tv_confirm.setBackgroundResource(R.drawable.bg_cebebeb_radius4);
    tv_confirm.setTextColor(getResources().getColor(R.color.C999999));
   }
  }
 }

 @OnClick({R.id.iv_circl_back, R.id.rl_start, R.id.rl_end, R.id.rl_ticket, R.id.tv_confirm, R.id.tv_start_city, R.id.tv_end_city, R.id.iv_zoom_map,
         R.id.fl_start_site_images, R.id.fl_end_site_images, R.id.iv_my_location})
 public void onclickView(View v) {
  switch (v.getId()) {
   case R.id.iv_circl_back:
    finish();
    break;
   // The tab is switched before launching, so the chosen result moves the camera of this side's
   // map.
   case R.id.rl_start:  // 选择上车地点
    selectStartTab();
    Intent intent = new Intent(this, SiteChooseActivity.class);
    intent.putExtra("addRessFrom", "start");
    intent.putExtra("cityCode", startCityCode);
    // The service-area vertices go along with the city code under posList. Request code 1366 is
    // matched in onActivityResult.
    intent.putExtra("posList", startFence);
    startActivityForResult(intent, 1366);
    break;
   case R.id.rl_end:   // 选择下车地点
    selectEndTab();
    Intent endIntent = new Intent(this, SiteChooseActivity.class);
    endIntent.putExtra("addRessFrom", "end");
    endIntent.putExtra("cityCode", endCityCode);
    endIntent.putExtra("posList", endFence);
    startActivityForResult(endIntent, 1382);
    break;
   case R.id.rl_ticket:  // 选择班次
    if (dateList != null && dateList.size() > 0 && timePicker != null) {
     timePicker.show();
    }
    break;
   // A missing token sends the user to WeChat login instead. With no trip selected, nothing
   // happens.
   case R.id.tv_confirm:  // 确认班次
    String token = AppPrefs.getToken();
    if (EmptyUtils.isEmpty(token)) {
     startActivity(new Intent(this, WechatLoginActivity.class));
    } else {
     if (selectedTicket != null) {
      Intent orderIntent = new Intent(this, AddOrderActivity.class);
      orderIntent.putExtra("ticket", selectedTicket);
      orderIntent.putExtra("boarding_point", boardingPoint);
      orderIntent.putExtra("breakout_point", breakoutPoint);
      startActivity(orderIntent);
     }
    }
    break;
   case R.id.tv_start_city:  // 选择上车城市
    selectStartTab();
    break;
   case R.id.tv_end_city:  // 选择下车城市
    selectEndTab();
    break;
   // Fits the current side's nearby sites into view; nothing happens before any sites have loaded.
   case R.id.iv_zoom_map:
    if (1 == selectedSide) {
     fitMapBounds(startMap, startPoints);
    } else if (2 == selectedSide) {
     fitMapBounds(endMap, endPoints);
    }
    break;
   case R.id.fl_start_site_images:  // 查看上车站点图片
    if (startSite != null) {
     Intent photoIntent = new Intent(TravelChoiceActivity.this, PhotoViewActivity.class);
     photoIntent.putExtra("images", (Serializable) startSite.images);
     startActivity(photoIntent);
    }
    break;
   case R.id.fl_end_site_images:  // 查看下车站点图片
    if (endSite != null) {
     Intent photoIntent = new Intent(TravelChoiceActivity.this, PhotoViewActivity.class);
     photoIntent.putExtra("images", (Serializable) endSite.images);
     startActivity(photoIntent);
    }
    break;
   // Within 5 m of the current side's centre the flag is cleared; farther away it is set, so the
   // camera stop this move causes skips the service-area check. For example, a centre 40 m away
   // sets the flag.
   case R.id.iv_my_location:  // 移动到当前位置
    if (1 == selectedSide) {
     if (AMapUtils.calculateLineDistance(currentLocation, startMapCenter) < 5) { // 两个坐标间距离小于5米
      ignoreCameraChange = false;
     } else {
      ignoreCameraChange = true;
     }
    } else if (2 == selectedSide) {
     if (AMapUtils.calculateLineDistance(currentLocation, endMapCenter) < 5) { // 两个坐标间距离小于5米
      ignoreCameraChange = false;
     } else {
      ignoreCameraChange = true;
     }
    }
    moveCameraTo(currentLocation);
    break;
   default:
    break;
  }
 }

 /**
  * Both request codes move the camera of whichever side is selected; the click that launched the
  * chooser has already set that side. Any other result, or a cancelled one, is ignored.
  */
 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  if (1366 == requestCode && RESULT_OK == resultCode) {
   AddressChooseBean addressChooseBean = (AddressChooseBean) data.getSerializableExtra("searchSite");
   if (addressChooseBean != null) {
    moveCameraTo(new LatLng(addressChooseBean.getLat(), addressChooseBean.getLon()));
   }
  } else if (1382 == requestCode && RESULT_OK == resultCode) {
   AddressChooseBean addressChooseBean = (AddressChooseBean) data.getSerializableExtra("searchSite");
   if (addressChooseBean != null) {
    moveCameraTo(new LatLng(addressChooseBean.getLat(), addressChooseBean.getLon()));
   }
  }
 }

 @Override
 public BasePresenter createPresenter() {
  return new TravelChoicePresenter();
 }


 /**
  * 选择起点
  */
 private void selectStartTab() {
  tv_marker_title.setText(startMarkerTitle);
  selectedSide = 1;
  iv_start.setImageResource(R.drawable.icon_start_selected);
  if (EmptyUtils.isNotEmpty(tv_start_address_name.getText().toString())) {
   tv_start_address_name.setTextColor(getResources().getColor(R.color.CF1830B));
   tv_start_time.setTextColor(getResources().getColor(R.color.CF1830B));
  } else {
   // With no stop chosen yet, the empty field's hint is coloured instead of its text.
   tv_start_address_name.setHintTextColor(getResources().getColor(R.color.CF1830B));
  }
  iv_end.setImageResource(R.drawable.icon_end_unselected);
  if (EmptyUtils.isNotEmpty(tv_end_address_name.getText().toString())) {
   tv_end_address_name.setTextColor(getResources().getColor(R.color.C333333));
   tv_end_time.setTextColor(getResources().getColor(R.color.C333333));
  } else {
   tv_end_address_name.setHintTextColor(getResources().getColor(R.color.C999999));
  }
  mapView_start.setVisibility(View.VISIBLE);
  mapView_end.setVisibility(View.GONE);

  tv_start_city.setBackgroundResource(R.drawable.bg_cfec240_left_left14_right14);
  tv_end_city.setBackgroundResource(R.drawable.bg_cffffff_right_left14_right14_cfec240);
  tv_start_city.setTextColor(getResources().getColor(R.color.white));
  tv_end_city.setTextColor(getResources().getColor(R.color.C448AFF));
  if (startPolygon == null) {
   getPresenter().loadEnclosures(startCityCode);
  }
 }

 /**
  * 选择终点
  */
 private void selectEndTab() {
  tv_marker_title.setText(endMarkerTitle);
  selectedSide = 2;
  iv_start.setImageResource(R.drawable.icon_start_unselected);
  if (EmptyUtils.isNotEmpty(tv_end_address_name.getText().toString())) {
   tv_end_address_name.setTextColor(getResources().getColor(R.color.CF1830B));
   tv_end_time.setTextColor(getResources().getColor(R.color.CF1830B));
  } else {
   tv_end_address_name.setHintTextColor(getResources().getColor(R.color.CF1830B));
  }
  iv_end.setImageResource(R.drawable.icon_end_selected);
  if (EmptyUtils.isNotEmpty(tv_start_address_name.getText().toString())) {
   tv_start_address_name.setTextColor(getResources().getColor(R.color.C333333));
   tv_start_time.setTextColor(getResources().getColor(R.color.C333333));
  } else {
   tv_start_address_name.setHintTextColor(getResources().getColor(R.color.C999999));
  }
  mapView_end.setVisibility(View.VISIBLE);
  mapView_start.setVisibility(View.GONE);

  tv_start_city.setBackgroundResource(R.drawable.bg_cffffff_left_left14_right14_cfec240);
  tv_end_city.setBackgroundResource(R.drawable.bg_cfec240_right_left14_right14);
  tv_start_city.setTextColor(getResources().getColor(R.color.C448AFF));
  tv_end_city.setTextColor(getResources().getColor(R.color.white));
  if (endPolygon == null) {
   getPresenter().loadEnclosures(endCityCode);
  }
 }

 /**
  * 显示时间选择器
  */
 private void showTimePicker() {
  // Left empty because the custom layout's button, not the builder's own confirm callback, applies
  // the selection.
  timePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
   @Override
   public void onOptionsSelect(int options1, int option2, int options3, View v) {
   }
  }).setContentTextSize(18)
          .setLayoutRes(R.layout.layout_custom_pickerview, new com.bigkoo.pickerview.listener.CustomListener() {
           @Override
           public void customLayout(View v) {
            TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tv_add = (TextView) v.findViewById(R.id.tv_add);
            tv_add.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              if (ticketList != null && ticketList.size() > 0) {
               showTicket(ticketList.get(selectedTicketIndex));
               timePicker.dismiss();
              } else {
               ToastUtil.showToast("数据有误");
              }
             }
            });
            tv_finish.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              timePicker.dismiss();
             }
            });
           }
          }).setOutSideCancelable(false)
          .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
           @Override
           public void onOptionsSelectChanged(int options1, int option2, int options3) {
            //返回的分别是三个级别的选中位置
            String tx = "options1: " + options1 + "\n" +
                    "options2: " + option2 + "\n" +
                    "options3: " + options3;
            DebugLog.logText("dms", "onOptionsSelectChanged=" + tx);
           }

           @Override
           public void onOptions1SelectChanged(int options1) {
            DebugLog.logText("dms", "onOptions1sSelectChanged=" + options1);
            try {
             // options1 indexes dateList, whose yy-MM-dd entry is reformatted to yyyy-MM-dd before
             // the request.
             Date date = DateUtils.parseDate(dateList.get(options1), "yy-MM-dd");
             // 根据时间获取班次数据
             String timeStr = DateUtils.formatTimestamp("yyyy-MM-dd", date.getTime());
             requestTicketsByDate(timeStr, 2);
            } catch (ParseException e) {
             e.printStackTrace();
            }
           }

           @Override
           public void onOptions2SelectChanged(int options2) {
            DebugLog.logText("dms", "onOptions2SelectChanged=" + options2);
           }

           @Override
           public void onOptions3SelectChanged(int options3) {
            DebugLog.logText("dms", "onOptions3SelectChanged=" + options3);
            selectedTicketIndex = options3;
           }
          })
          .build();
  // The middle column gets null, so only the date and trip columns carry data.
  timePicker.setNPicker(dateLabels, null, ticketLabels);
  // Opens on the matched date and the first trip; the value for the empty middle column has no
  // visible effect.
  timePicker.setSelectOptions(selectedDateIndex, 1, 0);
 }

 /**
  * 设置服务范围
  */
 public void applyEnclosureInfo(String cityCode, EnclosureBean.EnclosureInfo data) {
  // An area that arrives after its side was left is dropped; that side asks again when selected.
  if (data != null && cityCode.equals(1 == selectedSide ? startCityCode : endCityCode)) {
   // A zero latitude or longitude counts as "no default given" and leaves the earlier default in
   // place.
   if (1 == selectedSide) {
    if (data.defaultLat != 0 && data.defaultLng != 0) {
     startDefaultLatLng = new LatLng(data.defaultLat, data.defaultLng);
    }
   } else if (2 == selectedSide) {
    if (data.defaultLat != 0 && data.defaultLng != 0) {
     endDefaultLatLng = new LatLng(data.defaultLat, data.defaultLng);
    }
   }
   // 绘制服务区域
   drawServiceArea(data);
  }
 }

 /**
  * Draws the area on the current side's map, stores the polygon and appends its vertices to that
  * side's fence; null vertices are skipped. On the start side, only a position outside the area
  * moves the camera, to the default. On the end side, a position inside the area moves the camera
  * to the current location, since the first-fix move only reached the side selected at that time.
  * An area with no points also moves the camera to the current location.
  */
 private void drawServiceArea(EnclosureBean.EnclosureInfo data) {
  if (data.points != null && data.points.size() > 0) {
   List<LatLng> latLngs = new ArrayList<>();
   for (EnclosureBean.Point item : data.points) {
    if (item != null) {
     latLngs.add(new LatLng(item.latitude, item.longitude));
    }
   }
   PolygonOptions polygonOptions = new PolygonOptions();
   polygonOptions.addAll(latLngs).strokeWidth(5).strokeColor(getResources().getColor(R.color.C448AFF)).fillColor(getResources().getColor(R.color.C08448AFF));
   // 绘制服务区域
   if (1 == selectedSide) {
    startPolygon = startMap.addPolygon(polygonOptions);
    startFence.addAll(latLngs);
    if (!startPolygon.contains(currentLocation)) {
     showScopeDialog("你当前不在出发城市，已为你切换至接送区域，请选择上车站点");
     if (startDefaultLatLng != null) {
      moveCameraTo(startDefaultLatLng);
     }
    }
   } else if (2 == selectedSide) {
    endPolygon = endMap.addPolygon(polygonOptions);
    endFence.addAll(latLngs);
    if (!endPolygon.contains(currentLocation)) {
     showScopeDialog("你当前不在到达城市，已为你切换至接送区域，请选择下车站点");
     if (endDefaultLatLng != null) {
      moveCameraTo(endDefaultLatLng);
     }
    } else {
     moveCameraTo(currentLocation);
    }
   }
  } else {
   moveCameraTo(currentLocation);
  }
 }

 /**
  * 添加附近站点
  */
 public void showSites(List<SiteBean.SiteInfo> siteInfos) {
  showNearbySites(siteInfos);
 }

 /**
  * 根据地图上添加的经纬度坐标视野自适应
  */
 public void fitMapBounds(AMap aMap, List<LatLng> latLngs) {
  if (latLngs != null && latLngs.size() > 0 && aMap != null) {
   aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(buildBounds(latLngs), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(50), DisplayUtils.dpToPx(50)));
  }
 }

 private LatLngBounds buildBounds(List<LatLng> latLngs) {
  LatLngBounds.Builder builder = LatLngBounds.builder();
  for (int i = 0; i < latLngs.size(); i++) {
   builder.include(latLngs.get(i));
  }
  return builder.build();
 }

 /**
  * Reflects each point through centerPoint and includes both, so the bounds are symmetric about
  * the centre. For example, centre (30, 120) and point (30.01, 120.02) add the clone (29.99,
  * 119.98). A null centre includes no points.
  */
 private LatLngBounds buildMirroredBounds(LatLng centerPoint, List<LatLng> latLngs) {
  LatLngBounds.Builder builder = LatLngBounds.builder();
  if (centerPoint != null) {
   for (int i = 0; i < latLngs.size(); i++) {
    LatLng item = latLngs.get(i);
    LatLng clonePoint = new LatLng(centerPoint.latitude * 2 - item.latitude, centerPoint.longitude * 2 - item.longitude);
    builder.include(item);
    builder.include(clonePoint);
   }
  }
  return builder.build();
 }

 /**
  * 显示站点地图标记
  */
 private void showNearbySites(List<SiteBean.SiteInfo> siteInfos) {
  if (siteInfos != null && siteInfos.size() > 0) {
   tv_marker_title.setText("附近有" + siteInfos.size() + "个站点");
   if (siteMarkerOptions != null) {
    siteMarkerOptions.clear();
   }
   if (1 == selectedSide) {
    clearStartMarkers();
   } else if (2 == selectedSide) {
    clearEndMarkers();
   }
   List<LatLng> latLngs = new ArrayList<>();
   for (int i = 0; i < siteInfos.size(); i++) {
    if (siteInfos.get(i) != null) {
     latLngs.add(new LatLng(siteInfos.get(i).latitude, siteInfos.get(i).longitude));
     if (i == 0) {
      markerView = LayoutInflater.from(this).inflate(R.layout.layout_near_site_marker, null);
     } else {
      markerView = LayoutInflater.from(this).inflate(R.layout.layout_site_marker, null);
      siteNameView = (TextView) markerView.findViewById(R.id.tv_site_name);
      siteIconView = (ImageView) markerView.findViewById(R.id.iv_site_icon);
      siteIconView.setImageResource(R.drawable.icon_site_marker_unselected);
      siteNameView.setText(siteInfos.get(i).name);
     }
     MarkerOptions markerOption = new MarkerOptions()
             .anchor(0.5f, 1)
             .position(new LatLng(siteInfos.get(i).latitude, siteInfos.get(i).longitude))
             .icon(BitmapDescriptorFactory.fromView(markerView));
     siteMarkerOptions.add(markerOption);
    }
   }
   // 添加标记
   if (1 == selectedSide) {
    startMarkerTitle = "附近有" + siteInfos.size() + "个站点";
    startPoints = latLngs;
    startSiteMarkers = startMap.addMarkers(siteMarkerOptions, false);
    if (startSiteMarkers != null) {
     // 标记隐藏
     if (startSelectedMarker != null) {
      // Positions are compared for exact equality, so the first marker is hidden only when it lies
      // exactly on the highlighted site.
      if (startSiteMarkers.get(0).getPosition().longitude == startSelectedMarker.getPosition().longitude && startSiteMarkers.get(0).getPosition().latitude == startSelectedMarker.getPosition().latitude) {
       startSiteMarkers.get(0).setVisible(false);
      } else {
       startSiteMarkers.get(0).setVisible(true);
      }
     }
     // 最近站点标记
     startNearMarker = startSiteMarkers.get(0);
     // 绑定站点数据
     for (int i = 0; i < startSiteMarkers.size(); i++) {
      startSiteMarkers.get(i).setObject(siteInfos.get(i));
     }
    }
   } else if (2 == selectedSide) {
    endMarkerTitle = "附近有" + siteInfos.size() + "个站点";
    endPoints = latLngs;
    endSiteMarkers = endMap.addMarkers(siteMarkerOptions, false);
    if (endSiteMarkers != null) {
     // 标记隐藏
     if (endSelectedMarker != null) {
      if (endSiteMarkers.get(0).getPosition().longitude == endSelectedMarker.getPosition().longitude && endSiteMarkers.get(0).getPosition().latitude == endSelectedMarker.getPosition().latitude) {
       endSiteMarkers.get(0).setVisible(false);
      } else {
       endSiteMarkers.get(0).setVisible(true);
      }
     }
     // 最近站点标记
     endNearMarker = endSiteMarkers.get(0);
     // 绑定站点数据
     for (int i = 0; i < endSiteMarkers.size(); i++) {
      endSiteMarkers.get(i).setObject(siteInfos.get(i));
     }
    }
   }
  } else {
   tv_marker_title.setText("附近暂无站点");
   if (1 == selectedSide) {
    startMarkerTitle = "附近暂无站点";
   } else {
    endMarkerTitle = "附近暂无站点";
   }
  }
  // 中心点动画
  startCenterAnimation();
 }

 /**
  * Removes the markers from the map; the list itself is replaced on the next addMarkers call.
  */
 private void clearStartMarkers() {
  if (startSiteMarkers != null) {
   for (Marker item : startSiteMarkers) {
    item.remove();
   }
  }
 }

 private void clearEndMarkers() {
  if (endSiteMarkers != null) {
   for (Marker item : endSiteMarkers) {
    item.remove();
   }
  }
 }

 /**
  * 移动地图到指定经纬度
  */
 public void moveCameraTo(LatLng latLng) {
  if (latLng != null) {
   if (1 == selectedSide) {
    startMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, startZoom));
   } else if (2 == selectedSide) {
    endMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, endZoom));
   }
  }
 }

 /**
  * 点击标记
  */
 @Override
 public boolean onMarkerClick(Marker marker) {
  if (marker.getObject() != null) {
   SiteBean.SiteInfo siteInfo = (SiteBean.SiteInfo) marker.getObject();
   // 显示站点标记
   addSiteMarker(siteInfo);
   // 显示站点信息
   if (1 == selectedSide) {
    // 标记隐藏
    if (marker.getPosition().longitude == startNearMarker.getPosition().longitude && marker.getPosition().latitude == startNearMarker.getPosition().latitude) {
     startNearMarker.setVisible(false);
    } else {
     startNearMarker.setVisible(true);
    }
    startSite = siteInfo;
    setStartSite(siteInfo);
   } else if (2 == selectedSide) {
    // 标记隐藏
    if (marker.getPosition().longitude == endNearMarker.getPosition().longitude && marker.getPosition().latitude == endNearMarker.getPosition().latitude) {
     endNearMarker.setVisible(false);
    } else {
     endNearMarker.setVisible(true);
    }
    endSite = siteInfo;
    setEndSite(siteInfo);
   }
  }
  return true;
 }

 @Override
 public void onMapClick(LatLng latLng) {

 }

 /**
  * 设置下车点
  */
 public void setEndSite(SiteBean.SiteInfo info) {
  if (info != null) {
   // 设置站点信息
   if (breakoutPoint != null) {
    breakoutPoint.setHasNotCenterHot(true);
    breakoutPoint.siteId = info.id;
    breakoutPoint.notCenterLatitude = info.latitude;
    breakoutPoint.notCenterLongitude = info.longitude;
    breakoutPoint.notCenterHotName = info.name;
    breakoutPoint.notCenterHotAddress = info.address;
   }
   if (tv_end_address_number.getVisibility() == View.GONE) {
    tv_end_address_number.setVisibility(View.VISIBLE);
   }
   if (selectedTicket != null) {
    if (ll_end_time.getVisibility() == View.GONE) {
     ll_end_time.setVisibility(View.VISIBLE);
    }
   }
   tv_end_address_name.setText(info.name);
   tv_end_address_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
   tv_end_address_number.setText(info.address);
   if (info.images != null && info.images.size() > 0) {
    if (fl_end_site_images.getVisibility() == View.GONE) {
     fl_end_site_images.setVisibility(View.VISIBLE);
    }
    PictureLoader.loadFromActivityNoPlaceholder(this, info.images.get(0), iv_end_site_image);
    tv_end_site_iamge_number.setText("(" + info.images.size() + "张)");
   } else {
    fl_end_site_images.setVisibility(View.GONE);
   }
   updateConfirmButton();
  }
 }

 /**
  * 设置上车点
  */
 public void setStartSite(SiteBean.SiteInfo info) {
  if (info != null) {
   if (boardingPoint != null) {
    boardingPoint.setHasNotCenterHot(true);
    boardingPoint.siteId = info.id;
    boardingPoint.notCenterLatitude = info.latitude;
    boardingPoint.notCenterLongitude = info.longitude;
    boardingPoint.notCenterHotName = info.name;
    boardingPoint.notCenterHotAddress = info.address;
   }
   if (tv_start_address_number.getVisibility() == View.GONE) {
    tv_start_address_number.setVisibility(View.VISIBLE);
   }
   if (selectedTicket != null) {
    if (ll_start_time.getVisibility() == View.GONE) {
     ll_start_time.setVisibility(View.VISIBLE);
    }
   }
   tv_start_address_name.setText(info.name);
   tv_start_address_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
   tv_start_address_number.setText(info.address);
   if (info.images != null && info.images.size() > 0) {
    if (fl_start_site_images.getVisibility() == View.GONE) {
     fl_start_site_images.setVisibility(View.VISIBLE);
    }
    DebugLog.logText("dms", "图片地址=" + info.images.get(0));
    PictureLoader.loadFromActivityNoPlaceholder(this, info.images.get(0), iv_start_site_image);
    tv_start_site_iamge_number.setText("(" + info.images.size() + "张)");
   } else {
    fl_start_site_images.setVisibility(View.GONE);
   }
   updateConfirmButton();
  }
 }

 /**
  * 显示站点标记
  */
 public void addSiteMarker(SiteBean.SiteInfo info) {
  if (1 == selectedSide) {
   if (startSelectedMarker != null) {
    startSelectedMarker.remove();
   }
  } else if (2 == selectedSide) {
   if (endSelectedMarker != null) {
    endSelectedMarker.remove();
   }
  }
  markerView = LayoutInflater.from(this).inflate(R.layout.layout_site_marker, null);
  siteNameView = (TextView) markerView.findViewById(R.id.tv_site_name);
  siteIconView = (ImageView) markerView.findViewById(R.id.iv_site_icon);
  siteIconView.setImageResource(R.drawable.icon_site_marker_selected);
  siteNameView.setText(info.name);
  MarkerOptions markerOption = new MarkerOptions()
          .anchor(0.5f, 1)
          .position(new LatLng(info.latitude, info.longitude))
          .icon(BitmapDescriptorFactory.fromView(markerView));
  if (1 == selectedSide) {
   startSelectedMarker = startMap.addMarker(markerOption);
   startSelectedMarker.setToTop();
   startSelectedMarker.showInfoWindow();
  } else if (2 == selectedSide) {
   endSelectedMarker = endMap.addMarker(markerOption);
   endSelectedMarker.setToTop();
   endSelectedMarker.showInfoWindow();
  }
 }

 /**
  * 更新下一步按钮状态
  */
 public void updateConfirmButton() {
  if (selectedTicket != null && EmptyUtils.isNotEmpty(selectedTicket.lastTimeOfSell) && System.currentTimeMillis() < Long.parseLong(selectedTicket.lastTimeOfSell)) {
   if (EmptyUtils.isNotEmpty(tv_start_address_name.getText().toString().trim()) && EmptyUtils.isNotEmpty(tv_end_address_name.getText().toString().trim())) {
    // 可以购票
    if (selectedTicket.surplusNumber > 0) {
     tv_confirm.setClickable(true);
     tv_confirm.setBackgroundResource(R.drawable.bg_cf1830b_radius4);
     tv_confirm.setTextColor(getResources().getColor(R.color.white));
    }
   }
  }
 }

 /**
  * 地图移动中回调
  */
 @Override
 public void onCameraChange(CameraPosition position) {
 }

 /**
  * 地图移动停止
  */
 @Override
 public void onCameraChangeFinish(CameraPosition position) {
  if (position != null) {
   if (1 == selectedSide) {
    startMapCenter = new LatLng(position.target.latitude, position.target.longitude);
   } else if (2 == selectedSide) {
    endMapCenter = new LatLng(position.target.latitude, position.target.longitude);
   }
   if (1 == selectedSide) {
    startZoom = position.zoom;
    // 获取附近站点
    getPresenter().loadSites(startCityCode, position.target.latitude, position.target.longitude);
    if (ignoreCameraChange) {
     ignoreCameraChange = false;
    } else {
     if (startPolygon != null) {
      if (!startPolygon.contains(position.target)) {
       showScopeDialog("你当前不在出发城市，已为你切换至接送区域，请选择上车站点");
       if (startDefaultLatLng != null) {
        moveCameraTo(startDefaultLatLng);
       }
      }
     }
    }
   } else if (2 == selectedSide) {
    endZoom = position.zoom;
    // 获取附近站点
    getPresenter().loadSites(endCityCode, position.target.latitude, position.target.longitude);
    if (ignoreCameraChange) {
     ignoreCameraChange = false;
    } else {
     if (endPolygon != null) {
      if (!endPolygon.contains(position.target)) {
       showScopeDialog("你当前不在到达城市，已为你切换至接送区域，请选择下车站点");
       if (endDefaultLatLng != null) {
        moveCameraTo(endDefaultLatLng);
       }
      }
     }
    }
   }
  }
 }

 /**
  * 中心点动画
  */
 public void startCenterAnimation() {
  if (centerAnimation == null) {
   centerAnimation = new TranslateAnimation(0, 0, -30, 0);
   centerAnimation.setInterpolator(new BounceInterpolator());
   centerAnimation.setDuration(800);
  }
  if (iv_center_point != null) {
   if (iv_center_point.getVisibility() == View.VISIBLE) {
    iv_center_point.startAnimation(centerAnimation);
   }
  }
 }

 /**
  * 显示服务范围弹窗
  */
 public void showScopeDialog(String text) {
  if (!AppPrefs.isSiteTips()) {
   if (scopeDialog == null) {
    scopeDialog = new RemovalScopeDialog(this);
   }
   scopeDialog.setContent(text);
   scopeDialog.show();
  }
 }

 // 定位信息
 @Override
 public void onLocationChanged(AMapLocation aMapLocation) {
  if (aMapLocation != null) {
   if (aMapLocation.getErrorCode() == 0) {
    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    if (firstLocation) {
     moveCameraTo(latLng);
     firstLocation = false;
    }
    this.currentLocation = latLng;
   }
  }
 }

 /**
  * Both map views get the lifecycle calls, since both stay alive even while one of them is hidden.
  */
 @Override
 protected void onResume() {
  super.onResume();
  mapView_start.onResume();
  mapView_end.onResume();
 }

 @Override
 protected void onPause() {
  super.onPause();
  mapView_start.onPause();
  mapView_end.onPause();
 }

 /**
  * Location updates are stopped and the client released before the map views are destroyed.
  */
 @Override
 protected void onDestroy() {
  locationClient.stopLocation();
  locationClient.onDestroy();
  mapView_start.onDestroy();
  mapView_end.onDestroy();
  super.onDestroy();
 }

 @Override
 protected void onSaveInstanceState(Bundle outState) {
  super.onSaveInstanceState(outState);
  mapView_start.onSaveInstanceState(outState);
  mapView_end.onSaveInstanceState(outState);
 }

 /**
  * 自定义InfoWindow
  */
 @Override
 public View getInfoWindow(Marker marker) {
  View infoWindow = LayoutInflater.from(this).inflate(R.layout.layout_site_infowindow, null);
  TextView tv_info_title = (TextView) infoWindow.findViewById(R.id.tv_info_title);
  if (1 == selectedSide) {
   tv_info_title.setText("在这里上车");
  } else if (2 == selectedSide) {
   tv_info_title.setText("在这里下车");
  }
  return infoWindow;
 }

 /**
  * 定制infowindow的内容
  */
 @Override
 public View getInfoContents(Marker marker) {
  return null;
 }

 /**
  * 下单成功后关闭当前界面
  */
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void orderSuccessExit(OrderSuccessEvent event) {
  finish();
 }
}
