/*
 * Shows the tickets for one day between a start and an end city, and lets the user change the day,
 * narrow the search to one site on each side, reverse the order, and open a ticket for booking.
 * initData reads the cities, levels and optional dates from the launching Intent, builds the list
 * and both popups, then calls autoRefresh, whose onRefresh runs requestTickets. Every query path
 * reads the shared selectedDateText and the two site ids, startCityId and endCityId. Results come
 * back through onTicketsLoaded, setStartCities and setEndCities, which change the lists the
 * adapters already hold. When an OrderSuccessEvent arrives, the screen closes.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.CityCodeAdapter;
import cn.bm.triplist.adapter.CitySiteAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.event.OrderSuccessEvent;
import cn.bm.zacx.presenter.CheckTicketPresenter;
import cn.bm.zacx.dialog.SystemIOSDialog;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.TicketListItem;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the refresh listener, this activity re-runs the current query on each pull-down and on the
 * autoRefresh called from initData.
 */
public class CheckTicketActivity extends BaseActivity<CheckTicketPresenter> implements OnRefreshListener {

    @BindView(R.id.recyclerView_ticket)
    RecyclerView recyclerView;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_sort)
    RadioButton rb_sort;
    @BindView(R.id.ll_current_layout)
    LinearLayout ll_current_layout;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.ll_choose_date)
    LinearLayout ll_choose_date;
    @BindView(R.id.tv_previous_day)
    TextView tv_previous_day;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_next_day)
    TextView tv_next_day;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty_content)
    TextView tv_empty_content;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;
    /**
     * The adapter is built over this list and setItems is later passed the same instance, so
     * reordering or refilling it in place is what changes the rows on screen.
     */
    private List<TicketBean.TecketList> tickets = new ArrayList<>();
    private HeaderFooterAdapter<TicketBean.TecketList> ticketAdapter;
    private PopupWindow datePopup;
    private TextView datePopupCancel;
    private TextView datePopupOk;
    private ImageView previousMonthButton;
    private ImageView nextMonthButton;
    private TextView datePopupDate;
    private MaterialCalendarView calendarView;
    /**
     * The day being shown and queried. The previous and next buttons move it by one day, and the
     * calendar OK button replaces it.
     */
    Date selectedDate;
    /**
     * A calendar tap not yet confirmed. The OK button reads it, and closing the popup sets it back
     * to null.
     */
    Date pickedDate;
    /**
     * Taken once in initData with its time of day, and used as the lower bound for choosing a day.
     */
    Date today;
    /**
     * Header text, month and day only, for example the text built from month 3 and day 5 comes out
     * as "03月05日".
     */
    SimpleDateFormat displayDateFormat;
    /**
     * Produces zero-padded year-month-day text for the presenter. selectCalendarDate passes this
     * same text to LocalDate.parse.
     */
    SimpleDateFormat apiDateFormat;
    private Date initialDate;
    private LocalDate initialLocalDate;
    /**
     * The query date sent by every ticket request. It is kept in step with selectedDate at each
     * place where that field changes.
     */
    private String selectedDateText;
    private List<CityCodeBean.CityCodeInfo> startCities = new ArrayList<>();
    private List<CityCodeBean.CityCodeInfo> endCities = new ArrayList<>();
    /**
     * Zero means no start site is chosen. A tap on a row in the start list sets it to that row's
     * id, and a second tap on the same row sets it back to zero.
     */
    private int startCityId;
    private int endCityId;
    private String startCity;
    private String startCityCode;
    private String endCity;
    private String endCityCode;
    private String startTimeText;
    private String endTimeText;
    private PopupWindow sitePopup;
    private boolean sortReversed = false; // 是否倒序显示
    /**
     * These default to -1 when the extra is missing. Both must be present before the site lists
     * are loaded.
     */
    private int startLevel;
    private int endLevel;
    private SystemIOSDialog iosDialog;

    @Override
    protected int getLayoutId() {
        // The layout that the BindView fields above are looked up in.
        return R.layout.activity_check_ticket;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, ll_current_layout);
        // Either date extra may be absent, and then today and LocalDate.now() are used in their
        // place.
        initialDate = (Date) getIntent().getSerializableExtra("intentDate");
        initialLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
        // 选中站点城市名字
        startCity = getIntent().getStringExtra("intentstart");
        startCityCode = getIntent().getStringExtra("intentstartcode");
        endCity = getIntent().getStringExtra("intentend");
        endCityCode = getIntent().getStringExtra("intentendcode");
        startLevel = getIntent().getIntExtra("intentstartlevel", -1);
        endLevel = getIntent().getIntExtra("intentendlevel", -1);

        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // Every row, whatever its viewType, is bound by a TicketListItem.
        ticketAdapter = new HeaderFooterAdapter<TicketBean.TecketList>(context, tickets) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new TicketListItem(context);
            }
        };
        // A white strip 50dp high is added after the last row.
        LinearLayout footerView = new LinearLayout(this);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(50.0F)));
        footerView.setBackgroundResource(R.color.white);
        ticketAdapter.addFooter(footerView);
        recyclerView.setAdapter(ticketAdapter);
        setupRefreshLayout();
        ticketAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no stored token the tap opens the WeChat login screen, not the booking
                // flow.
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    startActivity(new Intent(CheckTicketActivity.this, WechatLoginActivity.class));
                } else {
                    // 当前时间不大于最后售卖时间 可以购票
                    if (EmptyUtils.isEmpty(tickets.get(position).lastTimeOfSell) || System.currentTimeMillis() <= Long.parseLong(tickets.get(position).lastTimeOfSell)) {
                        // 剩余座位数大于0才可以购票
                        if (tickets.get(position).surplusNumber <= 0) {
                            // A ticket can still be open for sale and have no seats left; that
                            // case shows a dialog, not the booking screen.
                            showTipDialog("很抱歉，当日该车次票已售完");
                        } else {
                            // When lastTimeOfSell is not empty, it is read as epoch milliseconds;
                            // once that time has passed, the tap does nothing.
                            Intent intent = new Intent(context, UpAndDownPointActivity.class);
                            intent.putExtra("ticketInfo", (Serializable) tickets.get(position));
                            // The next screen's line is built from this screen's city names and
                            // codes together with the tapped ticket's lineId and businessType.
                            CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean = new CityAndLineBean.DataBean.CityAndLinesBean.LinesBean();
                            linesBean.setCityStartCode(startCityCode);
                            linesBean.setCityEndCode(endCityCode);
                            linesBean.setCityStartName(startCity);
                            linesBean.setCityEndName(endCity);
                            linesBean.setId(tickets.get(position).lineId);
                            linesBean.setType(tickets.get(position).businessType);
                            intent.putExtra("linesBean", linesBean);
                            intent.putExtra("mCityStartCode", startCityCode);
                            intent.putExtra("mCityEndCode", endCityCode);
                            // Concatenating with an empty string sends lineId as a String extra,
                            // not as a number.
                            intent.putExtra("lineId", "" + tickets.get(position).lineId);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // The calendar is pre-selected from initialLocalDate, which was already read above. The
        // listeners use displayDateFormat and selectedDate, but only on later user taps, once
        // those are set.
        initDatePopup();
        // This has to run before setStartCities or setEndCities, because they notify the adapters
        // that this creates.
        initView(); // 站点popup
        displayDateFormat = new SimpleDateFormat("MM月dd日");
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 需要转换为的时间格式
        today = new Date(System.currentTimeMillis());
        // A passed date is shown with "今天" (today) when it falls on the current day and with its
        // weekday otherwise. The previous-day label gets the white color only when there is an
        // earlier day to step back to.
        if (initialDate != null) {
            tv_day.setText(displayDateFormat.format(initialDate));
            if (DateUtils.isSameDay(today, initialDate)) {
                Log.i("dms", "next是同一天");
                tv_now.setText("今天");
                tv_previous_day.setTextColor(getResources().getColor(R.color.Ca1FFFFFF));
            } else {
                tv_now.setText(DateUtils.getChineseWeekday(initialDate));
                tv_previous_day.setTextColor(getResources().getColor(R.color.white));
            }
            // The field holds the passed Date instance, not a copy.
            selectedDate = initialDate;
        } else {
            tv_previous_day.setTextColor(getResources().getColor(R.color.Ca1FFFFFF));
            tv_day.setText(displayDateFormat.format(today));
            selectedDate = today;
        }
        if (EmptyUtils.isNotEmpty(startCity)) {
            tv_start_city.setText(startCity);
        }
        if (EmptyUtils.isNotEmpty(endCity)) {
            tv_end_city.setText(endCity);
        }
        // 设置查询日期
        if (initialDate != null) {
            // selectedDateText has to be set before autoRefresh, because the refresh ends in
            // requestTickets, which reads it.
            selectedDateText = apiDateFormat.format(initialDate);
            mRefreshLayout.autoRefresh();
        } else {
            selectedDateText = apiDateFormat.format(today);
            mRefreshLayout.autoRefresh();
        }
        // The window is dimmed while the site popup is open; the popup's dismiss listener sets it
        // back.
        rb_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(0.5F);
                sitePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
            }
        });
        // The label names the order the next tap will give. Reversing the list in place flips the
        // available-first order that onTicketsLoaded builds, so expired tickets come first.
        rb_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortReversed) {
                    rb_sort.setText("从早到晚");
                } else {
                    rb_sort.setText("从晚到早");
                }
                sortReversed = !sortReversed;
                Collections.reverse(tickets);
                ticketAdapter.setItems(tickets);
            }
        });
        // Both levels must have been passed. The start list is loaded with loadCityCodes and the
        // end list with loadCityInfo.
        if (startLevel != -1 && endLevel != -1) {
            getPresenter().loadCityCodes(startCityCode, startLevel);
            getPresenter().loadCityInfo(endCityCode, endLevel);
        }
    }

    // 配置下拉刷新控件
    private void setupRefreshLayout() {
        // Pulling moves the content half the finger distance, and it springs back over 300 ms.
        mRefreshLayout.setDragRate(0.5f);
        mRefreshLayout.setReboundDuration(300);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is switched off here, after the earlier auto-load setting, so only
        // pull-to-refresh is active.
        mRefreshLayout.setEnableLoadMore(false);
    }

    public void showTipDialog(String str) {
        // A single dialog instance is reused. Each call resets its texts and its callback before
        // showing it.
        if (iosDialog == null) {
            iosDialog = new SystemIOSDialog(this);
        }
        iosDialog.setAll("温馨提示", str, "确定", "取消", false);
        iosDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object result) {
                // Any result just closes the dialog; no other action follows.
                iosDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
        iosDialog.show();
    }

    /**
     * These views belong to the site popup and are filled in by initView.
     */
    private ListView startSiteList;
    private ListView endSiteList;
    private TextView siteCancelButton;
    private TextView siteOkButton;

    /**
     * Builds the site popup: two single-choice lists whose choices go into startCityId and
     * endCityId, and an OK button that runs the search again.
     */
    public void initView() {
        View popView = getLayoutInflater().inflate(R.layout.pop_site_choose, null);
        // The popup is full width and 310dp high, with the dp value converted to pixels first.
        sitePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                NetworkUtils.dpToPx(CheckTicketActivity.this, 310.0F), true);
        //设置可以获取焦点
        sitePopup.setFocusable(true);
        //设置可触摸，并可点击弹出框以外的区域
        sitePopup.setTouchable(true);
        sitePopup.setOutsideTouchable(true);
        siteCancelButton = popView.findViewById(R.id.tv_cancel);
        siteOkButton = popView.findViewById(R.id.tv_ok);
        startSiteList = popView.findViewById(R.id.recyclerView_site_start);
        endSiteList = popView.findViewById(R.id.recyclerView_site_end);
        // The adapters wrap the startCities and endCities fields directly, which is why later
        // updates change those lists rather than replace them.
        startSiteAdapter = new CityCodeAdapter(startCities, context);
        endSiteAdapter = new CitySiteAdapter(endCities, context);
        startSiteList.setAdapter(startSiteAdapter);
        endSiteList.setAdapter(endSiteAdapter);
        // The list works as a single choice that can be turned off. Every flag is cleared first,
        // then the tapped row is checked unless it was already checked. For example, a first tap
        // on a row with id 7 sets startCityId to 7, and a second tap sets it to 0.
        startSiteList.setOnItemClickListener((parent, view, position, id) -> {
            if (startCities != null) {
                if (startCities.get(position).isIscheck()) {
                    for (CityCodeBean.CityCodeInfo startCity : startCities) {
                        startCity.setIscheck(false);
                    }
                    startCityId = 0;
                } else {
                    for (CityCodeBean.CityCodeInfo startCity : startCities) {
                        startCity.setIscheck(false);
                    }
                    startCities.get(position).setIscheck(true);
                    startCityId = startCities.get(position).getId();
                }
                startSiteAdapter.notifyDataSetChanged();
            }
        });
        // The same toggle as the start list, applied to endCities and endCityId.
        endSiteList.setOnItemClickListener((parent, view, position, id) -> {
            if (endCities != null) {
                if (endCities.get(position).isIscheck()) {
                    for (CityCodeBean.CityCodeInfo endCity : endCities) {
                        endCity.setIscheck(false);
                    }
                    endCityId = 0;
                } else {
                    for (CityCodeBean.CityCodeInfo endCity : endCities) {
                        endCity.setIscheck(false);
                    }
                    endCities.get(position).setIscheck(true);
                    endCityId = endCities.get(position).getId();
                }
                endSiteAdapter.notifyDataSetChanged();
            }
        });
        siteCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with cancel keeps any toggles already made, so they still affect the
                // next request.
                sitePopup.dismiss();
            }
        });
        siteOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sitePopup.dismiss();
                // The query uses the current day together with whatever site ids are set now.
                requestTickets(1, 20, selectedDateText);
            }
        });
        sitePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts back the full window opacity set before the popup opened, whichever way it
                // was closed.
                setWindowAlpha(1F);
            }
        });
    }

    private CityCodeAdapter startSiteAdapter;
    private CitySiteAdapter endSiteAdapter;

    /**
     * A null or empty list is ignored and the current entries stay. Any other list replaces the
     * contents in place, so the adapter built over this field sees the new rows.
     */
    public void setStartCities(List<CityCodeBean.CityCodeInfo> startCities) {
        if (startCities != null && startCities.size() > 0) {
            if (this.startCities != null) {
                this.startCities.clear();
            }
            this.startCities.addAll(startCities);
            startSiteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like setStartCities, for the end list and its adapter.
     */
    public void setEndCities(List<CityCodeBean.CityCodeInfo> endCities) {
        if (endCities != null && endCities.size() > 0) {
            if (this.endCities != null) {
                this.endCities.clear();
            }
            this.endCities.addAll(endCities);
            endSiteAdapter.notifyDataSetChanged();
        }
    }

    // 按起止城市请求车票，始终请求第1页、每页100条
    public void requestTickets(int currentPage, int pageSize, String selectedDateText) {
        // selectedDateText is passed as both the start and end of the range, so one day is
        // requested. With no site chosen, this is the plain city-to-city search. Otherwise the
        // code argument is the city code of the side with no site chosen, or "" when both sides
        // have one.
        if (startCityId == 0 && endCityId == 0) {
            getPresenter().loadTicketPage(startCityCode, endCityCode, 1, 100, selectedDateText, selectedDateText);
        } else {
            if (startCityId == 0) {
                // Example: with startCityId 0 and endCityId 5, the call sends startCityCode, 0 and
                // 5.
                getPresenter().loadSiteTickets(startCityCode, startCityId, endCityId, 1, 100, selectedDateText, selectedDateText);
            } else if (endCityId == 0) {
                getPresenter().loadSiteTickets(endCityCode, startCityId, endCityId, 1, 100, selectedDateText, selectedDateText);
            } else {
                getPresenter().loadSiteTickets("", startCityId, endCityId, 1, 100, selectedDateText, selectedDateText);
            }
        }
    }

    /**
     * Finishes a refresh in progress, then shows either the list or the empty text.
     */
    public void onTicketsLoaded(List<TicketBean.TecketList> ticketBeans) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            // The refresh animation ends after 10 ms.
            mRefreshLayout.finishRefresh(10);
        }
        // A null or empty result hides the list and shows the empty text. tickets is left as it
        // was.
        if (ticketBeans != null && ticketBeans.size() > 0) {
            List<TicketBean.TecketList> disableTickets = new ArrayList<>();
            List<TicketBean.TecketList> ableTickets = new ArrayList<>();
            tv_empty_content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The list is split into two groups with their original order kept in each. Example:
            // with A already past its lastTimeOfSell, B still open and C having none, the result
            // is B, C, A.
            for (TicketBean.TecketList ticketBean : ticketBeans) {
                // 当前时间不小于最后售卖时间的车次排到后面
                if (EmptyUtils.isNotEmpty(ticketBean.lastTimeOfSell)) {
                    // A lastTimeOfSell equal to the current time counts as expired and goes to the
                    // end.
                    if (System.currentTimeMillis() >= Long.parseLong(ticketBean.lastTimeOfSell)) {
                        disableTickets.add(ticketBean);
                    } else {
                        ableTickets.add(ticketBean);
                    }
                } else {
                    ableTickets.add(ticketBean);
                }
            }
            if (tickets != null) {
                tickets.clear();
                tickets.addAll(ableTickets);
                tickets.addAll(disableTickets);
                // The list is refilled in place and the same instance is handed back to the
                // adapter.
                ticketAdapter.setItems(tickets);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_empty_content.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public BasePresenter createPresenter() {
        // Creates the presenter that getPresenter returns for every load call in this activity.
        return new CheckTicketPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both pull-to-refresh and the first autoRefresh end here, with the date currently
        // selected.
        requestTickets(1, 20, selectedDateText);
    }

    @OnClick({R.id.iv_title_left, R.id.ll_choose_date, R.id.tv_previous_day, R.id.tv_next_day})
    public void onClickView(View view) {
        // Handles back, opening the calendar popup, and stepping one day back or forward.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_choose_date:
                setWindowAlpha(0.5F);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_previous_day:
                // The comparison is in milliseconds, so when selectedDate is today's instance the
                // step back is refused, and only the debug log records it.
                if (selectedDate.getTime() <= today.getTime()) {
                    DebugLog.logText("dms", "选择日期不能小于今天日期");
                } else {
                    // The new label and the new selectedDate are each computed from the old value
                    // by its own minusDays call.
                    tv_day.setText(displayDateFormat.format(DateUtils.minusDays(selectedDate, 1)));
                    selectedDate = DateUtils.minusDays(selectedDate, 1);
                    if (DateUtils.isSameDay(today, selectedDate)) {
                        Log.i("dms", "next是同一天");
                        tv_now.setText("今天");
                        // On reaching today the previous-day label is given the Ca1FFFFFF color,
                        // the same one initData uses when there is no earlier day to step back to.
                        tv_previous_day.setTextColor(getResources().getColor(R.color.Ca1FFFFFF));
                    } else {
                        tv_now.setText(DateUtils.getChineseWeekday(selectedDate));
                    }
                    // The text is updated before the calendar sync and the request, because both
                    // of them read it.
                    selectedDateText = apiDateFormat.format(selectedDate);
                    selectCalendarDate(selectedDateText); // 同步日历选中日期
                    requestTickets(1, 20, selectedDateText);
                }
                break;
            case R.id.tv_next_day:
                // Moving forward always leaves an earlier day, so the previous-day label is set
                // back to white. Going forward has no upper limit.
                tv_previous_day.setTextColor(getResources().getColor(R.color.white));
                tv_day.setText(displayDateFormat.format(DateUtils.plusDays(selectedDate, 1)));
                selectedDate = DateUtils.plusDays(selectedDate, 1);
                if (DateUtils.isSameDay(today, selectedDate)) {
                    Log.i("dms", "previous是同一天");
                    tv_now.setText("今天");
                } else {
                    tv_now.setText(DateUtils.getChineseWeekday(selectedDate));
                }
                selectedDateText = apiDateFormat.format(selectedDate);
                selectCalendarDate(selectedDateText); // 同步日历选中日期
                requestTickets(1, 20, selectedDateText);
                break;
        }
    }

    /**
     * Takes the yyyy-MM-dd text from apiDateFormat, which LocalDate.parse reads as it is, and
     * moves the calendar's selection to that day. calendarView must already exist.
     */
    public void selectCalendarDate(String selectedDate) {
        LocalDate localDate = LocalDate.parse(selectedDate);
        calendarView.setSelectedDate(localDate);
    }

    /**
     * On the main thread, finishing here takes this screen away once an order has succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSuccessExit(OrderSuccessEvent event) {
        finish();
    }

    /**
     * Builds the calendar popup. A tap records pickedDate, and OK turns it into the selected day
     * as long as it is not before today.
     */
    public void initDatePopup() {
        View popView = getLayoutInflater().inflate(R.layout.pop_date_layout, null);
        // Full width, with a height that follows the content.
        datePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可以获取焦点
        datePopup.setFocusable(true);
        //设置可触摸，并可点击弹出框以外的区域
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);
        datePopupCancel = popView.findViewById(R.id.tv_pop_cancel);
        datePopupOk = popView.findViewById(R.id.tv_pop_ok);
        previousMonthButton = popView.findViewById(R.id.iv_previous);
        datePopupDate = popView.findViewById(R.id.tv_pop_date);
        nextMonthButton = popView.findViewById(R.id.iv_next);
        calendarView = popView.findViewById(R.id.materialcalendarview);
        // The widget's own header is hidden; the popup's title text and month arrows take its
        // place.
        calendarView.setTopbarVisible(false); // 取消掉头部
        // 设置默认日期
        if (initialLocalDate != null) {
            calendarView.setSelectedDate(initialLocalDate);
        } else {
            LocalDate localDate = LocalDate.now();
            calendarView.setSelectedDate(localDate);
        }
        // The title shows the year and month of the month currently displayed.
        datePopupDate.setText(calendarView.getCurrentDate().getYear() + "年" + calendarView.getCurrentDate().getMonth() + "月");

        datePopupOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no day was tapped since the popup opened, OK keeps selectedDate as it is.
                Date picked = pickedDate != null ? pickedDate : selectedDate;
                DebugLog.logText("dms", "selectedDate.getDay()=" + picked.getTime());
                // The parsed date is midnight, so it is earlier than today's timestamp even when
                // it is today. isSameDay lets it through, and only days before today are refused.
                if (!DateUtils.isSameDay(today, picked) && picked.getTime() < today.getTime()) {
                    ToastUtil.show("选择日期不能小于今天日期");
                } else {
                    selectedDate = picked;
                    tv_day.setText(displayDateFormat.format(selectedDate));
                    if (DateUtils.isSameDay(today, selectedDate)) {
                        Log.i("dms", "previous是同一天");
                        tv_now.setText("今天");
                        tv_previous_day.setTextColor(getResources().getColor(R.color.Ca1FFFFFF));
                    } else {
                        tv_previous_day.setTextColor(getResources().getColor(R.color.white));
                        tv_now.setText(DateUtils.getChineseWeekday(selectedDate));
                    }
                    // Closing the popup clears pickedDate. picked was already copied into
                    // selectedDate, so nothing is lost.
                    datePopup.dismiss();
                    selectedDateText = apiDateFormat.format(selectedDate);
                    requestTickets(1, 20, selectedDateText);
                }
            }
        });
        datePopupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrow buttons change only the displayed month, never the selection; the
                // title follows through the month listener.
                calendarView.goToPrevious();
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToNext();
            }
        });

        calendarView.setOnMonthChangedListener(new com.prolificinteractive.materialcalendarview.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Keeps the title on the month the calendar shows after each page change.
                datePopupDate.setText(date.getYear() + "年" + date.getMonth() + "月");
            }
        });

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // 当前选中的日期
                Log.i("dms", "当前日期=" + date.getMonth());
                // The text is built without zero padding, for example year, then 3 and 5. The
                // "yyyy年MM月dd日" pattern still accepts shorter numbers and gives local midnight of
                // that day.
                String unformattedDate = date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日"); // 需要转换为的时间格式
                try {
                    pickedDate = sdf.parse(unformattedDate);
                } catch (ParseException e) {
                    // If parsing fails, pickedDate keeps its previous value.
                    e.printStackTrace();
                }
                Log.i("dms", "转换日期=" + displayDateFormat.format(pickedDate));
            }
        });
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1F);
                // Drops a tap that was never confirmed, so opening the popup again and pressing OK
                // keeps the day already chosen.
                pickedDate = null;
            }
        });
    }
}
