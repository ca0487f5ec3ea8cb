/*
 * Lets the user pick a boarding or drop-off address for a ticket. The address comes from tapping a
 * keyword search result or a saved history entry. Intent extras choose the side ("start" or "end")
 * and where the outcome goes. On entry the activity reverse-geocodes the ticket's site to learn a
 * city code and asks the presenter for hot zones. showHotZones lists the zones and draws a circle
 * for each. Keyword searches then keep only points of interest that fall inside those circles. A
 * tap stores selectedAddress and asks the presenter for route coordinates, and finishWithSite
 * later uses that selection to return a result, post an event, or open the next screen. Tapped
 * search results build a history that is saved to preferences, at most the five latest, on
 * destroy.
 */
package cn.bm.zacx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.event.AddressChangedEvent;
import cn.bm.zacx.event.EndEvent;
import cn.bm.zacx.item.AddressHistoryItem;
import cn.bm.zacx.item.AddressSearchItem;
import cn.bm.zacx.presenter.AddressChoosePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.MapDrawUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：搜索页面<br>
 */
public class AddressChooseActivity extends BaseActivity<AddressChoosePresenter> implements GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener {
  /**
   * Result code set when the user leaves by the back icon or back key. It is distinct from the
   * RESULT_OK returned by the "up_and_down_map" path.
   */
  public static final int RESULT_CODE = 34;
  HeaderFooterAdapter<AddressChooseBean> historyAdapter;
  HeaderFooterAdapter<AddressChooseBean> searchAdapter;
  @BindView(R.id.recyclerView_history) RecyclerView recyclerView_history;
  @BindView(R.id.recyclerView_search) RecyclerView recyclerView_search;
  @BindView(R.id.tv_city_choose) TextView tv_city_choose;
  @BindView(R.id.et_key_word) EditText et_key_word;
  @BindView(R.id.choose_mapView) MapView mapView;
  @BindView(R.id.iv_back) ImageView iv_back;
  List<AddressChooseBean> historyAddressList = new ArrayList<>();
  /**
   * Tapped search results are appended here. The list is restored from AppPrefs at start and
   * saved, trimmed to the newest five, in onDestroy.
   */
  List<AddressChooseBean> historyList = new ArrayList<>();
  /**
   * Shared by the hot-zone list and the keyword results; each one clears it and refills it before
   * handing it to searchAdapter.
   */
  List<AddressChooseBean> searchList = new ArrayList<>();
  /**
   * Set by either adapter's click listener just before loadRouteCoordinates. finishWithSite does
   * nothing while it is null.
   */
  AddressChooseBean selectedAddress;
  private Gson gson = new Gson();
  private TicketBean.TecketList ticketInfo;
  private BoardingPointBean boardingPoint;
  private AMap aMap;
  private GeocodeSearch geocodeSearch;
  /**
   * Coordinates of the ticket's start or end site. They are used only to start the reverse geocode
   * that fills cityCode.
   */
  private double latitude;
  private double longitude;
  private String ticketId;
  private String siteId;
  private String siteCity;
  private String fromPage;
  private String addressFrom;
  /**
   * Starts as the intent's value and may be replaced by onRegeocodeSearched. searchPoi uses it to
   * limit results to one city.
   */
  private String cityCode;
  /**
   * One circle per hot zone, in the same order as searchList was built. onPoiSearched keeps only
   * points inside one of them.
   */
  private List<Circle> hotZoneCircles = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_address_choose;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // "addRessFrom" selects the side ("start" or "end"). "mfrom" decides how finishWithSite
    // delivers the choice.
    addressFrom = getIntent().getStringExtra("addRessFrom");
    siteCity = getIntent().getStringExtra("sitecity");
    cityCode = getIntent().getStringExtra("cityCode");
    fromPage = getIntent().getStringExtra("mfrom");
    ticketInfo = (TicketBean.TecketList) getIntent().getSerializableExtra("needInfo");
    boardingPoint = (BoardingPointBean) getIntent().getSerializableExtra("mstartPointBean");
    // The MapView must get onCreate with the saved state before getMap. The resume, pause, save
    // and destroy overrides forward the rest of the lifecycle.
    mapView.onCreate(savedInstanceState);
    aMap = mapView.getMap();
    initView();

    recyclerView_history.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 2));
    recyclerView_search.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));

    // The listener is registered before searchAddress below, so the reverse geocode result reaches
    // onRegeocodeSearched.
    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(this);
    if (ticketInfo != null) {
      // ticketId stays null without a ticket, which makes every hot-zone request below skip.
      ticketId = "" + ticketInfo.id;
    }
    if (EmptyUtils.isNotEmpty(addressFrom)) {
      if ("start".equals(addressFrom)) {
        et_key_word.setHint("从哪里出发？");
        if (ticketInfo != null) {
          latitude = ticketInfo.siteStartLatitude;
          longitude = ticketInfo.siteStartLongitude;
          siteId = "" + ticketInfo.siteStartId;
        }
      } else if ("end".equals(addressFrom)) {
        et_key_word.setHint("到哪里去？");
        if (ticketInfo != null) {
          latitude = ticketInfo.siteEndLatitude;
          longitude = ticketInfo.siteEndLongitude;
          siteId = "" + ticketInfo.siteEndId;
        }
      }
      // Zero in either coordinate counts as unset. For example, no ticket leaves both at 0, so no
      // reverse geocode runs and cityCode keeps the intent value.
      if (latitude != 0 && longitude != 0) {
        searchAddress(new LatLonPoint(latitude, longitude));
      }
    }

    historyAdapter = new HeaderFooterAdapter<AddressChooseBean>(this, historyList) {
      @Override public BaseItemBinder getItemBinder(int viewType) {
        return new AddressHistoryItem();
      }
    };
    recyclerView_history.setAdapter(historyAdapter);

    searchAdapter = new HeaderFooterAdapter<AddressChooseBean>(this, searchList) {
      @Override public BaseItemBinder getItemBinder(int viewType) {
        return new AddressSearchItem();
      }
    };
    // The presenter takes the chosen point in the last two arguments for "start" and in the first
    // two for "end", with zeros in the other pair. Both paths read ticketInfo.lineId, so a ticket
    // must have been passed.
    searchAdapter.setClickListeners(new OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        historyList.add(searchList.get(position));
        selectedAddress = searchList.get(position);
        if (EmptyUtils.isNotEmpty(addressFrom) && "start".equals(addressFrom)) {
          getPresenter().loadRouteCoordinates(0.0, 0.0, ticketInfo.lineId, selectedAddress.getLat(),
                  selectedAddress.getLon());
        } else if (EmptyUtils.isNotEmpty(addressFrom) && "end".equals(addressFrom)) {
          getPresenter().loadRouteCoordinates(selectedAddress.getLat(), selectedAddress.getLon(),
                  ticketInfo.lineId, 0.0, 0.0);
        }
      }
    });
    // Same request as a search tap, but a history entry is only selected and not appended to
    // history again.
    historyAdapter.setClickListeners(new OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        selectedAddress = historyList.get(position);
        if (EmptyUtils.isNotEmpty(addressFrom) && "start".equals(addressFrom)) {
          getPresenter().loadRouteCoordinates(0.0, 0.0, ticketInfo.lineId, selectedAddress.getLat(),
                  selectedAddress.getLon());
        } else if (EmptyUtils.isNotEmpty(addressFrom) && "end".equals(addressFrom)) {
          getPresenter().loadRouteCoordinates(selectedAddress.getLat(), selectedAddress.getLon(),
                  ticketInfo.lineId, 0.0, 0.0);
        }
      }
    });
    recyclerView_search.setAdapter(searchAdapter);
    // 输入框监听
    et_key_word.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // Non-blank text runs a keyword search. Clearing the box instead repeats the initial
      // hot-zone request, which refills searchList with the zones.
      @Override public void afterTextChanged(Editable editable) {
        if (EmptyUtils.isNotEmpty(editable.toString().trim())) {
          searchPoi(editable.toString().trim());
        } else if (EmptyUtils.isNotEmpty(ticketId)
                && EmptyUtils.isNotEmpty(siteId)) {
          getPresenter().searchHotZones("", Integer.parseInt(ticketId),
                  1, 20, Integer.parseInt(siteId));
        }
      }
    });

    if (EmptyUtils.isNotEmpty(ticketId) && EmptyUtils.isNotEmpty(siteId)) {
      getPresenter()
              .searchHotZones("", Integer.parseInt(ticketId), 1, 20,
                      Integer.parseInt(siteId));
    }
    if (EmptyUtils.isNotEmpty(siteCity)) {
      tv_city_choose.setText(siteCity);
    }
    // A Type from TypeToken is needed because Gson cannot recover the element type of a generic
    // List on its own.
    if (EmptyUtils.isNotEmpty(AppPrefs.getHistorySite())) {
      DebugLog.logText("dms", "getHistorysite" + AppPrefs.getHistorySite());
      Type listType = new TypeToken<List<AddressChooseBean>>() {
      }.getType();
      // This replaces the list object created at field initialisation, so the adapter is handed
      // the new list through setItems below.
      historyList = gson.fromJson(AppPrefs.getHistorySite(), listType);
    }
    if (historyList != null && historyList.size() > 0) {
      historyAdapter.setItems(historyList);
    }
  }

  /**
   * The reply arrives asynchronously in onRegeocodeSearched and only updates cityCode. A keyword
   * search started before that reply uses the earlier code.
   */
  public void searchAddress(LatLonPoint latLonPoint) {
    // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0f, "autonavi");
    geocodeSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
  }

  /**
   * Handles three outcomes. "up_and_down_map" returns the choice as RESULT_OK with a "screenData"
   * extra. "fromticket" opens the boarding or drop-off screen. Any other page posts the event on
   * EventBus. Both event paths post AddressChangedEvent first.
   */
  public void finishWithSite(CoordinateBean.CoordinateData coordinateData) {
    if (coordinateData != null && selectedAddress != null) {
      if ("up_and_down_map".equals(fromPage)) {
        // The constructor always receives startHotzonePrice. For "end" the branch below overwrites
        // it with endHotzonePrice and endHotzoneId.
        EndEvent event = new EndEvent(selectedAddress.getLat(), selectedAddress.getLon(),
                coordinateData.startHotzonePrice, selectedAddress.getAddressName(),
                selectedAddress.getSiteName(), 1);
        if ("start".equals(addressFrom)) {
          event.setHotzoneId(coordinateData.startHotzoneId);
          event.setHotzonePrice(coordinateData.startHotzonePrice);
        } else if ("end".equals(addressFrom)) {
          event.setHotzoneId(coordinateData.endHotzoneId);
          event.setHotzonePrice(coordinateData.endHotzonePrice);
        }
        Intent intent = new Intent();
        intent.putExtra("screenData", event);
        setResult(Activity.RESULT_OK, intent);
        finish();
      } else {
        // Posted before the side is examined, so it is sent even when control then moves on to
        // another activity.
        EventBus.getDefault().post(new AddressChangedEvent());

        EndEvent startEvent = null;

        if (EmptyUtils.isNotEmpty(addressFrom) && "start".equals(addressFrom)) {
          // The last constructor argument is 1 for the start side and 2 for the end side.
          startEvent = new EndEvent(selectedAddress.getLat(), selectedAddress.getLon(),
                  coordinateData.startHotzonePrice, selectedAddress.getAddressName(),
                  selectedAddress.getSiteName(), 1);
          // The return prevents the event from also being posted at the end of the method.
          if ("fromticket".equals(fromPage)) {
            Intent intent = new Intent(this, BoardingPointActivity.class);
            intent.putExtra("ticket", ticketInfo);
            intent.putExtra("startEvent", startEvent);
            startActivity(intent);
            finish();
            return;
          }
        } else if (EmptyUtils.isNotEmpty(addressFrom) && "end".equals(addressFrom)) {
          startEvent = new EndEvent(selectedAddress.getLat(), selectedAddress.getLon(),
                  coordinateData.endHotzonePrice, selectedAddress.getAddressName(),
                  selectedAddress.getSiteName(), 2);
          if ("fromticket".equals(fromPage)) {
            Intent intent = new Intent(this, BreakoutPointActivity.class);
            intent.putExtra("ticketInfo", ticketInfo);
            intent.putExtra("endEvent", startEvent);
            intent.putExtra("hotInfo", boardingPoint);
            startActivity(intent);
            finish();
            return;
          }
        }

        EventBus.getDefault().post(startEvent);
        finish();
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  /**
   * Configures gestures and the own-location marker. The style is applied before location display
   * is switched on at the end.
   */
  public void initView() {
    UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setScrollGesturesEnabled(true);// 滑动
    uiSettings.setRotateGesturesEnabled(false);// 旋转
    uiSettings.setZoomControlsEnabled(false);// 地图缩放控件
    uiSettings.setTiltGesturesEnabled(true);// 地图倾斜
    uiSettings.setScaleControlsEnabled(false);// 比例尺
    uiSettings.setMyLocationButtonEnabled(false);// 自己定位按钮
    uiSettings.setZoomGesturesEnabled(true);// 缩放手势
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationType(5);
    myLocationStyle.radiusFillColor(ResourceUtils.getColor(R.color.transparent));
    myLocationStyle.strokeWidth(0);// 精度圈的边框宽度
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_mark));
    aMap.setMyLocationStyle(myLocationStyle);
    aMap.setMapType(1);
    // 设置是否可显示位置
    aMap.setMyLocationEnabled(true);
  }

  /**
   * The loading indicator shown here is dismissed at the top of onPoiSearched. Without a city
   * code, the query carries an empty city.
   */
  public void searchPoi(String keyWord) {
    showLoading();
    PoiSearch.Query query;// Poi查询条件类
    if (EmptyUtils.isNotEmpty(cityCode)) {
      query = new PoiSearch.Query(keyWord, "", cityCode);
    } else {
      query = new PoiSearch.Query(keyWord, "", "");
    }
    // Only page 0 is ever requested, so at most these 100 results are considered.
    query.setPageSize(100);// 设置每页最多返回多少条poiitem
    query.setPageNum(0);// 设置查询页码
    query.setCityLimit(true);// 设置是否只返回指定城市的数据
    query.setDistanceSort(true);// 是否按照距离排序
    query.requireSubPois(true);// 是否返回子POI
    PoiSearch poiSearch = new PoiSearch(this, query);
    poiSearch.setOnPoiSearchListener(this);
    poiSearch.searchPOIAsyn();// 异步搜索
  }

  /**
   * Builds a list entry and a map circle for each zone, using radiusOne as the circle radius. The
   * new circles are what later keyword results are filtered against.
   */
  public void showHotZones(List<HotZoneBean.HotZoneInfo> hotZoneInfos) {
    if (hotZoneInfos != null && hotZoneInfos.size() >= 0) {
      if (searchList != null) searchList.clear();
      if (hotZoneCircles != null) hotZoneCircles.clear();
      for (HotZoneBean.HotZoneInfo hotZoneInfo : hotZoneInfos) {
        AddressChooseBean chooseBean = new AddressChooseBean();
        chooseBean.setAddressName(hotZoneInfo.address);
        chooseBean.setSiteName(hotZoneInfo.name);
        chooseBean.setLat(hotZoneInfo.latitude);
        chooseBean.setLon(hotZoneInfo.longitude);
        searchList.add(chooseBean);
        hotZoneCircles.add(MapDrawUtils.drawCircle(aMap,
                new LatLng(hotZoneInfo.latitude, hotZoneInfo.longitude), hotZoneInfo.radiusOne, 0,
                0));
      }
      searchAdapter.setItems(searchList);
    }
  }

  @OnClick({ R.id.iv_back, R.id.tv_city_choose })
  public void onClickView(View view) {
    switch (view.getId()) {
      // Leaving by the back icon returns RESULT_CODE with an empty intent and no address.
      case R.id.iv_back:
        Intent intent = new Intent();
        setResult(RESULT_CODE, intent);
        finish();
        break;
      case R.id.tv_city_choose:
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key gives the same result as the back icon before the default key handling
    // runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent intent = new Intent();
      setResult(RESULT_CODE, intent);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public BasePresenter createPresenter() {
    return new AddressChoosePresenter();
  }

  @Override public void onPoiSearched(PoiResult poiResult, int i) {
    dismissLoading();
    // Only callback code 1000 is handled; any other code leaves the list as it was.
    if (1000 == i) {
      // An empty result also leaves the previous list in place. A non-empty one clears it first,
      // so if no hot zones were loaded the list ends empty.
      if (poiResult != null && poiResult.getPois().size() > 0) {
        if (searchList != null) searchList.clear();
        for (PoiItem poiItem : poiResult.getPois()) {
          DebugLog.logText("dms", "搜索内容=" + poiItem.getTitle());
          if (hotZoneCircles != null
                  && hotZoneCircles.size() > 0) {
            // A point is kept only if it lies inside a hot-zone circle. Its title becomes the site
            // name and its snippet the address.
            for (Circle circle : hotZoneCircles) {
              if (circle.contains(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                      poiItem.getLatLonPoint().getLongitude()))) {
                AddressChooseBean bean = new AddressChooseBean();
                bean.setSiteName(poiItem.getTitle());
                bean.setAddressName(poiItem.getSnippet());
                bean.setLon(poiItem.getLatLonPoint().getLongitude());
                bean.setLat(poiItem.getLatLonPoint().getLatitude());
                searchList.add(bean);
              }
            }
          }
        }
        if (searchAdapter != null) {
          searchAdapter.setItems(searchList);
        }
      }
      DebugLog.logText("dms", poiResult.getPois().size() + "");
      DebugLog.logText("dms",
              "getSearchSuggestionCitys=" + poiResult.getSearchSuggestionCitys().size());
    }
  }

  @Override public void onPoiItemSearched(PoiItem poiItem, int i) {
  }

  @Override protected void onDestroy() {
    mapView.onDestroy();
    // Up to five entries are saved as they are. Longer lists keep only the newest five, in their
    // original order.
    if (historyList != null && historyList.size() > 0) {
      if (historyList.size() <= 5) {
        DebugLog.logText("dms", "转json" + gson.toJson(historyList));
        AppPrefs.setHistorySite(gson.toJson(historyList));
      } else {
        // 只保留最近的 5 条历史记录
        List<AddressChooseBean> list = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
          if (i < 5) {
            // Worked example: with 8 entries, i runs 0 to 4 and reads indices 3, 4, 5, 6 and 7.
            // Iterations from i = 5 onward add nothing.
            list.add(historyList.get(historyList.size() - 5 + i));
          }
        }
        AppPrefs.setHistorySite(gson.toJson(list));
      }
    }
    super.onDestroy();
  }

  @Override public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    // Stores the city of the ticket's site so the next searchPoi is limited to it.
    if (1000 == i && regeocodeResult != null) {
      cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
    }
  }

  @Override public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }
}
