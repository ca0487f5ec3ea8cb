/*
 * Runs the order-filling screen for a ride booking. It reads the chosen line, ticket or bus plan
 * and its stations from the launching Intent, fills in the route, date, time and price views, and
 * collects passengers, insurance and train or flight times before starting OrderPayActivity.
 * initData takes one of two setup paths: initFromLine when a linesBean extra is present, otherwise
 * initFromBus. From then on, every method tells the two modes apart by whether lineBean is null.
 * Any change to passengers, insurance or the driver time goes through requestOrderPrice, and
 * showOrderPrice stores the resulting total in totalPrice, which the pay button checks.
 */
package cn.bm.zacx.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.bean.OrderPayRequestBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PassenerInfo;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.event.AddPassengerEvent;
import cn.bm.zacx.event.OrderSuccessEvent;
import cn.bm.zacx.event.PassengerDeleteEvent;
import cn.bm.zacx.presenter.AddOrderPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.PersonInfoListItem;
import cn.bm.zacx.item.PopPersonInfoListItem;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.KeyboardUtil;
import cn.bm.zacx.util.PriceFormatUtil;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SpanUtil;
import cn.bm.zacx.util.ToastUtil;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen controller built on BaseActivity with an AddOrderPresenter. getLayoutId, getHeaderMode
 * and createPresenter hand the base class its layout, header mode and presenter, and initData does
 * the setup. Methods such as setPassengers, setHotZoneCount, setInsurances, showOrderPrice and
 * resetPrice are public and are never called from within this class.
 */
public class AddOrderActivity extends BaseActivity<AddOrderPresenter> {

    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_ent_city)
    TextView tv_ent_city;
    @BindView(R.id.tv_meet_send)
    TextView tv_meet_send;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_get_on)
    TextView tv_get_on;
    @BindView(R.id.tv_get_off)
    TextView tv_get_off;
    @BindView(R.id.tv_start_site)
    TextView tv_start_site;
    @BindView(R.id.tv_end_site)
    TextView tv_end_site;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_trips)
    TextView tv_trips;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    /**
     * tv_start_hot and tv_end_hot are written by two paths: initFromLine puts the boarding and
     * drop-off service fee here, and setHotZoneCount puts a hot zone count here.
     */
    @BindView(R.id.tv_start_hot)
    TextView tv_start_hot;
    @BindView(R.id.tv_end_hot)
    TextView tv_end_hot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_add_address)
    LinearLayout ll_add_address;
    @BindView(R.id.ll_insurance)
    LinearLayout ll_insurance;
    /**
     * Toggled through ll_insurance clicks. Its checked-change listener, set in initFromLine or
     * initFromBus, recomputes insuranceId and asks for a new price.
     */
    @BindView(R.id.cb_insurance)
    CheckBox cb_insurance;
    @BindView(R.id.ll_add_passenger)
    LinearLayout ll_add_passenger;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_pay)
    TextView tv_order_pay;
    @BindView((R.id.ll_has_insurance))
    LinearLayout ll_has_insurance;
    @BindView(R.id.ll_no_insurance)
    LinearLayout ll_no_insurance;
    @BindView(R.id.tv_insurance_name)
    TextView tv_insurance_name;
    @BindView(R.id.tv_insurance_describe)
    TextView tv_insurance_describe;
    @BindView(R.id.tv_insurance_money)
    TextView tv_insurance_money;
    /**
     * Shows the passenger multiplier, for example "x 3". The popup's OK button shows it only when
     * two to six passengers are chosen.
     */
    @BindView(R.id.tv_insurance_number)
    TextView tv_insurance_number;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_meet_address)
    LinearLayout ll_meet_address;
    @BindView(R.id.ll_send_address)
    LinearLayout ll_send_address;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.ll_ticket_rule)
    LinearLayout ll_ticket_rule;
    /**
     * ll1, ll2 and ll3 are the rows for the train or flight number, the train or flight time, and
     * the driver booking time. updateTitleByType hides them by line kind. The pay button requires
     * text in etClass only while ll1 is visible.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.et_class)
    EditText etClass;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tv_driver_title_time)
    TextView tvDriverTitleTime;
    @BindView(R.id.tv_driver_class_time)
    TextView tvDriverClassTime;
    /**
     * Divider views that updateTitleByType hides along with ll1, ll2 and ll3.
     */
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    /**
     * Holds the struck-through original price. showOrderPrice shows it only in bus mode, and both
     * line mode and showPrice hide it.
     */
    @BindView(R.id.tv_vip_old_price)
    TextView tv_vip_old_price;
    /**
     * Root layout that the passenger popup is anchored to at the bottom of the screen.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Discount note, for example "(已优惠5元)". showOrderPrice fills it from childTicketPrice, or in
     * bus mode from exempt, and hides it when neither value is positive.
     */
    @BindView(R.id.tv_benefit)
    TextView tv_benefit;

    /**
     * Used only in bus mode. Its id, name, address and coordinates feed both requestOrderPrice and
     * the order request.
     */
    private RouteBusBean.DataBean.SiteEndListBean endStation;//终点线路

    private LocalDate localDate;
    /**
     * HH:mm text of the train or flight time picked through ll2. It stays null until a pick.
     * checkOrderParams blocks the order while it is null for every train and flight line kind.
     */
    private String goTime = null;
    /**
     * HH:mm text of the driver booking time picked through ll3. checkOrderParams requires it for
     * type 2 lines.
     */
    private String driverTime = null;
    /**
     * Set only for type 2 lines: the ticket's start day as yyyy-MM-dd plus driverTime.
     * requestOrderPrice does not ask for a type 2 price until this is set, and it is passed to the
     * pay screen as selectDriverTime.
     */
    private String driverDateTime = null;
    /**
     * Built as the start day of startTime, a space, then goTime. It stays null if startTime cannot
     * be parsed with the yyyy-MM-dd HH:mm pattern. It is forwarded to the pay screen as
     * selectt1Time.
     */
    private String t1Time;
    /**
     * One time picker serves both ll2 and ll3. isDepartureSelect tells onTimeSelect which of the
     * two fields a pick fills.
     */
    private TimePickerView pickerView;
    /**
     * Set to true only by updateTitleByType, for the two arrive-at-airport kinds. It is never
     * reset, and it is forwarded to the pay screen as isShowVip.
     */
    private boolean showVip;
    /**
     * Travel minutes from the requiredTime extra, defaulting to 0. The tips dialog writes its
     * duration sentence only when this is positive.
     */
    private int requiredTime;
    /**
     * Insurance currently on offer: either the first item from setInsurances or the one returned
     * by InsuranceActivity. When it is non-null, its premium goes into the order request.
     */
    private InsuranceBean.InsuranceInfo insurance;

    /**
     * Adapter for the chosen passengers on the main screen, created in initFromLine or
     * initFromBus. It must exist before setPassengers, the popup's OK button or a local delete
     * event use it.
     */
    private HeaderFooterAdapter passengerAdapter;
    /**
     * Passengers chosen for this order. The list object is cleared and refilled in place, never
     * replaced, and requestOrderPrice sends their ids.
     */
    private List<PassenerInfo> passengers = new ArrayList<>();
    /**
     * Every saved passenger, as last delivered to setPassengers, which replaces this reference.
     * The popup's OK button scans it for isCheck flags, and server-side deletes index into it by
     * event position.
     */
    private List<PassenerInfo> allPassengers = new ArrayList<>();
    private HeaderFooterAdapter<PassenerInfo> popupAdapter;
    /**
     * Empty-state text inside the popup. setPassengers shows it for an empty list and hides it
     * otherwise.
     */
    private TextView emptyView;

    private PopupWindow passengerPopup;
    private RecyclerView popupRecyclerView;

    /**
     * Used in line mode only, read from the boarding_point extra. Its siteId becomes
     * startHotzoneId, and its name goes into the order request.
     */
    private BoardingPointBean boardingPoint;//上车点
    private BoardingPointBean breakoutPoint;//下车点

    /**
     * Total from the last showOrderPrice, or 0 after the passenger list is emptied. The pay button
     * refuses to continue while it is 0 or less, and it is sent as the order money.
     */
    private double totalPrice = 0.00;
    /**
     * When non-null, the whole screen runs in line mode. When null it runs in bus mode, and
     * busLineBean, busPlan, startStation and endStation are all read without null checks.
     */
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean lineBean;
    /**
     * Line-mode ticket. Its id is the plan id, and its startTime and endTime are millisecond
     * strings read with Long.parseLong.
     */
    private TicketBean.TecketList ticket;

    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Day label for tv_order_date, for example "03-15" followed by a weekday name from DateUtils.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    private String unusedStringV;

    /**
     * Departure time: the startTime extra in line mode, or busPlan.getStartTime() in bus mode. The
     * departure picker parses it with the yyyy-MM-dd HH:mm pattern, and it is forwarded to the pay
     * screen.
     */
    String startTime;
    Date orderDate;

    private String startAddress = "";//上车点地址
    private String startName = "";//上车点站点名称
    /**
     * Start and end coordinates come from the boarding or drop-off point, from its not-center
     * variant, or from the bus stations. They stay 0 until one of the init paths sets them.
     */
    private double startLat;
    private double startLon;
    private String endAddress = "";//下车点地址
    private String endName = "";//下车点站点名称
    private double endLat;
    private double endLon;
    /**
     * Flipped by ll_insurance taps and pushed into cb_insurance. The checkbox listener then sets
     * insuranceId and asks for a new price.
     */
    private boolean insuranceChecked = false;
    /**
     * 0 means no insurance. requestOrderPrice sends 0 as a null id array and any other value as a
     * one-element array, and it goes into the order request unchanged.
     */
    private int insuranceId = 0;
    /**
     * Remains 0 in bus mode, where startStation.getId() is sent in its place.
     */
    private int startHotzoneId = 0;//上车点hotzoneId
    private int endHotzoneId = 0;//下车点hotzoneId
    /**
     * True until the first non-empty setPassengers call. That call pre-selects every passenger
     * whose isSelf is 1 and then clears this flag.
     */
    private boolean firstLoad = true;

    private BusBean.DataBean.LinesBean busLineBean;
    /**
     * Bus-mode plan. Its id, start time and arrival time drive the price query, the time labels
     * and the order request.
     */
    private BusPlanBean.DataBean busPlan;
    private RouteBusBean.DataBean.SiteStartListBean startStation;//起点
    private String unusedStringW;

    /**
     * Replaced by setInsurances, which marks its first item as checked.
     */
    List<InsuranceBean.InsuranceInfo> insuranceList = new ArrayList<>();//保险单

    /**
     * Set by the ll2 click (true) or the ll3 click (false) just before pickerView.show(). It
     * starts as true.
     */
    private boolean isDepartureSelect = true;


    @Override
    protected int getLayoutId() {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.activity_add_order;
    }

    @Override
    protected int getHeaderMode() {
        // Returns MODE_NONE. The title is written to this layout's own tv_header.
        return MODE_NONE;
    }

    @Override
    protected void initData(Bundle savedInstances) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("填写订单");
        // The picker is built first so that pickerView already exists when ll2 or ll3 is tapped.
        initTimePicker();

        orderDate = new Date(System.currentTimeMillis());
        tv_end_address.setSelected(true);
        tv_start_address.setSelected(true);
        tv_start_city.setSelected(true);
        tv_ent_city.setSelected(true);


        // getParcelableExtra returns null for an absent key. That null is what separates line-mode
        // launches (linesBean present) from bus-mode launches.
        lineBean = getIntent().getParcelableExtra("linesBean");
        busLineBean = getIntent().getParcelableExtra("linesBusBean");
        busPlan = getIntent().getParcelableExtra("selectBusPlan");
        startStation = getIntent().getParcelableExtra("selectStattLine");
        endStation = getIntent().getParcelableExtra("selectEndLine");


        localDate = (LocalDate) getIntent().getSerializableExtra("intentLocalDate");
        requiredTime = getIntent().getIntExtra("requiredTime", 0);


        // The mode is chosen once here. Both branches create passengerAdapter and the popup and
        // then call loadPassengers.
        if (lineBean != null) {
            initFromLine();
        } else {
            initFromBus();
        }
        // Insurances are requested after either setup path. setInsurances only fills the labels
        // and does not change insuranceId.
        getPresenter().loadInsurances();

        // Shown last, after the views are filled.
        showGuide();
    }

    /**
     * 显示引导层
     */
    private void showGuide() {
        // alwaysShow(false) lets the guide library skip these pages once they have been shown
        // under the label guide4. Each of the two pages inflates layout_guide and swaps in its own
        // image.
        NewbieGuide.with(this).setLabel("guide4").alwaysShow(false)//显示引导
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                ImageView iv_guide = (ImageView) view.findViewById(R.id.iv_guide);
                                iv_guide.setImageResource(R.mipmap.bg_add_order_guide_1);
                            }
                        })
                ).addGuidePage(GuidePage.newInstance()
                .setLayoutRes(R.layout.layout_guide)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        ImageView iv_guide = (ImageView) view.findViewById(R.id.iv_guide);
                        iv_guide.setImageResource(R.mipmap.bg_add_order_guide_2);
                    }
                }).setBackgroundColor(0)).show();
    }

    /**
     * Closes this screen when an OrderSuccessEvent is posted. EventBus delivers it on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSuccessExit(OrderSuccessEvent event) {
        finish();
    }


    @OnClick({R.id.iv_title_left, R.id.ll_meet_address, R.id.ll_add_passenger, R.id.ll_send_address, R.id.tv_order_pay, R.id.ll_insurance, R.id.ll_more, R.id.ll_ticket_rule, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_2://选择高铁或航班时间
                // The keyboard is hidden first so the picker dialog is not covered. The flag tells
                // onTimeSelect to fill goTime rather than driverTime.
                KeyboardUtil.hideKeyboard(this);
                isDepartureSelect = true;
                pickerView.show();
                break;
            case R.id.ll_3://选择司机预约时间
                KeyboardUtil.hideKeyboard(this);
                isDepartureSelect = false;
                pickerView.show();
                break;
            case R.id.ll_add_passenger:
                KeyboardUtil.hideKeyboard(this);
                // The window is dimmed to half alpha. The popup's dismiss listener in initView
                // restores it to 1.0.
                setWindowAlpha(0.5f);
                passengerPopup.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_insurance:
                // Only the flag and the checkbox change here. The checkbox listener then sets
                // insuranceId and asks for a price.
                insuranceChecked = !insuranceChecked;
                cb_insurance.setChecked(insuranceChecked);
                break;
            case R.id.ll_more: {
                // The current insurance is sent as insurancelist. The pick comes back in
                // onActivityResult under the same 0x89 request code.
                Intent insurance = new Intent(this, InsuranceActivity.class);
                insurance.putExtra("insurancelist", this.insurance);
                startActivityForResult(insurance, 0x89);
                break;
            }
            // Checks run in this order and stop at the first failure, each with its own toast: a
            // passenger is chosen, totalPrice is positive, the train or flight number is filled in
            // when its row is shown, and then the per-kind time checks.
            case R.id.tv_order_pay:
                if (passengers == null || passengers.size() == 0) {
                    ToastUtil.showToast("请选择乘客");
                    return;
                }

                if (totalPrice <= 0) {
                    ToastUtil.showToast("金额为0无法下单");
                    return;
                }

                if (ll1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etClass.getText().toString())) {
                    ToastUtil.showToast("请填写高铁车次或者航班号");
                    return;
                }

                // The type, property and direction triple comes from lineBean in line mode or from
                // busLineBean in bus mode.
                if (lineBean != null) {
                    if (!checkOrderParams(lineBean.getType(), lineBean.getProperty(), lineBean.getDirection())) {
                        return;
                    }
                } else {
                    if (!checkOrderParams(busLineBean.getType(), busLineBean.getProperty(), busLineBean.getDirection()))
                        return;
                }


                Intent intent = new Intent(this, OrderPayActivity.class);
                OrderPayRequestBean requestOrder = new OrderPayRequestBean();
                requestOrder.setStartAddress(startAddress);
                requestOrder.setEndAddress(endAddress);
                requestOrder.setStartLat(startLat);
                requestOrder.setStartLon(startLon);
                requestOrder.setEndLat(endLat);
                requestOrder.setEndLon(endLon);
                requestOrder.setPassenerInfoList(passengers);
                // Line mode reads ticket, boardingPoint and breakoutPoint fields directly here, so
                // all three must be present. Type 1 adds the formatted arrival time, and type 2
                // adds driverDateTime, each with its type code.
                if (lineBean != null) {
                    requestOrder.setStartSiteName(ticket.siteStartName);
                    requestOrder.setEndSiteName(ticket.siteEndName);
                    requestOrder.setStartTime(this.ticket.startTime);
                    requestOrder.setPlanId(ticket.id);
                    requestOrder.setStartAddressName(boardingPoint.name);
                    requestOrder.setEndAddressName(breakoutPoint.name);
                    if (lineBean.getType() == 1) {
                        String t1EndTime = DateUtils.formatTimestamp("HH:mm", ticket.startArriveTime);
                        intent.putExtra("startArriveTime", t1EndTime);
                        intent.putExtra("type", 1);
                    }

                    if (lineBean.getType() == 2) {
                        intent.putExtra("selectDriverTime", driverDateTime);
                        intent.putExtra("type", 2);
                    }


                    intent.putExtra("startTime", startTime);
                    if (boardingPoint != null) {
                        requestOrder.setStartHotzoneId(boardingPoint.siteId);
                    }
                    if (breakoutPoint != null) {
                        requestOrder.setEndHotzoneId(breakoutPoint.siteId);
                    }
                } else {
                    // Bus mode marks the pay screen with type 3 and takes every site, time and id
                    // from busPlan and the two stations.
                    intent.putExtra("type", 3);
                    //非城跨城设置
                    requestOrder.setStartSiteName(startStation.getAddress());
                    requestOrder.setEndSiteName(endStation.getAddress());
                    requestOrder.setStartTime(busPlan.getStartTime());
                    requestOrder.setPlanId(busPlan.getId());
                    requestOrder.setStartAddressName(startStation.getName());
                    requestOrder.setEndAddressName(endStation.getName());
                    intent.putExtra("startTime", busPlan.getStartTime());
                    requestOrder.setStartHotzoneId(startStation.getId());
                    requestOrder.setEndHotzoneId(endStation.getId());
                }

                // The money is the last displayed total, not recomputed here.
                requestOrder.setOrderMoney(totalPrice);

                // The premium is attached whenever an insurance is held, even if the checkbox is
                // off. insuranceId still carries 0 in that case.
                if (insurance != null) {
                    requestOrder.setInsuranceMoney(insurance.premium);
                }
                requestOrder.setInsuranceId(insuranceId);
                intent.putExtra("requestorder", requestOrder);
                // t1Time may still be null if no departure time was picked or the parse failed.
                intent.putExtra("selectt1Time", t1Time);
                intent.putExtra("edittext", etClass.getText().toString());
                if (lineBean != null) {
                    intent.putExtra("linesBean", lineBean);
                } else {
                    intent.putExtra("linesBusBean", busLineBean);
                }
                intent.putExtra("isShowVip", showVip);

                startActivity(intent);
                break;
            case R.id.ll_ticket_rule:
                // Opens the ticket rules page in BridgeWebAct, passing the data and url keys it
                // expects.
                Intent act = new Intent(this, BridgeWebAct.class);
                act.putExtra("data", "zacx");
                act.putExtra("url", "withdrawalNote");
                startActivity(act);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x89:
                if (RESULT_OK == resultCode) {
                    this.insurance = (InsuranceBean.InsuranceInfo) data.getSerializableExtra("selectInsurances");
                    if (this.insurance != null) {
                        ll_no_insurance.setVisibility(View.GONE);
                        ll_has_insurance.setVisibility(View.VISIBLE);
                        tv_insurance_name.setText(this.insurance.name);
                        tv_insurance_describe.setText(this.insurance.describe);
                        tv_insurance_money.setText("¥" + this.insurance.premium);
                        insuranceId = this.insurance.id;
                    } else {
                        ll_no_insurance.setVisibility(View.VISIBLE);
                        ll_has_insurance.setVisibility(View.GONE);
                        insuranceId = 0;
                    }
                    requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
                }
                break;
        }

    }

    /**
     * 获取初始化presenter
     */
    @Override
    public BasePresenter createPresenter() {
        return new AddOrderPresenter();
    }

    /**
     * 使用eventbus通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSuccess(AddPassengerEvent addPassengerEvent) {
        if (addPassengerEvent.isSuccess()) {
            getPresenter().loadPassengers();
        }
    }

    /**
     * 删除乘客信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePassenger(PassengerDeleteEvent passengerDeleteEvent) {
        if (passengerDeleteEvent.isServerDelete()) {
            getPresenter().deletePassenger(allPassengers.get(passengerDeleteEvent.getPosition()).id);
        } else {
            passengers.remove(passengerDeleteEvent.getPosition());
            passengerAdapter.refresh();
            requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
        }
    }

    /**
     * 设置加载乘客
     */
    public void setPassengers(List<PassenerInfo> list) {
        if (list != null && list.size() > 0) {
            this.allPassengers = list;
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            if (firstLoad) {
                for (PassenerInfo p : list) {
                    if (1 == p.isSelf) {
                        p.isCheck = true;
                        if (passengers != null) {
                            passengers.clear();
                            passengers.add(p);
                            passengerAdapter.setItems(passengers);
                            requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
                        }
                    }
                }
                firstLoad = false;
            }
            if (popupAdapter != null) {
                popupAdapter.setItems(list);
            }
        } else {
            // An empty or null list drops the whole selection and shows "¥0.0", because 0 as a
            // double prints with one decimal place. totalPrice is set to 0 so the pay button
            // refuses to continue.
            this.allPassengers = list != null ? list : new ArrayList<PassenerInfo>();
            passengers.clear();
            passengerAdapter.setItems(passengers);

            popupAdapter.setItems(allPassengers);

            if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            totalPrice = 0;
            SpannableStringBuilder builder = SpanUtil.buildSpan(context, R.style.text_style18, R.style.text_style19, "¥" + totalPrice, new String[]{"¥"});
            tv_order_price.setText(builder);
        }

        // The tips dialog is built and shown again on every call, in both branches.
        showOrderTips();
    }

    /**
     * 设置热点数量
     */
    public void setHotZoneCount(List<HotZoneBean.HotZoneInfo> hotZoneList, int type) {
        if (hotZoneList != null) {
            if (1 == type) {
                tv_start_hot.setText(hotZoneList.size() + "个");
            } else if (2 == type) {
                tv_end_hot.setText(hotZoneList.size() + "个");
            }
        }
    }

    /**
     * 设置保险单
     */
    public void setInsurances(List<InsuranceBean.InsuranceInfo> insurances) {
        if (insurances != null && insurances.size() > 0) {
            insuranceList = insurances;
            this.insurance = insurances.get(0);
            insuranceList.get(0).ischeck = true;
            if (insurance != null) {
                tv_insurance_name.setText(insurance.name);
                tv_insurance_describe.setText(insurance.describe);
                tv_insurance_money.setText("¥" + insurance.premium + "/份 x1");
            }
        }
    }


    /**
     * Builds the passenger picker popup and its adapter. It must run before ll_add_passenger is
     * tapped and before setPassengers reaches popupAdapter or emptyView, which is why both init
     * paths call it before loadPassengers.
     */
    public void initView() {
        View view = getLayoutInflater().inflate(R.layout.pop_add_passenger_info, null);
        // Focusable with outside touches allowed, so a tap outside the popup dismisses it and
        // triggers the alpha reset below.
        passengerPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        passengerPopup.setFocusable(true);
        passengerPopup.setTouchable(true);
        passengerPopup.setOutsideTouchable(true);

        popupRecyclerView = view.findViewById(R.id.recyclerView_pop);
        LinearLayout llPopAdd = (LinearLayout) view.findViewById(R.id.ll_pop_add);
        TextView tvPopOk = (TextView) view.findViewById(R.id.tv_pop_ok);
        TextView tvPopCancel = (TextView) view.findViewById(R.id.tv_pop_cancel);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);

        popupRecyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // The adapter starts on the allPassengers list that exists at this moment. Since
        // setPassengers replaces that reference, it also calls setItems to hand the adapter the
        // new list.
        popupAdapter = new HeaderFooterAdapter<PassenerInfo>(this, allPassengers
        ) {
            @Override
            public BaseItemBinder getItemBinder(int type) {
                return new PopPersonInfoListItem(AddOrderActivity.this);
            }
        };
        popupRecyclerView.setAdapter(popupAdapter);

        passengerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });


        // Opens the add-passenger screen. A successful add comes back as an AddPassengerEvent,
        // which reloads the list.
        llPopAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add = new Intent(AddOrderActivity.this, AddPassengerActivity.class);
                startActivity(add);
            }
        });

        tvPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passengerPopup.dismiss();
            }
        });

        // Collects every passenger whose isCheck is set. With 0 to 6 checked, the selection is
        // replaced and the price is asked for again, for example 3 checked shows "x 3" and 1 hides
        // the multiplier. With 7 or more, a toast shows the six-person limit and passengers keeps
        // its old contents. The popup closes in every case.
        tvPopOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PassenerInfo> chooseList = new ArrayList<>();
                for (PassenerInfo pass : allPassengers) {
                    if (pass.isCheck) {
                        chooseList.add(pass);
                    }
                }

                DebugLog.logText("dms", "" + "选择条目=" + chooseList.size());
                if (chooseList != null && chooseList.size() >= 0) {
                    if (chooseList.size() <= 6) {
                        if (chooseList.size() >= 2) {
                            tv_insurance_number.setVisibility(View.VISIBLE);
                            tv_insurance_number.setText("x " + chooseList.size());
                        } else {
                            tv_insurance_number.setVisibility(View.GONE);
                        }

                        if (passengers != null) {
                            passengers.clear();
                            passengers.addAll(chooseList);
                            passengerAdapter.setItems(passengers);
                            requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
                        }

                    } else {
                        ToastUtil.showToast("每笔订单限6人");
                    }
                }
                passengerPopup.dismiss();
            }
        });

        // Item clicks only log the item's isCheck value here.
        popupAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DebugLog.logText("dms", "" + popupAdapter.getItems().get(position).isCheck);
            }
        });
    }

    /**
     * 请求价格
     */
    public void requestOrderPrice(String startAddress, String endAddress, double startLat, double startLon, double endLat, double endLon, List<PassenerInfo> passengers, int insuranceId) {
        int[] isuranceIdArr = new int[1];
        if (insuranceId == 0) {
            isuranceIdArr = null;
        } else {
            isuranceIdArr[0] = insuranceId;
        }

        if (this.passengers != null && this.passengers.size() > 0) {
            int[] passengerArr = new int[passengers.size()];
            for (int i = 0; i < passengers.size(); i++) {
                passengerArr[i] = passengers.get(i).id;
            }
            // Line mode: type 2 lines need driverDateTime first and otherwise just show a toast,
            // and all other line types use queryPrice with ticket.id as the plan id.
            if (lineBean != null) {
                if (lineBean.getType() == 2) {
                    if (driverDateTime != null) {
                        getPresenter().createOrder(startHotzoneId,
                                endHotzoneId, endAddress, endLat, endLon,
                                isuranceIdArr, passengerArr, ticket.id,
                                startAddress, startLat, startLon,
                                driverDateTime);
                    } else {
                        ToastUtil.showToast("请先选择司机预约时间");
                    }
                } else {
                    getPresenter().queryPrice(startHotzoneId,
                            endHotzoneId, endAddress, endLat, endLon,
                            isuranceIdArr, passengerArr, ticket.id,
                            startAddress, startLat, startLon);
                }
            } else {
                // Bus mode always uses queryPlanPrice with the two station ids and
                // busPlan.getId().
                getPresenter().queryPlanPrice(startStation.getId(),
                        endStation.getId(), endStation.getAddress(), endStation.getLatitude(), endStation.getLongitude(),
                        isuranceIdArr, passengerArr, busPlan.getId(),
                        startStation.getAddress(), startStation.getLatitude(), startStation.getLongitude());
            }
        } else {
            //没有乘客时查询价格
            if (lineBean != null) {
                if (lineBean.getType() == 2) {
                    if (driverDateTime != null) {
                        getPresenter().createOrder(startHotzoneId,
                                endHotzoneId, endAddress, endLat, endLon,
                                isuranceIdArr, null, ticket.id,
                                startAddress, startLat, startLon,
                                driverDateTime);
                    } else {
                        ToastUtil.showToast("请先选择司机预约时间");
                    }
                } else {
                    getPresenter().queryPrice(startHotzoneId,
                            endHotzoneId, endAddress, endLat, endLon,
                            isuranceIdArr, null, ticket.id,
                            startAddress, startLat, startLon);
                }
            } else {
                getPresenter().queryPlanPrice(startStation.getId(),
                        endStation.getId(), endStation.getAddress(), endStation.getLatitude(), endStation.getLongitude(),
                        isuranceIdArr, null, busPlan.getId(),
                        startStation.getAddress(), startStation.getLatitude(), startStation.getLongitude());
            }
        }

    }

    /**
     * 显示价格
     */
    public void showOrderPrice(OrderPriceBean.OrderPriceData orderPriceData) {
        if (orderPriceData != null) {
            if (lineBean != null) {
                if (EmptyUtils.isNotEmpty(orderPriceData.totalCost)) {
                    totalPrice = Double.parseDouble(orderPriceData.totalCost);
                } else {
                    totalPrice = 0.00;
                }
            } else {
                if (EmptyUtils.isNotEmpty(orderPriceData.realityMoney)) {
                    totalPrice = Double.parseDouble(orderPriceData.realityMoney);
                } else {
                    totalPrice = 0.00;
                }
            }

            if (lineBean != null) {
                tv_vip_old_price.setVisibility(View.GONE);

                // The discount note appears only for a positive childTicketPrice. Line mode never
                // reads exempt.
                if (EmptyUtils.isNotEmpty(orderPriceData.childTicketPrice) && Double.valueOf(orderPriceData.childTicketPrice) > 0) {
                    try {
                        double childPrice = Double.valueOf(orderPriceData.childTicketPrice);
                        if (childPrice > 0) {
                            tv_benefit.setVisibility(View.VISIBLE);
                            tv_benefit.setText("(已优惠" + orderPriceData.childTicketPrice + "元)");
                        } else {
                            tv_benefit.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        System.out.println("捕获转换异常：" + e);
                        ToastUtil.showToast("优惠金额解析异常");
                        tv_benefit.setVisibility(View.GONE);
                    }
                } else {
                    tv_benefit.setVisibility(View.GONE);
                }
            } else {
                if (EmptyUtils.isNotEmpty(orderPriceData.totalCost) && Double.valueOf(orderPriceData.totalCost) > 0) {
                    try {
                        double totalCost = Double.valueOf(orderPriceData.totalCost);
                        if (totalCost > 0) {
                            tv_vip_old_price.setVisibility(View.VISIBLE);
                            tv_vip_old_price.setText("￥" + orderPriceData.totalCost + "元");
                            // Setting STRIKE_THRU_TEXT_FLAG together with ANTI_ALIAS_FLAG draws
                            // the line through the old price.
                            tv_vip_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        } else {
                            tv_vip_old_price.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        System.out.println("捕获转换异常：" + e);
                        ToastUtil.showToast("原价金额解析异常");
                        tv_vip_old_price.setVisibility(View.GONE);
                    }
                } else {
                    tv_vip_old_price.setVisibility(View.GONE);
                }

                // childTicketPrice takes priority. exempt is consulted only when childTicketPrice
                // is empty or not positive.
                if (EmptyUtils.isNotEmpty(orderPriceData.childTicketPrice) && Double.valueOf(orderPriceData.childTicketPrice) > 0) {
                    try {
                        double childPrice = Double.valueOf(orderPriceData.childTicketPrice);
                        if (childPrice > 0) {
                            tv_benefit.setVisibility(View.VISIBLE);
                            tv_benefit.setText("(已优惠" + orderPriceData.childTicketPrice + "元)");
                        } else {
                            tv_benefit.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        System.out.println("捕获转换异常：" + e);
                        ToastUtil.showToast("优惠金额解析异常");
                        tv_benefit.setVisibility(View.GONE);
                    }
                } else if (EmptyUtils.isNotEmpty(orderPriceData.exempt)) {
                    try {
                        double exemptAmount = Double.valueOf(orderPriceData.exempt);
                        if (exemptAmount > 0) {
                            tv_benefit.setVisibility(View.VISIBLE);
                            tv_benefit.setText("(已优惠" + orderPriceData.exempt + "元)");
                        } else {
                            tv_benefit.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        System.out.println("捕获转换异常：" + e);
                        ToastUtil.showToast("优惠金额解析异常");
                        tv_benefit.setVisibility(View.GONE);
                    }
                } else {
                    tv_benefit.setVisibility(View.GONE);
                }
            }

            // The total goes through PriceFormatUtil before display. The ¥ sign is styled
            // separately from the digits by SpanUtil.
            SpannableStringBuilder builder = SpanUtil.buildSpan(context, R.style.text_style18, R.style.text_style19, "¥" + PriceFormatUtil.formatPrice(String.valueOf(totalPrice)), new String[]{"¥"});
            tv_order_price.setText(builder);
        }
    }

    /**
     * 重置价格
     */
    public void resetPrice() {
        showPrice(0);
    }

    /**
     * 显示价格
     */
    public void showPrice(double price) {
        SpannableStringBuilder builder = SpanUtil.buildSpan(context, R.style.text_style18, R.style.text_style19, "¥" + price, new String[]{"¥"});
        tv_order_price.setText(builder);
        tv_vip_old_price.setVisibility(View.GONE);
        tv_benefit.setVisibility(View.GONE);
    }

    /**
     * 显示订单提示
     */
    private void showOrderTips() {
        final Dialog tipsDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_order_tips_bottom, null);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        LinearLayout ll1 = (LinearLayout) contentView.findViewById(R.id.ll_1);
        TextView tvVip = (TextView) contentView.findViewById(R.id.tv_tips_1);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_requiredTime);
        // With requiredTime 45, the text reads "本次单程需45分钟路程". With 0, the layout's own text stays.
        if (requiredTime > 0) {
            tvTime.setText(String.format("本次单程需%s分钟路程", requiredTime));
        }
        String content = "1.2米以下的儿童有机会享半价优惠" + System.getProperty("line.separator") + "(每个班次仅限一个名额,如售罄,需全额购买)";
        tvVip.setText(SpanUtil.buildColorSpan(12, 17, content.length(), content, 0xFFFE6640));
        LinearLayout ll2 = (LinearLayout) contentView.findViewById(R.id.ll_2);
        LinearLayout ll3 = (LinearLayout) contentView.findViewById(R.id.ll_3);
        LinearLayout ll5 = (LinearLayout) contentView.findViewById(R.id.ll_5);
        // Type 2 lines hide the first three tip rows and type 1 lines show them. Bus mode shows
        // them and hides ll5. Other line types keep the layout's defaults.
        if (lineBean != null) {
            if (lineBean.getType() == 2) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
            }
            if (lineBean.getType() == 1) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
            }
        } else {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            ll5.setVisibility(View.GONE);
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
            }
        });

        tipsDialog.setContentView(contentView);
        // The layout params are read after setContentView has attached the view, and are then
        // widened to the full screen width so the dialog spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        tipsDialog.getWindow().setGravity(Gravity.BOTTOM);
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tipsDialog.show();
    }

    /**
     * Sets the header title and the train or flight rows from the line kind. Each matching
     * combination sets its own labels and hides rows. For example (1,1,1) labels a train number
     * and train departure time and hides the driver row, while (2,0,0) hides the number and time
     * rows but keeps the driver row. Combinations not listed leave the layout as it is.
     */
    private void updateTitleByType(int type, int property, int direction) {
        // Plain type 1: no train, flight or driver time is needed, so all three rows and their
        // dividers are hidden.
        if (type == 1 && property == 0 && direction == 0) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            tv_header.setText("城际班车");
        }
        if (type == 1 && property == 1 && direction == 1) {
            tvClass.setText("高铁车次编号");
            etClass.setHint("请填写高铁车次，如：G22");
            tvTitleTime.setText("高铁离开时间");
            tvClassTime.setText("请选择");

            ll3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_header.setText("班车离开高铁");
        }
        if (type == 1 && property == 1 && direction == 2) {
            tvClass.setText("高铁车次编号");
            etClass.setHint("请填写高铁车次，如：G22");
            tvTitleTime.setText("高铁到达时间");
            tvClassTime.setText("请选择");

            ll3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_header.setText("班车到达高铁");
        }
        if (type == 1 && property == 3 && direction == 1) {
            tvClass.setText("航班号");
            etClass.setHint("请填写航班号，如：MU5305");
            tvTitleTime.setText("航班起飞时间");
            tvClassTime.setText("请选择");

            ll3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_header.setText("班车离开机场");
        }
        if (type == 1 && property == 3 && direction == 2) {
            tvClass.setText("航班号");
            etClass.setHint("请填写航班号，如：MU5305");
            tvTitleTime.setText("航班到达时间");
            tvClassTime.setText("请选择");

            ll3.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            tv_header.setText("班车到达机场");
            showVip = true;
        }
        // Type 2 train and flight kinds keep ll3 visible, because the driver booking time is also
        // required for them.
        if (type == 2 && property == 1 && direction == 1) {
            tvClass.setText("高铁车次编号");
            etClass.setHint("请填写高铁车次，如：G22");
            tvTitleTime.setText("高铁离开时间");
            tvClassTime.setText("请选择");
            tv_header.setText("包车离开高铁");
        }
        if (type == 2 && property == 1 && direction == 2) {
            tvClass.setText("高铁车次编号");
            etClass.setHint("请填写高铁车次，如：G22");
            tvTitleTime.setText("高铁到达时间");
            tvClassTime.setText("请选择");
            tv_header.setText("包车到达高铁");
        }
        if (type == 2 && property == 3 && direction == 1) {
            tvClass.setText("航班号");
            etClass.setHint("请填写航班号，如：MU5305");
            tvTitleTime.setText("航班离开时间");
            tvClassTime.setText("请选择");
            tv_header.setText("包车离开机场");
        }
        if (type == 2 && property == 3 && direction == 2) {
            tvClass.setText("航班号");
            etClass.setHint("请填写航班号，如：MU5305");
            tvTitleTime.setText("航班到达时间");
            tvClassTime.setText("请选择");
            tv_header.setText("包车到达机场");
            showVip = true;
        }

        if (type == 2 && property == 0 && direction == 0) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);

            tv_header.setText("城际包车");
        }

        // Type 3 station pickup hides every optional row, like plain type 1.
        if (type == 3 && property == 0 && direction == 0) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            tv_header.setText("站点接送");
        }


    }

    /**
     * Returns whether the times needed for this line kind are filled in, showing a toast for the
     * first one missing. Only the first matching branch runs, and goTime is tested before
     * driverTime, so at most one toast appears. Plain type 1, type 3 and any unlisted combination
     * pass.
     */
    private boolean checkOrderParams(int type, int property, int direction) {
        boolean isCanOrder = true;
        if (type == 1 && property == 0 && direction == 0) {

        }
        else if (type == 1 && property == 1 && direction == 1) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择高铁离开时间");
            }
        }
        else if (type == 1 && property == 1 && direction == 2) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择高铁到达时间");
            }
        }
        else if (type == 1 && property == 3 && direction == 1) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择航班离开时间");
            }
        }
        else if (type == 1 && property == 3 && direction == 2) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择航班到达时间");
            }
        }
        else if (type == 2 && property == 1 && direction == 1) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择高铁离开时间");
            } else if (driverTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择司机预约时间");
            }
        }
        else if (type == 2 && property == 1 && direction == 2) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择高铁到达时间");
            } else if (driverTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择司机预约时间");
            }
        }
        else if (type == 2 && property == 3 && direction == 1) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择航班离开时间");
            } else if (driverTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择司机预约时间");
            }
        }
        else if (type == 2 && property == 3 && direction == 2) {
            if (goTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选航班到达时间");
            } else if (driverTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择司机预约时间");
            }
        }
        else if (type == 2 && property == 0 && direction == 0) {
            if (driverTime == null) {
                isCanOrder = false;
                ToastUtil.showToast("请选择司机预约时间");
            }
        }

        return isCanOrder;
    }

    /**
     * Line-mode setup. It sets the title, reads the ticket, the two points and startTime from the
     * Intent, builds the passenger list, fills the route labels, wires the insurance checkbox,
     * builds the popup and finally requests passengers. lineBean must be non-null here.
     */
    private void initFromLine() {
        tv_vip_old_price.setVisibility(View.GONE);

        updateTitleByType(lineBean.getType(), lineBean.getProperty(), lineBean.getDirection());

        this.ticket = (TicketBean.TecketList) getIntent().getSerializableExtra("ticket");


        this.boardingPoint = (BoardingPointBean) getIntent().getSerializableExtra("boarding_point");
        this.breakoutPoint = (BoardingPointBean) getIntent().getSerializableExtra("breakout_point");
        this.startTime = getIntent().getStringExtra("startTime");

        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        // The adapter wraps the passengers list object itself, which is later cleared and refilled
        // in place.
        passengerAdapter = new HeaderFooterAdapter<PassenerInfo>(context, passengers) {
            @Override
            public BaseItemBinder getItemBinder(int type) {
                return new PersonInfoListItem();
            }
        };
        recyclerView.setAdapter(passengerAdapter);
        SpannableStringBuilder builder = SpanUtil.buildSpan(context, R.style.text_style18, R.style.text_style19, "¥" + totalPrice, new String[]{"¥"});
        tv_order_price.setText(builder);

        //填充车票信息
        if (ticket != null) {
            tv_start_site.setText(ticket.siteStartName);
            tv_end_site.setText(ticket.siteEndName);
            // ticket.startTime is a millisecond string, so a non-numeric value makes
            // Long.parseLong throw here.
            Date date = new Date(Long.parseLong(ticket.startTime));
            // Type 2 lines show no time range. Other lines show departure and arrival as "HH:mm -
            // HH:mm 出发".
            if (lineBean.getType() == 2) {
                tv_order_time.setText("");
            } else {
                tv_order_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(ticket.startTime)) + " - " + DateUtils.formatTimestamp("HH:mm", ticket.startArriveTime) + " 出发");
            }
            tv_order_date.setText(dateFormat.format(date) + " " + DateUtils.getChineseWeekday(date));
            // Only relay tickets show the extra-address row.
            if (ticket.isRelay) {
                ll_add_address.setVisibility(View.VISIBLE);
            } else {
                ll_add_address.setVisibility(View.GONE);
            }
            DebugLog.logText("dms", "" + "经度=" + ticket.siteStartLatitude);
        }

        if (boardingPoint != null) {
            // The site id is sent as the start hotzone id whichever address is used below.
            startHotzoneId = boardingPoint.siteId;
            // When the point reports a not-center hot zone, that zone's name, address and
            // coordinates replace the point's own for both the labels and the order fields.
            if (boardingPoint.isHasNotCenterHot()) {
                tv_meet_send.setText(boardingPoint.notCenterHotName);
                tv_start_address.setText(boardingPoint.notCenterHotAddress);

                startAddress = boardingPoint.notCenterHotAddress;
                startName = boardingPoint.notCenterHotName;
                startLat = boardingPoint.notCenterLatitude;
                startLon = boardingPoint.notCenterLongitude;
            } else {
                tv_meet_send.setText(boardingPoint.name);
                tv_start_address.setText(boardingPoint.address);

                startAddress = boardingPoint.address;
                startName = boardingPoint.name;
                startLat = boardingPoint.latitude;
                startLon = boardingPoint.longitude;
            }

            // A positive service fee is shown as "¥ " plus the amount, and zero or less clears the
            // label.
            if (boardingPoint.servicePrice > 0) {
                tv_start_hot.setText("¥ " + boardingPoint.servicePrice);
            } else {
                tv_start_hot.setText("");
            }

        }

        if (breakoutPoint != null) {
            // The drop-off point follows the same rules as the boarding point above, filling the
            // end-side fields.
            endHotzoneId = breakoutPoint.siteId;
            if (breakoutPoint.isHasNotCenterHot()) {
                tv_send.setText(breakoutPoint.notCenterHotName);
                tv_end_address.setText(breakoutPoint.notCenterHotAddress);

                endAddress = breakoutPoint.notCenterHotAddress;
                endName = breakoutPoint.notCenterHotName;
                endLat = breakoutPoint.notCenterLatitude;
                endLon = breakoutPoint.notCenterLongitude;
            } else {
                tv_send.setText(breakoutPoint.name);
                tv_end_address.setText(breakoutPoint.address);

                endAddress = breakoutPoint.address;
                endName = breakoutPoint.name;
                endLat = breakoutPoint.latitude;
                endLon = breakoutPoint.longitude;
            }

            if (breakoutPoint.servicePrice > 0) {
                tv_end_hot.setText("¥ " + breakoutPoint.servicePrice);
            } else {
                tv_end_hot.setText("");
            }

        }

        // The city labels are overwritten only when the shared startCityName and endCityName are non-empty.
        if (EmptyUtils.isNotEmpty(PrivacyPolicy.startCityName)) {
            tv_start_city.setText(PrivacyPolicy.startCityName);
        }

        if (EmptyUtils.isNotEmpty(PrivacyPolicy.endCityName)) {
            tv_ent_city.setText(PrivacyPolicy.endCityName);
        }

        // On checking, insuranceId is taken from the held insurance; on unchecking it returns to
        // 0. The price is asked for again either way.
        cb_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking the box reads insurance.id when an insurance is held from
                    // setInsurances or from the insurance screen, and otherwise keeps 0.
                    insuranceId = insurance != null ? insurance.id : 0;
                } else {
                    insuranceId = 0;
                }
                requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
            }
        });

        initView();
        // Both branches show the same 1-6 limit. Type 2 only makes tv_trips INVISIBLE, which keeps
        // its space in the layout.
        if (lineBean.getType() == 2) {
            tv_limit.setText("（可乘坐1-6人）");
            tv_trips.setVisibility(View.INVISIBLE);
        } else {
            tv_limit.setText("（可乘坐1-6人）");
            tv_trips.setVisibility(View.VISIBLE);
        }
        getPresenter().loadPassengers();
    }

    /**
     * Bus-mode setup. busLineBean, busPlan, startStation and endStation must all be non-null,
     * because they are read directly. Start and end hotzone ids stay 0 and ticket stays null in
     * this mode.
     */
    private void initFromBus() {

        //非城跨城设置
        updateTitleByType(busLineBean.getType(), busLineBean.getProperty(), busLineBean.getDirection());
        startTime = busPlan.getStartTime();
        startAddress = startStation.getAddress();
        endAddress = endStation.getAddress();
        startLat = startStation.getLatitude();
        startLon = startStation.getLongitude();
        endLat = endStation.getLatitude();
        endLon = endStation.getLongitude();

        tv_meet_send.setText(startStation.getName());
        tv_send.setText(endStation.getName());

        tv_start_address.setText(startStation.getAddress());
        tv_end_address.setText(endStation.getAddress());

        // startTime here is the plan's millisecond string, parsed with Long.parseLong for the date
        // label.
        Date date = new Date(Long.parseLong(startTime));
        tv_order_date.setText(dateFormat.format(date) + " " + DateUtils.getChineseWeekday(date));

        // Bus plans always show both departure and arrival times, with no suffix.
        tv_order_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(busPlan.getStartTime())) + " - " + DateUtils.formatTimestamp("HH:mm", Long.parseLong(busPlan.getStartArriveTime())));

        tv_start_city.setText(busLineBean.getCityStartName());
        tv_ent_city.setText(busLineBean.getCityEndName());
        tv_trips.setVisibility(View.INVISIBLE);
        tv_limit.setText("（可乘坐1-6人）");


        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        passengerAdapter = new HeaderFooterAdapter<PassenerInfo>(context, passengers) {
            @Override
            public BaseItemBinder getItemBinder(int type) {
                return new PersonInfoListItem();
            }
        };
        recyclerView.setAdapter(passengerAdapter);
        SpannableStringBuilder builder = SpanUtil.buildSpan(context, R.style.text_style18, R.style.text_style19, "¥" + totalPrice, new String[]{"¥"});
        tv_order_price.setText(builder);

        // Same insurance listener as in line mode.
        cb_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    insuranceId = insurance != null ? insurance.id : 0;
                } else {
                    insuranceId = 0;
                }
                requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
            }
        });

        // The popup is built before passengers are requested so that its adapter and empty view
        // exist for setPassengers.
        initView();
        getPresenter().loadPassengers();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after the base class onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds the shared hour-and-minute picker, limited to the range from now to 15 days ahead. In
     * the type array only the hour and minute columns are on. The dialog cannot be dismissed by
     * tapping outside it.
     */
    private void initTimePicker() {
        final Date now = new Date(System.currentTimeMillis());
        Date end = DateUtils.plusDays(now, 15);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(now);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end);
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A time more than 15 days ahead is refused with a toast, and nothing else
                // changes.
                boolean afterDay = DateUtils.plusDays(new Date(), 15).before(date);//大于15天
                boolean beforeDay = date.before(new Date());//小于当前时间

                if (afterDay) {
                    ToastUtil.showToast("选择日期不能大于15天");
                } else {
                    if (isDepartureSelect) {
                        // A departure pick sets goTime and its label right away. t1Time is then
                        // rebuilt from the start day of startTime, and if parsing fails it keeps
                        // its old value.
                        goTime = DateUtils.formatTimestamp("HH:mm", date.getTime());
                        tvClassTime.setText(goTime);
                        try {
                            String formatTimestamp = DateUtils.formatTimestamp("yyyy-MM-dd", DateUtils.parseMillis("yyyy-MM-dd HH:mm", startTime));
                            t1Time = formatTimestamp + " " + goTime;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A driver-time pick uses ticket, so this path needs line mode. If the
                        // ticket starts today, times before now are refused. Otherwise the picked
                        // time is placed on the ticket's end day and refused if that is later than
                        // ticket.endTime: with an end time of 18:00, a pick of 19:30 shows the
                        // out-of-range toast.
                        driverTime = DateUtils.formatTimestamp("HH:mm", date.getTime());
                        Date startCanpoolDate = new Date(Long.parseLong(ticket.startTime));
                        //判断包车日期是否同一天
                        if (DateUtils.isSameDay(now, startCanpoolDate)) {
                            if (beforeDay) {
                                ToastUtil.showToast("选择时间不能小于当前时间");
                                return;
                            }
                        } else {
                            String endTimeTemp = DateUtils.formatTimestamp("yyyy-MM-dd", Long.parseLong(ticket.endTime)) + " " + driverTime;
                            try {
                                //判断时间是否超过包车的最大时间
                                long temp = DateUtils.parseMillisOrZero(endTimeTemp, "yyyy-MM-dd HH:mm");
                                if (temp > Long.parseLong(ticket.endTime)) {
                                    ToastUtil.showToast("超出包车时间范围");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                ToastUtil.showToast("时间解析异常");
                            }
                        }
                        tvDriverClassTime.setText(driverTime);
                        // Only type 2 lines turn the pick into driverDateTime and ask for a price,
                        // which requestOrderPrice needs before it will call createOrder.
                        if (lineBean != null && lineBean.getType() == 2) {
                            String formatTimestamp = DateUtils.formatTimestamp("yyyy-MM-dd", Long.parseLong(ticket.startTime));
                            driverDateTime = formatTimestamp + " " + driverTime;
                            requestOrderPrice(startAddress, endAddress, startLat, startLon, endLat, endLon, passengers, insuranceId);
                        }
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setTitleText("选择时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.fec240))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // In dialog mode the picker's container is stretched to full width at the bottom. Its
        // window gets the slide animation and a light 0.1 dim.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

}
