/*
 * Shows the bus routes between two cities and hands the chosen route to BusClassSelectActivity.
 * initData reads the cities, city codes, dates and line bean from the launching intent, fills the
 * header, sets up the list, and then asks the presenter for routes by the two city codes.
 * showBusLines replaces the routes on screen. A row click and startBusClassSelect both build the
 * same intent from those intent values plus the route at the given position, and copy the city
 * names into static fields of PrivacyPolicy before starting.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.item.ChooseBusLineItem;
import cn.bm.zacx.presenter.ChooseBusLinePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;

public class ChooseBusLineActivity extends BaseActivity<ChooseBusLinePresenter> {

    @BindView(R.id.header_bar)
    AutoRelativeLayout headerBar;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.rv_choose_bus_line)
    RecyclerView rvChooseBusLine;
    @BindView(R.id.tv_header_start_city)
    TextView tvHeaderStartCity;
    @BindView(R.id.tv_header_end_city)
    TextView tvHeaderEndCity;

    private HeaderFooterAdapter<RouteBusBean.DataBean> busLineAdapter;
    /**
     * Edited in place and never reassigned: it is the list handed to the adapter and the one that
     * row positions index into.
     */
    private List<RouteBusBean.DataBean> busLines = new ArrayList<>();
    private Date date;
    private LocalDate localDate;
    public String startCity;
    public String endCity;
    public String startCityCode;
    public String endCityCode;
    public String extraInfo;
    /**
     * Read as a Parcelable from the intent and passed on unchanged to the next screen; it is null
     * if the extra was absent.
     */
    BusBean.DataBean.LinesBean lineBean;

    @Override
    public BasePresenter createPresenter() {
        return new ChooseBusLinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_bus_line;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);

        // Writes to the header text views, so the view fields must already be bound at this point;
        // it must also run before the load call, which uses the city codes read here.
        initIntentData();

        initView();

        // The codes come straight from the intent and are null if those extras were missing.
        getPresenter().loadRouteBuses(startCityCode, endCityCode);

    }

    private void initView() {
        LinearLayoutManager layoutManager = LayoutManagers.createLinearLayoutManager(this);
        //纵向布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChooseBusLine.setLayoutManager(layoutManager);
        busLineAdapter = new HeaderFooterAdapter<RouteBusBean.DataBean>(this, busLines) {
            @Override
            public BaseItemBinder getItemBinder(int position) {
                // Every position gets a new ChooseBusLineItem of the same type, tied to this
                // activity.
                return new ChooseBusLineItem(ChooseBusLineActivity.this);
            }
        };

        rvChooseBusLine.setAdapter(busLineAdapter);

        busLineAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到班次选择界面
                Intent intent = new Intent(ChooseBusLineActivity.this, BusClassSelectActivity.class);
                // Each extra is forwarded under the same key it was read with, so the next screen
                // receives the same dates, cities and line bean.
                intent.putExtra("intentDate", date);
                intent.putExtra("intentLocalDate", localDate);
                intent.putExtra("mStartCity", startCity);
                intent.putExtra("mStartCityCode", startCityCode);
                intent.putExtra("mEndCity", endCity);
                intent.putExtra("mEndCityCode", endCityCode);
                intent.putExtra("linesBusBean", lineBean);
                // position must lie inside busLines, or get throws IndexOutOfBoundsException.
                intent.putExtra("busline", busLines.get(position));
                // These are static fields, so the city names stay set after this activity finishes
                // and can be read by other code.
                PrivacyPolicy.startCityName = startCity;
                PrivacyPolicy.endCityName = endCity;
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.iv_title_left, R.id.header_bar})
    public void onClickView(View view) {
        // header_bar is also registered for this handler but reaches the default branch, so
        // clicking it does nothing; only the back icon finishes the activity.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initIntentData() {

        lineBean = getIntent().getParcelableExtra("linesBusBean");

        // getSerializableExtra returns null for a missing extra and the cast lets null through, so
        // date and localDate may be null here.
        date = (Date) getIntent().getSerializableExtra("intentDate");
        localDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
        startCityCode = getIntent().getStringExtra("mStartCityCode");
        endCityCode = getIntent().getStringExtra("mEndCityCode");

        startCity = getIntent().getStringExtra("mStartCity");
        endCity = getIntent().getStringExtra("mEndCity");

        //设置顶部两行标题 startcity endcity
        tvHeaderStartCity.setText(startCity);
        tvHeaderEndCity.setText(endCity);

    }


    //显示线路班次
    public void showBusLines(List<RouteBusBean.DataBean> list) {
        // A null or empty result leaves the previous routes on screen and only shows a toast.
        if (list != null && list.size() > 0) {
            // Clearing before addAll makes each result replace the earlier routes instead of
            // appending to them.
            busLines.clear();
            busLines.addAll(list);
            busLineAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void startBusClassSelect(int position, int linePos) {
        // Builds the same intent as the row click handler and picks the route by position in
        // busLines.
        Intent intent = new Intent(this, BusClassSelectActivity.class);
        intent.putExtra("intentDate", date);
        intent.putExtra("intentLocalDate", localDate);
        intent.putExtra("mStartCity", startCity);
        intent.putExtra("mStartCityCode", startCityCode);
        intent.putExtra("mEndCity", endCity);
        intent.putExtra("mEndCityCode", endCityCode);
        intent.putExtra("linesBusBean", lineBean);
        intent.putExtra("busline", busLines.get(position));
        PrivacyPolicy.startCityName = startCity;
        PrivacyPolicy.endCityName = endCity;
        startActivity(intent);
    }

    public void onMapClick(int position) {
        // Only shows the clicked position in a toast.
        ToastUtil.show("OnMapClickListener--position:" + position);
    }
}
