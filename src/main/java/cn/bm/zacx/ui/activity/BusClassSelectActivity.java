/*
 * Lets a rider pick a departure plan, a boarding site and an alighting site on one bus route for a
 * chosen day, then passes them to order entry. readIntentData reads the route, cities and optional
 * start date from the intent and builds the date popup through initView. initData then sets up the
 * three lists and asks the presenter for plans of lineId on selectedDate. The public methods
 * showBusPlans, showOrderPrice, resetPrice and showTotalPrice put results on screen. Each change
 * of plan, start site or end site goes through refreshPrice, which asks for a price only once all
 * three are chosen.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.EndSiteAdapter;
import cn.bm.triplist.adapter.GridSiteAdapter;
import cn.bm.triplist.adapter.StartSiteAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.presenter.BusClassSelectPresenter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.decoration.GridSpacingItemDecoration;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SpanUtil;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.StickyScrollView;

import com.jaeger.library.StatusBarUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.threeten.bp.LocalDate;

/**
 * The screen state lives in fields shared by the click handlers, and is kept in step with the
 * views by hand: selectedDateValue, selectedDate, the calendar and the date label move together,
 * as do the three selections and the price bar.
 */
public class BusClassSelectActivity extends BaseActivity<BusClassSelectPresenter> {
    @BindView(R.id.btn_make_sure)
    FancyButton btnMakeSure;
    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.iv_empty_head)
    ImageView iv_empty_head;
    @BindView(R.id.iv_filfter)
    ImageView iv_filfter;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.iv_time)
    ImageView iv_time;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout ll_bottom_bar;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_filfter)
    LinearLayout ll_filfter;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.rc_root)
    StickyScrollView rcRoot;
    @BindView(R.id.rl_bottom_total_price)
    RelativeLayout rlBottomTotalPrice;
    @BindView(R.id.rl_bottom_price)
    RelativeLayout rl_bottom_price;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;
    @BindView(R.id.rv_end)
    RecyclerView rvEnd;
    @BindView(R.id.rv_select_class)
    RecyclerView rvSelectClass;
    @BindView(R.id.rv_start)
    RecyclerView rvStart;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_after_day)
    TextView tv_after_day;
    @BindView(R.id.tv_b_filfter)
    TextView tv_b_filfter;
    @BindView(R.id.tv_b_sort)
    TextView tv_b_sort;
    @BindView(R.id.tv_b_time)
    TextView tv_b_time;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    @BindView(R.id.tv_c_time)
    TextView tv_c_time;
    @BindView(R.id.tv_header_end_city)
    TextView tv_header_end_city;
    @BindView(R.id.tv_header_start_city)
    TextView tv_header_start_city;

    @BindView(R.id.tv_pre_day)
    TextView tv_pre_day;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_view_back)
    TextView tv_view_back;
    @BindView(R.id.tv_view_tomorrow)
    TextView tv_view_tomorrow;
    /**
     * Route endpoints as read from the intent; the swap branches in onClickView exchange start and
     * end in place.
     */
    public String startCityCode;
    public String endCityCode;
    public String startCity;
    public String endCity;
    public String lineId;
    /**
     * Both formatters are created in readIntentData and are null before it runs. monthDayFormat
     * builds the on-screen day label, and ymdFormat builds the request date.
     */
    SimpleDateFormat monthDayFormat;
    SimpleDateFormat ymdFormat;
    /**
     * Captured once in readIntentData with the current time of day, so comparisons against it use
     * isSameDay where a whole-day match matters.
     */
    Date today;
    /**
     * yyyy-MM-dd form of selectedDateValue, sent with every loadBusPlans call and parsed back by
     * setCalendarDate.
     */
    String selectedDate;
    /**
     * Set to true by showBusPlans on an empty result and false on a non-empty one; the
     * tv_view_tomorrow branch reads it to move to the next day.
     */
    public boolean noMoreBuses;
    /**
     * Read only by the tv_view_tomorrow branch, where true re-requests plans for the same day.
     */
    public boolean loadFailed;
    //选择的开始的天
    Date selectedDateValue;
    /**
     * Day tapped in the calendar but not yet confirmed; the popup's dismiss listener sets it back
     * to null.
     */
    Date pickedDate;
    /**
     * The same list instance is handed to gridSiteAdapter, so showBusPlans refills it in place
     * instead of replacing it.
     */
    private List<BusPlanBean.DataBean> busPlans = new ArrayList<>();
    /**
     * Toggled between "0" and "1" by the ll_time branch, which also swaps the button label.
     */
    String sortEarliestFirst = "0";//优先展示最早发车,0为关，1为开
    String filterAvailableOnly = "0";//优先展示有票，0为关，1为开
    private PopupWindow datePopup;
    private TextView popCancelView;

    private TextView popDateView;

    private TextView popOkView;

    private ImageView popPreviousView;

    private ImageView popNextView;

    private MaterialCalendarView calendarView;


    /**
     * Filled from routeBusData and shared with the site adapters; click positions index straight
     * into these lists.
     */
    private List<RouteBusBean.DataBean.SiteStartListBean> startSites = new ArrayList<>();
    private List<RouteBusBean.DataBean.SiteEndListBean> endSites = new ArrayList<>();
    private Date intentDate;
    private LocalDate intentLocalDate;

    @Override
    public BasePresenter createPresenter() {
        return new BusClassSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_class_select;
    }

    /**
     * readIntentData must run first: the site lists read routeBusData, and the plan request needs
     * lineId and selectedDate set from it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        readIntentData();

        initPlanGrid();

        initStartSites();

        initEndSites();

        getPresenter().loadBusPlans(lineId, selectedDate);

    }

    /**
     * Plans show in a three-column grid with 15 dp spacing; nested scrolling is off so the outer
     * StickyScrollView does all the scrolling.
     */
    private void initPlanGrid() {
        rvSelectClass.setLayoutManager(LayoutManagers.createGridLayoutManager(this, 3));
        rvSelectClass.setHasFixedSize(true);
        rvSelectClass.setNestedScrollingEnabled(false);
        gridSiteAdapter = new GridSiteAdapter(busPlans);
        rvSelectClass.setAdapter(gridSiteAdapter);
        int size = DisplayUtils.dpToPx(15.0F);
        rvSelectClass.addItemDecoration(new GridSpacingItemDecoration(3, size, false));
        gridSiteAdapter.setOnItemClickListener(new GridSiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A plan can be selected only if its end time is non-empty, its start time (epoch
                // milliseconds) is still in the future and a seat remains. For example, a plan
                // starting five minutes from now with zero surplus seats ignores the tap. A
                // non-numeric start time makes parseLong throw. Tapping the plan that is already
                // selected also does nothing.
                BusPlanBean.DataBean plan = busPlans.get(position);

                if (EmptyUtils.isNotEmpty(plan.getEndTime()) && System.currentTimeMillis() < Long.parseLong(plan.getStartTime())) {
                    if (plan.getSurplusNumber() > 0) {
                        if (position != gridSiteAdapter.selectedIndex) {
                            // The old selection is kept in currentIndex before selectedIndex takes
                            // the new position, then the whole grid is redrawn.
                            gridSiteAdapter.currentIndex = gridSiteAdapter.selectedIndex;
                            gridSiteAdapter.selectedIndex = position;
                            gridSiteAdapter.notifyDataSetChanged();
                            selectedStartTime = plan.getStartTime();
                            tvMap.setVisibility(View.VISIBLE);
                            startSiteAdapter.notifyDataSetChanged();
                            endSiteAdapter.notifyDataSetChanged();
                            // The start-site list is measured after 400 ms, so its screen position
                            // is read after the redraws queued above have had time to run.
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int[] location = new int[2];
                                    rvStart.getLocationOnScreen(location);
                                    scrollRootTo(location[1]);
                                }
                            }, 400);

                            // Only a prompt. The plan is still recorded, and refreshPrice then
                            // clears the total because a site is missing.
                            if (selectedStartSite == null) {
                                ToastUtil.show("请选择上车站点");
                            }
                            selectedPlan = busPlans.get(position);
                            refreshPrice();
                        }
                    }
                }

            }
        });
    }


    private int rcRootTop;
    private GridSiteAdapter gridSiteAdapter;
    private StartSiteAdapter startSiteAdapter;
    private EndSiteAdapter endSiteAdapter;
    private BusPlanBean.DataBean selectedPlan;
    private RouteBusBean.DataBean.SiteStartListBean selectedStartSite;
    private RouteBusBean.DataBean.SiteEndListBean selectedEndSite;

    /**
     * Needs routeBusData to be non-null, so it can only run after readIntentData.
     */
    private void initStartSites() {

        startSites.clear();
        startSites.addAll(routeBusData.getSiteStartList());
        LinearLayoutManager layout = LayoutManagers.createLinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvStart.setLayoutManager(layout);
        layout.setSmoothScrollbarEnabled(true);
        rvStart.setHasFixedSize(true);
        rvStart.setNestedScrollingEnabled(false);
        startSiteAdapter = new StartSiteAdapter(startSites, this);
        rvStart.setAdapter(startSiteAdapter);
        startSiteAdapter.setOnItemClickListener(new StartSiteAdapter.OnSiteClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same selection pattern as the plan grid: a repeat tap on the chosen site is
                // ignored.
                if (position != startSiteAdapter.selectedIndex) {
                    startSiteAdapter.currentIndex = startSiteAdapter.selectedIndex;
                    startSiteAdapter.selectedIndex = position;
                    startSiteAdapter.notifyDataSetChanged();
                    // Kept as an index for the map screen; it stays at -1 until a start site is
                    // tapped.
                    selectedStartPos = position;

                    // After 300 ms the view scrolls on to the end-site list, so the next choice
                    // comes into view.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            rvEnd.getLocationOnScreen(location);
                            scrollRootTo(location[1]);
                        }
                    }, 300);
                    if (selectedEndSite == null) {
                        ToastUtil.show("请选择下车站点");
                    }
                    // selectedStartSite is assigned after the end-site prompt check. refreshPrice
                    // then requests a price only if a plan and an end site are also set.
                    selectedStartSite = startSites.get(position);
                    refreshPrice();
                }
            }
        });
    }

    /**
     * Mirrors initStartSites, but the adapter names its selection fields selectedPosition and
     * defaultPosition, and no scroll follows a pick.
     */
    private void initEndSites() {
        endSites.clear();
        endSites.addAll(routeBusData.getSiteEndList());
        LinearLayoutManager layout = LayoutManagers.createLinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnd.setLayoutManager(layout);
        layout.setSmoothScrollbarEnabled(true);
        rvEnd.setHasFixedSize(true);
        rvEnd.setNestedScrollingEnabled(false);
        endSiteAdapter = new EndSiteAdapter(endSites, this);
        rvEnd.setAdapter(endSiteAdapter);
        endSiteAdapter.setListener(new EndSiteAdapter.EndSiteListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != endSiteAdapter.selectedPosition) {
                    endSiteAdapter.defaultPosition = endSiteAdapter.selectedPosition;
                    endSiteAdapter.selectedPosition = position;
                    endSiteAdapter.notifyDataSetChanged();
                    selectedEndPos = position;
                    selectedEndSite = endSites.get(position);
                    refreshPrice();
                }
            }
        });
    }


    /**
     * One handler serves the header, filter, sort, date and map controls and the empty-state
     * buttons. Every branch that changes the query ends by reloading plans for the current lineId
     * and selectedDate.
     */
    @OnClick({2131296645, 2131296953, 2131297353, 2131297096, 2131297463, 2131297462, 2131296792, 2131296722,
            2131296781, 2131296639, 2131296516, 2131296951, 2131297289})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_filfter:
                // The label names what the next tap will do: with the filter on it reads "查看全部",
                // and with it off it reads "仅查看有票".
                if (filterAvailableOnly.equals("0")) {
                    filterAvailableOnly = "1";
                    tv_b_filfter.setText("查看全部");
                } else {
                    filterAvailableOnly = "0";
                    tv_b_filfter.setText("仅查看有票");
                }
                getPresenter().loadBusPlans(lineId, selectedDate);
                break;
            case R.id.ll_sort:
                // onCitiesChanged gets the old pair before each swap. Example: start "A" and end
                // "B" become start "B" and end "A". Headers are rewritten only for non-empty
                // names.
                onCitiesChanged(startCityCode, endCityCode);
                String tempCityCode = startCityCode;
                startCityCode = endCityCode;
                endCityCode = tempCityCode;
                onCitiesChanged(startCity, endCity);

                String tempCity = startCity;
                startCity = endCity;
                endCity = tempCity;

                if (EmptyUtils.isNotEmpty(startCity))
                    tv_header_start_city.setText(startCity);
                if (EmptyUtils.isNotEmpty(endCity))
                    tv_header_end_city.setText(endCity);

                getPresenter().loadBusPlans(lineId, selectedDate);
                break;
            case R.id.ll_time:
                if (sortEarliestFirst.equals("0")) {
                    sortEarliestFirst = "1";
                    tv_b_time.setText("最早发车");
                } else {
                    sortEarliestFirst = "0";
                    tv_b_time.setText("最晚发车");
                }
                getPresenter().loadBusPlans(lineId, selectedDate);
                break;
            case R.id.rl_calendar:
                // The window dims to half alpha while the popup is open; the popup's dismiss
                // listener restores full alpha.
                setWindowAlpha(0.5f);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_after_day:
                // Moves forward one day. The left arrow gets the ic_t_l_d background when the new
                // day is today and ic_t_l otherwise, and the label adds "今天" or the weekday.
                selectedDateValue = DateUtils.plusDays(selectedDateValue, 1);
                if (DateUtils.isSameDay(today, selectedDateValue)) {
                    Log.i("dms", "previous是同一天");
                    tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " 今天");
                    tv_pre_day.setBackgroundResource(R.drawable.ic_t_l_d);
                } else {
                    tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " " + DateUtils.getChineseWeekday(selectedDateValue));
                    tv_pre_day.setBackgroundResource(R.drawable.ic_t_l);
                }
                // The request string and the calendar selection are refreshed together so the
                // popup opens on the day shown.
                selectedDate = ymdFormat.format(selectedDateValue);
                setCalendarDate(selectedDate);
                getPresenter().loadBusPlans(lineId, selectedDate);
                break;
            case R.id.tv_map:
                // A chosen plan is required. The start and end positions may still be -1 if no
                // site was tapped.
                if (EmptyUtils.isEmpty(selectedStartTime)) {
                    ToastUtil.show("请先选择班次");
                    return;
                }
                Intent intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("busline", routeBusData);
                intent.putExtra("selectBusPlanStartTime", selectedStartTime);
                intent.putExtra("selectStartPos", selectedStartPos);
                intent.putExtra("selectEndPos", selectedEndPos);
                startActivity(intent);
                break;
            case R.id.tv_pre_day:
                // The comparison is by instant. Example: with selectedDateValue one day after
                // today, the check passes, one day is subtracted, and the same-day test then
                // labels it "今天" and gives the arrow the ic_t_l_d background. At or before today,
                // only a log line is written.
                if (selectedDateValue.getTime() <= today.getTime()) {
                    DebugLog.logText("dms", "选择日期不能小于今天日期");
                } else {
                    selectedDateValue = DateUtils.minusDays(selectedDateValue, 1);
                    if (DateUtils.isSameDay(today, selectedDateValue)) {
                        Log.i("dms", "next是同一天");
                        tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " 今天");
                        tv_pre_day.setBackgroundResource(R.drawable.ic_t_l_d);
                    } else {
                        tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " " + DateUtils.getChineseWeekday(selectedDateValue));
                        tv_pre_day.setBackgroundResource(R.drawable.ic_t_l);
                    }
                    selectedDate = ymdFormat.format(selectedDateValue);
                    setCalendarDate(selectedDate);
                    getPresenter().loadBusPlans(lineId, selectedDate);
                }
                break;
            // Same city swap as the ll_sort branch, reached from the empty-state layout.
            case R.id.tv_view_back:
                onCitiesChanged(startCityCode, endCityCode);
                tempCityCode = startCityCode;
                startCityCode = endCityCode;
                endCityCode = tempCityCode;
                onCitiesChanged(startCity, endCity);

                tempCity = startCity;
                startCity = endCity;
                endCity = tempCity;

                if (EmptyUtils.isNotEmpty(startCity))
                    tv_header_start_city.setText(startCity);
                if (EmptyUtils.isNotEmpty(endCity))
                    tv_header_end_city.setText(endCity);
                getPresenter().loadBusPlans(lineId, selectedDate);
                break;
            // This button serves two empty-state cases: with noMoreBuses it moves one day ahead
            // and reloads, and with loadFailed it reloads the same day. The texts are set before
            // the request.
            case R.id.tv_view_tomorrow:
                if (noMoreBuses) {
                    tv_view_tomorrow.setText("查看明天的班次");
                    tv_view_back.setVisibility(View.GONE);
                    tv_tips.setText("没有更多班次了");
                    selectedDateValue = DateUtils.plusDays(selectedDateValue, 1);
                    if (DateUtils.isSameDay(today, selectedDateValue)) {
                        Log.i("dms", "previous是同一天");
                        tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " 今天");
                    } else {
                        tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " " + DateUtils.getChineseWeekday(selectedDateValue));
                    }
                    selectedDate = ymdFormat.format(selectedDateValue);
                    setCalendarDate(selectedDate);
                    getPresenter().loadBusPlans(lineId, selectedDate);
                }
                if (loadFailed) {
                    tv_view_tomorrow.setText("重新加载");
                    tv_view_back.setVisibility(View.GONE);
                    tv_tips.setText("很抱歉，未能加载成功，您可稍后再试");
                    getPresenter().loadBusPlans(lineId, selectedDate);
                }
                break;
        }
    }


    /**
     * LocalDate.parse accepts ISO yyyy-MM-dd, which is what ymdFormat produces; any other form
     * throws DateTimeParseException.
     */
    public void setCalendarDate(String date) {
        LocalDate localDate = LocalDate.parse(date);
        calendarView.setSelectedDate(localDate);
    }

    private void readIntentData() {
        // busLine is only read later by the confirm button; routeBusData must be present, because
        // its id is read right away.
        busLine = getIntent().getParcelableExtra("linesBusBean");
        intentDate = (Date) getIntent().getSerializableExtra("intentDate");
        intentLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
        startCityCode = getIntent().getStringExtra("mStartCityCode");
        endCityCode = getIntent().getStringExtra("mEndCityCode");
        startCity = getIntent().getStringExtra("mStartCity");
        endCity = getIntent().getStringExtra("mEndCity");
        routeBusData = getIntent().getParcelableExtra("busline");

        // Concatenation turns the numeric id into the request string, e.g. id 12 becomes "12".
        lineId = "" + routeBusData.getId();

        // initView runs after intentLocalDate is read, because the calendar's starting selection
        // depends on it.
        initView();

        monthDayFormat = new SimpleDateFormat("MM月dd日");
        ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = new Date(System.currentTimeMillis());

        // An intent date that falls on today gets the "今天" suffix and the ic_t_l_d arrow; any
        // other day shows month, day and weekday.
        if (intentDate != null) {
            tv_c_time.setText(monthDayFormat.format(intentDate));
            if (DateUtils.isSameDay(today, intentDate)) {
                Log.i("dms", "next是同一天");
                tv_c_time.setVisibility(View.VISIBLE);
                tv_c_time.setText(monthDayFormat.format(intentDate) + " 今天");
                tv_pre_day.setBackgroundResource(R.drawable.ic_t_l_d);
            } else {
                tv_c_time.setText(DateUtils.getChineseWeekday(intentDate));
                tv_c_time.setText(monthDayFormat.format(intentDate) + " " + DateUtils.getChineseWeekday(intentDate));
                tv_pre_day.setBackgroundResource(R.drawable.ic_t_l);
            }
            selectedDateValue = intentDate;
        } else {
            // With no intent date the screen starts on today, with only month and day in the
            // label.
            tv_c_time.setText(monthDayFormat.format(today));
            selectedDateValue = today;
        }

        if (EmptyUtils.isNotEmpty(startCity))
            tv_header_start_city.setText(startCity);
        if (EmptyUtils.isNotEmpty(endCity))
            tv_header_end_city.setText(endCity);


        if (intentDate != null) {
            selectedDate = ymdFormat.format(intentDate);
        } else {
            selectedDate = ymdFormat.format(today);
        }
    }

    /**
     * Start time of the chosen plan, set on plan click. The map branch uses it to test whether a
     * plan was chosen and passes it to the map screen.
     */
    public String selectedStartTime;

    RouteBusBean.DataBean routeBusData;
    BusBean.DataBean.LinesBean busLine;
    int tempStartIndex;
    int tempEndIndex;

    /**
     * A non-empty list shows the content and hides the empty layout, copies the plans into the
     * grid's list and clears the selection (selectedIndex -1, selectedPlan null). refreshPrice
     * then clears the total and disables confirm. A null or empty list sets noMoreBuses and shows
     * only the empty layout.
     */
    public void showBusPlans(List<BusPlanBean.DataBean> planBeans) {
        if (planBeans != null && planBeans.size() > 0) {
            rlBottomTotalPrice.setVisibility(View.VISIBLE);
            noMoreBuses = false;
            List<BusPlanBean.DataBean> endBuses = new ArrayList<>();
            List<BusPlanBean.DataBean> centerBuses = new ArrayList<>();
            ll_empty.setVisibility(View.GONE);
            rcRoot.setVisibility(View.VISIBLE);
            ll_bottom_bar.setVisibility(View.GONE);
            // Plans whose end time has been reached go to endBuses and the rest to centerBuses.
            // Example: a plan that ended one second ago goes to endBuses. The grid still receives
            // the full planBeans list.
            for (BusPlanBean.DataBean plan : planBeans) {
                if (EmptyUtils.isNotEmpty(plan.getEndTime()) && System.currentTimeMillis() >= Long.parseLong(plan.getEndTime())) {
                    endBuses.add(plan);
                } else {
                    centerBuses.add(plan);
                }
            }
            if (busPlans != null) {
                busPlans.clear();
                busPlans.addAll(planBeans);
                gridSiteAdapter.currentIndex = gridSiteAdapter.selectedIndex;
                gridSiteAdapter.selectedIndex = -1;
                gridSiteAdapter.notifyDataSetChanged();

                selectedPlan = null;
                refreshPrice();
            }
            return;
        } else {
            noMoreBuses = true;
            rcRoot.setVisibility(View.GONE);
            ll_bottom_bar.setVisibility(View.GONE);
            rlBottomTotalPrice.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * The popup is full width, wraps its height and is focusable, and a touch outside closes it.
     * Its header shows the year and month of the calendar's current page, and the month-change
     * listener keeps that header current.
     */
    public void initView() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_date_layout, null);
        // 创建PopupWindow实例
        datePopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        //设置焦点

        datePopup.setFocusable(true);

        datePopup.setTouchable(true);

        datePopup.setOutsideTouchable(true);
        popCancelView = (TextView) popupView.findViewById(R.id.tv_pop_cancel);
        popOkView = (TextView) popupView.findViewById(R.id.tv_pop_ok);
        popPreviousView = (ImageView) popupView.findViewById(R.id.iv_previous);
        popDateView = (TextView) popupView.findViewById(R.id.tv_pop_date);
        popNextView = (ImageView) popupView.findViewById(R.id.iv_next);
        calendarView = (MaterialCalendarView) popupView.findViewById(R.id.materialcalendarview);
        calendarView.setTopbarVisible(false);
        if (intentLocalDate != null) {
            calendarView.setSelectedDate(intentLocalDate);
        } else {
            LocalDate instance = LocalDate.now();
            calendarView.setSelectedDate(instance);
        }
        popDateView.setText(calendarView.getCurrentDate().getYear() + "年" + calendarView.getCurrentDate().getMonth() + "月");
        popOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to selectedDateValue when no day was tapped since the popup opened.
                Date picked = pickedDate != null ? pickedDate : selectedDateValue;
                DebugLog.logText("dms", "selectedDate.getDay()=" + picked.getTime());
                // Calendar picks parse to local midnight while today carries a time of day, so the
                // same-day test is what lets today itself through.
                if (!DateUtils.isSameDay(today, picked)) {
                    if (picked.getTime() < today.getTime()) {
                        ToastUtil.show("选择日期不能小于今天日期");
                        return;
                    }
                }
                // Example with now at 14:00: the day fifteen days out, at midnight, is not after
                // now plus 15 days and is accepted; the sixteenth day at midnight is after it and
                // is rejected.
                if (DateUtils.plusDays(new Date(), 15).before(picked)) {
                    ToastUtil.show("选择日期不能大于15天");
                    return;
                }
                selectedDateValue = picked;
                // The first setText is always overwritten: today shows just "今天", and any other
                // day shows month, day and weekday.
                tv_c_time.setText(monthDayFormat.format(selectedDateValue));
                if (DateUtils.isSameDay(today, selectedDateValue)) {
                    Log.i("dms", "previous是同一天");
                    tv_c_time.setText("今天");
                } else {
                    tv_c_time.setText(monthDayFormat.format(selectedDateValue) + " " + DateUtils.getChineseWeekday(selectedDateValue));
                }
                // Dismissing clears pickedDate, but selectedDateValue already holds the pick, so
                // the request below uses it.
                datePopup.dismiss();
                selectedDate = ymdFormat.format(selectedDateValue);
                getPresenter().loadBusPlans(lineId, selectedDate);
            }
        });
        popCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        // The arrows page the calendar by month, since its own top bar is hidden above.
        popPreviousView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToPrevious();
            }
        });
        popNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToNext();
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                popDateView.setText(date.getYear() + "年" + date.getMonth() + "月");
            }
        });

        // The tapped day is rebuilt as "yyyy年M月d日" text and parsed back into a local-midnight
        // Date. If parsing fails, pickedDate keeps its earlier value.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.i("dms", "当前日期=" + date.getMonth());
                String tempTime = date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日";
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    pickedDate = sdf2.parse(tempTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("dms", "转换日期=" + monthDayFormat.format(pickedDate));

            }
        });

        // Each dismissal, whether by OK, cancel or an outside touch, restores the window alpha and
        // drops any unconfirmed pick.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                pickedDate = null;
            }
        });
    }

    public void onCitiesChanged(String mStartCity, String mEndCity) {

    }


    /**
     * An empty token sends the user to the login screen instead. Otherwise the route, the chosen
     * plan and both sites go to AddOrderActivity. selectedPlan must be set, because
     * getRequiredTime is called on it; refreshPrice disables this button whenever a selection is
     * missing.
     */
    @OnClick(R.id.btn_make_sure)
    public void onClick() {
        if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
            Intent intLogin = new Intent(this, WechatLoginActivity.class);
            startActivity(intLogin);
            return;
        }
        Intent intAdd = new Intent(this, AddOrderActivity.class);

        intAdd.putExtra("intentDate", intentDate);
        intAdd.putExtra("intentLocalDate", intentLocalDate);
        intAdd.putExtra("mStartCity", busLine.getCityStartName());
        intAdd.putExtra("mStartCityCode", busLine.getCityStartCode());
        intAdd.putExtra("mEndCity", busLine.getCityEndName());
        intAdd.putExtra("mEndCityCode", busLine.getCityEndCode());
        intAdd.putExtra("linesBusBean", busLine);
        intAdd.putExtra("selectBusPlan", selectedPlan);
        intAdd.putExtra("selectStattLine", selectedStartSite);
        intAdd.putExtra("selectEndLine", selectedEndSite);
        intAdd.putExtra("requiredTime", selectedPlan.getRequiredTime());

        // The route's city names are also stored in static fields of PrivacyPolicy before the
        // order screen starts.
        PrivacyPolicy.startCityName = busLine.getCityStartName();
        PrivacyPolicy.endCityName = busLine.getCityEndName();
        startActivity(intAdd);
        intAdd.putExtra("linesBusBean", busLine);
    }

    /**
     * A price is requested only when a plan and both sites are chosen; otherwise the total is
     * blanked and confirm is disabled. The stored user id must be a numeric string, or
     * Integer.valueOf throws.
     */
    private void refreshPrice() {
        boolean hasTicket = selectedPlan != null && selectedStartSite != null && selectedEndSite != null;
        if (hasTicket) {
            int userId = Integer.valueOf(AppPrefs.getUserId());
            // Argument order: start id, end id, end address, end latitude and longitude, plan id,
            // then start address, latitude and longitude.
            getPresenter().loadOrderPrice(selectedStartSite.getId(),
                    selectedEndSite.getId(), selectedEndSite.getAddress(), selectedEndSite.getLatitude(), selectedEndSite.getLongitude(),
                    selectedPlan.getId(),
                    selectedStartSite.getAddress(), selectedStartSite.getLatitude(), selectedStartSite.getLongitude()
            );
        } else {
            tvTotal.setText("");
            btnMakeSure.setEnabled(false);
        }

    }

    /**
     * The root's screen top is measured on the first call and cached, with 0 meaning not yet
     * measured. Example: root top 200 and target at 900 give offset 700, which becomes the scroll
     * position.
     */
    public void scrollRootTo(int top) {
        if (rcRootTop == 0) {
            int[] location = new int[2];
            rcRoot.getLocationOnScreen(location);
            rcRootTop = location[1];
        }
        int offset = top - rcRootTop;
        rcRoot.fling(offset);
        rcRoot.smoothScrollTo(0, offset);

    }

    /**
     * -1 means no site chosen; the values are passed unchanged to the map screen.
     */
    public int selectedStartPos = -1;
    public int selectedEndPos = -1;

    private double totalPrice;

    /**
     * A null result changes nothing. An empty totalCost stores 0 in totalPrice, but the label
     * always shows "¥" followed by the raw string, e.g. "25.5" becomes "¥25.5", and confirm is
     * enabled.
     */
    public void showOrderPrice(OrderPriceBean.OrderPriceData data) {
        if (data != null) {
            if (EmptyUtils.isNotEmpty(data.totalCost)) {
                totalPrice = Double.parseDouble(data.totalCost);
            } else {
                totalPrice = 0;
            }
            SpannableStringBuilder spanner = SpanUtil.createSpan(14, 0, 1, "\u00a5" + data.totalCost);
            tvTotal.setText(spanner);
            btnMakeSure.setEnabled(true);
        }
    }

    /**
     * Appending a double gives "¥0.0". Confirm is disabled, as with any price shown through
     * showTotalPrice.
     */
    public void resetPrice() {
        showTotalPrice(0);
    }

    public void showTotalPrice(double price) {
        SpannableStringBuilder spanner = SpanUtil.createSpan(14, 0, 1, "\u00a5" + price);
        tvTotal.setText(spanner);
        btnMakeSure.setEnabled(false);
    }

}
