/*
 * Lets the user pick an address from the hot zones of a line and site given in the intent,
 * filtering them locally while typing, and returns the pick as the activity result. initData reads
 * lineId, siteId and cityFromTag, sets the search hint and asks HotZonePresenter to load. Results
 * arrive in showHotZones, which fills allAddressesList (the full set) and searchResults (the rows
 * shown). Typing filters the full set into searchResults; clearing the box reloads. A row tap
 * finishes with RESULT_OK and the chosen bean under "addressInfo".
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.item.AddressSearchItem;
import cn.bm.zacx.presenter.HotZonePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class HotChooseActivity extends BaseActivity<HotZonePresenter> {

    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;
    /**
     * Displays searchResults; the same list is given at construction and handed back after each
     * rebuild, so it is the one source of both rows and click positions.
     */
    HeaderFooterAdapter<AddressChooseBean> addressAdapter;

    List<AddressChooseBean> historyAddresses = new ArrayList<>();
    List<AddressChooseBean> searchResults = new ArrayList<>();

    @BindView(R.id.et_key_word)
    EditText et_key_word;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String lineId, siteId;
    private String cityFromTag;
    /**
     * Full set from the last load; filtering always reads from here, so narrowing and then
     * widening a query never loses entries.
     */
    List<AddressChooseBean> allAddressesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_choose;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        lineId = getIntent().getStringExtra("lineId");
        siteId = getIntent().getStringExtra("siteId");
        cityFromTag = getIntent().getStringExtra("cityFromTag");
        recyclerView_search.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        addressAdapter = new HeaderFooterAdapter<AddressChooseBean>(this, searchResults) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new AddressSearchItem();
            }
        };

        // Only the values "start" and "end" change the hint; any other tag, or none, keeps the
        // layout's own hint.
        if (EmptyUtils.isNotEmpty(cityFromTag)) {
            if ("start".equals(cityFromTag)) {
                et_key_word.setHint("\u4ece\u54ea\u91cc\u51fa\u53d1\uff1f");
            } else if ("end".equals(cityFromTag)) {
                et_key_word.setHint("\u5230\u54ea\u91cc\u53bb\uff1f");
            }
        }

        addressAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes searchResults, the list the adapter shows, so the row tapped
                // and the bean returned match as long as both lists are updated together.
                intent.putExtra("addressInfo", searchResults.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        recyclerView_search.setAdapter(addressAdapter);
        et_key_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A whitespace-only query counts as empty: for example "  " trims to "" and
                // triggers a reload instead of a filter.
                if (EmptyUtils.isNotEmpty(editable.toString().trim())) {
                    filterAddresses(editable.toString().trim());
                } else {
                    if (EmptyUtils.isNotEmpty(lineId) && EmptyUtils.isNotEmpty(siteId)) {
                        // Uses the same fixed arguments as the initial load below;
                        // Integer.parseInt throws NumberFormatException if either extra is not a
                        // decimal integer.
                        getPresenter().loadHotZones("", Integer.parseInt(lineId), 1, 20, Integer.parseInt(siteId));
                    }
                }
            }
        });
        // Loading runs only when both ids were supplied; without them the list stays empty and
        // typing filters nothing.
        if (EmptyUtils.isNotEmpty(lineId) && EmptyUtils.isNotEmpty(siteId)) {
            getPresenter().loadHotZones("", Integer.parseInt(lineId), 1, 20, Integer.parseInt(siteId));
        }

    }

    /**
     * 过滤数据源
     *
     * @param str 过滤字符串
     */
    public void filterAddresses(String str) {
        // Does nothing until a load has filled allAddressesList, so typing before results arrive
        // leaves the shown rows unchanged.
        if (allAddressesList != null && allAddressesList.size() > 0) {
            if (searchResults != null) {
                searchResults.clear();
            }
            for (AddressChooseBean address : allAddressesList) {
                if (address != null) {
                    // Case-sensitive substring test on either the site name or the address; for
                    // example the query "ab" matches site "Xab" or address "ab1".
                    if (address.getSiteName().contains(str)
                            || address.getAddressName().contains(str)) {
                        searchResults.add(address);
                    }
                }
            }
            // searchResults was rebuilt in place, so the adapter gets back the same list object it
            // already holds.
            addressAdapter.setItems(searchResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Replaces both lists with one new AddressChooseBean per zone, copying address, name, latitude
     * and longitude, so the shown rows and the full set start identical; an empty list clears
     * both.
     */
    public void showHotZones(List<HotZoneBean.HotZoneInfo> list) {
        if (list != null && list.size() >= 0) {
            if (searchResults != null) {
                searchResults.clear();
            }

            if (allAddressesList != null) {
                allAddressesList.clear();
            }
            for (HotZoneBean.HotZoneInfo info : list) {
                AddressChooseBean addressChooseBean = new AddressChooseBean();
                addressChooseBean.setAddressName(info.address);
                addressChooseBean.setSiteName(info.name);
                addressChooseBean.setLat(info.latitude);
                addressChooseBean.setLon(info.longitude);
                // The same bean instance goes into both lists, so filtered rows are those objects,
                // not copies.
                searchResults.add(addressChooseBean);
                allAddressesList.add(addressChooseBean);
            }
            addressAdapter.setItems(searchResults);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new HotZonePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        // iv_back is the only view whose clicks the binding routes to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
