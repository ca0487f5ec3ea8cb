/*
 * Shows one order's details and the actions that fit its current status. initData reads the order
 * id, optional arrival time and flag from the launching intent, builds the passenger list and the
 * cancel dialog, and asks the presenter once whether the order is refundable; onResume asks it to
 * reload the order each time the screen returns. showOrderDetail fills every view from the loaded
 * order and starts a payment deadline countdown for status 10, updateButtonState picks which
 * button or pay panel is visible, and clickView acts on taps using the last stored order. A second
 * minute and second countdown runs on a worker thread that posts ticks to a Handler, and onStop
 * and onDestroy halt both timers.
 */
package cn.bm.zacx.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.presenter.OrderDetailsNewPresenter;
import cn.bm.zacx.dialog.CancelOrderDialog;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.item.OrderPassengerNewItem;
import cn.bm.zacx.util.TimeFormatter;
import cn.bm.zacx.util.MathUtil;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.DateUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

//订单详情
public class OrderDetailsNewActivity extends BaseActivity<OrderDetailsNewPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_pay_type)
    ImageView iv_pay_type;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.iv_kjxfx)
    ImageView iv_kjxfx;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;//出发城市
    @BindView(R.id.tv_ent_city)
    TextView tv_ent_city;
    @BindView(R.id.ll_call_driver)
    LinearLayout ll_call_driver;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//出发时间
    @BindView(R.id.tv_start_site_name)
    TextView tv_start_site_name;//出发站点
    @BindView(R.id.tv_end_site_name)
    TextView tv_end_site_name;//到达站点
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;//出发日期
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;//票价
    @BindView(R.id.tv_service_charge)
    TextView tv_service_charge;
    @BindView(R.id.tv_passenger_number)
    TextView tv_passenger_number;//乘车人数
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;//实际付款
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;//订单时间
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;//订单号
    @BindView(R.id.tv_car_info)
    TextView tv_car_info;//车辆信息
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;//司机姓名
    @BindView(R.id.btn_ad)
    FancyButton btn_ad;
    @BindView(R.id.tv_button)
    TextView tv_button;
    @BindView(R.id.tv_return_money)
    TextView tv_return_money;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.ll_driver)
    LinearLayout ll_driver;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_order_insurance_money)
    TextView tv_order_insurance_money;
    @BindView(R.id.ll_pay_money)
    LinearLayout ll_pay_money;
    /**
     * Set only for status 10 orders that are still inside the payment window; showOrderDetail
     * cancels any previous instance before creating a new one, so repeated reloads never leave two
     * timers writing the same text view.
     */
    public CountDownTimer payCountDownTimer;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_money_title)
    TextView tv_money_title;
    NoticeDialog noticeDialog;


    /**
     * Wraps the passengers list, which starts empty and is filled through setItems when a loaded
     * order has at least one passenger.
     */
    HeaderFooterAdapter<OrderDetailBean.OrderPassenger> passengerAdapter;
    List<OrderDetailBean.OrderPassenger> passengers = new ArrayList<>();
    //订单详情基础信息客票
    private OrderDetailBean.OrderDetailInfo orderDetail;
    private CountdownHandler countdownHandler;
    private CountdownRunnable countdownRunnable;
    /**
     * Remaining time of the worker thread countdown, changed only by startCountdown and
     * countdownTick.
     */
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Loop flag for CountdownRunnable; clearing it lets the worker thread exit after its current
     * one second sleep.
     */
    boolean counting = false;
    private CancelOrderDialog cancelOrderDialog;
    /**
     * Taken from the "order_id" extra, or -1 when the extra is absent, and passed to the presenter
     * as is.
     */
    private int orderId;
    private boolean destroyed = false;

    int sourceFlag;
    String startArriveTime;
    private boolean resumed2 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_new;
    }

    /**
     * Moves the clock back by one second, borrowing a minute when the seconds drop below zero. For
     * example 1 minute 0 seconds becomes 0 minutes 59 seconds, while 0 minutes 0 seconds becomes
     * -1 minutes 59 seconds, which clears counting and marks the countdown as finished.
     */
    private void countdownTick() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;
            if (minutes < 0) {
                counting = false;
                countdownHandler.removeCallbacks(countdownRunnable);
            }
        }
    }

    /**
     * Creates the runnable and handler only when they are missing, so after onStop has cleared
     * them a later call rebuilds both. The handler is made with no looper argument, so it binds to
     * the calling thread, and that thread must be the main thread because its messages change
     * views.
     */
    private void startCountdown(int minuteValue, int secondValue) {
        counting = true;
        minutes = minuteValue;
        seconds = secondValue;
        if (countdownRunnable == null) countdownRunnable = new CountdownRunnable();
        if (countdownHandler == null) countdownHandler = new CountdownHandler();
        new Thread(countdownRunnable).start();
    }

    public class CountdownRunnable implements Runnable {
        @Override
        public void run() {

            // Sends one message per second until counting is cleared; the last message can arrive
            // after the flag flips, and the handler still renders it.
            while (counting) {
                try {
                    Thread.sleep(1000);
                    // Copying the field into a local keeps the null check and the send on the same
                    // object even if onStop nulls the field between them.
                    CountdownHandler handler = countdownHandler;
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Runs each tick on the handler's thread: it calls countdownTick and then either shows the
     * remaining time, such as "4分7秒", or greys out and disables the pay panel once the countdown
     * has ended.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                countdownTick();
                if (!counting) {
                    ll_pay.setClickable(false);
                    ll_pay.setBackgroundColor(getResources().getColor(R.color.CEBEBEB));
                    tv_pay_time.setText("支付已截止");
                    tv_pay_time.setTextColor(getResources().getColor(R.color.C999999));
                    tv_pay_title.setVisibility(View.GONE);
                } else {
                    String showTime = minutes + "分" + seconds + "秒";
                    tv_pay_time.setText(showTime + "");
                }
            }
        }
    }

    /**
     * The status bar is coloured first, then the intent extras are read before initView, because
     * the refund query needs orderId.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,
                ResourceUtils.getColor(R.color.white), 0);
        orderId = getIntent().getIntExtra("order_id", -1);
        startArriveTime = getIntent().getStringExtra("startArriveTime");
        sourceFlag = getIntent().getIntExtra("flag", -1);
        initView();
        getPresenter().queryRefundable(orderId);


    }

    /**
     * Called once from initData; the order content itself is filled later by showOrderDetail.
     */
    public void initView() {
        // Selected state lets the city names scroll when they are too long for their views,
        // provided the layout sets marquee ellipsizing.
        tv_start_city.setSelected(true);
        tv_ent_city.setSelected(true);
        noticeDialog = new NoticeDialog(this);
        tv_header.setText("订单详情");

        //线性布局管理器
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        //recyclerView添加Adapter
        passengerAdapter = new HeaderFooterAdapter<OrderDetailBean.OrderPassenger>(this, passengers) {
            @Override
            public BaseItemBinder getItemBinder(int position) {
                return new OrderPassengerNewItem();
            }
        };
        recyclerView.setAdapter(passengerAdapter);
        cancelOrderDialog = new CancelOrderDialog(this);
        // Confirming asks the presenter to cancel with the "REFUND" mode; this dialog opens only
        // from the status 20 branch of clickView, which already checked that orderDetail is not
        // null.
        cancelOrderDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onComplete() {
                cancelOrderDialog.dismiss();
            }

            @Override
            public void onResult(Object o) {
                getPresenter().cancelOrder(orderDetail.orderId, "REFUND");
                cancelOrderDialog.dismiss();
            }
        });

    }


    /**
     * Every branch except back, pay and the web link needs a loaded order; those branches check
     * orderDetail for null and do nothing before the first load.
     */
    @OnClick({R.id.iv_kjxfx, R.id.iv_title_left, R.id.ll_call_driver, R.id.btn_ad, R.id.tv_button, R.id.ll_pay})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_call_driver:
                if (orderDetail != null) {
                    if (orderDetail.driverInfo != null) {
                        if (noticeDialog != null) {
                            // Shows the driver's phone number in a confirm dialog; the call starts
                            // only after the user presses the confirm button.
                            noticeDialog.setContent("司机电话", orderDetail.driverInfo.phone, "呼叫", "取消", true);
                            noticeDialog.setCallback(new BaseDialog.DialogCallback() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onResult(Object o) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + orderDetail.driverInfo.phone);
                                    intent.setData(data);
                                    // The dial intent is launched only if CALL_PHONE is already
                                    // granted; otherwise the tap does nothing, since no permission
                                    // request is made here.
                                    if (ActivityCompat.checkSelfPermission(OrderDetailsNewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(intent);
                                    }
                                }
                            });
                            noticeDialog.show();
                        }
                    }
                }
                break;
            case R.id.btn_ad:

                break;
            case R.id.tv_button:
                if (orderDetail != null) {
                    // The statuses and flags tested here match those in updateButtonState, so a
                    // tap acts only when the button shows an action label.
                    switch (orderDetail.status) {
                        case 20:
                            // Cancellation is offered only when allowOrderCheck is 0 and
                            // allowOrderReturn is 1; any other combination ignores the tap.
                            if (0 == orderDetail.allowOrderCheck) {
                                if (1 == orderDetail.allowOrderReturn) {
                                    if (cancelOrderDialog != null) {
                                        cancelOrderDialog.show();
                                    }
                                }
                            }
                            break;
                        case 60:
                            // An order that has not been rated opens the rating screen with its
                            // order id and closes this one; the return skips the outer break.
                            if (!orderDetail.isEvaluated) {
                                Intent intent = new Intent(this, EvaluateActivity.class);
                                intent.putExtra("evaluateinfo", orderDetail.orderId);
                                startActivity(intent);
                                finish();
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.ll_pay:
                // Opens the payment screen with the order id and the arrival time received from
                // the intent, adding flag 1 for businessType 2, then closes this screen so it is
                // rebuilt later rather than resumed.
                Intent intent = new Intent(context, OrderPayActivity.class);
                intent.putExtra("orderId", orderDetail.orderId);
                intent.putExtra("startArriveTime", startArriveTime);
                if (orderDetail.businessType == 2) {
                    intent.putExtra("flag", 1);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.iv_kjxfx:
                // Opens the web bridge screen with a fixed data key and this order's id;
                // setKjxfxVisible controls whether this icon shows at all.
                Intent intent1 = new Intent(this, BridgeWebAct.class);
                intent1.putExtra("data", "downPrice_test_launch");
                intent1.putExtra("isShowLaunch", true);
                intent1.putExtra("orderId", orderId);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a loaded order, stores it and redraws the whole screen from it; a null order is
     * ignored and the previous content stays. Timestamps arrive as millisecond strings, so a
     * non-numeric value makes Long.parseLong throw.
     */
    public void showOrderDetail(OrderDetailBean.OrderDetailInfo orderDetail) {
        if (orderDetail != null) {
            if (10 == orderDetail.status) {
                if (EmptyUtils.isNotEmpty(orderDetail.createAt)) {
                    // 下单后15分钟内可支付
                    long createTimeLong = Long.parseLong(orderDetail.createAt) + 15 * 60 * 1000;
                    long millis = System.currentTimeMillis();
                    long l = createTimeLong - millis;
                    if (payCountDownTimer != null) {
                        payCountDownTimer.cancel();
                    }
                    if (l > 0) {
                        // Each tick shows the remaining milliseconds through TimeFormatter, and
                        // onFinish applies the same disabled pay panel look as the expired branch
                        // below.
                        payCountDownTimer = new CountDownTimer(l, 1000) {
                            @Override
                            public void onTick(long l) {
                                tv_pay_time.setText(TimeFormatter.formatMillis(l));
                            }

                            @Override
                            public void onFinish() {
                                ll_pay.setClickable(false);
                                ll_pay.setBackgroundColor(getResources().getColor(R.color.CEBEBEB));
                                tv_pay_time.setText("支付已截止");
                                tv_pay_time.setTextColor(getResources().getColor(R.color.C999999));
                                tv_pay_title.setVisibility(View.GONE);
                            }
                        }.start();
                    } else {
                        ll_pay.setClickable(false);
                        ll_pay.setBackgroundColor(getResources().getColor(R.color.CEBEBEB));
                        tv_pay_time.setText("支付已截止");
                        tv_pay_time.setTextColor(getResources().getColor(R.color.C999999));
                        tv_pay_title.setVisibility(View.GONE);
                    }
                }

            }
            // The order is stored before the button state is updated so that later clicks act on
            // this order.
            this.orderDetail = orderDetail;
            updateButtonState(orderDetail);
            tv_order_no.setText("订单号：" + orderDetail.orderCode);
            tv_start_city.setText(orderDetail.startPlace);
            tv_ent_city.setText(orderDetail.endPlace);

            if (EmptyUtils.isNotEmpty(orderDetail.startTime)) {
                // sourceType 7 shows only the start time. businessType 1 with an arrival time
                // shows a range such as "08:00 - 09:30 出发", and every other case shows a single
                // time followed by "出发".
                if (7 == orderDetail.sourceType) {
                    tv_start_time.setText(DateUtils.formatTimestamp("HH:mm",
                            Long.parseLong(orderDetail.startTime)));
                } else {
                    if (1 == orderDetail.businessType) {
                        if (orderDetail.startArriveTime != null) {
                            tv_start_time.setText(DateUtils.formatTimestamp("HH:mm",
                                    Long.parseLong(orderDetail.startTime)) + " - " + DateUtils.formatTimestamp("HH:mm",
                                    Long.parseLong(orderDetail.startArriveTime)) + " 出发");
                        } else {
                            tv_start_time.setText(DateUtils.formatTimestamp("HH:mm",
                                    Long.parseLong(orderDetail.startTime)) + " 出发");
                        }

                    } else {
                        tv_start_time.setText(DateUtils.formatTimestamp("HH:mm",
                                Long.parseLong(orderDetail.startTime)) + " 出发");
                    }
                }
                tv_start_date.setText(DateUtils.formatTimestamp("MM月dd日",
                        Long.parseLong(orderDetail.startTime)));
            }

            tv_start_site_name.setText(orderDetail.siteStartName);
            tv_end_site_name.setText(orderDetail.siteEndName);
            // The count starts as the number of passenger entries; a positive ticketNum then
            // replaces it. For example two passengers with ticketNum 3 display "3人".
            if (orderDetail.passengerList != null && orderDetail.passengerList.size() > 0) {


                tv_passenger_number.setText(orderDetail.passengerList.size() + "人");
                passengerAdapter.setItems(orderDetail.passengerList);
            }

            if (orderDetail.passengerList != null) {
                if (orderDetail.ticketNum > 0) {
                    tv_passenger_number.setText(orderDetail.ticketNum + "人");
                }
            }
            // Driver and car rows are shown only when the order has a scheduling status; their
            // texts are filled separately and only when carInfo or driverInfo is present.
            if (orderDetail.schedulingStatus != null) {
                ll_driver.setVisibility(View.VISIBLE);
                ll_car.setVisibility(View.VISIBLE);
            } else {
                ll_driver.setVisibility(View.GONE);
                ll_car.setVisibility(View.GONE);
            }
            if (orderDetail.carInfo != null) {
                tv_car_info.setText(orderDetail.carInfo.licensePlate + " " + orderDetail.carInfo.color + " " + orderDetail.carInfo.brand);
            }
            if (orderDetail.driverInfo != null) {
                tv_driver_name.setText(orderDetail.driverInfo.name);

            }
            if (EmptyUtils.isNotEmpty(orderDetail.createAt)) {
                tv_order_time.setText(DateUtils.formatTimestamp("yyyy年MM月dd日 HH:mm",
                        Long.parseLong(orderDetail.createAt)));
            }
            // The refund is the total minus the service charge, and whole amounts drop the
            // decimal. For example 30.00 minus 2.00 gives 28.0, and 28.0 % 1 == 0, so "￥28" is
            // shown, while 28.5 is shown as "￥28.5".
            if (EmptyUtils.isNotEmpty(orderDetail.totalCost) && EmptyUtils.isNotEmpty(orderDetail.serviceCharge)) {
                double refundAmount = MathUtil.subtract(Double.parseDouble(orderDetail.totalCost), Double.parseDouble(orderDetail.serviceCharge));
                if (refundAmount % 1 == 0) {
                    int wholeRefundAmount = (int) refundAmount;
                    tv_return_money.setText("￥" + wholeRefundAmount);
                } else {
                    tv_return_money.setText("￥" + refundAmount);
                }


            }
            // The service charge and coupon are shown with a minus sign; the base cost, insurance
            // and total are shown as positive amounts.
            tv_service_charge.setText("-￥" + orderDetail.serviceCharge);
            tv_ticket_price.setText("￥" + orderDetail.baseCost);
            tv_order_insurance_money.setText("￥" + orderDetail.insuranceCost);
            tv_coupon.setText("-￥" + orderDetail.couponCost);
            tv_actual_payment.setText("￥" + orderDetail.totalCost);
            // A null or 0 pay type hides the payment row and its divider. Types 1, 2 and 3 each
            // set their own icon and label, and any other value shows the row but keeps the
            // previous icon and text.
            if (orderDetail.payType != null && orderDetail.payType != 0) {
                ll_pay_type.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                if (1 == orderDetail.payType) {
                    tv_pay_type.setText("钱包");
                    iv_pay_type.setImageResource(R.drawable.icon_qb);
                } else if (2 == orderDetail.payType) {
                    iv_pay_type.setImageResource(R.drawable.icon_ali);
                    tv_pay_type.setText("支付宝");
                } else if (3 == orderDetail.payType) {
                    iv_pay_type.setImageResource(R.drawable.icon_wx);
                    tv_pay_type.setText("微信");
                }
            } else {
                ll_pay_type.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the pay panel, the action button and the refund row and resets the text colour and
     * money title first, so a reload that changes the status never keeps views from the previous
     * status. Each status case then turns on only what it needs, and statuses without a case show
     * neither button nor pay panel.
     */
    public void updateButtonState(OrderDetailBean.OrderDetailInfo orderDetail) {
        if (orderDetail != null) {
            ll_pay.setVisibility(View.GONE);
            tv_button.setVisibility(View.GONE);
            tv_button.setTextColor(getResources().getColor(R.color.white));
            ll_return.setVisibility(View.GONE);
            tv_money_title.setText("实际支付");
            switch (orderDetail.status) {
                // Status 10 is the only case that shows the pay panel, and it labels the money as
                // "合计" instead of "实际支付".
                case 10:
                    tv_button.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.VISIBLE);
                    tv_money_title.setText("合计");
                    break;

                case 20:
                    // allowOrderCheck equal to 1 takes priority: no button is shown even if
                    // returning is allowed.
                    if (1 == orderDetail.allowOrderCheck) {
                        tv_button.setVisibility(View.GONE);
                        ll_pay.setVisibility(View.GONE);
                    } else if (1 == orderDetail.allowOrderReturn) {
                        tv_button.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.GONE);

                        tv_button.setBackgroundColor(getResources().getColor(R.color.CEBEBEB));
                        tv_button.setText("取消订单");
                        tv_button.setTextColor(getResources().getColor(R.color.C999999));
                    } else {
                        tv_button.setVisibility(View.GONE);
                        ll_pay.setVisibility(View.GONE);
                    }

                    break;
                case 21:
                    tv_button.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    break;
                case 22:
                    tv_button.setVisibility(View.VISIBLE);
                    ll_pay.setVisibility(View.GONE);
                    tv_button.setText("订单取消中，稍后将退款至钱包");
                    tv_button.setBackgroundColor(getResources().getColor(R.color.CCACACA));
                    break;
                case 30:
                    tv_button.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    break;
                // A rated order still shows a greyed "已评价" button, but clickView ignores taps on
                // it because isEvaluated is true.
                case 60:
                    tv_button.setVisibility(View.VISIBLE);
                    ll_pay.setVisibility(View.GONE);
                    //是否已评价
                    if (!orderDetail.isEvaluated) {
                        tv_button.setText("评价");
                        tv_button.setBackgroundColor(getResources().getColor(R.color.CFEC240));
                    } else {
                        tv_button.setText("已评价");
                        tv_button.setBackgroundColor(getResources().getColor(R.color.CCACACA));
                    }
                    break;
                case 61:
                    tv_button.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    break;
                // Status 62 is the only case that shows the refund row, with the amount computed
                // in showOrderDetail.
                case 62:
                    tv_button.setVisibility(View.VISIBLE);
                    ll_pay.setVisibility(View.GONE);
                    tv_button.setText("订单已取消，已退款");
                    tv_button.setBackgroundColor(getResources().getColor(R.color.CCACACA));
                    ll_return.setVisibility(View.VISIBLE);
                    break;
                case 90:
                    tv_button.setVisibility(View.VISIBLE);
                    tv_button.setText("订单已取消");
                    tv_button.setBackgroundColor(getResources().getColor(R.color.CCACACA));
                    ll_pay.setVisibility(View.GONE);
                    tv_money_title.setText("合计");
                    break;
                case 91:
                    tv_button.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    tv_money_title.setText("合计");
                    break;
                default:
                    tv_button.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    break;


            }


        }

    }


    /**
     * Shows or hides the icon that opens the web bridge screen; nothing in this class calls it.
     */
    public void setKjxfxVisible(boolean flag) {
        if (flag) {
            iv_kjxfx.setVisibility(View.VISIBLE);
        } else {
            iv_kjxfx.setVisibility(View.GONE);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return new OrderDetailsNewPresenter();
    }

    /**
     * The order is reloaded on every resume, including the first one after initData, so a return
     * from the payment or rating screens shows the current status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed2 = true;
        getPresenter().loadOrderDetail(orderId);
        destroyed = false;

    }

    /**
     * Stops the worker loop and drops its handler and runnable so startCountdown builds fresh
     * ones; the payment timer is cancelled but kept, and the next showOrderDetail call replaces
     * it.
     */
    @Override
    protected void onStop() {
        if (countdownHandler != null) {
            counting = false;
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        countdownRunnable = null;
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
        }
        super.onStop();
    }

    /**
     * Repeats the stop logic and also clears the payment timer reference so no tick reaches the
     * views after they are gone.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        if (countdownHandler != null) {
            counting = false;
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        countdownRunnable = null;
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        super.onDestroy();
    }

    public void onPayDetailLoaded(PayDetailBean.Data data) {

    }
}
