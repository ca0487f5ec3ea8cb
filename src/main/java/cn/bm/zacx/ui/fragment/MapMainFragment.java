/*
 * Drives the home map screen: it binds the search form, hands the map to the presenter, and keeps
 * the chosen start and end cities (name, code, level) and the departure date in fields. The click
 * handler, the city picker results and the swap logic all read and write those fields. Each change
 * of a side's city asks the presenter to redraw site markers and hot zones, with last argument 0
 * for the start side and 1 for the end side. initData must run first, since it creates the date
 * format, today's date and the date popup that the date label and the query button rely on. A
 * delayed handler message shakes the red-envelope icon three seconds after setup, and onDestroy
 * cancels that animation and drops pending messages.
 */
package cn.bm.zacx.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.ImagePagerAdapter;
import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.SearchCityBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.dialog.WebDialog;
import cn.bm.zacx.presenter.MapMainPresenter;
import cn.bm.zacx.ui.activity.ActivityInfoActivity;
import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.CheckTicketActivity;
import cn.bm.zacx.ui.activity.ChooseCityActivity;
import cn.bm.zacx.ui.activity.MessageActivity;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.ScalePageTransformer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;

public class MapMainFragment extends BaseFragment<MapMainPresenter> {
    @BindView(R.id.common_tablayout)
    CommonTabLayout common_tablayout;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.iv_end)
    ImageView iv_end;
    @BindView(R.id.iv_exchange)
    ImageView iv_exchange;
    @BindView(R.id.bt_query_ticket)
    Button bt_query_ticket;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_message_right)
    ImageView iv_message_right;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.iv_map_center)
    ImageView iv_map_center;
    @BindView(R.id.rl_shuttle_bus_layout)
    RelativeLayout rl_shuttle_bus_layout;
    @BindView(R.id.iv_red_envelopes)
    ImageView iv_red_envelopes;
    @BindView(R.id.fl_red_envelopes_message)
    FrameLayout fl_red_envelopes_message;
    @BindView(R.id.tv_red_envelopes_cancel)
    TextView tv_red_envelopes_cancel;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.ll_activity_item)
    LinearLayout ll_activity_item;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_location_address)
    TextView tv_location_address;
    ViewPager bannerPager;
    /**
     * Set only by showActivity with non-null data and passed to ActivityInfoActivity when the
     * activity row is tapped, so it is null until showActivity has run.
     */
    private ActivityBean.ActivityData activityData;
    /**
     * This view and the five fields below live inside the date popup layout and are assigned in
     * initDatePopup, not by view binding.
     */
    private TextView popCancelView;
    private TextView popOkView;
    private ImageView popPreviousView;
    private TextView popDateText;
    private ImageView popNextView;
    private MaterialCalendarView calendarView;
    private AMap aMap;
    /**
     * Five entries, so buildBannerImages makes five banner pages; every entry is the same
     * drawable.
     */
    int[] carIcons = {R.drawable.icon_car, R.drawable.icon_car, R.drawable.icon_car, R.drawable.icon_car, R.drawable.icon_car};
    /**
     * Replaced wholesale by restoreCities from the saved JSON; the query button saves a two-item
     * list in start, end order.
     */
    private List<SearchCityBean> cities = new ArrayList<>();//搜索历史记录实体
    private Gson gson = new Gson();//gson解析
    private WebDialog.Builder promptDialogBuilder;
    private Dialog promptDialog;
    NoticeDialog noticeDialog;
    /**
     * Name, code and level of each side always move together: they are set together from history
     * or picker results, and swapCities exchanges all three at once.
     */
    private String startCityName;
    private String startCityCode;
    private int startCityLevel;
    private String endCityName;
    private String endCityCode;
    private int endCityLevel;
    /**
     * Created in initData with the pattern "MM月dd日", so a day renders as two-digit month, 月,
     * two-digit day, 日; the popup OK handler reuses it.
     */
    SimpleDateFormat dateFormat;
    /**
     * Fixed at the moment initData ran; it is the lower bound for picked dates and the reference
     * for the 今日 prefix.
     */
    Date today;
    /**
     * Tracks the calendar's current selection; it becomes departureDate only when the popup OK
     * button accepts it.
     */
    Date pickedDate;
    LocalDate pickedLocalDate;
    /**
     * Stays null until the popup OK button commits a date, so a query made before that puts null
     * date extras into the intent.
     */
    Date departureDate;
    LocalDate departureLocalDate;
    /**
     * 右下角小图标模式，1:起点 2：终点
     */
    private int endpointMode = 1;

    /**
     * The presenter gets the hosting activity; getPresenter() returns it for the map, marker and
     * advert calls below.
     */
    @Override
    public BasePresenter createPresenter() {
        return new MapMainPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.logText("dms", "init启动time=" + System.currentTimeMillis());
        // The null check makes the map lookup and presenter setup happen once per fragment
        // instance; the map fragment is found among child fragments by its layout id.
        if (aMap == null) {
            TextureSupportMapFragment fragment = ((TextureSupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView));
            aMap = fragment.getMap();
            getPresenter().setupMap(aMap);
            DebugLog.logText("dms", "MapMainFragment---init");
        }

        dateFormat = new SimpleDateFormat("MM月dd日");
        today = new Date(System.currentTimeMillis());
        // Shows the 今日 prefix, the weekday and the formatted day, the same layout the popup OK
        // handler uses when today is picked.
        tv_date.setText("今日" + "  " + DateUtils.getChineseWeekday(today) + "  " + dateFormat.format(today));
        DebugLog.logText("dms", "iskeyTips" + AppPrefs.isTips());
        // The tips panel stays visible until iv_tips is tapped, which stores the flag so later
        // launches hide it here.
        if (!AppPrefs.isTips()) {
            rl_tips.setVisibility(View.VISIBLE);
        } else {
            rl_tips.setVisibility(View.GONE);
        }

        // Must follow the assignment of today above, because initDatePopup copies today into
        // pickedDate.
        initDatePopup();
        getPresenter().loadAdvert();

        // The web prompt appears only when there is no login token, the stored dialog flag is not
        // set and the network is available; all three must hold.
        if (EmptyUtils.isEmpty(AppPrefs.getToken()) && !AppPrefs.isWebviewDialog() && NetworkUtils.isNetworkAvailable(getActivity())) {
            showPrompt("http://192.168.0.105:8020/webH5/zhenai/activities/mask.html?__hbt=1544666084848");
        }
        // Message what=1 reaches the handler below after 3000 ms and starts the red-envelope
        // shake.
        handler.sendEmptyMessageDelayed(1, 3000);
        DebugLog.logText("dms", "init结束time=" + System.currentTimeMillis());

    }

    /**
     * The builder is created only while promptDialog is null, so later calls reuse the first
     * builder, give it the new URL and create and show a fresh dialog each time.
     */
    public void showPrompt(String path) {
        if (promptDialog == null) {
            promptDialogBuilder = new WebDialog.Builder(getActivity(), getActivity());
        }
        promptDialogBuilder.setUrl(path);
        promptDialog = promptDialogBuilder.create();
        promptDialog.show();
    }


    /**
     * 开始红包动画
     */
    private ObjectAnimator redEnvelopeAnimator;

    /**
     * The animator is kept in a field so onDestroy can cancel it; when it ends, the message frame
     * is shown, and the null check skips that if the view is no longer bound.
     */
    public void startRedEnvelopeAnimation() {
        redEnvelopeAnimator = createRotateAnimator(iv_red_envelopes);
        redEnvelopeAnimator.setInterpolator(new LinearInterpolator());
        redEnvelopeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fl_red_envelopes_message != null)
                    fl_red_envelopes_message.setVisibility(View.VISIBLE);
            }
        });
        redEnvelopeAnimator.start();
    }

    /**
     * 旋转创建
     *
     * @param view     执行View
     * @param progress 未使用
     * @return ObjectAnimator
     */
    public static ObjectAnimator createRotateAnimator(View view, float progress) {
        // Twenty-one keyframes alternate between 15 and -15 degrees and finish at 0, so the icon
        // comes to rest upright; over 2000 ms the 20 intervals give about 100 ms per swing.
        long duration = 2000;
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("Rotation", 15, -15, 15, -15, 15, -15, 15, -15, 15, -15,
                15, -15, 15, -15, 15, -15, 15, -15, 15, -15, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, p1);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Convenience overload; the second argument does not change the animation.
     */
    public static ObjectAnimator createRotateAnimator(View view) {
        return createRotateAnimator(view, 1);
    }


    /**
     * 恢复首页起/终点城市选择
     */
    public void restoreCities(String name, String cityCode, int level) {
        // The anonymous TypeToken subclass keeps the generic List<SearchCityBean> type that Gson
        // needs to build SearchCityBean items.
        Type type = new TypeToken<List<SearchCityBean>>() {
        }.getType();
        cities = gson.fromJson(AppPrefs.getSearchCityHistory(), type);
        // Three cases: a two-item history fills start from index 0 and end from index 1; a history
        // with any other non-zero size changes nothing and the arguments are ignored; an empty or
        // null result uses the arguments for the start side only.
        if (cities != null && cities.size() > 0) {
            if (cities.size() == 2) {
                tv_start_city.setText(cities.get(0).getName());
                startCityName = cities.get(0).getName();
                startCityCode = cities.get(0).getCode();
                startCityLevel = cities.get(0).getLevel();
                tv_end_city.setText(cities.get(1).getName());
                endCityName = cities.get(1).getName();
                endCityCode = cities.get(1).getCode();
                endCityLevel = cities.get(1).getLevel();
            }
        } else {//无历史缓存
            tv_start_city.setText(name);
            startCityName = name;
            startCityCode = cityCode;
            startCityLevel = level;
        }
        // Markers and hot zones are drawn for the start side only when the start label has text,
        // whatever branch filled it.
        if (EmptyUtils.isNotEmpty(tv_start_city.getText().toString().trim())) {
            getPresenter().showSiteMarkers(startCityCode, startCityLevel, 0);
            getPresenter().showHotZones(startCityCode, startCityLevel, 0);
        }
    }

    /**
     * Each call builds a new dialog and replaces the previous reference; the four strings are
     * title, message and the two button labels.
     */
    public void initCancelOrderDialog() {
        noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.setContent("取消订单", "正在努力为您调度车辆，是否取消订单", "确认", "继续等待", true);
    }


    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Handles only what=1, posted from initData; any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://晃动红包
                    startRedEnvelopeAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One listener serves every id listed here; the switch below picks the action by view id.
     */
    @OnClick(value = {R.id.iv_scan, R.id.iv_start, R.id.iv_end, R.id.iv_exchange, R.id.bt_query_ticket, R.id.tv_date,
            R.id.iv_message_right, R.id.tv_start_city, R.id.tv_end_city, R.id.iv_red_envelopes, R.id.tv_red_envelopes_cancel, R.id.iv_tips, R.id.ll_activity_item})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Hiding and saving the flag together keeps initData from showing the tips again.
            case R.id.iv_tips:
                rl_tips.setVisibility(View.GONE);
                AppPrefs.setTips(true);
                break;
            case R.id.tv_red_envelopes_cancel:
                fl_red_envelopes_message.setVisibility(View.GONE);
                break;
            case R.id.iv_red_envelopes:
                // Opens the web bridge activity with a fixed tag and page address as extras.
                Intent intent1 = new Intent(getActivity(), BridgeWebAct.class);
                intent1.putExtra("data", "red_envelopes");
                intent1.putExtra("url", "http://192.168.0.105:8020/webH5/zhenai/activities/shareResult.html?__hbt=1544681203435");
                startActivity(intent1);
                break;
            case R.id.ll_activity_item:
                Intent intent = new Intent(getActivity(), ActivityInfoActivity.class);
                intent.putExtra("activityData", activityData);
                startActivity(intent);
                break;
            case R.id.iv_scan://扫描二维码
                // Without a stored token the user is sent to the login screen instead of the
                // scanner; the message icon below uses the same check.
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    Intent intentWeChat = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(intentWeChat);
                } else {
                    Intent intent2 = new Intent(getActivity(), ScannerCodeActivity.class);
                    intent2.putExtra("intenttag", "activitysoure");
                    startActivity(intent2);
                }
                break;
            case R.id.iv_exchange://交换上下车位置
                swapCities();
                break;
            case R.id.tv_start_city://选取上车城市
                // Both current cities are passed so the picker sees the whole pair; the request
                // code, 291 here and 564 for the end side, tells onActivityResult which side to
                // update.
                Intent intent3 = new Intent(getActivity(), ChooseCityActivity.class);
                intent3.putExtra("mStartCity", startCityName);
                intent3.putExtra("mStartCityCode", startCityCode);
                intent3.putExtra("mEndCity", endCityName);
                intent3.putExtra("mEndCityCode", endCityCode);
                intent3.putExtra("intentFrom", "startPoint");
                startActivityForResult(intent3, 291);
                break;
            case R.id.tv_end_city://选取下车城市
                Intent intent4 = new Intent(getActivity(), ChooseCityActivity.class);
                intent4.putExtra("mStartCity", startCityName);
                intent4.putExtra("mStartCityCode", startCityCode);
                intent4.putExtra("mEndCity", endCityName);
                intent4.putExtra("mEndCityCode", endCityCode);
                intent4.putExtra("intentFrom", "endPoint");
                startActivityForResult(intent4, 564);
                break;
            case R.id.iv_message_right:
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    Intent intent5 = new Intent(getActivity(), WechatLoginActivity.class);
                    startActivity(intent5);
                } else {
                    Intent intent5 = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent5);
                }
                break;
            case R.id.tv_date://日期选取
                // The window is dimmed to half before the popup opens at the bottom of ll_root;
                // the popup's dismiss listener restores full opacity.
                setWindowAlpha(0.5f);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bt_query_ticket://查询车次
                // Validation checks the displayed labels, not the name fields, so a side counts as
                // chosen only when its label has non-blank text.
                if (EmptyUtils.isEmpty(tv_start_city.getText().toString().trim())) {
                    ToastUtil.show("请选择起始点");
                } else if (EmptyUtils.isEmpty(tv_end_city.getText().toString().trim())) {
                    ToastUtil.show("请选择目的地");
                } else {
                    /**增加查询记录*/
                    SearchCityBean startBean = new SearchCityBean(startCityLevel, startCityName, startCityCode);
                    SearchCityBean endBean = new SearchCityBean(endCityLevel, endCityName, endCityCode);
                    List<SearchCityBean> list = new ArrayList<>();

                    list.add(startBean);
                    list.add(endBean);
                    // Saved in start, end order because restoreCities reads index 0 as the start
                    // and index 1 as the end.
                    AppPrefs.setSearchCityHistory(gson.toJson(list));

                    // The departure date extras come from the last confirmed popup pick; the two
                    // city names are also copied into static fields of PrivacyPolicy before the
                    // query screen opens.
                    Intent checkTicket = new Intent(getActivity(), CheckTicketActivity.class);
                    checkTicket.putExtra("intentDate", departureDate);
                    checkTicket.putExtra("intentLocalDate", departureLocalDate);
                    checkTicket.putExtra("intentstart", startCityName);
                    checkTicket.putExtra("intentstartlevel", startCityLevel);
                    checkTicket.putExtra("intentstartcode", startCityCode);
                    checkTicket.putExtra("intentend", endCityName);
                    checkTicket.putExtra("intentendcode", endCityCode);
                    checkTicket.putExtra("intentendlevel", endCityLevel);
                    PrivacyPolicy.startCityName = startCityName;
                    PrivacyPolicy.endCityName = endCityName;
                    startActivity(checkTicket);
                }
                break;

            case R.id.iv_end://右下角小图标目的地模式
                // Toggles which side the map shows: mode 1 draws end-side markers and moves to 2,
                // mode 2 draws start-side markers and moves back to 1. The mode flips even when
                // the label is empty, so the next tap always takes the other branch.
                switch (endpointMode) {
                    case 1://起始点---》终点
                        if (EmptyUtils.isNotEmpty(tv_end_city.getText().toString().trim())) {
                            getPresenter().showSiteMarkers(endCityCode, endCityLevel, 1);
                            getPresenter().showHotZones(endCityCode, endCityLevel, 1);
                        }
                        endpointMode = 2;
                        break;
                    case 2://终点---》起始点
                        if (EmptyUtils.isNotEmpty(tv_start_city.getText().toString().trim())) {
                            getPresenter().showSiteMarkers(startCityCode, startCityLevel, 0);
                            getPresenter().showHotZones(startCityCode, startCityLevel, 0);
                        }
                        endpointMode = 1;
                        break;
                }
                break;
            case R.id.iv_start://右下角小图标，定位当前位置
                // The presenter recenters the map on the device's current location.
                getPresenter().moveToMyLocation();
                break;
            default:
                break;
        }

    }


    /**
     * 日期选择器
     */
    private PopupWindow datePopup;

    public void initDatePopup() {
        View popView = getLayoutInflater().inflate(R.layout.pop_date_layout, null);
        // The popup is built once per initData call; being focusable and outside-touchable, a tap
        // outside closes it and fires the dismiss listener that restores the window alpha.
        datePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datePopup.setFocusable(true);
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);
        popCancelView = (TextView) popView.findViewById(R.id.tv_pop_cancel);
        popOkView = (TextView) popView.findViewById(R.id.tv_pop_ok);
        popPreviousView = (ImageView) popView.findViewById(R.id.iv_previous);
        popDateText = (TextView) popView.findViewById(R.id.tv_pop_date);
        popNextView = (ImageView) popView.findViewById(R.id.iv_next);
        calendarView = (MaterialCalendarView) popView.findViewById(R.id.materialcalendarview);
        calendarView.setTopbarVisible(false);
        // The calendar selection, pickedDate and pickedLocalDate all start on today, so pressing
        // OK without touching the calendar commits today.
        LocalDate selectedDay = LocalDate.now();
        calendarView.setSelectedDate(selectedDay);
        pickedDate = today;
        pickedLocalDate = selectedDay;
        // The header shows the year and month of the calendar page being displayed; the month
        // listener below keeps it in step when paging.
        popDateText.setText(calendarView.getCurrentDate().getYear() + "年" + calendarView.getCurrentDate().getMonth() + "月");
        popOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When DateUtils.isAfterDay(today, pickedDate) holds, a toast is shown and the
                // popup stays open; otherwise the pick is committed as the departure date.
                if (DateUtils.isAfterDay(today, pickedDate)) {
                    ToastUtil.show("选择日期不能小于今天日期");
                } else {
                    departureDate = pickedDate;
                    departureLocalDate = pickedLocalDate;
                    // The 今日 prefix is added only when the pick falls on the same day as today;
                    // other days show just weekday and date.
                    if (DateUtils.isSameDay(today, pickedDate)) {
                        Log.i("dms", "previous是同一天");
                        tv_date.setText("今日" + "  " + DateUtils.getChineseWeekday(pickedDate) + "  " + dateFormat.format(pickedDate));
                    } else {
                        tv_date.setText(DateUtils.getChineseWeekday(pickedDate) + "  " + dateFormat.format(pickedDate));
                    }
                    // Dismissing here also triggers the dismiss listener, which undoes the
                    // dimming.
                    datePopup.dismiss();
                }
            }
        });

        // Cancel leaves departureDate unchanged, but pickedDate keeps the last calendar tap, so
        // reopening and pressing OK commits that earlier pick.
        popCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });

        // The arrows page the calendar by one month; the title bar is hidden, so these arrows
        // replace its own controls.
        popPreviousView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToPrevious();//上一月
            }
        });
        popNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToNext();//下一月

            }
        });

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                popDateText.setText(date.getYear() + "年" + date.getMonth() + "月");
            }
        });


        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.i("dms", "当前日期=" + date.getMonth());
                // The CalendarDay is turned into a year-month-day string and parsed with a
                // matching pattern, which yields a Date at the start of that day in the default
                // time zone.
                pickedLocalDate = date.getDate();
                String day = date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日";
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    pickedDate = formatter.parse(day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("dms", "转换日期=" + dateFormat.format(pickedDate));
            }
        });

        // Restores the full window opacity set to half when the popup opened.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }


    /**
     * 交换起始点
     */
    public void swapCities() {
        // All three parts are exchanged so each name stays paired with its code and level. For
        // example, start A and end B become start B and end A; if no end city was set, the start
        // label becomes empty and no markers are drawn.
        String tempCity = startCityName;
        startCityName = endCityName;
        endCityName = tempCity;
        String tempCityCode = startCityCode;
        startCityCode = endCityCode;
        endCityCode = tempCityCode;
        int tempLevel = startCityLevel;
        startCityLevel = endCityLevel;
        endCityLevel = tempLevel;
        tv_start_city.setText(startCityName);
        tv_end_city.setText(endCityName);
        // Only the new start side is redrawn here; end-side markers are drawn only through iv_end
        // or a picker result.
        if (EmptyUtils.isNotEmpty(tv_start_city.getText().toString().trim())) {
            getPresenter().showSiteMarkers(startCityCode, startCityLevel, 0);
            getPresenter().showHotZones(startCityCode, startCityLevel, 0);
        }

        // Flips the iv_end mode between 1 and 2 and leaves any other value alone; after a swap
        // from mode 1 the next iv_end tap takes branch 2 and redraws the start side.
        if (1 == endpointMode) {
            endpointMode = 2;
        } else if (2 == endpointMode) {
            endpointMode = 1;
        }

    }

    /**
     * 接受回调传值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 17 is accepted; the request code picks the side, 291 for the start and
        // 564 for the end, and any other combination leaves every field untouched.
        if (291 == requestCode && 17 == resultCode) {
            tv_start_city.setText(data.getStringExtra("selected"));
            startCityName = data.getStringExtra("selected");
            startCityCode = data.getStringExtra("selectedcode");
            // The level falls back to -1 when the result carries no level extra.
            startCityLevel = data.getIntExtra("selectedlevel", -1);
            DebugLog.logText("dms", "startLevel=" + startCityLevel);
            if (EmptyUtils.isNotEmpty(tv_start_city.getText().toString().trim())) {
                getPresenter().showSiteMarkers(startCityCode, startCityLevel, 0);
                getPresenter().showHotZones(startCityCode, startCityLevel, 0);
            }

        } else if (564 == requestCode && 17 == resultCode) {
            tv_end_city.setText(data.getStringExtra("selected"));
            endCityName = data.getStringExtra("selected");
            endCityCode = data.getStringExtra("selectedcode");
            endCityLevel = data.getIntExtra("selectedlevel", -1);
            DebugLog.logText("dms", "endLevel=" + endCityLevel);
            // After an end-side pick the map switches to end-side markers and hot zones, drawn
            // with side argument 1.
            if (EmptyUtils.isNotEmpty(tv_end_city.getText().toString().trim())) {
                getPresenter().showSiteMarkers(endCityCode, endCityLevel, 1);
                getPresenter().showHotZones(endCityCode, endCityLevel, 1);
            }
        }

    }


    /**
     * banner滚组件设置
     */
    public void initBanner() {
        //页间的间隙
        bannerPager.setPageMargin(-DisplayUtils.dpToPx(10));
        //离屏页限制
        bannerPager.setOffscreenPageLimit(3);
        // Pages beside the current one are shown scaled by the 0.7 factor and overlap through the
        // negative page margin.
        bannerPager.setPageTransformer(false, new ScalePageTransformer(0.7f));
        // The adapter receives one ImageView per carIcons entry.
        bannerPager.setAdapter(new ImagePagerAdapter(buildBannerImages()));
        // All three page callbacks are empty, so page changes have no side effects here.
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds new ImageViews on every call, one per carIcons entry in array order.
     */
    private List<ImageView> buildBannerImages() {
        List<ImageView> viewList = new ArrayList<>();
        for (int i = 0; i < carIcons.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(carIcons[i]);
            viewList.add(imageView);
        }
        return viewList;
    }

    /**
     * Gives callers access to the bound center marker view over the map.
     */
    public View getMapCenterView() {
        return iv_map_center;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        DebugLog.logText("dms", "启动time=" + System.currentTimeMillis());
        DebugLog.logText("dms", "MapMainFragment懒加载");
    }

    @Override
    protected void setUserVisible(boolean isVisible) {
        super.setUserVisible(isVisible);
        if (isVisible)
            DebugLog.logText("dms", "结束时间time=" + System.currentTimeMillis());
    }


    /**
     * 显示活动
     */
    public void showActivity(ActivityBean.ActivityData data) {
        // A null argument is ignored and keeps any earlier activityData; the title is written only
        // while the text view is bound.
        if (data != null) {
            activityData = data;
            if (tv_activity_title != null)
                tv_activity_title.setText(data.title);
        }
    }


    @Override
    public void onDestroy() {
        if (redEnvelopeAnimator != null)
            redEnvelopeAnimator.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);//Removes all pending posts of callbacks and sent messages.
            handler = null;
        }


        super.onDestroy();
    }

}
