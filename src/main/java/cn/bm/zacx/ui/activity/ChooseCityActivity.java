/*
 * Lets the user pick a line between cities, or a bus line, and passes the choice on to the screen
 * that started it or to a next screen. initData reads the caller's extras. initView then asks the
 * presenter for bus lines when property and type are both 0, and otherwise for city-and-line
 * groups filtered by property, type and direction; showBusLines, showCityLines and showCities fill
 * the matching list from a given list. A pick leaves in one of three ways: it is posted on the
 * default EventBus before finishing, returned with result code 17 through finishWithResult, or
 * forwarded by startNextPage. Saved lines are read from AppPrefs on every onResume and can be
 * cleared with the delete icon, while addToHistory keeps a separate JSON route history under a key
 * chosen by type and property.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.BusLineAdapter;
import cn.bm.triplist.adapter.CityLineAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.bean.SearchCityHistory;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.item.ChooseCityItem;
import cn.bm.zacx.item.SearchCityHistoryItem;
import cn.bm.zacx.item.SearchCityHistoryItem2;
import cn.bm.zacx.presenter.ChooseCityPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.expandablerecyclerview.ExpandableRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Acts as both the AMap location listener and the reverse-geocode listener, so results from the
 * SDK arrive in onLocationChanged and onRegeocodeSearched.
 */
public class ChooseCityActivity extends BaseActivity<ChooseCityPresenter> implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.recyclerView_city)
    RecyclerView recyclerView_city;
    @BindView(R.id.tv_city_explain)
    TextView tv_city_explain;
    @BindView(R.id.rl_more_city)
    RelativeLayout rl_more_city;
    @BindView(R.id.ll_no_city)
    LinearLayout ll_no_city;
    @BindView(R.id.tv_location_city2)
    TextView tv_location_city2;
    @BindView(R.id.tv_locationing)
    TextView tv_locationing;
    @BindView(R.id.rv_city_history)
    RecyclerView rv_city_history;
    @BindView(R.id.rv_city_line)
    ExpandableRecyclerView rv_city_line;
    @BindView(R.id.rv_bus_city_line)
    ExpandableRecyclerView rv_bus_city_line;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    HeaderFooterAdapter<CityBean.cityInfo> cityAdapter;
    /**
     * showCities replaces this list rather than copying into it, and the city click listener reads
     * the field at click time, so a click indexes the list shown last.
     */
    List<CityBean.cityInfo> cityList = new ArrayList<>();
    List<CityAndLineBean.DataBean.CityAndLinesBean.LinesBean> cityLines;
    List<BusBean.DataBean.LinesBean> busLines;
    private LocalDate intentLocalDate;
    /**
     * When 0 and property is also 0, the screen is in bus mode; when 2, the chartered-car branches
     * in history and startNextPage apply.
     */
    private int type;//类型
    private Date intentDate;
    private String startCity;//默认起点城市
    private String startCityCode;//默认起点城市编码
    private String endCity;//默认终点城市
    private String endCityCode;//默认终点城市编码
    /**
     * Only forwarded to the presenter's city-and-line load.
     */
    private int direction;
    /**
     * Holds BusBean lines in bus mode and CityAndLineBean lines otherwise, which is why it is
     * typed as List<Object> and cast when tapped.
     */
    List<Object> lineHistory;

    private String fromSource;//来源页面
    // 声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    private HeaderFooterAdapter<SearchCityHistory> historyAdapter;
    private HeaderFooterAdapter<Object> lineHistoryAdapter;
    private List<SearchCityHistory> historyList;
    /**
     * Set by the first usable reverse-geocode result and cleared in onStop, so the label changes
     * at most once per visible period.
     */
    private boolean located;
    private CityLineAdapter cityLineAdapter;
    private BusLineAdapter busLineAdapter;
    /**
     * Values 1, 2 and 3 each select their own chartered-car history key.
     */
    private int property;//属性
    /**
     * Stored lines carry this tag, and loadLineHistory and onClickView keep or drop lines by
     * comparing against it.
     */
    private String idFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle state) {
        // Paints the status bar white with a zero alpha shade.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);

        // Any extra may be missing: the strings then stay null and the ints default to 0, which
        // puts the screen in bus mode unless property or type is sent.
        startCity = getIntent().getStringExtra("mStartCity");
        startCityCode = getIntent().getStringExtra("mStartCityCode");
        endCity = getIntent().getStringExtra("mEndCity");
        endCityCode = getIntent().getStringExtra("mEndCityCode");
        fromSource = getIntent().getStringExtra("intentFrom");
        intentDate = (Date) getIntent().getSerializableExtra("intentDate");
        intentLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
        property = getIntent().getIntExtra("property", 0);
        type = getIntent().getIntExtra("type", 0);
        direction = getIntent().getIntExtra("direction", 0);
        idFlag = getIntent().getStringExtra("idflag");

        setHeaderTitle("选择城市");

        recyclerView_city.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        cityAdapter = new HeaderFooterAdapter<CityBean.cityInfo>(this, cityList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new ChooseCityItem();
            }
        };
        recyclerView_city.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (cityList.get(position) != null) {
                    finishWithResult(cityList.get(position).name, cityList.get(position).code, cityList.get(position).level);
                }

            }
        });

        // Loading starts in initView; the line history adapter created next gets its data only
        // when onResume calls loadLineHistory.
        initView();
        setupLineHistoryAdapter();
        setupLineLists();

    }


    /**
     * Both expandable lists scroll vertically; their adapters are created later, in showCityLines
     * and showBusLines.
     */
    private void setupLineLists() {
        rv_city_line.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_bus_city_line.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private Gson gson = new Gson();
    /**
     * Empty starting list for historyAdapter; loadHistory swaps in historyList through setData.
     */
    private List<SearchCityHistory> historyCities = new ArrayList<>();

    /**
     * For type 2 the key depends on property 1, 2 or 3, and any other property leaves historyList
     * as it was; every other type reads the shared key. Gson returns null when nothing is stored,
     * and that hides the history block.
     */
    private void loadHistory() {
        Type type = new com.google.gson.reflect.TypeToken<List<SearchCityHistory>>() {
        }.getType();
        // The local Type shadows the field, so the field has to be reached as this.type.
        if ((this.type) == 2) {
            if (property == 1) {
                historyList = gson.fromJson(AppPrefs.getSearchCityHistoryCharteredCarOne(), type);
            } else if (property == 2) {
                historyList = gson.fromJson(AppPrefs.getSearchCityHistoryCharteredCarTwo(), type);
            } else if (property == 3) {
                historyList = gson.fromJson(AppPrefs.getSearchCityHistoryCharteredCarThree(), type);
            }
        } else {
            historyList = gson.fromJson(AppPrefs.getSearchCityHistory(), type);
        }


        if (historyList != null && historyList.size() > 0) {
            rv_city_history.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyList);
        } else {
            ll_history.setVisibility(View.GONE);
        }
    }

    /**
     * Bus mode restores BusBean lines as stored. Every other mode restores city lines and keeps
     * only those whose idflag equals idFlag; for example, stored lines tagged A, B, A with idFlag
     * A leave two entries.
     */
    private void loadLineHistory() {
        // Here `type` is still the field, because each local Type is declared inside its branch.
        if (property == 0 && type == 0) {
            Type type = new com.google.gson.reflect.TypeToken<List<BusBean.DataBean.LinesBean>>() {
            }.getType();
            lineHistory = gson.fromJson(AppPrefs.getBusLineBean(), type);
        } else {
            Type type = new com.google.gson.reflect.TypeToken<List<CityAndLineBean.DataBean.CityAndLinesBean.LinesBean>>() {
            }.getType();
            lineHistory = gson.fromJson(AppPrefs.getLineBean(), type);
            if (lineHistory != null && lineHistory.size() > 0) {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked.
                for (Iterator<Object> it = lineHistory.iterator(); it.hasNext(); ) {
                    CityAndLineBean.DataBean.CityAndLinesBean.LinesBean value = (CityAndLineBean.DataBean.CityAndLinesBean.LinesBean) it.next();
                    if (!idFlag.equals(value.getIdflag())) {//如果不相等
                        it.remove();//就移除
                    }
                }
            }
        }
        if (lineHistory != null && lineHistory.size() > 0) {
            rv_city_history.setVisibility(View.VISIBLE);
            lineHistoryAdapter.setData(lineHistory);
        } else {
            ll_history.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on a past route reopens it through startNextPage with the stored names, levels, codes
     * and line id. This shares rv_city_history with setupLineHistoryAdapter, so whichever of the
     * two runs last owns the strip.
     */
    private void setupHistoryAdapter() {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_city_history.setLayoutManager(linearLayoutManager);
        historyAdapter = new HeaderFooterAdapter<SearchCityHistory>(this, historyCities) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new SearchCityHistoryItem();
            }
        };
        rv_city_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes historyList rather than the adapter's data, so both must hold the same
                // entries in the same order, as loadHistory sets them.
                if (historyList != null && historyList.get(position) != null) {
                    startNextPage(historyList.get(position).getStartName(), historyList.get(position).getStartLevel(), historyList.get(position).getStartCode(), historyList.get(position).getEndName(), historyList.get(position).getEndLevel(), historyList.get(position).getEndCode(), historyList.get(position).getLineId());
                }
            }
        });
    }

    /**
     * The adapter starts from whatever lineHistory holds at setup time, and loadLineHistory later
     * supplies the real entries through setData.
     */
    private void setupLineHistoryAdapter() {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_city_history.setLayoutManager(linearLayoutManager);
        lineHistoryAdapter = new HeaderFooterAdapter<Object>(this, lineHistory) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new SearchCityHistoryItem2();
            }
        };
        rv_city_history.setAdapter(lineHistoryAdapter);
        lineHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A saved line is posted back exactly as a fresh pick would be, after being cast
                // to the bean type of the current mode.
                if (property == 0 && type == 0) {
                    BusBean.DataBean.LinesBean linesBean = (BusBean.DataBean.LinesBean) lineHistory.get(position);
                    org.greenrobot.eventbus.EventBus.getDefault().post(linesBean);
                    finish();
                } else {
                    CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean = (CityAndLineBean.DataBean.CityAndLinesBean.LinesBean) lineHistory.get(position);
                    org.greenrobot.eventbus.EventBus.getDefault().post(linesBean);
                    finish();
                }
            }
        });
    }


    /**
     * For type 2, opens UpAndDownPointActivity with a line built from the given codes and names;
     * lineId must parse as an integer, or Integer.valueOf throws NumberFormatException. Other
     * types open TravelConfirmationActivity with flag 1 and the dates this screen received in its
     * own intent.
     */
    public void startNextPage(String startCity, int startCityLevel, String startCode, String endCity, int endCityLevel, String endCode, String lineId) {

        if (type == 2) {
            Intent intent = new Intent(context, UpAndDownPointActivity.class);

            intent.putExtra("type", type);
            CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean = new CityAndLineBean.DataBean.CityAndLinesBean.LinesBean();

            linesBean.setCityStartCode(startCode);
            linesBean.setCityEndCode(endCode);
            linesBean.setCityStartName(startCity);
            linesBean.setCityEndName(endCity);
            linesBean.setId(Integer.valueOf(lineId));
            linesBean.setType(type);
            intent.putExtra("linesBean", linesBean);
            // Both branches store the chosen city names in the static fields on PrivacyPolicy
            // before starting the next screen.
            PrivacyPolicy.startCityName = startCity;
            PrivacyPolicy.endCityName = endCity;
            startActivity(intent);
        } else {

            Intent intent = new Intent(this, TravelConfirmationActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("intentDate", intentDate);
            intent.putExtra("intentLocalDate", intentLocalDate);
            intent.putExtra("mStartCity", startCity);
            intent.putExtra("mStartCityCode", startCode);
            intent.putExtra("mEndCity", endCity);
            intent.putExtra("mEndCityCode", endCode);
            intent.putExtra("intentFrom", "startPoint");
            intent.putExtra("lineId", lineId);

            PrivacyPolicy.startCityName = startCity;
            PrivacyPolicy.endCityName = endCity;
            startActivity(intent);
        }
    }

    /**
     * A null or empty list shows ll_no_city and hides both the list and the more-cities row;
     * otherwise the list becomes cityList, so later clicks index the new data.
     */
    public void showCities(List<CityBean.cityInfo> list) {

        if (list != null && list.size() > 0) {
            ll_no_city.setVisibility(View.GONE);
            recyclerView_city.setVisibility(View.VISIBLE);
            rl_more_city.setVisibility(View.VISIBLE);
            cityList = list;
            cityAdapter.setData(cityList);
        } else {
            ll_no_city.setVisibility(View.VISIBLE);
            recyclerView_city.setVisibility(View.GONE);
            rl_more_city.setVisibility(View.GONE);
        }
    }

    /**
     * Replaced on each showCityLines call; the child click listener indexes it by group and child
     * position.
     */
    private List<CityAndLineBean.DataBean.CityAndLinesBean> cityLineGroups = new ArrayList<>();
    private List<BusBean.DataBean> busLineGroups = new ArrayList<>();

    public void showCityLines(List<CityAndLineBean.DataBean.CityAndLinesBean> list) {
        if (list != null && list.size() > 0) {
            ll_no_city.setVisibility(View.GONE);
            rv_city_line.setVisibility(View.VISIBLE);
            rv_bus_city_line.setVisibility(View.GONE);
            rl_more_city.setVisibility(View.VISIBLE);
            cityLineGroups = list;

            // Each call builds a new adapter and expands every group up front; three groups, for
            // example, give expandGroup(0), (1) and (2), so every line is visible without tapping
            // a header.
            cityLineAdapter = new CityLineAdapter(cityLineGroups);
            rv_city_line.setAdapter(cityLineAdapter);

            for (int i = 0; i < cityLineGroups.size(); i++) {
                cityLineAdapter.expandGroup(i);
            }

            cityLineAdapter.setOnItemClickListener(new ExpandableRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(int groupPosition, int childPosition) {
                    CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean = cityLineGroups.get(groupPosition).getLines().get(childPosition);
                    // The tag is what the idFlag filters in loadLineHistory and onClickView
                    // compare against.
                    linesBean.setIdflag(idFlag);
                    // The route is saved before the branch below, so it is recorded on both paths.
                    addToHistory(linesBean);
                    // A chartered line (CharteredCarActivity sends its property) goes on to its
                    // boarding and alighting points, which return to CharteredCarActivity; other
                    // modes hand the line back to the home page.
                    if (type == 2 && property != 0) {
                        startNextPage(linesBean.getCityStartName(), 0, linesBean.getCityStartCode(), linesBean.getCityEndName(), 0, linesBean.getCityEndCode(), linesBean.getId() + "");
                        return;
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(linesBean);
                    finish();
                }
            });
        } else {
            ll_no_city.setVisibility(View.VISIBLE);
            rv_city_line.setVisibility(View.GONE);
            rl_more_city.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the bus list hides the city-line list, and the reverse happens in showCityLines.
     */
    public void showBusLines(List<BusBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            ll_no_city.setVisibility(View.GONE);
            rv_city_line.setVisibility(View.GONE);
            rv_bus_city_line.setVisibility(View.VISIBLE);
            rl_more_city.setVisibility(View.VISIBLE);
            busLineGroups = list;

            busLineAdapter = new BusLineAdapter(busLineGroups);
            rv_bus_city_line.setAdapter(busLineAdapter);

            for (int i = 0; i < busLineGroups.size(); i++) {
                busLineAdapter.expandGroup(i);
            }

            busLineAdapter.setOnItemClickListener(new ExpandableRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(int groupPosition, int childPosition) {
                    BusBean.DataBean.LinesBean linesBean = busLineGroups.get(groupPosition).getLines().get(childPosition);
                    // The line is posted before any result is set, so EventBus subscribers get it
                    // whether or not the caller asked for a city.
                    org.greenrobot.eventbus.EventBus.getDefault().post(linesBean);
                    // A caller that picks a start or end city (intentFrom) gets that city back.
                    if (fromSource != null) {
                        boolean end = "endPoint".equals(fromSource);
                        // With intentFrom "endPoint" the end name and code come back, and with any
                        // other non-null value the start; the level is fixed at 2.
                        finishWithResult(end ? linesBean.getCityEndName() : linesBean.getCityStartName(), end ? linesBean.getCityEndCode() : linesBean.getCityStartCode(), 2);
                    }
                    finish();
                }
            });
        } else {
            ll_no_city.setVisibility(View.VISIBLE);
            rv_bus_city_line.setVisibility(View.GONE);
            rl_more_city.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initView; searchAddress relies on it.
     */
    GeocodeSearch geocodeSearch;

    /**
     * Shows the stored location city under the label 定位 before any geocode result arrives. The bus
     * test here, property == 0 && type == 0, is repeated in loadLineHistory, the line history
     * click and onClickView, so all four must change together.
     */
    public void initView() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        tv_locationing.setText("定位");

        tv_location_city2.setText(AppPrefs.getLocationCity());
        if (property == 0 && type == 0) {
            rv_city_line.setVisibility(View.GONE);
            rv_bus_city_line.setVisibility(View.VISIBLE);
            getPresenter().loadBuses();
        } else {
            rv_city_line.setVisibility(View.VISIBLE);
            rv_bus_city_line.setVisibility(View.GONE);
            getPresenter().loadCityAndLines(property, type, direction);
        }
    }

    /**
     * The caller reads result code 17 and the keys selected, selectedcode and selectedlevel.
     */
    private void finishWithResult(String name, String code, int level) {
        Intent intent = new Intent();
        intent.putExtra("selected", name);
        intent.putExtra("selectedcode", code);
        intent.putExtra("selectedlevel", level);
        setResult(17, intent);
        finish();
    }

    /**
     * The request is asynchronous and its answer arrives in onRegeocodeSearched; the POI type
     * filter limits which points come back, and only the first one's city is used.
     */
    public void searchAddress(LatLonPoint latlng, int geoSearchFlag) {
        RegeocodeQuery query = new RegeocodeQuery(latlng, geoSearchFlag, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        query.setPoiType("商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|医疗保健服务");
        geocodeSearch.getFromLocationAsyn(query);// 发起异步逆地理编码请求
    }

    @Override
    public BasePresenter createPresenter() {
        return new ChooseCityPresenter();
    }

    /**
     * Bus mode wipes the whole stored bus line list. Other modes empty the strip but remove from
     * storage only the lines tagged with idFlag and write the rest back; for example, stored A, B,
     * A with idFlag A are rewritten as just B.
     */
    @OnClick({R.id.iv_delete})
    public void onClickView(View view) {
        if (property == 0 && this.type == 0) {
            lineHistory.clear();
            lineHistoryAdapter.setData(lineHistory);
            ll_history.setVisibility(View.GONE);
            AppPrefs.clearBusLineBean();
        } else {
            lineHistory.clear();
            lineHistoryAdapter.setData(lineHistory);
            ll_history.setVisibility(View.GONE);
            Type type = new com.google.gson.reflect.TypeToken<List<CityAndLineBean.DataBean.CityAndLinesBean.LinesBean>>() {
            }.getType();
            List<CityAndLineBean.DataBean.CityAndLinesBean.LinesBean> list = gson.fromJson(AppPrefs.getLineBean(), type);
            if (list != null && list.size() > 0) {
                for (Iterator<CityAndLineBean.DataBean.CityAndLinesBean.LinesBean> it = list.iterator(); it.hasNext(); ) {
                    CityAndLineBean.DataBean.CityAndLinesBean.LinesBean value = it.next();
                    if (idFlag.equals(value.getIdflag())) {//如果相等
                        it.remove();//就移除
                    }
                }
            }
            // Nothing is written when nothing was stored.
            if (list != null) {
                AppPrefs.setLineBean(gson.toJson(list));
            }


        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only successful fixes are logged; the screen is not updated from here.
        if (aMapLocation.getErrorCode() == 0) {
            Log.i("feng", aMapLocation.getCity() + ":" + aMapLocation.getLongitude() + ":" + aMapLocation.getLatitude());
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Asks for high-accuracy fixes with address data every 10 seconds; updates continue until
        // onDestroy releases the client.
        locationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption localClientOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        localClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //需要地址信息
        localClientOption.setNeedAddress(true);
        //设置定位间隔,单位毫秒
        localClientOption.setInterval(10 * 1000);
        //设置定位参数
        locationClient.setLocationOption(localClientOption);
        //启动定位
        locationClient.startLocation();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so lines saved elsewhere in the meantime appear.
        loadLineHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only after startLocation has run, hence the null check.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * On first use, loads the stored route history with the same key rules as loadHistory, falling
     * back to an empty list. It then saves the picked line as a route entry marked type 2 with its
     * property for chartered cars, or type 1 otherwise.
     */
    private void addToHistory(CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean) {
        if (historyList == null) {
            Type listType = new com.google.gson.reflect.TypeToken<List<SearchCityHistory>>() {
            }.getType();
            String stored = null;
            if (this.type == 2) {
                if (property == 1) {
                    stored = AppPrefs.getSearchCityHistoryCharteredCarOne();
                } else if (property == 2) {
                    stored = AppPrefs.getSearchCityHistoryCharteredCarTwo();
                } else if (property == 3) {
                    stored = AppPrefs.getSearchCityHistoryCharteredCarThree();
                }
            } else {
                stored = AppPrefs.getSearchCityHistory();
            }
            historyList = gson.fromJson(stored, listType);
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        SearchCityHistory bean = new SearchCityHistory();
        bean.setStartName(linesBean.getCityStartName());
        bean.setStartCode(linesBean.getCityStartCode());
        bean.setEndCode(linesBean.getCityEndCode());
        bean.setEndName(linesBean.getCityEndName());
        bean.setLineId(linesBean.getId() + "");
        if (this.type == 2) {
            bean.setType(2);
            bean.setProperty(property);
        } else {
            bean.setType(1);
        }

        // An older entry with the same start and end names is removed first, so a repeated route
        // moves to the front instead of appearing twice; the break stops the for-each right after
        // the removal, before it continues over a list it has changed.
        for (SearchCityHistory his : historyList) {
            if (his != null) {
                if (EmptyUtils.isNotEmpty(his.getStartName()) && EmptyUtils.isNotEmpty(his.getEndName()) && his.getStartName().equals(bean.getStartName()) && his.getEndName().equals(bean.getEndName())) {
                    historyList.remove(his);
                    break;
                }
            }
        }

        // The stored history keeps the newest ten before the new route goes first.
        if (historyList.size() > 10) {
            historyList.subList(10, historyList.size()).clear();
        }
        if (historyList.size() <= 10) {
            historyList.add(0, bean);

            // Under type 2 only properties 1, 2 and 3 have a key; with any other property the
            // entry is added in memory but not saved.
            if (this.type == 2) {

                if (property == 1) {
                    AppPrefs.setSearchCityHistoryCharteredCarOne(gson.toJson(historyList));
                } else if (property == 2) {
                    AppPrefs.setSearchCityHistoryCharteredCarTwo(gson.toJson(historyList));
                } else if (property == 3) {
                    AppPrefs.setSearchCityHistoryCharteredCarThree(gson.toJson(historyList));
                }

            } else {
                AppPrefs.setSearchCityHistory(gson.toJson(historyList));
            }


        } else {
            historyList.add(0, bean);
            List<SearchCityHistory> temp = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                if (i < 10)
                    temp.add(historyList.get(historyList.size() - 10 + i));
            }
            AppPrefs.setHistoryCity(gson.toJson(temp));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //解析result获取地址描述信息
        if (1000 == rCode && result != null && result.getRegeocodeAddress().getPois() != null && result.getRegeocodeAddress().getPois().size() > 0) {
            PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
            String locationCity = poiItem.getCityName();
            if (!TextUtils.isEmpty(locationCity) && !located && tv_locationing != null && tv_location_city2 != null) {
                located = true;
                tv_locationing.setText("定位");
                tv_location_city2.setText(locationCity);
            }
        }
    }

    /**
     * This screen requests only reverse geocoding, so forward results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag lets the next visible period accept a new located city.
        located = false;
    }
}
