/*
 * Runs the home tab. It fills a header banner, a bottom ad strip, a service row and a
 * search-history row, and lets the user pick a trip kind, a direction, a line and a travel date
 * before opening a booking screen. Two radio groups set tripType and subType, and most selection
 * methods branch on that pair to pick one of seven remembered line slots. Lines arrive as
 * main-thread EventBus events, get the confirmed date stamped onto them and are drawn by
 * refreshSelection; confirmSelection then sends the chosen slot's line onward. Public methods such
 * as updateUserLocation, showTodayOrder and showCarDistance take location and order data and ask
 * the presenter for the next step.
 */
package cn.bm.zacx.ui.fragment;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bm.zacx.MainActivity;
import cn.bm.zacx.R;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.ForwardBean;
import cn.bm.zacx.bean.LastOrderBean;
import cn.bm.zacx.bean.NoReadMessageBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.SearchCityBean;
import cn.bm.zacx.bean.SearchCityHistory;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.RedEnvelopesDialog;
import cn.bm.zacx.dialog.SiteTipDialog;
import cn.bm.zacx.item.AdListItem;
import cn.bm.zacx.item.SearchCityHistoryItem;
import cn.bm.zacx.item.ServiceListItem;
import cn.bm.zacx.presenter.HomeMainPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.CarLocationActivity;
import cn.bm.zacx.ui.activity.CharteredCarActivity;
import cn.bm.zacx.ui.activity.ChooseBusLineActivity;
import cn.bm.zacx.ui.activity.ChooseCityActivity;
import cn.bm.zacx.ui.activity.MessageActivity;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;
import cn.bm.zacx.ui.activity.TravelConfirmationActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.DistanceUtil;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PaddedSlideIndicator;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.BannerImageLoader;
import cn.bm.zacx.view.ObservableScrollView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

/**
 * The state falls into two groups: views bound by ButterKnife, and the trip selection (tripType,
 * subType, the seven selected line fields and the two dates). The selection lives only as long as
 * this fragment instance and is never written to preferences.
 */
public class HomeMainFragment extends BaseFragment<HomeMainPresenter> {
    Unbinder unbinder2;
    @BindView(R.id.iv_zacx_switch)
    ImageView ivZacxSwitch;
    @BindView(R.id.iv_plan)
    ImageView iv_plan;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.iv_bottom_ad)
    ImageView iv_bottom_ad;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.iv_train)
    ImageView iv_train;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.observable_view)
    ObservableScrollView observable_view;
    @BindView(R.id.iv_line)
    ImageView iv_line;
    @BindView(R.id.iv_sj)
    ImageView iv_sj;
    @BindView(R.id.view_car_line)
    View viewCarLine;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.rv_city_history)
    RecyclerView rv_city_history;
    @BindView(R.id.tv_query_ticket)
    TextView tv_query_ticket;
    @BindView(R.id.iv_exchange)
    ImageView iv_exchange;
    @BindView(R.id.btn_make_sure)
    FancyButton btnMakeSure;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_start_city_select)
    TextView tvStartCitySelect;
    @BindView(R.id.tv_end_city_select)
    TextView tvEndCitySelect;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_11)
    RadioButton rb11;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_22)
    RadioButton rb22;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_type2)
    RadioGroup rgType2;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.rl_home_top)
    RelativeLayout rl_home_top;


    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    @BindView(R.id.ll_buyed)
    LinearLayout ll_buyed;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_check_ticket)
    TextView tv_check_ticket;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_order_last_city)
    TextView tv_order_last_city;
    @BindView(R.id.tv_order_start_city)
    TextView tv_order_start_city;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;

    /**
     * The date last tapped in the calendar popup, not yet confirmed. popOk copies it into
     * currentDate only after both range checks pass, so cancelling the popup leaves the confirmed
     * date unchanged.
     */
    Date selectedDate;
    /**
     * The confirmed travel date. It is sent as intentDate with every booking and city-choice
     * intent, and it is stamped onto lines as they arrive through the EventBus handlers.
     */
    Date currentDate;
    /**
     * Renders only month and day. For example, month 3 day 5 is shown as "03月05日", with no year.
     */
    SimpleDateFormat dateFormat;
    /**
     * Set once in initData and never refreshed. Every "is this today" check and every default date
     * compares against this single instant.
     */
    Date today;
    @BindView(R.id.iv_message_right)
    ImageView iv_message_right;
    /**
     * selectedLocalDate is the LocalDate taken straight from the calendar tap, and localDate is
     * its confirmed copy. localDate is assigned only in popOk, so intents send a null
     * intentLocalDate until the user confirms a date once.
     */
    LocalDate selectedLocalDate;
    LocalDate localDate;
    /**
     * The popup and its header controls are built once in initDatePopup. The ll_time and tv_date
     * clicks reuse them, so initDatePopup must run before either view can be tapped.
     */
    private PopupWindow datePopup;
    private ImageView previousMonth;
    private ImageView nextMonth;
    private TextView popCancel;
    private TextView popDate;
    private TextView popOk;
    private MaterialCalendarView calendarView;


    /**
     * Three adapters back the horizontal history, ad and service rows. Each one is created in its
     * own init method before any data arrives.
     */
    private HeaderFooterAdapter<SearchCityHistory> searchCityAdapter;
    private HeaderFooterAdapter<ActivityBean.ActivityDetail> adAdapter;
    /**
     * Start and end city for the history search path. They are set from the newest history entry,
     * from the default start city, from onActivityResult or by swapStartAndEnd, and are read by
     * the ll_line_seclect and tv_query_ticket clicks. A level missing from a result comes in as
     * -1.
     */
    private String startCity;
    private String startCityCode;
    private int startCityLevel;
    private String endCity;
    private String endCityCode;
    private int endCityLevel;

    /**
     * Holds only the image1 value of each header ad detail, in list order. It is rebuilt on every
     * non-empty setBannerData call and handed to the banner.
     */
    private List bannerImages = new ArrayList(); //存banner的数据源
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Latest bottom-ad payload. The iv_bottom_ad click reads its first detail's url1, so a click
     * before any payload arrives does nothing for a logged-in user.
     */
    private ActivityBean.ActivityData adData;


    /**
     * cityHistoryList is only the history adapter's first backing list. historyList is replaced
     * from preferences on each visible call, passed to setItems and indexed by row clicks, so
     * clicks rely on the adapter showing that same list.
     */
    private List<SearchCityHistory> cityHistoryList = new ArrayList<>();
    /**
     * Backs the ad row adapter. setBottomAd clears and refills it in place so the adapter keeps
     * the same list reference.
     */
    private List<ActivityBean.ActivityDetail> adList = new ArrayList<>();

    @BindView(R.id.tv_pre_time)
    TextView tvPreTime;
    @BindView(R.id.ll_os)
    LinearLayout ll_os;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.rv_ad)
    RecyclerView rvAd;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    /**
     * Sliding underlines for the two radio rows. Both are built in initRadioGroups and moved by
     * index in the check listeners.
     */
    private PaddedSlideIndicator lineIndicator;
    private PaddedSlideIndicator sjIndicator;
    @BindView(R.id.ll_line_seclect)
    LinearLayout ll_line_seclect;

    /**
     * Holds drawable resource ids, one per service tile. initServices adds them in a fixed order
     * that the click handler's position check depends on.
     */
    private HeaderFooterAdapter<Integer> serviceAdapter;
    private List<Integer> serviceList = new ArrayList<>();

    /**
     * Each tab and direction pair keeps its own line, so switching away and back restores the
     * earlier pick. setSelectedLine writes the slot named by tripType and subType,
     * refreshSelection draws it, and confirmSelection sends it.
     */
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean selectedLine11; //班车 去
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean selectedLine12; //班车 回
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean selectedLine21; // 接机
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean selectedLine22; //送机
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean selectedLine31; //离开高铁
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean selectedLine32; //前往高铁

    /**
     * Used only when tripType is 4. It has its own type because the bus-line flow posts BusBean
     * lines rather than CityAndLineBean lines.
     */
    private BusBean.DataBean.LinesBean selectedBusLine; //班线
    /**
     * One shared Gson parses the history JSON from preferences and the forward JSON in
     * handleForward.
     */
    private Gson gson = new Gson();

    private List<SearchCityBean> searchCityList = new ArrayList<>();
    private OrderListBean.Data orderData;

    private List<SearchCityHistory> historyList = new ArrayList<>();
    /**
     * Null until updateUserLocation runs. setUserVisible requests today's orders only once this is
     * set, and showCarDistance measures from it.
     */
    private LatLng userLatLng;
    /**
     * Created once in showRedEnvelopes and reused. showCheckData shows it only if it already
     * exists.
     */
    RedEnvelopesDialog redEnvelopesDialog;

    /**
     * Keeps the header ad details from the last non-empty setBannerData call, in the same order as
     * bannerImages.
     */
    private List<ActivityBean.ActivityDetail> advertisementDetails = new ArrayList<>(); //保存顶部banner数据

    /**
     * Starts at 4, the bus-line type. Until a top radio button changes it, every branching method
     * works with selectedBusLine.
     */
    private int tripType = 4; //1.班车，2.接送机，3.高铁，4.班线
    /**
     * Only matters for tripType 1 to 3. The bus-line type has one slot and ignores this value.
     */
    private int subType = 1; //1. 去 ；2.回

    /**
     * Width in pixels. initRadioGroups sizes both indicators from it.
     */
    private int screenWidth;

    @BindView(R.id.ll_type_root)
    LinearLayout ll_type_root;

    /**
     * Supplies the presenter that the getPresenter() calls throughout this class use.
     */
    @Override
    public BasePresenter createPresenter() {
        return new HomeMainPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be read before initRadioGroups, which sizes the indicators from it; initRadioGroups
        // is the last call below.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Enables CHANGING animations, so size changes of the two rows animate, for example when
        // rgType2 is hidden or shown. The layout must give both containers a LayoutTransition,
        // because getLayoutTransition returns null otherwise.
        ll_os.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);//LayoutTransition添加动画
        ll_type_root.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);//LayoutTransition添加动画

        // Puts the tip text in the selected state, which a TextView needs before a marquee
        // ellipsis will scroll.
        tv_tips.setSelected(true);
        getPresenter().startLocation();

        // Sets up the loader, indicator and click handler before any images arrive, so
        // setBannerData only has to supply the images and start the banner.
        initBanner();
        dateFormat = new SimpleDateFormat("MM月dd日");
        // today, selectedDate and currentDate all start as the same instant, so an unconfirmed
        // popup and a fresh selection both default to the current day.
        today = new Date(System.currentTimeMillis());
        selectedDate = today;
        currentDate = today;
        // Builds the header date line as formatted date, Chinese weekday and "今日". For example:
        // "03月05日  <weekday>  今日".
        tv_date.setText(dateFormat.format(today) + "  " + DateUtils.getChineseWeekday(today) + "  今日");
        tvStartDate.setText(dateFormat.format(today));
        // Fills the start and end city from the newest stored search, or falls back to the default
        // start city. Its three arguments are not read.
        loadLastCity("", "", 2);
        initCityHistory();
        initServices();
        initAdList();
        // Must run before ll_time or tv_date can be clicked, because those clicks call
        // datePopup.showAtLocation.
        initDatePopup();
        // The dialog and its callback are set up before checkActivities requests the app-open
        // activity. This way showCheckData finds a dialog to show when that data comes back.
        showRedEnvelopes();
        getPresenter().checkActivities("ON_APP_OPEN");
        initScrollListener();

        // Runs last because it sizes the indicators from screenWidth, which is set at the top of
        // this method.
        initRadioGroups();
    }

    /**
     * Builds the two sliding indicators and wires both radio groups. The top group sets tripType
     * and relabels the second row's two buttons; the second group sets subType. Every change ends
     * in refreshSelection, so the city and date row always matches the newly selected slot.
     */
    private void initRadioGroups() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_sj.getLayoutParams();
        int w = screenWidth - DisplayUtils.dpToPx(170.0F);
        int padding = DisplayUtils.dpToPx(170.0F);
        int singePadding = w / 4;
        lineIndicator = new PaddedSlideIndicator(getActivity(), iv_line, 4.0F, 32.0F, DisplayUtils.dpToPx(30.0F), screenWidth);
        // The second indicator's span is the screen width minus 170dp. For example, on a 1080px
        // screen where dpToPx(170) returns 510, it spans 570px.
        sjIndicator = new PaddedSlideIndicator(getActivity(), iv_sj, 2.0F, 8.0F, 0, screenWidth - padding);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_1://班车
                        // Indicator positions do not equal tripType. The bus-line button uses
                        // position 0, and the shuttle, airport and rail buttons use positions 1, 2
                        // and 3.
                        lineIndicator.moveTo(1);
                        tripType = 1;
                        sjIndicator.animation.setFillAfter(true);
                        rgType2.setVisibility(View.VISIBLE);
                        iv_sj.setVisibility(View.VISIBLE);
                        rb11.setText("班车");
                        rb22.setText("包车");
                        // Checking rb11 fires the second group's listener only if the check
                        // actually changes, and that listener resets subType to 1. If rb11 was
                        // already checked, subType is already 1, and the refreshSelection below
                        // redraws for the new tripType.
                        rb11.setChecked(true);
                        sjIndicator.moveTo(0);
                        refreshSelection();
                        break;
                    case R.id.rb_2: //接送机
                        lineIndicator.moveTo(2);
                        tripType = 2;
                        sjIndicator.animation.setFillAfter(true);
                        rgType2.setVisibility(View.VISIBLE);
                        iv_sj.setVisibility(View.VISIBLE);
                        rb11.setText("接机");
                        rb22.setText("送机");
                        rb11.setChecked(true);
                        sjIndicator.moveTo(0);
                        refreshSelection();
                        break;
                    case R.id.rb_3: //高铁

                        lineIndicator.moveTo(3);
                        tripType = 3;
                        sjIndicator.animation.setFillAfter(true);
                        rgType2.setVisibility(View.VISIBLE);
                        iv_sj.setVisibility(View.VISIBLE);
                        rb11.setText("离开高铁");
                        rb22.setText("前往高铁");
                        rb11.setChecked(true);
                        sjIndicator.moveTo(0);
                        refreshSelection();
                        break;

                    case R.id.rb_4://班线
                        // The bus-line tab hides the direction row and its indicator. subType
                        // keeps its last value, but no bus-line branch reads it.
                        lineIndicator.moveTo(0);
                        tripType = 4;
                        rgType2.setVisibility(View.GONE);
                        sjIndicator.animation.setFillAfter(false);
                        iv_sj.setVisibility(View.GONE);
                        refreshSelection();
                        break;
                }
            }
        });

        rgType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    // The button labels change per tab (outbound, airport pickup, leaving the
                    // station), but the first button always means subType 1. The second button
                    // always means subType 2.
                    case R.id.rb_11://去
                        sjIndicator.moveTo(0);
                        subType = 1;
                        refreshSelection();
                        break;
                    case R.id.rb_22: //回
                        sjIndicator.moveTo(1);
                        subType = 2;
                        refreshSelection();

                        break;
                }
            }

        });
    }

    /**
     * Shows the site tip only while AppPrefs.isHomeSite() is false. The dialog is created on first
     * need and reused; touches outside it do not close it.
     */
    public void showSiteTipIfNeeded() {
        if (!AppPrefs.isHomeSite()) {
            if (siteTipDialog == null) {
                siteTipDialog = new SiteTipDialog(getActivity());
                siteTipDialog.setCanceledOnTouchOutside(false);
            }
            siteTipDialog.show();
        }
    }

    /**
     * Creates the red-envelope dialog once and installs a two-step callback. Image 1 is shown
     * first, by showCheckData. Tapping it either follows its forward target or swaps the dialog to
     * image 2. Tapping image 2 reports its handle and follows its forward target. The callback
     * reads the checkData field, so the flow depends on showCheckData having stored it.
     */
    public void showRedEnvelopes() {
        if (redEnvelopesDialog == null) {
            redEnvelopesDialog = new RedEnvelopesDialog(getActivity());
            redEnvelopesDialog.setCanceledOnTouchOutside(false);
        }

        // The callback is replaced on every call. The dialog instance itself is reused.
        redEnvelopesDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onComplete() {
                redEnvelopesDialog.dismiss();
            }

            @Override
            public void onResult(Object result) {
                // The dialog reports the path of the tapped image. It is compared by value against
                // the two URLs in checkData to tell which step the user is on.
                String imagePath = (String) result;
                if (imagePath.equals(checkData.image1Url)) {
                    // With a forward target, it navigates; otherwise the same dialog moves on to
                    // image 2 instead of closing.
                    if (checkData != null && EmptyUtils.isNotEmpty(checkData.image1Forward)) {
                        handleForward(checkData.image1Forward);
                    } else {
                        redEnvelopesDialog.showImage(checkData.image2Url);
                    }

                } else if (imagePath.equals(checkData.image2Url)) {
                    // Reports image 2's handle to the presenter when one is set, before any
                    // navigation.
                    if (EmptyUtils.isNotEmpty(checkData.image2Handle)) {
                        getPresenter().loadActivityStatus(checkData.image2Handle);
                    }

                    if (checkData != null && EmptyUtils.isNotEmpty(checkData.image2Forward)) {
                        handleForward(checkData.image2Forward);
                    }
                }
            }
        });

    }

    /**
     * Header background opacity from 0 to 255. The scroll listener recalculates it on every scroll
     * change.
     */
    int alpha = 0;

    /**
     * Fades the top bar in as the page scrolls. It is fully clear for the first 30px, fades
     * linearly until 70dp, and is solid white with the title shown beyond that.
     */
    public void initScrollListener() {
        observable_view.setmOnScrollChangeListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {

                DebugLog.logText("dms", "getScrollY()=" + scrollView.getScrollY());
                DebugLog.logText("dms", "height=" + DisplayUtils.pxToDp(scrollView.getScrollY()));
                // Upper fade threshold in pixels. The lower threshold of 30 is raw pixels, not dp.
                int v = DisplayUtils.dpToPx(70.0F);
                if (scrollView.getScrollY() <= 30) {
                    alpha = 0;
                } else if (scrollView.getScrollY() > v) {
                    alpha = 255;
                } else {
                    // Linear ramp between the thresholds. For example, if dpToPx(70) returns 210,
                    // a scrollY of 120 gives (120 - 30) * 255 / 180 = 127.
                    alpha = (scrollView.getScrollY() - 30) * 255 / (v - 30);

                }
                DebugLog.logText("dms", "mAlpha=" + alpha);

                // There are three states. At 0 the bar is transparent and the title is hidden. At
                // 255 the bar is opaque white and the title is shown. In between, the title's
                // visibility is left as it was.
                if (alpha <= 0) {
                    rl_home_top.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tv_home_title.setVisibility(View.GONE);
                } else if (alpha >= 255) {
                    rl_home_top.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    tv_home_title.setVisibility(View.VISIBLE);
                } else {
                    // In the middle range the colour is a grey whose alpha, red, green and blue
                    // all equal alpha. For example, alpha 127 gives half-transparent mid grey.
                    rl_home_top.setBackgroundColor(Color.argb(alpha, alpha, alpha, alpha));
                }


            }
        });
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void dismissRedEnvelopes() {
        if (redEnvelopesDialog != null) {
            redEnvelopesDialog.dismiss();
        }
    }

    /**
     * Holds the last parsed forward target.
     */
    ForwardBean forwardBean;

    /**
     * Parses a JSON forward target. A non-null path opens the activity named by its android field;
     * otherwise a non-empty page opens in BridgeWebAct under the "url" extra. The red-envelope
     * dialog closes only when one of these launches is attempted.
     */
    public void handleForward(String data) {
        forwardBean = gson.fromJson(data, ForwardBean.class);
        if (forwardBean != null && forwardBean.getPath() != null) {
            // The android field must be a fully qualified class name, because startActivityByName
            // resolves it with Class.forName.
            startActivityByName(forwardBean.getPath().android);
            dismissRedEnvelopes();
        } else if (EmptyUtils.isNotEmpty(forwardBean.getPage())) {
            startActivity(new Intent(getActivity(), BridgeWebAct.class).putExtra("url", forwardBean.getPage()));
            dismissRedEnvelopes();
        }
    }

    /**
     * Set only by showCheckData, and only when image1Url is non-empty. The red-envelope callback
     * reads it.
     */
    ActivityCheckBean.ActivityCheckData checkData;

    /**
     * Ignores data without an image 1 URL. Otherwise it stores the data, opens the dialog on image
     * 1 and reports image 1's handle. If showRedEnvelopes has not created the dialog yet, the data
     * is still stored but nothing is shown.
     */
    public void showCheckData(ActivityCheckBean.ActivityCheckData checkData) {
        if (checkData != null && EmptyUtils.isNotEmpty(checkData.image1Url)) {
            this.checkData = checkData;
            if (redEnvelopesDialog != null) {
                redEnvelopesDialog.show();
                // The dialog must be showing before its image is set. Image 1 is always the first
                // step of the flow.
                redEnvelopesDialog.showImage(this.checkData.image1Url);

                if (EmptyUtils.isNotEmpty(this.checkData.image1Handle)) {
                    getPresenter().loadActivityStatus(this.checkData.image1Handle);
                }
            }
        }

    }


    /**
     * Resolves an activity class by name and starts it with an explicit intent.
     */
    public void startActivityByName(String className) {

        try {
            Class<?> clazz = Class.forName(className);
            startActivity(new Intent(getActivity(), clazz));
        } catch (ClassNotFoundException e) {
            // An unknown class name only prints a stack trace; no screen opens and the caller is
            // not told.
            e.printStackTrace();
        }
    }

    /**
     * Replaces the header banner only when the payload has at least one detail. A null or empty
     * payload keeps the current images on screen.
     */
    public void setBannerData(ActivityBean.ActivityData data) {
        if (data != null && data.advertisementDetailList != null && data.advertisementDetailList.size() > 0) {

            // Keeps the payload's own list reference. The list is not copied.
            advertisementDetails = data.advertisementDetailList;
            if (bannerImages != null) {

                bannerImages.clear();
            }
            for (ActivityBean.ActivityDetail detail : data.advertisementDetailList) {
                bannerImages.add(detail.image1);
            }
            // The banner needs start() after setImages to draw the new set.
            banner.setImages(bannerImages);
            banner.start();
        }
    }

    /**
     * Sums noReadCount over every message group. Any total above zero shows the red-point icon; a
     * null or empty list, or a zero total, shows the plain icon. For example, counts 0, 2 and 1
     * total 3, which gives the red point.
     */
    public void updateMessageIcon(List<NoReadMessageBean.NoReadMessageData> data) {

        if (data != null && data.size() > 0) {
            int noReadCount = 0;
            for (NoReadMessageBean.NoReadMessageData d : data) {
                noReadCount += d.noReadCount;
            }
            if (noReadCount > 0) {
                iv_message_right.setImageResource(R.drawable.icon_message_red_point);
            } else {
                iv_message_right.setImageResource(R.drawable.icon_message_black);

            }

        } else {
            iv_message_right.setImageResource(R.drawable.icon_message_black);
        }

    }

    /**
     * Accepts any non-null payload. It loads the first detail's image into iv_bottom_ad and copies
     * all details into the ad row list. A null payload changes nothing.
     */
    public void setBottomAd(ActivityBean.ActivityData data) {
        if (data != null) {
            // The single ad image is hidden on every payload, even though its image is loaded
            // below. The rvAd row is what shows the ads.
            iv_bottom_ad.setVisibility(View.GONE);
            adData = data;
            if (data.advertisementDetailList != null && data.advertisementDetailList.size() > 0) {
                PictureLoader.loadFromActivityNoPlaceholder(getActivity(), data.advertisementDetailList.get(0).image1, iv_bottom_ad);
            }
            // Refills adList in place, because the adapter was built on this exact list. An absent
            // detail list leaves the row empty.
            adList.clear();
            if (data.advertisementDetailList != null) {
                adList.addAll(data.advertisementDetailList);
            }
            adAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Configures the header banner once: image loader, centred indicator, a 20dp bottom margin for
     * the indicator, and a click handler. The click handler picks its target by position, not from
     * the ad payload.
     */
    public void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        banner.setIndicatorGravity(BannerConfig.CENTER);

        // 通过反射取出指示器，调整其底部边距
        Object obj = getFieldValue(banner, "indicator");
        // getFieldValue returns null if the library has no field named "indicator" or it cannot be
        // read. In that case the margin change is skipped and the banner keeps its default
        // indicator placement.
        if (obj != null && obj instanceof LinearLayout) {
            LinearLayout indicator = (LinearLayout) obj;
            RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            int margins = DisplayUtils.dpToPx(20.0F);
            // Keeps the existing layout params and changes only the bottom margin, so the
            // indicator's other placement rules stay intact.
            indicatorParams.setMargins(0, 0, 0, margins);
            indicator.setLayoutParams(indicatorParams);
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner position 0 always opens the fixed "downPrice_test" web page with native
                // and launch UI flags, whatever image sits there.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), BridgeWebAct.class);
                    intent.putExtra("data", "downPrice_test");
                    intent.putExtra("isShowNative", true);
                    intent.putExtra("isShowLaunch", true);
                    startActivity(intent);
                }
                // Position 1 opens the first bottom ad's url1, and only once the ad row has data.
                // Clicks on other positions do nothing.
                if (position == 1 && !adList.isEmpty()) {
                    Intent intent = new Intent(getActivity(), BridgeWebAct.class);
                    intent.putExtra("url", adList.get(0).url1);
                    intent.putExtra("data", "red_envelopes");
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Reads a possibly private field by reflection. Any exception, such as a missing field or a
     * failed access, is swallowed and gives null.
     */
    public Object getFieldValue(Object inst, String name) {
        Object obj = null;
        try {
            // getDeclaredField looks only at the object's exact runtime class. A field declared in
            // a superclass is not found and also gives null.
            Field f = inst.getClass().getDeclaredField(name);
            f.setAccessible(true);
            obj = f.get(inst);
        } catch (Exception ignore) {

        }
        return obj;
    }

    /**
     * Sets up the horizontal history row. Each tapped entry opens the confirmation screen with
     * that entry's start and end cities.
     */
    public void initCityHistory() {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_city_history.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty cityHistoryList. setUserVisible later replaces its items
        // with historyList.
        searchCityAdapter = new HeaderFooterAdapter<SearchCityHistory>(getActivity(), cityHistoryList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new SearchCityHistoryItem();
            }
        };
        rv_city_history.setAdapter(searchCityAdapter);
        searchCityAdapter.setClickListeners(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped position in historyList rather than in the adapter's own
                // list, so the two must stay the same list for rows and clicks to line up.
                if (historyList != null && historyList.get(position) != null) {
                    goToTravelConfirmation(historyList.get(position).getStartName(),
                            historyList.get(position).getStartLevel(),
                            historyList.get(position).getStartCode(),
                            historyList.get(position).getEndName(),
                            historyList.get(position).getEndLevel(),
                            historyList.get(position).getEndCode());
                }
            }
        });

    }


    /**
     * Sets up the horizontal ad row over adList. Each item opens a web page chosen by position.
     */
    public void initAdList() {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAd.setLayoutManager(linearLayoutManager);
        adAdapter = new HeaderFooterAdapter<ActivityBean.ActivityDetail>(getActivity(), adList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new AdListItem();
            }
        };
        rvAd.setAdapter(adAdapter);
        adAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any position other than 1 opens the first ad's url1, so position 0 and position
                // 2 open the same page. Position 1 opens the fixed "downPrice_test" page.
                if (position != 1) {
                    Intent intent = new Intent(getActivity(), BridgeWebAct.class);
                    intent.putExtra("url", adList.get(0).url1);
                    intent.putExtra("data", "red_envelopes");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BridgeWebAct.class);
                    intent.putExtra("data", "downPrice_test");
                    intent.putExtra("isShowNative", true);
                    intent.putExtra("isShowLaunch", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the service row with two drawable tiles and handles taps. Position 0 is scan-to-buy:
     * it asks a user without a token to log in, and otherwise opens the scanner tagged "fastbuy".
     * Position 1 does nothing here.
     */
    public void initServices() {
        // Insertion order sets the positions the click handler checks: the scan-buy tile is 0 and
        // the more-services tile is 1.
        serviceList.add(R.drawable.icon_scan_buy);
        serviceList.add(R.drawable.icon_more_service2);
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvService.setLayoutManager(linearLayoutManager);
        serviceAdapter = new HeaderFooterAdapter<Integer>(getActivity(), serviceList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new ServiceListItem();
            }
        };

        rvService.setAdapter(serviceAdapter);
        serviceAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                        startActivity(new Intent(getActivity(), WechatLoginActivity.class));
                    } else {
                        Intent intent = new Intent(getActivity(), ScannerCodeActivity.class);
                        intent.putExtra("intenttag", "fastbuy");
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Refreshes on each show: restarts the banner, reloads the search history and its start and
     * end cities, and requests both ad slots, today's orders if the location is known, and unread
     * counts if a token exists. On hide it only stops the banner's autoplay.
     */
    @Override
    protected void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        if (isVisibleToUser) {
            if (banner != null) {
                // The null check covers calls made before the views are bound. The Stack page
                // transformer is set again on every show.
                banner.startAutoPlay();
                banner.setBannerAnimation(Transformer.Stack);
            }
            Type listType = new TypeToken<List<SearchCityHistory>>() {
            }.getType();
            // The history is re-read from preferences each time, so a search saved by another
            // screen appears when the user returns here. A null result falls through to the
            // default branch.
            historyList = gson.fromJson(AppPrefs.getSearchCityHistory(), listType);
            if (historyList != null && historyList.size() > 0) {
                ll_history.setVisibility(View.VISIBLE);
                rv_city_history.setVisibility(View.VISIBLE);
                // The newest entry, at index 0, supplies both cities along with their codes and
                // levels.
                tv_start_city.setText(historyList.get(0).getStartName());
                startCity = historyList.get(0).getStartName();
                startCityCode = historyList.get(0).getStartCode();
                startCityLevel = historyList.get(0).getStartLevel();
                tv_end_city.setText(historyList.get(0).getEndName());
                endCity = historyList.get(0).getEndName();
                endCityCode = historyList.get(0).getEndCode();
                endCityLevel = historyList.get(0).getEndLevel();
                searchCityAdapter.setItems(historyList);

            } else {
                // With no history, only the start city falls back to a fixed city and its code and
                // level. The end city fields keep whatever they held before.
                tv_start_city.setText("合肥市");
                startCity = "合肥市";
                startCityCode = "340100";
                startCityLevel = 2;

                rv_city_history.setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
            }

            // Head and foot ad slots are requested separately, and their responses feed
            // setBannerData and setBottomAd.
            getPresenter().loadActivities("SYS_AD_HOME_HEAD");
            getPresenter().loadActivities("SYS_AD_HOME_FOOT");

            /**
             * 获取用户当天的订单信息
             */

            if (userLatLng != null) {
                // Requests page 1 with 10 "UNDERWAY" orders, using today's date in yyyy-MM-dd form
                // as both date arguments. Without a location the request waits for
                // updateUserLocation.
                getPresenter().loadOrderList(1, 10, "UNDERWAY", DateUtils.formatTimestamp("yyyy-MM-dd", (System.currentTimeMillis())), PrivacyPolicy.appVersion, DateUtils.formatTimestamp("yyyy-MM-dd", (System.currentTimeMillis())));
            }
            // 消息未读数
            if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                // Unread counts are fetched only for a logged-in user, meaning a non-empty token.
                getPresenter().loadUnreadMessages();
            }
        } else {
            if (banner != null) {
                // Stopping autoplay while the tab is hidden keeps the banner from paging
                // off-screen.
                banner.stopAutoPlay();

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 fills the start city and 564 fills the end city; both need result code
        // 17. Name, code and level all come from the "selected" extras.
        if (291 == requestCode && 17 == resultCode) {
            tv_start_city.setText(data.getStringExtra("selected"));
            this.startCity = data.getStringExtra("selected");
            this.startCityCode = data.getStringExtra("selectedcode");
            // A result without a level stores -1.
            this.startCityLevel = data.getIntExtra("selectedlevel", -1);

        } else if (564 == requestCode && 17 == resultCode) {
            tv_end_city.setText(data.getStringExtra("selected"));
            this.endCity = data.getStringExtra("selected");
            this.endCityCode = data.getStringExtra("selectedcode");
            this.endCityLevel = data.getIntExtra("selectedlevel", -1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and the ButterKnife binding made here is kept in
        // unbinder2.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);

        // Registration is tied to the view's lifetime, so line events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and unregisters from EventBus. EventBus rejects a second registration
        // of the same subscriber, so this unregister is what lets the next onCreateView register
        // again.
        unbinder2.unbind();
        EventBus.getDefault().unregister(this);

    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Sends the current tab's selected line to the next screen, or does nothing if that slot
        // is empty.
        confirmSelection();
    }

    /**
     * A null result, meaning no line is selected for the current tab, is ignored.
     */
    public void goToConfirmLine(CityAndLineBean.DataBean.CityAndLinesBean.LinesBean result, int type, int property) {
        if (result == null) {
            return;
        }

        // flag 1, type and property tell TravelConfirmationActivity which kind of line it
        // receives. The values come from confirmSelection.
        Intent intent = new Intent(getActivity(), TravelConfirmationActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("type", type);
        intent.putExtra("property", property);
        // Sends the confirmed dates rather than the line's own stamped date. intentLocalDate is
        // null until a date has been confirmed in the popup.
        intent.putExtra("intentDate", currentDate);
        intent.putExtra("intentLocalDate", localDate);
        intent.putExtra("mStartCity", result.getCityStartName());
        intent.putExtra("mStartCityCode", result.getCityStartCode());
        intent.putExtra("mEndCity", result.getCityEndName());
        intent.putExtra("mEndCityCode", result.getCityEndCode());
        // Sends both the id and the whole line object, so the next screen does not have to look
        // the line up again.
        intent.putExtra("lineId", result.getId());
        intent.putExtra("linesBean", result);
        // Stores the city names in static fields as well, which makes them visible to any code
        // that reads PrivacyPolicy.
        PrivacyPolicy.startCityName = result.getCityStartName();
        PrivacyPolicy.endCityName = result.getCityEndName();
        startActivity(intent);
    }

    /**
     * The bus-line counterpart of goToConfirmLine. It opens ChooseBusLineActivity with the line
     * under "linesBusBean" and sends no type or property. A null line is ignored.
     */
    public void goToBusLine(BusBean.DataBean.LinesBean result) {
        if (result == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ChooseBusLineActivity.class);
        intent.putExtra("intentDate", currentDate);
        intent.putExtra("intentLocalDate", localDate);
        intent.putExtra("mStartCity", result.getCityStartName());
        intent.putExtra("mStartCityCode", result.getCityStartCode());
        intent.putExtra("mEndCity", result.getCityEndName());
        intent.putExtra("mEndCityCode", result.getCityEndCode());

        intent.putExtra("linesBusBean", result);
        PrivacyPolicy.startCityName = result.getCityStartName();
        PrivacyPolicy.endCityName = result.getCityEndName();
        startActivity(intent);
    }


    /**
     * Created lazily by showSiteTipIfNeeded and reused on later calls.
     */
    SiteTipDialog siteTipDialog;

    /**
     * 选择城市
     */
    public void chooseCity() {
        // Opens the line picker for the current slot. idflag joins tripType and subType as two
        // digits; for example, tripType 2 with subType 2 sends "22". The bus-line tab opens the
        // picker with no extras.
        if (tripType == 1) { //班车
            if (subType == 1) {//去
                // Shuttle directions send type 1 or 2, matching subType, and no property or
                // direction.
                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("type", 1).putExtra("idflag","11"));

            } else if (subType == 2) {//回
                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("type", 2).putExtra("idflag","12"));
            }
        } else if (tripType == 2) { //接送机
            if (subType == 1) {//接机
                // Airport trips send property 3, rail trips send property 1, and direction equals
                // subType. Both use type 0.
                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("property", 3).putExtra("direction", 1).putExtra("type", 0).putExtra("idflag","21"));

            } else if (subType == 2) {//送机
                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("property", 3).putExtra("direction", 2).putExtra("type", 0).putExtra("idflag","22"));
            }
        } else if (tripType == 3) { //高铁
            if (subType == 1) {// 离开高铁
                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("property", 1).putExtra("direction", 1).putExtra("type", 0).putExtra("idflag","31"));

            } else if (subType == 2) {//前往高铁

                startActivity(new Intent(getActivity(), ChooseCityActivity.class).putExtra("property", 1).putExtra("direction", 2).putExtra("type", 0).putExtra("idflag","32"));
            }
        } else if (tripType == 4) {//班线
            startActivity(new Intent(getActivity(), ChooseCityActivity.class));
        }
    }


    /**
     * 校验选择结果，跳转页面
     */
    public void confirmSelection() {
        //储存:班车 去 回；接机 送机；离开高铁 前往高铁；班线

        if (tripType == 1) { //班车
            // Each slot maps to a (type, property) pair: shuttle outbound (0, 0), shuttle return
            // (2, 0), airport (0, 3) and rail (0, 1). Only the shuttle return changes type.
            if (subType == 1) {//去
                goToConfirmLine(selectedLine11, 0, 0);
            } else if (subType == 2) {//回
                goToConfirmLine(selectedLine12, 2, 0);
            }

        } else if (tripType == 2) { //接送机
            if (subType == 1) {//接机
                goToConfirmLine(selectedLine21, 0, 3);
            } else if (subType == 2) {//送机
                goToConfirmLine(selectedLine22, 0, 3);
            }
        } else if (tripType == 3) { //高铁
            if (subType == 1) {//离开高铁
                goToConfirmLine(selectedLine31, 0, 1);
            } else if (subType == 2) {//前往高铁
                goToConfirmLine(selectedLine32, 0, 1);
            }
        } else if (tripType == 4) {//班线
            // The bus-line tab skips goToConfirmLine and goes to the bus-line chooser instead.
            goToBusLine(selectedBusLine);
        }
    }

    /**
     * Stores an incoming line in the slot for the current tripType and subType and stamps the
     * given date on it. A CityAndLineBean line is stored only for tripType 1 to 3; a BusBean line
     * always goes to selectedBusLine. The confirm button is enabled in every case.
     */
    public void setSelectedLine(Object object, Date currentDate) {

        if (object instanceof CityAndLineBean.DataBean.CityAndLinesBean.LinesBean) {
            CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean = (CityAndLineBean.DataBean.CityAndLinesBean.LinesBean) object;
            if (tripType == 1) { //班车
                if (subType == 1) {//去
                    selectedLine11 = linesBean;
                    // setDate changes the received line object itself. The slot keeps that same
                    // object, and later date changes edit it again.
                    selectedLine11.setDate(currentDate);

                } else if (subType == 2) {//回
                    selectedLine12 = linesBean;
                    selectedLine12.setDate(currentDate);

                }
            } else if (tripType == 2) { //接送机
                if (subType == 1) {//接机
                    selectedLine21 = linesBean;
                    selectedLine21.setDate(currentDate);

                } else if (subType == 2) {//送机
                    selectedLine22 = linesBean;
                    selectedLine22.setDate(currentDate);

                }
            } else if (tripType == 3) { //高铁
                if (subType == 1) {
                    selectedLine31 = linesBean;
                    selectedLine31.setDate(currentDate);
                } else if (subType == 2) { //前往高铁
                    selectedLine32 = linesBean;
                    selectedLine32.setDate(currentDate);
                }
            }
        } else if (object instanceof BusBean.DataBean.LinesBean) {
            // A BusBean line is stored whatever tripType is current.
            selectedBusLine = (BusBean.DataBean.LinesBean) object;
            selectedBusLine.setDate(currentDate);
        }
        // Runs even when no branch above stored the line. refreshSelection, which the event
        // handlers call next, sets the final button state from the current slot.
        btnMakeSure.setEnabled(true);
    }

    /**
     * Pushes a newly confirmed date onto the current slot's line only. Lines in other slots keep
     * their older dates, and an empty slot is skipped.
     */
    public void setSelectedDate(Date currentDate) {

        if (tripType == 1) { //班车
            if (subType == 1) {//去
                if (selectedLine11 != null) {
                    selectedLine11.setDate(currentDate);
                }
            } else if (subType == 2) {//回
                if (selectedLine12 != null) {
                    selectedLine12.setDate(currentDate);
                }
            }
        } else if (tripType == 2) { //接送机
            if (subType == 1) {//接机
                if (selectedLine21 != null) {
                    selectedLine21.setDate(currentDate);
                }
            } else if (subType == 2) {//送机
                if (selectedLine22 != null) {
                    selectedLine22.setDate(currentDate);
                }
            }
        } else if (tripType == 3) { //高铁
            if (subType == 1) {//离开高铁
                if (selectedLine31 != null) {
                    selectedLine31.setDate(currentDate);
                }
            } else if (subType == 2) {//前往高铁
                if (selectedLine32 != null) {
                    selectedLine32.setDate(currentDate);
                }
            }
        } else if (tripType == 4) {//班线
            if (selectedBusLine != null) {
                selectedBusLine.setDate(currentDate);
            }
        }
    }


    /**
     * 刷新View
     */
    public void refreshSelection() {
        // Draws the city and date row for the current slot. A filled slot shows its cities and
        // date and enables confirm; an empty slot shows "请选择" (please choose) placeholders,
        // today's date and a disabled confirm. All seven branches follow the same pattern.
        if (tripType == 1) { //班车
            if (subType == 1) {//去
                if (selectedLine11 != null) {
                    tvStartCitySelect.setText(selectedLine11.getCityStartName());
                    tvEndCitySelect.setText(selectedLine11.getCityEndName());
                    // The "today" badge appears only when the line's date falls on the same day as
                    // today; otherwise the row shows the stored date without it.
                    if (selectedLine11.getDate() != null) {
                        if (DateUtils.isSameDay(today, selectedLine11.getDate())) {
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tvToday.setVisibility(View.GONE);
                        }
                        tvStartDate.setText(dateFormat.format(selectedLine11.getDate()));
                    } else {
                        // A line with no date is given today. Stamping it here means later reads
                        // of this line find a date.
                        tvStartDate.setText(dateFormat.format(today));
                        tvToday.setVisibility(View.VISIBLE);
                        selectedLine11.setDate(today);

                    }
                    btnMakeSure.setEnabled(true);
                } else {
                    // An empty slot always shows today's date, even if a different date was
                    // confirmed in the popup.
                    tvStartCitySelect.setText("请选择");
                    tvEndCitySelect.setText("请选择");
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    btnMakeSure.setEnabled(false);

                }
            } else if (subType == 2) {//回
                if (selectedLine12 != null) {
                    tvStartCitySelect.setText(selectedLine12.getCityStartName());
                    tvEndCitySelect.setText(selectedLine12.getCityEndName());
                    if (selectedLine12.getDate() != null) {
                        if (DateUtils.isSameDay(today, selectedLine12.getDate())) {
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tvToday.setVisibility(View.GONE);
                        }
                        tvStartDate.setText(dateFormat.format(selectedLine12.getDate()));
                    } else {
                        tvStartDate.setText(dateFormat.format(today));
                        tvToday.setVisibility(View.VISIBLE);
                        selectedLine12.setDate(today);

                    }
                    btnMakeSure.setEnabled(true);
                } else {
                    tvStartCitySelect.setText("请选择");
                    tvEndCitySelect.setText("请选择");
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    btnMakeSure.setEnabled(false);

                }
            }
        } else if (tripType == 2) { //接送机
            if (subType == 1) {//接机
                if (selectedLine21 != null) {
                    tvStartCitySelect.setText(selectedLine21.getCityStartName());
                    tvEndCitySelect.setText(selectedLine21.getCityEndName());
                    if (selectedLine21.getDate() != null) {
                        if (DateUtils.isSameDay(today, selectedLine21.getDate())) {
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tvToday.setVisibility(View.GONE);
                        }
                        tvStartDate.setText(dateFormat.format(selectedLine21.getDate()));
                    } else {
                        tvStartDate.setText(dateFormat.format(today));
                        tvToday.setVisibility(View.VISIBLE);
                        selectedLine21.setDate(today);

                    }
                    btnMakeSure.setEnabled(true);
                } else {
                    tvStartCitySelect.setText("请选择");
                    tvEndCitySelect.setText("请选择");
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    btnMakeSure.setEnabled(false);

                }
            } else if (subType == 2) {//送机
                if (selectedLine22 != null) {
                    tvStartCitySelect.setText(selectedLine22.getCityStartName());
                    tvEndCitySelect.setText(selectedLine22.getCityEndName());
                    if (selectedLine22.getDate() != null) {
                        if (DateUtils.isSameDay(today, selectedLine22.getDate())) {
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tvToday.setVisibility(View.GONE);
                        }
                        tvStartDate.setText(dateFormat.format(selectedLine22.getDate()));
                    } else {
                        tvStartDate.setText(dateFormat.format(today));
                        tvToday.setVisibility(View.VISIBLE);
                        selectedLine22.setDate(today);

                    }
                    btnMakeSure.setEnabled(true);
                } else {
                    tvStartCitySelect.setText("请选择");
                    tvEndCitySelect.setText("请选择");
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    btnMakeSure.setEnabled(false);

                }
            }
        } else if (tripType == 3) { //高铁
            if (subType == 1) {//离开高铁
                if (selectedLine31 != null) {
                    tvStartCitySelect.setText(selectedLine31.getCityStartName());
                    tvEndCitySelect.setText(selectedLine31.getCityEndName());
                    if (selectedLine31.getDate() != null) {
                        if (DateUtils.isSameDay(today, selectedLine31.getDate())) {
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tvToday.setVisibility(View.GONE);
                        }
                        tvStartDate.setText(dateFormat.format(selectedLine31.getDate()));
                    } else {
                        tvStartDate.setText(dateFormat.format(today));
                        tvToday.setVisibility(View.VISIBLE);
                        selectedLine31.setDate(today);

                    }
                    btnMakeSure.setEnabled(true);
                } else {
                    tvStartCitySelect.setText("请选择");
                    tvEndCitySelect.setText("请选择");
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    btnMakeSure.setEnabled(false);

                }
            } else if (subType == 2) {//前往高铁
                if (selectedLine32 != null) {
                    tvStartCitySelect.setText(selectedLine32.getCityStartName());
                    tvEndCitySelect.setText(selectedLine32.getCityEndName());
                    if (selectedLine32.getDate() != null) {
                        if (DateUtils.isSameDay(today, selectedLine32.getDate())) {
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tvToday.setVisibility(View.GONE);
                        }
                        tvStartDate.setText(dateFormat.format(selectedLine32.getDate()));
                    } else {
                        tvStartDate.setText(dateFormat.format(today));
                        tvToday.setVisibility(View.VISIBLE);
                        selectedLine32.setDate(today);

                    }
                    btnMakeSure.setEnabled(true);
                } else {
                    tvStartCitySelect.setText("请选择");
                    tvEndCitySelect.setText("请选择");
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    btnMakeSure.setEnabled(false);

                }
            }
        } else if (tripType == 4) {//班线
            if (selectedBusLine != null) {
                tvStartCitySelect.setText(selectedBusLine.getCityStartName());
                tvEndCitySelect.setText(selectedBusLine.getCityEndName());
                if (selectedBusLine.getDate() != null) {
                    if (DateUtils.isSameDay(today, selectedBusLine.getDate())) {
                        tvToday.setVisibility(View.VISIBLE);
                    } else {
                        tvToday.setVisibility(View.GONE);
                    }
                    tvStartDate.setText(dateFormat.format(selectedBusLine.getDate()));
                } else {
                    tvStartDate.setText(dateFormat.format(today));
                    tvToday.setVisibility(View.VISIBLE);
                    selectedBusLine.setDate(today);

                }
                btnMakeSure.setEnabled(true);
            } else {
                tvStartCitySelect.setText("请选择");
                tvEndCitySelect.setText("请选择");
                tvStartDate.setText(dateFormat.format(today));
                tvToday.setVisibility(View.VISIBLE);
                btnMakeSure.setEnabled(false);

            }
        }

    }

    /**
     * 班车
     * 接送机
     * 高铁
     * 班线
     * 返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectData(CityAndLineBean.DataBean.CityAndLinesBean.LinesBean result) {
        // Receives a line posted on the default EventBus and delivered on the main thread. It is
        // filed under the current tab and direction with the confirmed date, then the row is
        // redrawn.
        setSelectedLine(result, currentDate);
        refreshSelection();
    }

    /**
     * 班线班车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selecBustData(BusBean.DataBean.LinesBean result) {
        // The BusBean counterpart of selectData. The line always goes to selectedBusLine, and the
        // row is redrawn for whichever tab is current.
        setSelectedLine(result, currentDate);
        refreshSelection();
    }


    /**
     * 显示是否有行程
     *
     * @param data
     */
    public void showTodayOrder(OrderListBean.Data data) {
        // Shows the trip tip when the list has at least one order and keeps the data for the
        // rl_tips click. With no orders the tip is hidden, but the previous orderData is kept.
        if (data != null && data.list != null && data.list.size() > 0) {
            rl_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("您今天的行程安排");
            orderData = data;
            // Requests the car's location only for the first order, and only if its businessType
            // is not 3, its schedulingStatus is 4 and it has car info. The rl_tips click uses the
            // same businessType and status test.
            if (orderData.list.get(0).businessType != 3 && orderData.list.get(0).schedulingStatus != null && 4 == orderData.list.get(0).schedulingStatus
                    && orderData.list.get(0).carInfo != null) {
                getPresenter().loadCarLocation(orderData.list.get(0).carInfo.code, orderData.list.get(0).schedulingId);
            }
        } else {
            rl_tips.setVisibility(View.GONE);
        }
    }

    /**
     * 显示司机距离
     *
     * @param data
     */
    public void showCarDistance(CarLocationBean.CarLocationData data) {
        // Measures from the user's last location to the car's latitude and longitude and replaces
        // the tip text. userLatLng is the value set by updateUserLocation.
        String distance = DistanceUtil.formatDistance(userLatLng, new LatLng(data.latitude, data.longitude));
        tv_tips.setText("司机已出发   距离你" + distance);
    }


    public void updateUserLocation(double latitude, double longitude) {
        // Stores the location first, then requests today's orders with the same arguments
        // setUserVisible uses, so the distance later has a point to measure from.
        userLatLng = new LatLng(latitude, longitude);
        getPresenter().loadOrderList(1, 10, "UNDERWAY", DateUtils.formatTimestamp("yyyy-MM-dd", (System.currentTimeMillis())), PrivacyPolicy.appVersion, DateUtils.formatTimestamp("yyyy-MM-dd", (System.currentTimeMillis())));

    }


    /**
     * 上次订单数据
     */
    LastOrderBean.LaseOrderData lastOrder;

    /**
     * Shows the last-order card for non-null data and keeps the data for the tv_check_ticket
     * click; null hides the card. For example, a ticketPrice of 35 is shown as "票价：35元".
     */
    public void showLastOrder(LastOrderBean.LaseOrderData data) {
        if (data != null) {
            ll_buyed.setVisibility(View.VISIBLE);
            lastOrder = data;
            tv_order_start_city.setText(data.startPlace);
            tv_order_last_city.setText(data.endPlace);
            tv_ticket_price.setText("票价：" + data.ticketPrice + "元");
        } else {
            ll_buyed.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the date popup once: a calendar whose built-in top bar is hidden, plus custom month
     * arrows, a month header, and cancel and OK buttons. Tapping a day only records a pending
     * date; OK checks its range and commits it to currentDate and the header labels.
     */
    public void initDatePopup() {

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_date_layout, null);
        // A focusable popup that can be closed by touches outside it. The dismiss listener below
        // restores the window's alpha however the popup is closed.
        datePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datePopup.setFocusable(true);
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);

        popCancel = (TextView) contentView.findViewById(R.id.tv_pop_cancel);
        popOk = (TextView) contentView.findViewById(R.id.tv_pop_ok);
        previousMonth = (ImageView) contentView.findViewById(R.id.iv_previous);
        popDate = (TextView) contentView.findViewById(R.id.tv_pop_date);
        nextMonth = (ImageView) contentView.findViewById(R.id.iv_next);
        calendarView = (MaterialCalendarView) contentView.findViewById(R.id.materialcalendarview);
        // The top bar is hidden because the custom arrows and popDate replace it.
        calendarView.setTopbarVisible(false);
        LocalDate local = LocalDate.now();
        // Pre-selects today. selectedDate already equals today, so OK without a tap confirms
        // today.
        calendarView.setSelectedDate(local);

        popDate.setText(calendarView.getCurrentDate().getYear() + "年" + (calendarView.getCurrentDate().getMonth()) + "月");
        popOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDate != null) {
                    // A pick of today parses to midnight, which is before the stored today
                    // instant. The same-day check stops that pick from being rejected.
                    if (selectedDate.before(today) && !DateUtils.isSameDay(today, selectedDate)) {
                        ToastUtil.showToast("选择日期不能小于今天日期");
                    } else if (DateUtils.plusDays(new Date(), 15).before(selectedDate)) {
                        ToastUtil.showToast("选择日期不能大于15天");
                    } else {
                        // Only a date that passes both checks reaches currentDate and localDate. A
                        // failed check keeps the popup open so the user can pick again.
                        currentDate = selectedDate;
                        localDate = selectedLocalDate;
                        setSelectedDate(currentDate);
                        // Passes the confirmed LocalDate to the application's setDaoSession after
                        // the current slot's line has been updated.
                        BaseApplication.getInstance().setDaoSession(localDate);
                        // Updates the header and row labels directly rather than through
                        // refreshSelection. A same-day pick adds "今日" and the today badge.
                        if (DateUtils.isSameDay(today, selectedDate)) {
                            Log.i("dms", "previous是同一天");
                            tv_date.setText(dateFormat.format(selectedDate) + "  " + DateUtils.getChineseWeekday(selectedDate) + "  今日");
                            tvStartDate.setText(dateFormat.format(selectedDate));
                            tvToday.setVisibility(View.VISIBLE);
                        } else {
                            tv_date.setText(dateFormat.format(selectedDate) + "  " + DateUtils.getChineseWeekday(selectedDate));
                            tvStartDate.setText(dateFormat.format(selectedDate));
                            tvToday.setVisibility(View.GONE);
                        }

                        datePopup.dismiss();
                    }
                }
            }
        });
        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });


        previousMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows page the calendar by month, and onMonthChanged keeps the header text
                // in step.
                calendarView.goToPrevious();
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.goToNext();
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Header text is year, "年", month and "月", using the calendar day's month value.
                popDate.setText("" + date.getYear() + "年" + date.getMonth() + "月");
            }
        });
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.i("dms", "当前日期=" + date.getMonth());
                // Records the tapped day as a LocalDate and as a Date. The Date is rebuilt by
                // formatting year, month and day into a string and parsing it back.
                selectedLocalDate = date.getDate();
                String dateStr = date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日";

                // The pattern matches the string built above. If parsing fails, selectedDate keeps
                // its previous value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    selectedDate = sdf.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.i("dms", "转换日期=" + dateFormat.format(selectedDate));

            }
        });

        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming that ll_time and tv_date apply before showing the popup.
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Swaps the start and end cities, codes and levels through temporaries, then updates both
     * labels. For example, a start of A and an end of B become a start of B and an end of A.
     */
    public void swapStartAndEnd() {
        // 交换起终点
        String mEndCity = endCity;
        String mEndCityCode = endCityCode;
        int cityLevel = endCityLevel;

        endCity = this.startCity;
        endCityCode = this.startCityCode;
        endCityLevel = this.startCityLevel;

        startCity = mEndCity;
        startCityCode = mEndCityCode;
        startCityLevel = cityLevel;

        tv_start_city.setText(startCity);
        tv_end_city.setText(endCity);
    }


    @OnClick({R.id.tv_query_ticket, R.id.iv_scan,
            R.id.iv_delete, R.id.tv_check_ticket
            , R.id.iv_plan, R.id.tv_date, R.id.ll_time
            , R.id.ll_line_seclect
            , R.id.iv_car, R.id.iv_train,R.id.iv_message_right
            , R.id.ll_up, R.id.ll_down, R.id.iv_bottom_ad, R.id.rl_tips})

    public void onClickView(View view) {
        // Routes every bound click. Scanning, messages and the bottom ad ask users without a token
        // to log in first; the others open their screens or popups directly.
        switch (view.getId()) {
            case R.id.iv_scan:
                // Users without a token go to login; otherwise the scanner opens with the tag
                // "activitysoure".
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    startActivity(new Intent(getActivity(), WechatLoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ScannerCodeActivity.class);
                    intent.putExtra("intenttag", "activitysoure");
                    startActivity(intent);
                }

                break;

            case R.id.iv_message_right:
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    startActivity(new Intent(getActivity(), WechatLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.iv_car:
                // The three vehicle icons open the same screen with property 2, 3 or 1. These are
                // the property values that chooseCity and confirmSelection use for airport (3) and
                // rail (1).
                startActivity(new Intent(getActivity(), CharteredCarActivity.class).putExtra("property", 2));
                break;
            case R.id.iv_plan:
                startActivity(new Intent(getActivity(), CharteredCarActivity.class).putExtra("property", 3));
                break;
            case R.id.iv_train:
                startActivity(new Intent(getActivity(), CharteredCarActivity.class).putExtra("property", 1));

                break;

            case R.id.rl_tips:
                // Reads the first order stored by showTodayOrder. An order with businessType other
                // than 3 and schedulingStatus 4 opens the live car screen; every other case
                // switches MainActivity to tab 1.
                if (orderData.list.get(0).businessType != 3) {
                    if (orderData.list.get(0).schedulingStatus != null && 4 == orderData.list.get(0).schedulingStatus) {

                        Intent intent = new Intent(getActivity(), CarLocationActivity.class);
                        intent.putExtra("order_info", orderData.list.get(0));
                        startActivity(intent);
                    } else {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        assert mainActivity != null;

                        // Sets both the tab strip and the shown fragment, so the selected tab and
                        // the visible page change together.
                        mainActivity.tabLayout.setCurrentTab(1);
                        mainActivity.switchFragment(1);
                    }
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    assert mainActivity != null;

                    mainActivity.tabLayout.setCurrentTab(1);
                    mainActivity.switchFragment(1);
                }


                break;

            // Opens the city chooser for the start city with request code 291. onActivityResult
            // writes the result into the start fields.
            case R.id.ll_line_seclect:
                Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
                intent.putExtra("intentDate", currentDate);
                intent.putExtra("intentLocalDate", localDate);
                intent.putExtra("mStartCity", startCity);
                intent.putExtra("mStartCityCode", startCityCode);
                intent.putExtra("mEndCity", endCity);
                intent.putExtra("mEndCityCode", endCityCode);
                intent.putExtra("intentFrom", "startPoint");

                startActivityForResult(intent, 291);
                break;

            case R.id.ll_up:
                // Both arrow rows open the line picker for the current slot, so either direction
                // row leads to the same picker.
                chooseCity();
                break;
            case R.id.ll_down:
                chooseCity();
                break;
            case R.id.iv_bottom_ad://底部广告
                // A logged-in user opens the first bottom ad's url1 in the web screen. Nothing
                // happens until setBottomAd has stored a payload with at least one detail.
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    startActivity(new Intent(getActivity(), WechatLoginActivity.class));
                } else {
                    if (adData != null && adData.advertisementDetailList != null && adData.advertisementDetailList.size() > 0) {
                        Intent intentAd = new Intent(getActivity(), BridgeWebAct.class);
                        intentAd.putExtra("url", adData.advertisementDetailList.get(0).url1);
                        intentAd.putExtra("data", "red_envelopes");
                        startActivity(intentAd);
                    }
                }
                break;

            case R.id.ll_time:
                // Dims the window to half before showing the popup at the bottom of ll_root. The
                // popup's dismiss listener restores full alpha.
                setWindowAlpha(0.5f);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_date:
                setWindowAlpha(0.5f);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_check_ticket:

                // Rebooks the last order's route with the confirmed date. Nothing happens before
                // showLastOrder has stored an order.
                if (lastOrder != null) {
                    goToTravelConfirmation(lastOrder.startPlace, lastOrder.cityLevelStart, lastOrder.cityCodeStart, lastOrder.endPlace, lastOrder.cityLevelEnd, lastOrder.cityCodeEnd);
                }


                break;
            case R.id.iv_delete:
                // Clears the stored history and the in-memory list, then hides the history row.
                // setItems receives the same, now empty, list that the click handler indexes.
                AppPrefs.clearSearchCityHistory();
                historyList.clear();
                searchCityAdapter.setItems(historyList);
                ll_history.setVisibility(View.GONE);
                break;
            case R.id.tv_query_ticket:
                // With history present it books straight from the current start and end fields.
                // Without history it sends the user to choose a start city, with request code 291.
                if (historyList != null && historyList.size() > 0) {
                    Intent intentHistory = new Intent(getActivity(), TravelConfirmationActivity.class);
                    intentHistory.putExtra("flag", 1);
                    intentHistory.putExtra("intentDate", currentDate);
                    intentHistory.putExtra("intentLocalDate", localDate);
                    intentHistory.putExtra("mStartCity", startCity);
                    intentHistory.putExtra("mStartCityCode", startCityCode);
                    intentHistory.putExtra("mEndCity", endCity);
                    intentHistory.putExtra("mEndCityCode", endCityCode);
                    intentHistory.putExtra("intentFrom", "startPoint");
                    // The line id always comes from the newest history entry, even if the city
                    // fields were later changed by a swap or a result.
                    intentHistory.putExtra("lineId", historyList.get(0).getLineId());

                    PrivacyPolicy.startCityName = (startCity);
                    PrivacyPolicy.endCityName = endCity;
                    startActivity(intentHistory);

                } else {
                    Intent chooseCityIntent = new Intent(getActivity(), ChooseCityActivity.class);
                    chooseCityIntent.putExtra("intentDate", currentDate);
                    chooseCityIntent.putExtra("intentLocalDate", localDate);
                    chooseCityIntent.putExtra("mStartCity", startCity);
                    chooseCityIntent.putExtra("mStartCityCode", startCityCode);
                    chooseCityIntent.putExtra("mEndCity", endCity);
                    chooseCityIntent.putExtra("mEndCityCode", endCityCode);
                    chooseCityIntent.putExtra("intentFrom", "startPoint");

                    startActivityForResult(chooseCityIntent, 291);
                }


                break;

        }
    }

    /**
     * Reads the stored search history into historyList and fills the city labels and fields from
     * its newest entry. Unlike setUserVisible, it does not pass the list to the adapter or show
     * the history row. With no history it hides the row and sets only the start city.
     */
    public void loadLastCity(String startCity, String endCity, int type) {
        Type listType = new TypeToken<List<SearchCityHistory>>() {
        }.getType();
        // Replaces historyList with a new list parsed from preferences; the old list object is
        // dropped.
        historyList = gson.fromJson(AppPrefs.getSearchCityHistory(), listType);

        if (historyList != null && historyList.size() > 0) {
            tv_start_city.setText(historyList.get(0).getStartName());
            this.startCity = historyList.get(0).getStartName();
            this.startCityCode = historyList.get(0).getStartCode();
            this.startCityLevel = historyList.get(0).getStartLevel();
            tv_end_city.setText(historyList.get(0).getEndName());
            this.endCity = historyList.get(0).getEndName();
            this.endCityCode = historyList.get(0).getEndCode();
            this.endCityLevel = historyList.get(0).getEndLevel();

        } else {
            // The fallback start city and its code and level are the same ones setUserVisible uses
            // when there is no history.
            tv_start_city.setText("合肥市");

            this.startCity = "合肥市";
            this.startCityCode = "340100";
            this.startCityLevel = 2;
            ll_history.setVisibility(View.GONE);
        }

    }

    /**
     * Opens TravelConfirmationActivity for a given route with flag 1 and the confirmed dates. The
     * two level arguments are not put into the intent.
     */
    public void goToTravelConfirmation(String startCity, int cityLevel, String startCityCode, String endCity, int endCityLevel, String endCityCode) {
        Intent intentLast = new Intent(getActivity(), TravelConfirmationActivity.class);
        intentLast.putExtra("flag", 1);
        intentLast.putExtra("intentDate", currentDate);
        intentLast.putExtra("intentLocalDate", localDate);
        intentLast.putExtra("mStartCity", startCity);
        intentLast.putExtra("mStartCityCode", startCityCode);
        intentLast.putExtra("mEndCity", endCity);
        intentLast.putExtra("mEndCityCode", endCityCode);
        intentLast.putExtra("intentFrom", "startPoint");
        // Stores the route's city names in the static PrivacyPolicy fields, as the other booking
        // paths do.
        PrivacyPolicy.startCityName = startCity;
        PrivacyPolicy.endCityName = endCity;
        startActivity(intentLast);
    }

}
