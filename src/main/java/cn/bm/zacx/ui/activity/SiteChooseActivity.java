/*
 * Lets the user pick an address either by typing a keyword, which runs an asynchronous AMap POI
 * search, or by tapping an entry in a per-city history list. initData reads the launching intent,
 * chooses the search city from PrivacyPolicy's start or end city, wires both adapters and loads
 * this city's history from the JSON kept in AppPrefs. Typing switches between the history panel
 * and the result panel, and each non-blank edit calls searchPoi, whose callback onPoiSearched
 * refills searchResults with the POIs that lie inside posList. Choosing an item returns it as the
 * "searchSite" extra with RESULT_OK, and onStop writes at most ten history entries back under
 * cityName.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.SearchSiteBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.presenter.SiteChoosePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.decoration.DividerDecoration;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.AddressSearchItem;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.MapDrawUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the PoiSearch listener, so every search started in searchPoi reports back to
 * onPoiSearched on this same instance.
 */
public class SiteChooseActivity extends BaseActivity<SiteChoosePresenter> implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;

    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerView_history;
    @BindView(R.id.tv_city_choose)
    TextView tv_city_choose;
    @BindView(R.id.tv_empty_content)
    TextView tv_empty_content;
    @BindView(R.id.et_key_word)
    EditText et_key_word;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_site_list)
    RelativeLayout rl_site_list;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    /**
     * Points taken from the "posList" extra; onPoiSearched keeps only the POIs that
     * MapDrawUtils.containsPoint places inside them.
     */
    List<LatLng> posList;


    HeaderFooterAdapter<AddressChooseBean> searchAdapter;
    HeaderFooterAdapter<AddressChooseBean> historyAdapter;
    /**
     * Backs searchAdapter and is cleared and refilled in place rather than replaced.
     */
    List<AddressChooseBean> searchResults = new ArrayList<>();
    /**
     * May be swapped for the list stored in historyMap, which is why historyAdapter is given it
     * again through setItems.
     */
    List<AddressChooseBean> historyList = new ArrayList<>();
    /**
     * Keyed by city name and round-tripped through AppPrefs as JSON, so it holds the history of
     * every city, not just the current one.
     */
    Map<String, List<AddressChooseBean>> historyMap = new HashMap<>();

    private String fromPage;//是从哪个界面进入的
    private String addressFrom;
    private String cityCode;
    private String searchCity;
    private String cityName;
    private Gson gson = new Gson();
    /**
     * pageNum and pageSize are used only by requestSearch; the POI search sets its own page size
     * and page number.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_choose;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,
                ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("地址搜索");
        // getExtras() is dereferenced directly, so the launching intent must carry extras; posList
        // itself is null if that key is absent.
        posList = (ArrayList<LatLng>) this.getIntent().getExtras().getSerializable("posList");
        fromPage = getIntent().getStringExtra("mfrom");
        cityCode = getIntent().getStringExtra("cityCode");
        addressFrom = getIntent().getStringExtra("addRessFrom");
        // Starts on the history panel; the result list appears only once the keyword is non-blank.
        ll_history.setVisibility(View.VISIBLE);
        rl_site_list.setVisibility(View.GONE);
        // When addressFrom is neither "start" nor "end", searchCity and cityName stay null, so
        // searches run without a city and history is read and saved under a null key.
        if (EmptyUtils.isNotEmpty(addressFrom)) {
            if ("start".equals(addressFrom)) {
                searchCity = PrivacyPolicy.startCityName;
                cityName = PrivacyPolicy.startCityName;
                et_key_word.setHint("从哪里出发？");
                tv_city_choose.setText(PrivacyPolicy.startCityName);
            } else if ("end".equals(addressFrom)) {
                searchCity = PrivacyPolicy.endCityName;
                cityName = PrivacyPolicy.endCityName;
                et_key_word.setHint("到哪里去？");
                tv_city_choose.setText(PrivacyPolicy.endCityName);
            }
        }
        recyclerView_search.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        recyclerView_history.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        recyclerView_search.addItemDecoration(DividerDecoration.create(this, getResources().getColor(R.color.transparent), 10));
        recyclerView_history.addItemDecoration(DividerDecoration.create(this, getResources().getColor(R.color.transparent), 10));
        searchAdapter = new HeaderFooterAdapter<AddressChooseBean>(this, searchResults) {
            @Override
            public BaseItemBinder getItemBinder(int i) {
                return new AddressSearchItem();
            }
        };
        historyAdapter = new HeaderFooterAdapter<AddressChooseBean>(this, historyList) {
            @Override
            public BaseItemBinder getItemBinder(int i) {
                return new AddressSearchItem();
            }
        };
        recyclerView_search.setAdapter(searchAdapter);
        recyclerView_history.setAdapter(historyAdapter);
        searchAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Inserting at index 0 keeps the newest pick first, which is the end onStop keeps
                // when it trims to ten; nothing removes an earlier copy of the same place.
                historyList.add(0, searchResults.get(i));
                Intent intent = new Intent();
                intent.putExtra("searchSite", searchResults.get(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        historyAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent();
                // Picking from history returns the entry without moving it within the list.
                intent.putExtra("searchSite", historyList.get(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_key_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and brings the
                // history back.
                if (EmptyUtils.isNotEmpty(s.toString().trim())) {
                    iv_close.setVisibility(View.VISIBLE);
                    ll_history.setVisibility(View.GONE);
                    rl_site_list.setVisibility(View.VISIBLE);
                    // Each edit starts its own search, so whichever callback arrives last decides
                    // what searchResults holds.
                    searchPoi(s.toString().trim());
                } else {
                    iv_close.setVisibility(View.GONE);
                    ll_history.setVisibility(View.VISIBLE);
                    rl_site_list.setVisibility(View.GONE);
                    if (searchResults != null) {
                        searchResults.clear();
                    }
                    if (searchAdapter != null) {
                        searchAdapter.setItems(searchResults);
                    }
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty value, which hides this
                // button and shows the history again.
                et_key_word.setText("");
            }
        });
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (EmptyUtils.isNotEmpty(AppPrefs.getCityHistorySite())) {
            // A TypeToken is needed because Gson cannot recover the map's generic types from a
            // plain class object.
            Type type = new TypeToken<HashMap<String, List<AddressChooseBean>>>() {
            }.getType();
            historyMap = gson.fromJson(AppPrefs.getCityHistorySite(), type);
            // When this city has no entry, historyList stays the empty list it was created with
            // and the history section is hidden.
            if (null != historyMap && historyMap.containsKey(cityName)) {
                historyList = historyMap.get(cityName);
            }
        }
        if (null != historyList && historyList.size() > 0) {
            rl_history.setVisibility(View.VISIBLE);
            // historyAdapter was built over the original list object, so it has to be given the
            // list that may have replaced it.
            historyAdapter.setItems(historyList);
        } else {
            rl_history.setVisibility(View.GONE);
        }
    }

    /**
     * 城市搜索
     *
     * @param city 查询内容
     */
    public void searchPoi(String city) {
        // An empty keyword does nothing, and no loading indicator is shown.
        if (!EmptyUtils.isEmpty(city)) {
            showLoading();
            PoiSearch.Query query;
            if (EmptyUtils.isNotEmpty(searchCity)) {
                // The third argument is the city; together with setCityLimit(true) it confines
                // results to searchCity.
                query = new PoiSearch.Query(city, "", searchCity);
            } else {
                query = new PoiSearch.Query(city, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示快速区域搜索。
            }
            // Only page 0, of up to 100 POIs, is ever requested, so later matches are never shown.
            query.setPageSize(100);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查询页码
            query.setCityLimit(true);//是否限制在当前城市搜索
            query.setDistanceSort(true);//是否按距离排序
            query.requireSubPois(true);//返回地标附近搜索的分类
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }


    private void reset() {

    }


    /**
     * Only a null result changes the screen; non-null data is ignored here.
     */
    public void onSearchResult(SearchSiteBean.SearchData data) {
        if (data == null) {
            showEmpty();
        }
    }

    /**
     * Hides the search list and shows the empty text; none of the code here ever reverses this.
     */
    public void showEmpty() {
        if (tv_empty_content.getVisibility() == View.GONE) {
            tv_empty_content.setVisibility(View.VISIBLE);
        }
        if (recyclerView_search.getVisibility() == View.VISIBLE) {
            recyclerView_search.setVisibility(View.GONE);
        }
    }

    /**
     * 请求服务器数据
     */
    public void requestSearch(String city) {
        // Forwards the intent's cityCode with the fixed page fields (page 1, size 10) to the
        // presenter.
        getPresenter().searchSites(cityCode, city, pageNum, pageSize);
    }

    @OnClick({R.id.iv_delete})
    public void onClickView(View view) {
        // This clears the saved history of every city, not just the current one. The in-memory
        // map is cleared too, so a later save in onStop cannot bring other cities back.
        AppPrefs.setCityHistorySite("");
        if (historyMap != null) {
            historyMap.clear();
        }
        // Clears the list in place and hands it to the adapter again so the rows disappear right
        // away.
        historyList.clear();
        historyAdapter.setItems(historyList);
        rl_history.setVisibility(View.GONE);
    }


    @Override
    public BasePresenter createPresenter() {
        return new SiteChoosePresenter();
    }

    /**
     * POI搜索
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Pairs with showLoading in searchPoi and runs for success and failure alike.
        dismissLoading();
        // 1000 is AMap's success code; any other code empties the result list instead.
        if (1000 == rCode) {
            if (searchResults != null) {
                searchResults.clear();
            }
            result.getPois().size();
            if (result != null && result.getPois().size() > 0) {
                for (PoiItem poiItem : result.getPois()) {
                    DebugLog.logText("dms", "搜索内容=" + poiItem.getTitle());
                    // Builds a LatLng from the POI's point and keeps the POI only if it lies
                    // inside posList on the app's map; for example, 100 POIs with 30 inside
                    // produce 30 rows.
                    if (MapDrawUtils.containsPoint(BaseApplication.getInstance().getAmap(), posList, new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()))) {
                        // Copies title, snippet and coordinates into the bean that is both
                        // displayed and returned to the caller.
                        AddressChooseBean addressChooseBean = new AddressChooseBean();
                        addressChooseBean.setSiteName(poiItem.getTitle());
                        addressChooseBean.setAddressName(poiItem.getSnippet());
                        addressChooseBean.setLon(poiItem.getLatLonPoint().getLongitude());
                        addressChooseBean.setLat(poiItem.getLatLonPoint().getLatitude());
                        searchResults.add(addressChooseBean);
                    }
                }
                searchResults.size();
            }
            if (searchAdapter != null) {
                searchAdapter.setItems(searchResults);
            }
        } else {
            if (searchResults != null) {
                searchResults.clear();
            }
            if (searchAdapter != null) {
                searchAdapter.setItems(searchResults);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    @Override
    protected void onStop() {
        // An empty history writes nothing, so after the delete button the preference stays as that
        // handler cleared it.
        if (historyList != null && historyList.size() > 0) {
            // With 12 entries the else branch copies indices 0 to 9, dropping the two oldest; the
            // in-memory historyList still holds all 12.
            if (historyList.size() <= 10) {
                DebugLog.logText("dms", "转json" + gson.toJson(historyList));
                if (historyMap == null) {
                    historyMap = new HashMap<>();
                }
                // The whole map is written back, so other cities' histories are saved from the
                // copy loaded in initData.
                historyMap.put(cityName, historyList);
                AppPrefs.setCityHistorySite(gson.toJson(historyMap));
            } else {
                if (historyMap == null) {
                    historyMap = new HashMap<>();
                }
                List<AddressChooseBean> temlList = new ArrayList<>();
                for (int i = 0; i < historyList.size(); i++) {
                    if (i < 10) {
                        temlList.add(historyList.get(i));
                    }
                }
                historyMap.put(cityName, temlList);
                AppPrefs.setCityHistorySite(gson.toJson(historyMap));
            }
        }
        // The history is saved before the superclass stop runs.
        super.onStop();
    }
}
