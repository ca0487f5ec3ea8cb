/*
 * Lets the user pick a city from an alphabetised list, a hot-city grid, a history grid, the
 * located city or a name search, and hands the choice back to the calling screen. initData
 * restores saved history from AppPrefs, builds the list with its two header views and the search
 * RecyclerView, then asks the presenter for the location, the hot cities and the full list,
 * reusing cached all-city JSON when it exists. The public setters setLocation, setHotCities and
 * setCityList push loaded data into the views, and setCityList also rebuilds the side bar index.
 * Every selection path ends in returnSelectedCity, and onDestroy saves the last three cities
 * picked from the list or the search.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.CitySortAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.bean.CitySortModel;
import cn.bm.zacx.item.SearchCityItem;
import cn.bm.zacx.presenter.SortCityPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.esaysidebar.CityListAdapter;
import cn.bm.zacx.view.esaysidebar.EasySideBar;
import cn.bm.zacx.view.esaysidebar.HotCityAdapter;
import cn.bm.zacx.view.esaysidebar.PinyinComparator;
import cn.bm.zacx.view.esaysidebar.PinyinUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 城市分类
 */

public class SortCityActivity extends BaseActivity<SortCityPresenter> {

    /**
     * Backing list for the hot-city grid; setHotCities refills it in place because HotCityAdapter
     * was built on this same list object.
     */
    private List<CityBean.cityInfo> hotCities;
    private List<CityBean.cityInfo> cityList = new ArrayList<>();
    private CityListAdapter cityListAdapter;

    // 顶部搜索
    private EditText searchEditText;
    private EasySideBar sideBar;
    private ListView cityListView;
    /**
     * Fixed side bar entries placed before the letters; their array positions 0 and 1 double as
     * the list positions of the two header views the side bar jumps to.
     */
    private String[] specialIndexes = new String[]{"#", "热"};
    private HotCityAdapter hotCityAdapter;
    /**
     * Sorted list shown by cityListAdapter and searched by searchCity; it stays null until
     * initCityListAdapter runs, so the null checks elsewhere guard calls made before that.
     */
    private List<CitySortModel> sortedCities;
    private boolean lazyRespond;
    private int sidebarTextColor = 0xFFFEC240;
    private int sidebarMaxOffset = 0;
    private Gson gson = new Gson();
    private TextView locationCityView;
    private TextView locationLabel;
    private TextView historyLabel, hotLabel;
    private CitySortAdapter historyCityAdapter;
    private String locationName;
    private CityBean.cityInfo locationCity;
    /**
     * Cities picked during this visit are appended here, after any history restored from prefs;
     * onDestroy keeps only the tail of it.
     */
    private List<CitySortModel> historyCities = new ArrayList<>();

    /**
     * Adapter for the search results overlay; it is given searchResults, which searchCity clears
     * and refills on every keystroke.
     */
    private HeaderFooterAdapter<CitySortModel> searchAdapter;
    private List<CitySortModel> searchResults = new ArrayList<>();
    private List<CityBean.cityInfo> accountCities = new ArrayList<>();

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.et_city_name)
    EditText et_city_name;  //主顶部搜索


    @BindView(R.id.tv_back)
    ImageView tv_back;   //主顶部返回

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * JSON of the CitySortModel list as written by setCityList; when present it fills the list
     * without waiting for loadSortedCities.
     */
    private String cachedCityJson;  //缓存所有城市信息


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_city;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (hotCities == null) {
            hotCities = new ArrayList<>();
        }
        // History must be parsed before initViews, because createLocationHeader decides whether to
        // show the history grid from this list at build time.
        if (EmptyUtils.isNotEmpty(AppPrefs.getHistoryCity())) {
            DebugLog.logText("dms", "getHistoryCity" + AppPrefs.getHistoryCity());
            Type listType = new TypeToken<List<CitySortModel>>() {
            }.getType();
            historyCities = gson.fromJson(AppPrefs.getHistoryCity(), listType);
        }
        // initViews must run first, since initView writes into sortedCities and cityListAdapter,
        // which initViews creates.
        initViews();
        initView();
    }

    /**
     * Starts the data loads: a location lookup only when both stored coordinates are non-empty,
     * the hot or city load always, and the sorted list either from the cache or from the
     * presenter.
     */
    public void initView() {
        if (EmptyUtils.isNotEmpty(AppPrefs.getLocationLat()) && EmptyUtils.isNotEmpty(AppPrefs.getLocationLon())) {
            getPresenter().loadCityByLocation(AppPrefs.getLocationLat(), AppPrefs.getLocationLon());
        }
        getPresenter().loadCities();
        cachedCityJson = AppPrefs.getAllCity();
        DebugLog.logText("dms", cachedCityJson);
        if (EmptyUtils.isEmpty(cachedCityJson)) {
            getPresenter().loadSortedCities();
        } else {
            Type listType = new TypeToken<List<CitySortModel>>() {
            }.getType();
            List<CitySortModel> data = gson.fromJson(cachedCityJson, listType);
            // A cache that parses to null or an empty list is ignored here, and in that case no
            // presenter load is made either.
            if (data != null && data.size() > 0 && sortedCities != null) {
                sortedCities.clear();
                sortedCities.addAll(data);
                cityListAdapter.updateList(sortedCities);
            }
        }
    }

    /**
     * Builds the views in order: both headers before the adapter, then the search list, the side
     * bar style, the listeners and finally the city adapter.
     */
    private void initViews() {
        searchEditText = findViewById(R.id.et_search);
        sideBar = findViewById(R.id.sidebar);
        cityListView = (ListView) findViewById(R.id.country_lvcountry);

        // Adds the location header first and the hot-city header second, so the list's first city
        // row sits at position 2.
        cityListView.addHeaderView(createLocationHeader());
        cityListView.addHeaderView(createHotCityHeader());


        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        searchAdapter = new HeaderFooterAdapter<CitySortModel>(this, searchResults) {
            @Override
            public BaseItemBinder getItemBinder(int position) {
                return new SearchCityItem();
            }
        };
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The search pick is recorded in history before returning, so onDestroy can save
                // it.
                historyCities.add(searchResults.get(pos));
                returnSelectedCity(searchResults.get(pos).getName(), searchResults.get(pos).getCode(), searchResults.get(pos).getLevel());
            }
        });

        initSideBar();
        initListeners();
        initCityListAdapter();
    }


    /**
     * A null cityInfo is ignored; an empty name hides both the label and the city text instead of
     * showing a blank entry.
     */
    public void setLocation(CityBean.cityInfo cityInfo) {
        if (cityInfo != null) {
            locationCity = cityInfo;
            locationName = cityInfo.name;
            if (TextUtils.isEmpty(locationName)) {
                locationCityView.setVisibility(View.GONE);
                locationLabel.setVisibility(View.GONE);
            } else {
                locationLabel.setVisibility(View.VISIBLE);
                locationCityView.setVisibility(View.VISIBLE);
                locationCityView.setText(locationName);
            }
        }
    }

    /**
     * 搜索
     */
    public void searchCity(String searStr) {
        // With no loaded cities there is nothing to search, so the overlay is hidden and a
        // not-found toast is shown instead.
        if (null != sortedCities && sortedCities.size() > 0) {
            if (null != searchResults) {
                searchResults.clear();
            }
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            for (CitySortModel account : sortedCities) {
                if (account != null && EmptyUtils.isNotEmpty(account.getName())) {
                    // Matching is a plain case-sensitive substring test on the name; for example
                    // "州" matches every name that contains that character.
                    if (account.getName().contains(searStr)) {
                        searchResults.add(account);
                    }
                }
            }
            if (searchAdapter != null) {
                searchAdapter.setItems(searchResults);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            ToastUtil.show("未搜索到相关数据");
        }
    }

    /**
     * Both the address field and the back icon simply close the screen without setting a result.
     */
    @OnClick({R.id.et_address, R.id.tv_back})
    public void onClickview(View view) {
        switch (view.getId()) {
            case R.id.et_address:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * 初始化列表和适配器
     */
    private void initCityListAdapter() {
        // Creates the shared sortedCities list and binds it to the list view; every later update
        // keeps this same list object.
        sortedCities = new ArrayList<>();
        cityListAdapter = new CityListAdapter(this, sortedCities);
        cityListView.setAdapter(cityListAdapter);
    }

    /**
     * @param dataList 全部城市信息
     */
    public void setCityList(List<CityBean.cityInfo> dataList) {
        // Replaces the list contents from raw city data, caches the built models as JSON in
        // AppPrefs and refreshes the adapter; an empty build leaves sortedCities cleared and the
        // adapter not refreshed.
        if (sortedCities != null) {
            this.cityList = dataList;
            sortedCities.clear();
            List<CitySortModel> cateChildListt = buildSortModels(dataList);
            if (null != cateChildListt && cateChildListt.size() > 0) {
                AppPrefs.setAllCity(gson.toJson(cateChildListt));
                // 构建全部数据
                sortedCities.addAll(buildSortModels(dataList));
                // buildSortModels was called twice above, so the side bar index items were set
                // twice from the same data.
                cityListAdapter.updateList(sortedCities);
            }
        }
    }

    private void initListeners() {
        sideBar.setOnSelectIndexItemListener(new EasySideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(int index, String letter) {
                // Finds the first row for the letter's first character; the header count is added
                // because the adapter counts from the first city while the list counts headers
                // too.
                int indexSet = cityListAdapter.getPositionForSection(letter.charAt(0));
                if (indexSet != -1) {
                    cityListView.setSelection(indexSet+cityListView.getHeaderViewsCount());
                } else {
                    // Letters with no city row are matched against "#" and "热", which jump to
                    // position 0 (location header) or 1 (hot header).
                    for (int i = 0; i < specialIndexes.length; i++) {

                        if (letter.equals(specialIndexes[i])) {
                            cityListView.setSelection(i);
                        }
                    }
                }
            }
        });


        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog.logText("dms", "点击条目=" + position);
                if (sortedCities != null && sortedCities.size() > 0) {
                    // Positions 0 and 1 are the two headers, so a city row maps to sortedCities at
                    // position minus 2; for example, tapping position 5 picks sortedCities.get(3).
                    if (position >= 2) {
                        historyCities.add(sortedCities.get(position - 2));
                        CitySortModel city = sortedCities.get(position - 2);
                        returnSelectedCity(city.getName(), city.getCode(), city.getLevel());
                    }
                }

            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_city_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text triggers a search on every change; clearing the field hides the
                // results overlay and shows the full list again.
                if (EmptyUtils.isNotEmpty(s.toString().trim())) {
                    searchCity(s.toString().trim());
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSideBar() {
        // lazyRespond is never assigned, so it keeps its default false; the maximum offset is
        // likewise 0.
        sideBar.setLazyRespond(lazyRespond);
        sideBar.setTextColor(sidebarTextColor);
        sideBar.setMaxOffset(sidebarMaxOffset);
    }

    /**
     * Inflates the hot-city header and wires its grid to hotCities, so setHotCities can refresh it
     * after data arrives.
     */
    private View createHotCityHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.headview_hotcity, null);
        GridView gridView = (GridView) headerView.findViewById(R.id.gv_hot_city);
        hotLabel = headerView.findViewById(R.id.tv_label_hot);
        // Add data
        hotCityAdapter = new HotCityAdapter(this, R.layout.gridview_item, hotCities);
        gridView.setAdapter(hotCityAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hot-city picks return directly and are not added to history.
                returnSelectedCity(hotCities.get(position).name, hotCities.get(position).code, hotCities.get(position).level);
            }
        });
        return headerView;
    }

    /**
     * Clears and refills hotCities in place rather than replacing it, which keeps the adapter
     * bound to the same list; datas must not be null.
     */
    public void setHotCities(List<CityBean.cityInfo> datas) {
        if (hotCities != null) {
            hotCities.clear();
            hotCities.addAll(datas);
            hotCityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the location and history header; the history grid is wired only if history already
     * holds entries when this runs, so picks made later in this visit do not show up in it.
     */
    private View createLocationHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.headview_loaction, null);
        locationCityView = (TextView) headerView.findViewById(R.id.tv_location_city);
        historyLabel = headerView.findViewById(R.id.tv_label_history);
        locationLabel = headerView.findViewById(R.id.tv_label_location);
        GridView historyCityGrid = headerView.findViewById(R.id.gv_history_city);
        locationCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the locationCity stored by setLocation, which stays null until a non-null
                // city has been set.
                returnSelectedCity(locationCity.name, locationCity.code, locationCity.level);
            }
        });


        if (historyCities != null && historyCities.size() > 0) {
            historyLabel.setVisibility(View.VISIBLE);
            // Add data
            historyCityAdapter = new CitySortAdapter(this, R.layout.gridview_item, historyCities);
            historyCityGrid.setAdapter(historyCityAdapter);
            historyCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    returnSelectedCity(historyCities.get(position).getName(), historyCities.get(position).getCode(), historyCities.get(position).getLevel());
                }
            });
        } else {
            historyLabel.setVisibility(View.GONE);
        }

        return headerView;
    }

    /**
     * Returns name, code and level under the keys "selected", "selectedcode" and "selectedlevel"
     * with result code 17, then closes the screen.
     */
    private void returnSelectedCity(String name, String code, int level) {
        Intent i = new Intent();
        i.putExtra("selected", name);
        i.putExtra("selectedcode", code);
        i.putExtra("selectedlevel", level);
        DebugLog.logTextDetail("dms", "城市code=" + code);
        setResult(17, i);
        finish();
    }

    private void filterCities(String keyword) {
        List<CitySortModel> filteredDatas = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            filteredDatas = sortedCities;
        } else {
            filteredDatas.clear();
            for (CitySortModel city : sortedCities) {
                String name = city.getName();
                if (name.toUpperCase().contains(keyword.toString().toUpperCase())
                        || PinyinUtil.getPinyin(name).toUpperCase().startsWith(keyword.toString().toUpperCase())) {
                    filteredDatas.add(city);
                }
            }
        }
        Collections.sort(filteredDatas, new PinyinComparator());
        cityListAdapter.updateList(filteredDatas);
    }

    /**
     * Turns each non-null cityInfo into a CitySortModel and collects the index letters for the
     * side bar. For pinyinCode values "SH", "BJ", "1X" the models get "S", "B" and "*", and the
     * side bar gets "#", "热", "B", "S", "*". pinyinCode must be non-null and non-empty, or
     * substring throws.
     */
    private List<CitySortModel> buildSortModels(List<CityBean.cityInfo> dataList) {
        List<CitySortModel> sortModels = new ArrayList<>();
        List<String> sortIndexList = new ArrayList<>();
        boolean hasOther = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                CitySortModel sortModel = new CitySortModel();
                sortModel.setName(dataList.get(i).name);
                sortModel.setCode(dataList.get(i).code);
                sortModel.setLevel(dataList.get(i).level);
                String firstStr = dataList.get(i).pinyinCode.substring(0, 1);
                // Only an uppercase A to Z first character counts as a letter; lowercase or any
                // other character falls into the "*" group.
                if (firstStr.matches("[A-Z]")) {
                    sortModel.setSortLetters(firstStr.toUpperCase());
                    if (!sortIndexList.contains(firstStr)) {
                        sortIndexList.add(firstStr);
                    }
                } else {
                    sortModel.setSortLetters("*");
                    hasOther = true;
                }
                sortModels.add(sortModel);
            }

        }
        // Letters are sorted alphabetically, and "*" is added after sorting so it always ends up
        // last.
        Collections.sort(sortIndexList);
        if (hasOther) {
            sortIndexList.add("*");//加入*
        }
        String[] sortIndexItems = sortIndexList.toArray(new String[sortIndexList.size()]);
        String[] allItems = mergeArrays(specialIndexes, sortIndexItems);
        sideBar.setIndexItems(allItems);
        return sortModels;
    }

    /**
     * Returns a new array with the special indexes first and the sorted letters after them;
     * neither input is changed.
     */
    private String[] mergeArrays(String[] specialIndexes, String[] sortIndexItems) {
        // 合并数组
        String[] allItems = new String[specialIndexes.length + sortIndexItems.length];
        System.arraycopy(specialIndexes, 0, allItems, 0, specialIndexes.length);//热门，#
        System.arraycopy(sortIndexItems, 0, allItems, specialIndexes.length, sortIndexItems
                .length);
        return allItems;
    }

    @Override
    public BasePresenter createPresenter() {
        return new SortCityPresenter();
    }


    @Override
    protected void onDestroy() {
        // Saves history only when it has entries, so an empty history leaves the previously stored
        // value unchanged.
        if (historyCities != null && historyCities.size() > 0) {
            if (historyCities.size() <= 3) {
                DebugLog.logText("dms", "转json" + gson.toJson(historyCities));
                AppPrefs.setHistoryCity(gson.toJson(historyCities));
            } else {
                // Keeps the last three entries in their original order; with five entries, j = 0,
                // 1, 2 takes indices 2, 3 and 4.
                List<CitySortModel> newHistoryCities = new ArrayList<>();
                for (int j = 0; j < historyCities.size(); j++) {
                    if (j < 3) {
                        newHistoryCities.add(historyCities.get(historyCities.size() - 3 + j));
                    }
                }
                AppPrefs.setHistoryCity(gson.toJson(newHistoryCities));
            }

        }
        super.onDestroy();
    }
}
