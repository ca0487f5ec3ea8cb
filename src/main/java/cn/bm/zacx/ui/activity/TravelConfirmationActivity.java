/*
 * Shows the bookable trips between two cities for one day, after the user has picked a line or a
 * city pair on an earlier page. The page reads the cities, date and tab type from the launching
 * Intent. It asks TravelConfirmationPresenter for two lists, the trips of the shown tab first and
 * then the other tab's. Each list comes back through showTickets, and the lowest prices for each
 * category come back through showPrices. Swapping cities, stepping the day, picking a date in the
 * calendar popup, or changing sort, filter or tab all rebuild the same requests from the shared
 * fields startCityCode, endCityCode, selectedDateStr, sortTime, filterFlag and tabType. A ticket
 * tap opens UpAndDownPointActivity and the third tab opens ChooseBusLineActivity.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.PriceBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.SystemIOSDialog;
import cn.bm.zacx.item.LineItem2;
import cn.bm.zacx.presenter.TravelConfirmationPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.decoration.DividerDecoration;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SpanUtil;
import cn.bm.zacx.util.ToastUtil;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.jaeger.library.StatusBarUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;

public class TravelConfirmationActivity extends BaseActivity<TravelConfirmationPresenter> {

    /**
     * Supplies the presenter that getPresenter() returns; every load and price request in this
     * page goes through it.
     */
    @Override
    public BasePresenter createPresenter() {
        return new TravelConfirmationPresenter();
    }

    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;

    @BindView(R.id.tv_b_time)
    TextView tv_b_time;

    @BindView(R.id.tv_b_filfter)
    TextView tv_b_filfter;

    @BindView(R.id.tv_b_sort)
    TextView tv_b_sort;

    @BindView(R.id.tv_view_tomorrow)
    TextView tv_view_tomorrow;

    @BindView(R.id.tv_view_back)
    TextView tv_view_back;

    @BindView(R.id.ll_tab_2)
    LinearLayout ll_tab_2;

    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;

    @BindView(R.id.tv_tab_up_2)
    TextView tv_tab_up_2;

    @BindView(R.id.ll_tab_3)
    LinearLayout ll_tab_3;

    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;

    @BindView(R.id.tv_tab_up_3)
    TextView tv_tab_up_3;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.ll_bottom_bar)
    LinearLayout ll_bottom_bar;

    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;

    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.tv_c_time)
    TextView tv_c_time;

    @BindView(R.id.iv_time)
    ImageView iv_time;


    @BindView(R.id.iv_filfter)
    ImageView iv_filfter;

    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;

    @BindView(R.id.rl_bottom_price)
    RelativeLayout rl_bottom_price;

    @BindView(R.id.rv_travel_confirmation)
    RecyclerView rv_travel_confirmation;

    @BindView(R.id.tv_header_start_city)
    TextView tv_header_start_city;

    @BindView(R.id.tv_header_end_city)
    TextView tv_header_end_city;

    @BindView(R.id.tv_tab_up_1)
    TextView tv_tab_up_1;

    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;

    @BindView(R.id.ll_filfter)
    LinearLayout ll_filfter;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.iv_switch)
    ImageView iv_switch;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;

    @BindView(R.id.tv_pre_day)
    TextView tv_pre_day;

    @BindView(R.id.tv_after_day)
    TextView tv_after_day;

    @BindView(R.id.iv_empty_head)
    ImageView iv_empty_head;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Set by showTickets, cleared in onStop and restored in onRestart. It decides whether tv_view_tomorrow advances the
     * date.
     */
    public boolean emptyState;//是否为空状态页面
    /**
     * Holds emptyState from onStop until onRestart puts it back.
     */
    private boolean emptyStateBeforeStop;
    /**
     * Holds loadFailed from onStop until onRestart puts it back.
     */
    private boolean loadFailedBeforeStop;
    /**
     * Read when tv_view_tomorrow is tapped: while true the tap reloads the same date instead of
     * moving to the next day. It is public so code outside this page can set it.
     */
    public boolean loadFailed;

    /**
     * The same list object is handed to the adapter and is later passed to setItems. Click
     * positions therefore index straight into it, and showTickets refills it in place instead of
     * replacing it.
     */
    private List<TicketBean.TecketList> tickets = new ArrayList<>();
    int tabType;//0固定路线，2 包车路线
    int property;

    public String startCityCode;
    public String endCityCode;
    public String startCityName;
    public String endCityName;

    /**
     * "0" or "1", flipped by ll_time and sent unchanged to every load call; starts at "0", which
     * matches the label set in initContent.
     */
    String sortTime = "0";
    /**
     * "0" or "1", flipped by ll_filfter and passed to every load call alongside sortTime.
     */
    String filterFlag = "0";
    /**
     * Gives month and day for the tv_c_time label. It is built in initContent after initView, so
     * the popup listeners may use it only when they fire.
     */
    SimpleDateFormat monthDayFormat;
    /**
     * Produces the yyyy-MM-dd string kept in selectedDateStr, which is also the form
     * LocalDate.parse in setCalendarDate accepts.
     */
    SimpleDateFormat isoDateFormat;
    /**
     * Fixed to the moment initContent ran. Every "is today" and "before today" check compares
     * against it, including its time of day, and it is never refreshed while the page lives.
     */
    Date today;
    /**
     * The one date string every load and price request uses; it is rewritten each time
     * selectedDate changes.
     */
    String selectedDateStr;
    ///跳转下级页面需要的 特殊数据
    public String lineId;

    /**
     * Needed by the default launch path, which takes the line id and both cities from it.
     * toggleTab changes its type, and it is forwarded to UpAndDownPointActivity.
     */
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean;
    /**
     * The date passed in by the launcher. It seeds selectedDate, and it is forwarded unchanged to
     * the next pages, even after the user moves to another day here.
     */
    private Date intentDate;

    /**
     * Uses LineItem2 for every row whatever the view type, and carries one footer added in
     * initContent.
     */
    private HeaderFooterAdapter<TicketBean.TecketList> ticketAdapter;

    /**
     * Built once in initView and reused. Opening it dims the window, and its dismiss listener
     * undoes the dimming.
     */
    private PopupWindow datePopup;
    private MaterialCalendarView calendarView;
    private TextView popCancelView;
    private TextView popDateView;
    private TextView popOkView;
    private ImageView previousView;
    private ImageView nextView;
    /**
     * The day whose trips are listed. The day arrows, the "next day" action on the empty page and
     * the popup's OK button move it; selectedDateStr must be updated after each change.
     */
    Date selectedDate;
    /**
     * A calendar tap waiting for OK; null means no tap since the popup last closed, in which case
     * OK uses selectedDate.
     */
    Date pickedDate;

    /**
     * Used to preselect the calendar day and passed on to the next pages; null makes the calendar
     * fall back to today.
     */
    private LocalDate intentLocalDate;
    /**
     * Created on first use and reused, so repeated calls only update its texts and callback.
     */
    private SystemIOSDialog tipDialog;
    /**
     * First entry of the other category's list as last set by showTickets; its price feeds
     * tv_bottom_price.
     */
    TicketBean.TecketList selectedTicket;

    /**
     * Shows msg in the shared dialog with a fixed title and two button labels, no matter which
     * button is pressed.
     */
    public void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new SystemIOSDialog(this);
        }
        tipDialog.setAll("温馨提示", msg, "确定", "取消", false);
        // The callback is set again on every call, and its result handler only dismisses, so
        // neither button triggers further work.
        tipDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object obj) {
                tipDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }

        });
        tipDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_confirmation;
    }

    /**
     * Entry point from BaseActivity. The page is built first, and then the two-page guide is laid
     * over it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Colours the status bar white to match the header.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        initContent();
        // With alwaysShow(false), the guide library keys the two pages to the label "guide2"
        // instead of showing them on every visit. Each page inflates the same layout and only
        // swaps the image, and the second page sets a transparent background.
        NewbieGuide.with(this)
                .setLabel("guide2")
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView iv_guide = view.findViewById(R.id.iv_guide);
                                iv_guide.setImageResource(R.mipmap.bg_plan_guide_1);
                            }
                        }))
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView iv_guide = view.findViewById(R.id.iv_guide);
                                iv_guide.setImageResource(R.mipmap.bg_plan_guide_2);
                            }
                        }).setBackgroundColor(Color.TRANSPARENT))
                .show();
    }

    /**
     * One handler for all tappable views. Most branches change one piece of shared state, such as
     * the cities, selectedDate, sortTime, filterFlag or tabType, then fire the two list loads
     * again with the shown tab's type sent first. Some branches also reload prices.
     */
    @OnClick({R.id.header_bar, R.id.tv_view_back, R.id.ll_tab_3, R.id.ll_sort, R.id.ll_time
            , R.id.ll_filfter, R.id.iv_title_left, R.id.rl_bottom_price, R.id.ll_tab_1, R.id.ll_tab_2
            , R.id.tv_view_tomorrow, R.id.rl_calendar, R.id.tv_pre_day, R.id.tv_after_day, R.id.iv_switch})
    public void onClickView(View v) {
        // Scratch holders for the swaps below, shared by the two swap branches.
        String tempCode;
        String tempCity;
        switch (v.getId()) {
            case R.id.iv_title_left://返回页面
                finish();
                break;
            // The header and ll_sort both reverse the trip. Codes and names are swapped as pairs,
            // so start and end always stay matched. Example: start A/"Alpha", end B/"Beta" becomes
            // start B/"Beta", end A/"Alpha". Prices are not reloaded here, unlike the empty-page
            // back action.
            case R.id.header_bar://重新交换线路
            case R.id.ll_sort:
                onCitiesChanged(startCityCode,endCityCode);
                tempCode = startCityCode;
                startCityCode = endCityCode;
                endCityCode = tempCode;
                onCitiesChanged(startCityName, endCityName);
                tempCity = startCityName;
                startCityName = endCityName;
                endCityName = tempCity;
                // A city label is updated only when its new name is non-empty, so an empty name
                // leaves the old text on screen.
                if (EmptyUtils.isNotEmpty(startCityName)) {
                    tv_header_start_city.setText(startCityName);
                }
                if (EmptyUtils.isNotEmpty(endCityName)) {
                    tv_header_end_city.setText(endCityName);
                }
                // The shown tab's list is requested first and the other tab's second. showTickets
                // tells them apart by comparing its type argument with tabType.
                if (tabType == 0) {
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                } else {
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                }
                break;
            // Alternates sortTime between "0" and "1" and labels the button with the order it now
            // gives, then reloads both lists for the same date.
            case R.id.ll_time://排序规则
                if (sortTime.equals("0")) {
                    sortTime = "1";
                    tv_b_time.setText("最早发车");
                } else {
                    sortTime = "0";
                    tv_b_time.setText("最晚发车");
                }
                if (tabType == 0) {
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                } else {
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                }
                break;
            // Alternates filterFlag the same way. The button label names the other choice, so the
            // user sees what the next tap will do.
            case R.id.ll_filfter://过滤条件列表点击
                if (filterFlag.equals("0")) {
                    filterFlag = "1";
                    tv_b_filfter.setText("查看全部");
                } else {
                    filterFlag = "0";
                    tv_b_filfter.setText("仅查看有票");
                }
                if (tabType == 0) {
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                } else {
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                }
                break;
            // Dims the page to half opacity and opens the calendar from the bottom; the popup's
            // dismiss listener brings opacity back to 1.
            case R.id.rl_calendar://展示时间被点击
                setWindowAlpha(0.5f);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_pre_day://前一天被点击
                // Refuses to go earlier once selectedDate is at or before the moment stored in
                // today. Example: today is 10:00, selectedDate is tomorrow 10:00, one tap is
                // allowed and lands on today 10:00, and a second tap is refused.
                if (selectedDate.getTime() <= today.getTime()) {
                    DebugLog.logText("dms", "选择日期不能小于今天日期");
                } else {
                    // When the step lands on today, the label gets the today suffix and the back
                    // arrow gets the ic_t_l_d background; any other day gets the weekday and the
                    // ic_t_l background.
                    selectedDate = DateUtils.minusDays(selectedDate, 1);
                    if (DateUtils.isSameDay(today, selectedDate)) {
                        Log.i("dms", "next是同一天");
                        tv_c_time.setText(monthDayFormat.format(selectedDate) + " 今天");
                        tv_pre_day.setBackgroundResource(R.drawable.ic_t_l_d);
                    } else {
                        tv_c_time.setText(monthDayFormat.format(selectedDate) + " " + DateUtils.getChineseWeekday(selectedDate));
                        tv_pre_day.setBackgroundResource(R.drawable.ic_t_l);
                    }
                    // The new string must be written before the calendar sync and the loads below,
                    // since both read selectedDateStr.
                    selectedDateStr = isoDateFormat.format(selectedDate);
                    setCalendarDate(selectedDateStr);
                    if (tabType == 0) {
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                    } else {
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                    }
                    getPresenter().loadPrice(startCityCode, endCityCode, selectedDateStr);
                }
                break;
            case R.id.tv_after_day://后一天被点击
                // Moving forward has no upper bound here, unlike the popup, which refuses days
                // more than 15 days ahead.
                selectedDate = DateUtils.plusDays(selectedDate, 1);
                if (DateUtils.isSameDay(today, selectedDate)) {
                    Log.i("dms", "previous是同一天");
                    tv_c_time.setText(monthDayFormat.format(selectedDate) + " 今天");
                    tv_pre_day.setBackgroundResource(R.drawable.ic_t_l_d);
                } else {
                    tv_c_time.setText(monthDayFormat.format(selectedDate) + " " + DateUtils.getChineseWeekday(selectedDate));
                    tv_pre_day.setBackgroundResource(R.drawable.ic_t_l);
                }
                selectedDateStr = isoDateFormat.format(selectedDate);
                setCalendarDate(selectedDateStr);
                if (tabType == 0) {
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                } else {
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                }
                getPresenter().loadPrice(startCityCode, endCityCode, selectedDateStr);
                break;
            // Only acts when another tab is shown. updateTabs repaints first, then toggleTab flips
            // tabType and reloads; the flip gives tab 1 when tabType was 2.
            case R.id.ll_tab_1://tab1
                if (tabType != 0) {
                    updateTabs(0);
                    toggleTab();
                }
                break;
            // Mirror of tab 1: repaints tab 2, then toggleTab moves tabType from 0 to 2.
            case R.id.ll_tab_2://tab2
                if (tabType != 2) {
                    updateTabs(2);
                    toggleTab();
                }
                break;
            // Does not switch tabs here. It packs the current cities into a new line with type 3
            // and opens the bus line page with it.
            case R.id.ll_tab_3://tab3
                BusBean.DataBean.LinesBean bean = new BusBean.DataBean.LinesBean();
                bean.setCityStartName(startCityName);
                bean.setCityStartCode(startCityCode);
                bean.setCityEndName(endCityName);
                bean.setCityEndCode(endCityCode);
                bean.setType(3);
                bean.setProperty(0);
                bean.setDirection(0);
                // Carries intentDate, the date passed in, not the date now chosen on this page.
                bean.setDate(intentDate);
                openBusLine(bean);
                break;
            // Switches tabType and reloads, just like a tab tap, but does not call updateTabs, so
            // the tab colours stay as they were.
            case R.id.rl_bottom_price://bottom price
                toggleTab();
                break;
            // The empty page's "go back the other way" action. It swaps the cities like the
            // header, and also refreshes prices for the reversed pair.
            case R.id.tv_view_back://没有更多车次变成反向查询
                onCitiesChanged(startCityCode,endCityCode);
                tempCode = startCityCode;
                startCityCode = endCityCode;
                endCityCode = tempCode;
                onCitiesChanged(startCityName, endCityName);
                tempCity = startCityName;
                startCityName = endCityName;
                endCityName = tempCity;
                if (EmptyUtils.isNotEmpty(startCityName)) {
                    tv_header_start_city.setText(startCityName);
                }
                if (EmptyUtils.isNotEmpty(endCityName)) {
                    tv_header_end_city.setText(endCityName);
                }
                if (tabType == 0) {
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                } else {
                    getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                    getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                }
                getPresenter().loadPrice(startCityCode, endCityCode, selectedDateStr);
                break;
            // Serves two empty-page modes. With emptyState set, it relabels the page and moves
            // selectedDate one day forward before reloading. With loadFailed set, it shows the
            // retry texts and reloads the same date. If both are set, both blocks run and the
            // retry reload uses the new date. Prices are reloaded in every case.
            case R.id.tv_view_tomorrow://没有更多车次了就查询明天票|重新加载
                if (emptyState) {
                    tv_view_tomorrow.setText("查看明天的班次");
                    tv_view_back.setVisibility(View.VISIBLE);
                    tv_tips.setText("没有更多班次了");
                    selectedDate = DateUtils.plusDays(selectedDate, 1);
                    if (DateUtils.isSameDay(today, selectedDate)) {
                        Log.i("dms", "previous是同一天");
                        tv_c_time.setText(monthDayFormat.format(selectedDate) + " 今天");
                    } else {
                        tv_c_time.setText(monthDayFormat.format(selectedDate) + " " + DateUtils.getChineseWeekday(selectedDate));
                    }
                    selectedDateStr = isoDateFormat.format(selectedDate);
                    setCalendarDate(selectedDateStr);
                    if (tabType == 0) {
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                    } else {
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                    }
                }
                // Checked after the emptyState block rather than as an else, so it sees any date
                // that block changed.
                if (loadFailed) {
                    tv_view_tomorrow.setText("重新加载");
                    tv_view_back.setVisibility(View.GONE);
                    tv_tips.setText("很抱歉，未能加载成功，您可稍后再试");
                    if (tabType == 0) {
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                    } else {
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                    }
                }
                getPresenter().loadPrice(startCityCode, endCityCode, selectedDateStr);
                break;
        }
    }

    /**
     * cDate must be in yyyy-MM-dd form, as isoDateFormat writes it; other text makes
     * LocalDate.parse throw. Example: "2030-03-05" selects 5 March in the calendar.
     */
    public void setCalendarDate(String cDate) {
        LocalDate calendarDay = LocalDate.parse(cDate);
        calendarView.setSelectedDate(calendarDay);
    }

    /**
     * Reads the launch extras, builds the popup and the date state, wires the list, and then sends
     * the first two list loads and the price load. initView runs before the date formats exist,
     * which works only because its listeners read them later.
     */
    private void initContent() {
        // flag 1 means the caller passed cities and lineId as separate extras; any other value
        // takes them from the linesBean extra.
        int flag = getIntent().getIntExtra("flag", 0);
        tabType = getIntent().getIntExtra("type", 0);
        property = getIntent().getIntExtra("property", 0);
        if (flag == 1) {
            linesBean = getIntent().getParcelableExtra("linesBean");
            intentDate = (Date) getIntent().getSerializableExtra("intentDate");
            intentLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
            startCityCode = getIntent().getStringExtra("mStartCityCode");//当前二进城市Code
            endCityCode = getIntent().getStringExtra("mEndCityCode");
            startCityName = getIntent().getStringExtra("mStartCity");
            endCityName = getIntent().getStringExtra("mEndCity");
            lineId = getIntent().getStringExtra("lineId");
        } else {
            linesBean = getIntent().getParcelableExtra("linesBean");//当前一级班次选择的
            // On this path a linesBean extra must be present, because its id and cities are read
            // straight away.
            lineId = "" + linesBean.getId();
            intentDate = (Date) getIntent().getSerializableExtra("intentDate");
            intentLocalDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
            startCityCode = linesBean.getCityStartCode();//当前一级城市Code
            endCityCode = linesBean.getCityEndCode();
            startCityName = linesBean.getCityStartName();
            endCityName = linesBean.getCityEndName();
        }
        // These labels match the starting values "0" of sortTime and filterFlag.
        tv_b_time.setText("最晚发车");
        tv_b_filfter.setText("仅查看有票");
        initView();
        monthDayFormat = new SimpleDateFormat("MM月dd日");
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Taken once; all later checks against today compare with this moment.
        today = new Date(System.currentTimeMillis());
        // With a passed date, the label shows the today suffix or the weekday. Without one, it
        // shows only month and day, and selectedDate starts at this moment.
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
            }
            selectedDate = intentDate;
        } else {
            tv_c_time.setText(monthDayFormat.format(today));
            selectedDate = today;
        }
        if (EmptyUtils.isNotEmpty(startCityName)) {
            tv_header_start_city.setText(startCityName);
        }
        if (EmptyUtils.isNotEmpty(endCityName)) {
            tv_header_end_city.setText(endCityName);
        }

        // Taken from the same source as selectedDate above, so the string and the Date describe
        // the same day from the start.
        if (intentDate != null) {
            selectedDateStr = isoDateFormat.format(intentDate);
        } else {
            selectedDateStr = isoDateFormat.format(today);
        }
        rv_travel_confirmation.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // Spaces the rows with a transparent divider.
        rv_travel_confirmation.addItemDecoration(DividerDecoration.create(TravelConfirmationActivity.this, getResources().getColor(R.color.transparent), 30));
        ticketAdapter = new HeaderFooterAdapter<TicketBean.TecketList>(this, tickets) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new LineItem2(TravelConfirmationActivity.this);
            }
        };
        rv_travel_confirmation.setAdapter(ticketAdapter);
        ticketAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Which deadline counts depends on businessType: 1 uses lastTimeOfSell, any other
                // value uses endTime. Both are epoch milliseconds in text form.
                String time;
                if (tickets.get(position).businessType == 1) {//班次
                    time = tickets.get(position).lastTimeOfSell;
                } else {//包车
                    time = tickets.get(position).endTime;
                }
                // The tap is ignored when the deadline is present and already passed, or when no
                // seats are left. Example: a deadline of 1000 ms, or surplusNumber 0, both return
                // here. An empty deadline alone does not block.
                if ((EmptyUtils.isNotEmpty(time) && System.currentTimeMillis() > Long.parseLong(time)) || tickets.get(position).surplusNumber <= 0) {
                    return;//已经到截止时间已经不能进行选择
                }
                Intent intent = new Intent(context, UpAndDownPointActivity.class);
                intent.putExtra("ticketInfo", (Serializable) tickets.get(position));//票的id的站点信息
                intent.putExtra("mCityStartCode", startCityCode);//当前二进城市Code
                intent.putExtra("mCityEndCode", endCityCode);
                intent.putExtra("linesBean", linesBean);
                // lineId is overwritten with the tapped trip's own line before it is sent on, so
                // it changes with each tap.
                lineId = "" + tickets.get(position).lineId;
                intent.putExtra("lineId", lineId);
                intent.putExtra("requiredTime", tickets.get(position).requiredTime);
                // The city names go into static fields as well as the Intent, so later pages can
                // read them without extras; openBusLine does the same.
                PrivacyPolicy.startCityName = startCityName;
                PrivacyPolicy.endCityName = endCityName;

                intent.putExtra("intentDate", intentDate);
                intent.putExtra("intentLocalDate", intentLocalDate);
                startActivity(intent);
            }
        });
        // Inflated without a parent so the adapter can attach it as the list footer.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_view, null, false);
        ticketAdapter.addFooter(footerView);
        if (tabType == 0) {
            getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
            getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
        } else {
            getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
            getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
        }
        // Paints the tab colours for the type passed in; 0 and 2 each highlight a tab.
        updateTabs(tabType);
        //获取行程 最低消费信息
        getPresenter().loadPrice(startCityCode, endCityCode, selectedDateStr);
    }

    /**
     * Fills the three tab labels with the lowest prices. A missing or empty price shows as 0. Null
     * data shows a toast and puts 0 in all three labels.
     */
    public void showPrices(PriceBean.DataBean data) {
        if (data != null) {
            String shuttlePrice, charterPrice, sitePrice;
            shuttlePrice = EmptyUtils.isEmpty(data.getShuttlePrice()) ? "0" : data.getShuttlePrice();
            charterPrice = EmptyUtils.isEmpty(data.getCharterPrice()) ? "0" : data.getCharterPrice();
            sitePrice = EmptyUtils.isEmpty(data.getSitePrice()) ? "0" : data.getSitePrice();
            tv_tab_1.setText(shuttlePrice + "元起");
            tv_tab_2.setText(charterPrice + "元起");
            tv_tab_3.setText(sitePrice + "元起");
        } else {
            ToastUtil.show("获取价格失败");
            tv_tab_1.setText("0元起");
            tv_tab_2.setText("0元起");
            tv_tab_3.setText("0元起");
        }
    }

    /**
     * Handles both list replies. tempType tells which category a reply belongs to. The other
     * category's reply only feeds the bottom price text. The shown category's reply fills the
     * list, or switches to the empty layout when it is null or empty.
     */
    public void showTickets(List<TicketBean.TecketList> ticketList, int tempType) {
        // A reply whose type differs from tabType belongs to the other tab, so it must not replace
        // the visible rows.
        if (tabType != tempType) {//价格标签栏底部只关注一类票
            if (ticketList != null && ticketList.size() != 0) {
                if (tabType == 0) {
                    rl_bottom_price.setVisibility(View.GONE);
                    // Only the first entry of that list supplies the price, which is shown with a
                    // "from" suffix.
                    selectedTicket = ticketList.get(0);
                    rl_bottom_price.setBackgroundResource(R.drawable.bg_bottom_bc);
                    // Whole prices drop the decimal part. Example: 35.0 shows as ¥35 with the
                    // suffix, while 35.5 keeps the .5.
                    if (selectedTicket.ticketPrice % 1.0 == 0) {
                        SpannableStringBuilder builder = SpanUtil.buildPriceSpan(11, 0, 1, "¥" + (int) selectedTicket.ticketPrice + "起");
                        tv_bottom_price.setText(builder);
                    } else {
                        tv_bottom_price.setText("¥" + selectedTicket.ticketPrice);
                        SpannableStringBuilder builder = SpanUtil.buildPriceSpan(11, 0, 1, "¥" + selectedTicket.ticketPrice + "起");
                        tv_bottom_price.setText(builder);
                    }
                } else {
                    rl_bottom_price.setVisibility(View.GONE);
                    selectedTicket = ticketList.get(0);
                    rl_bottom_price.setBackgroundResource(R.drawable.bg_bottom_pc);
                    if (selectedTicket.ticketPrice % 1.0 == 0) {
                        SpannableStringBuilder builder = SpanUtil.buildPriceSpan(11, 0, 1, "¥" + (int) selectedTicket.ticketPrice + "起");
                        tv_bottom_price.setText(builder);
                    } else {
                        SpannableStringBuilder builder = SpanUtil.buildPriceSpan(11, 0, 1, "¥" + selectedTicket.ticketPrice + "起");
                        tv_bottom_price.setText(builder);
                    }
                }
            } else {
                rl_bottom_price.setVisibility(View.GONE);
            }
            return;
        }
        // A non-empty reply clears emptyState and shows the list and bottom bar; the else branch
        // sets emptyState and shows ll_empty instead.
        if (ticketList != null && ticketList.size() > 0) {
            emptyState = false;
            List<TicketBean.TecketList> endTicket = new ArrayList<>();
            List<TicketBean.TecketList> ticket = new ArrayList<>();
            ll_empty.setVisibility(View.GONE);
            rv_travel_confirmation.setVisibility(View.VISIBLE);
            ll_bottom_bar.setVisibility(View.VISIBLE);
            for (TicketBean.TecketList aTicketList : ticketList) {
                // Trips whose lastTimeOfSell has passed, at or before the current time, go in a
                // separate list. Trips with no lastTimeOfSell stay among the open ones.
                if (EmptyUtils.isNotEmpty(aTicketList.lastTimeOfSell) && System.currentTimeMillis() >= Long.parseLong(aTicketList.lastTimeOfSell)) {
                    endTicket.add(aTicketList);
                } else {
                    ticket.add(aTicketList);
                }
            }
            // The in-place refill puts open trips first and closed ones after, keeping the reply's
            // order within each group.
            if (tickets != null) {
                tickets.clear();
                tickets.addAll(ticket);
                tickets.addAll(endTicket);
                TicketBean.TecketList tecketList;
                for (int i = 0; i < tickets.size(); i++) {
                    tecketList = tickets.get(i);
                    // Every row is stamped with the page's current city names, overwriting
                    // whatever the reply carried.
                    tecketList.siteStartName = startCityName;
                    tecketList.siteEndName = endCityName;
                }
                ticketAdapter.setItems(tickets);
            }
        } else {
            // Marks the empty page so that a tap on tv_view_tomorrow moves to the next day.
            emptyState = true;
            rv_travel_confirmation.setVisibility(View.GONE);
            ll_bottom_bar.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the date picker popup and its listeners. OK applies a pending pick, and cancel just
     * closes. The arrows page months, a tap records pickedDate, and dismiss resets both the
     * dimming and pickedDate.
     */
    public void initView() {
        View popView = getLayoutInflater().inflate(R.layout.pop_date_layout, null);
        // The last constructor argument makes the popup focusable. Together with outside touches,
        // this lets a tap outside close it and trigger the dismiss listener.
        datePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datePopup.setFocusable(true);
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);
        popCancelView = (TextView) popView.findViewById(R.id.tv_pop_cancel);
        popOkView = (TextView) popView.findViewById(R.id.tv_pop_ok);
        previousView = (ImageView) popView.findViewById(R.id.iv_previous);
        popDateView = (TextView) popView.findViewById(R.id.tv_pop_date);
        nextView = (ImageView) popView.findViewById(R.id.iv_next);
        calendarView = (MaterialCalendarView) popView.findViewById(R.id.materialcalendarview);
        // The calendar's own top bar is hidden; popDateView and the two arrow images stand in for
        // it.
        calendarView.setTopbarVisible(false);
        // Preselects the date passed in when there is one. Otherwise the calendar falls back to
        // LocalDate.now().
        if (intentLocalDate != null) {
            calendarView.setSelectedDate(intentLocalDate);       //当前选择的时间
        } else {
            LocalDate calendarDay = LocalDate.now();
            calendarView.setSelectedDate(calendarDay);       //当前选择的时间
        }
        // Shows the year and month of the calendar's current page, and onMonthChanged keeps it in
        // step as pages change.
        popDateView.setText(calendarView.getCurrentDate().getYear() + "年" + calendarView.getCurrentDate().getMonth() + "月");
        popOkView.setOnClickListener(new View.OnClickListener() {
            // The day tapped in the calendar, if any, is checked here and applied only when
            // accepted. With now at 10:00 on some day, the same day passes, any earlier day is
            // refused, a day 15 days ahead at midnight passes, and 16 days ahead is refused.
            @Override
            public void onClick(View v) {
                Date picked = pickedDate != null ? pickedDate : selectedDate;
                DebugLog.logText("dms", "selectedDate.getDay()=" + picked.getTime());
                if (!DateUtils.isSameDay(today, picked) && picked.getTime() < today.getTime()) {
                    ToastUtil.show("选择日期不能小于今天日期");
                } else if (DateUtils.plusDays(new Date(), 15).before(picked)) {
                    ToastUtil.show("选择日期不能大于15天");
                } else {
                    selectedDate = picked;
                    tv_c_time.setText(monthDayFormat.format(selectedDate));
                    if (DateUtils.isSameDay(today, selectedDate)) {
                        Log.i("dms", "previous是同一天");
                        tv_c_time.setText("今天");
                    } else {
                        tv_c_time.setText(monthDayFormat.format(selectedDate) + " " + DateUtils.getChineseWeekday(selectedDate));
                    }
                    datePopup.dismiss();
                    // Unlike the day arrows, this path does not call setCalendarDate, because the
                    // calendar already shows the tapped day.
                    selectedDateStr = isoDateFormat.format(selectedDate);
                    if (tabType == 0) {
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
                    } else {
                        getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
                        getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
                    }
                    getPresenter().loadPrice(startCityCode, endCityCode, selectedDateStr);
                }
            }
        });
        // Only closes the popup; the dismiss listener drops any pending pick, so selectedDate is
        // unchanged.
        popCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        previousView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToPrevious();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToNext();
            }
        });
        // Keeps the year and month heading in step with the page the arrows or swipes move to.
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                popDateView.setText(date.getYear() + "年" + date.getMonth() + "月");
            }
        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.i("dms", "当前日期=" + date.getMonth());
                SimpleDateFormat format;
                String dataStr;
                // Joins the tapped day's parts and parses them back at midnight local time.
                // Example: year 2030, month 3, day 5 gives "2030年3月5日", which parses to that day
                // at 00:00. On a ParseException, pickedDate keeps its previous value.
                dataStr = date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日";
                format = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    pickedDate = format.parse(dataStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("dms", "转换日期=" + monthDayFormat.format(pickedDate));
            }
        });
        // Every way of closing the popup, whether OK, cancel or an outside tap, comes through here
        // to undo the dimming and forget any pick not yet taken by OK.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                pickedDate = null;
            }
        });
    }

    public void onCitiesChanged(String startCityName, String endCityName){

    }
    /**
     * Repaints the first two tabs, giving the chosen one the highlighted background and white
     * text. Values other than 0 and 2 leave both tabs as they are.
     */
    public void updateTabs(int currentTab) {//0 固定路线，2 包车路线
        if (currentTab == 0) {
            ll_tab_1.setBackgroundResource(R.drawable.bg_cffcc5d_radius2);
            tv_tab_1.setTextColor(getResources().getColor(R.color.white));
            tv_tab_up_1.setTextColor(getResources().getColor(R.color.white));
            ll_tab_2.setBackgroundResource(R.drawable.bg_cffffae6e_radius2);
            tv_tab_2.setTextColor(getResources().getColor(R.color.CFF7019));
            tv_tab_up_2.setTextColor(getResources().getColor(R.color.CFF7019));
        } else if (currentTab == 2) {
            ll_tab_1.setBackgroundResource(R.drawable.bg_cffffae6e_radius2);
            tv_tab_1.setTextColor(getResources().getColor(R.color.CFF7019));
            tv_tab_up_1.setTextColor(getResources().getColor(R.color.CFF7019));
            ll_tab_2.setBackgroundResource(R.drawable.bg_cffcc5d_radius2);
            tv_tab_2.setTextColor(getResources().getColor(R.color.white));
            tv_tab_up_2.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Flips tabType between 0 and 2, and gives linesBean the matching type: 2 for tabType 2 and 1
     * for tabType 0. Then it reloads both lists with the new tab's list first. Any tabType other
     * than 0 becomes 0.
     */
    public void toggleTab() {//主要是tab 点击后 我们更新值
        if (tabType == 0) {//包车
            tabType = 2;
            if (linesBean != null) {
                linesBean.setType(2);
            }
            getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
            getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 0);
        } else {
            tabType = 0;
            if (linesBean != null) {
                linesBean.setType(1);
            }
            getPresenter().loadTickets(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, tabType);
            getPresenter().loadCharteredPlans(startCityCode, endCityCode, 1, 200, selectedDateStr, selectedDateStr, sortTime, filterFlag, 2);
        }
    }

    /**
     * Sets the same static startCityName and endCityName as the ticket tap does before starting
     * ChooseBusLineActivity.
     */
    public void openBusLine(BusBean.DataBean.LinesBean bean) {
        // Passes the cities in the same extra names that initContent reads on its flag 1 path,
        // plus the line under linesBusBean.
        Intent intent = new Intent(this, ChooseBusLineActivity.class);
        // Forwards the dates originally passed in, not selectedDate.
        intent.putExtra("intentDate", intentDate);
        intent.putExtra("intentLocalDate", intentLocalDate);
        intent.putExtra("mStartCity", bean.getCityStartName());
        intent.putExtra("mStartCityCode", bean.getCityStartCode());
        intent.putExtra("mEndCity", bean.getCityEndName());
        intent.putExtra("mEndCityCode", bean.getCityEndCode());
        intent.putExtra("linesBusBean", bean);
        PrivacyPolicy.startCityName = bean.getCityStartName();
        PrivacyPolicy.endCityName = bean.getCityEndName();
        startActivity(intent);
    }

    /**
     * Both flags are cleared whenever the page stops and restored when it restarts.
     */
    @Override
    protected void onStop() {
        // Each flag is saved before it is cleared, so onRestart can restore the value held when
        // the page stopped.
        super.onStop();
        emptyStateBeforeStop = emptyState;
        emptyState = false;
        loadFailedBeforeStop = loadFailed;
        loadFailed = false;
    }

    /**
     * Puts back the saved flags, overwriting any value a showTickets reply set while the page was
     * stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        emptyState = emptyStateBeforeStop;
        loadFailed = loadFailedBeforeStop;
    }
}
