/*
 * Shows one order's details and keeps them current while the page is visible. The order id comes
 * from the launching intent. The presenter is asked to load the order, and showOrderDetail fills
 * the views from the result. While resumed, refreshHandler reloads the order once a minute. For an
 * order in status 10 with a creation time, a 15-minute payment countdown runs on a background
 * thread that posts one tick per second to CountdownHandler. The bottom buttons are styled by
 * updateActionButtons and handled in onClickView, both keyed on the same status values. onStop and
 * onDestroy stop both timers.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.presenter.OrderDetailsPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.item.OrderPassengerItem;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.SpanUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.bt_order_details_left)
    Button bt_order_details_left;
    @BindView(R.id.bt_order_details_right)
    Button bt_order_details_right;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_start_time)
    TextView tv_order_start_time;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_start_city)
    TextView tv_start_city;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.ll_order_detailed)
    LinearLayout ll_order_detailed;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.view_dismiss)
    View view_dismiss;
    @BindView(R.id.ll_pay_detail)
    LinearLayout ll_pay_detail;
    @BindView(R.id.tv_car_info)
    TextView tv_car_info;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_insurance_money)
    TextView tv_order_insurance_money;
    @BindView(R.id.tv_service_charge)
    TextView tv_service_charge;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.ll_bottom_item)
    LinearLayout ll_bottom_item;
    @BindView(R.id.ll_meet_send)
    LinearLayout ll_meet_send;
    @BindView(R.id.tv_meet_address)
    TextView tv_meet_address;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;

    /**
     * Read from the "order_id" intent extra, defaulting to -1 when the extra is absent, and passed
     * unchanged to every loadOrderDetail call.
     */
    private int orderId;  //订单id
    /**
     * The last non-null order given to showOrderDetail. Until one arrives it stays null, so
     * onClickView ignores both bottom buttons.
     */
    private OrderDetailBean.OrderDetailInfo orderInfo;  //订单详情
    /**
     * Created once in initData and reused across refreshes, so new data replaces the items rather
     * than the adapter.
     */
    HeaderFooterAdapter<OrderDetailBean.OrderPassenger> passengerAdapter;//  乘坐人适配器 复用
    /**
     * Starts empty and is handed to the adapter when the adapter is built, so the list is blank
     * until a non-empty passenger list arrives.
     */
    List<OrderDetailBean.OrderPassenger> passengerList = new ArrayList<>();

    private PopupWindow popupWindow;  //popupwindow

    /**
     * The background countdown loop checks this flag on every pass. tickCountdown clears it when
     * time runs out, and onStop and onDestroy also clear it; the thread then ends after its
     * current one-second sleep.
     */
    boolean isCountingDown = false;//是否要进行倒计时
    private CountdownRunnable countdownRunnable;
    private CountdownHandler countdownHandler;

    /**
     * When true, the refresh message does not re-post itself. It is set in onStop and onDestroy
     * and cleared again in onResume.
     */
    private boolean isStopped = false;
    /**
     * Remaining payment time, split into whole minutes and seconds. tickCountdown keeps the
     * seconds in the range 0 to 59 while the countdown runs.
     */
    private int countdownMinutes;
    private int countdownSeconds;

    //标志初次进入该页面的判断（用于倒计时的开启，避免因刷新页面而导致一直倒记时的问题）
    private boolean needCountdownInit = true;

    // 定义Handler对象
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 reloads the order. It then removes any other pending 2 and posts a single
            // new one a minute later. Repeated onResume posts therefore collapse into one chain of
            // one-minute refreshes.
            switch (msg.what) {
                case 2:
                    //更新界面状态
                    getPresenter().loadOrderDetail(orderId);
                    //删除定时器
                    removeMessages(2);
                    //循环发送handler
                    if (!isStopped) {
                        sendEmptyMessageDelayed(2, DateUtils.MILLIS_PER_MINUTE);
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * ButterKnife binds the fields above from this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Handler() with no looper argument attaches to the looper of the thread that constructs it.
     * The instance is created inside startCountdown, so its ticks run on that caller's thread.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that reach a handler already cleared by onStop or onDestroy are ignored.
            if (this != countdownHandler) return;
            switch (msg.what) {
                // Each message 1 stands for one elapsed second. The tick updates the fields first,
                // and then either hides the label when time is up or shows minutes and seconds as
                // plain numbers, so 12 minutes 5 seconds reads "12:5".
                case 1:
                    //处理计时（倒数）
                    tickCountdown();
                    if (!isCountingDown) {
                        tv_count_down.setText("支付剩余时间：00:00");
                        tv_count_down.setVisibility(View.GONE);
                    } else {
                        String timeDown = countdownMinutes + ":" + countdownSeconds;
                        tv_count_down.setText("支付剩余时间：" + timeDown);
                    }
                    break;
            }
        }
    }

    public class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            // Sleeps one second before each tick, so the first update appears a second after
            // startCountdown and the loop can outlive the flag by up to a second.
            while (isCountingDown) {
                try {
                    Thread.sleep(1000);// 线程暂停1秒，单位毫秒
                    // Copies the field once, because onStop or onDestroy may null it on another
                    // thread between the null check and the send.
                    CountdownHandler handler = countdownHandler;
                    if (handler != null) {
                        Message message = handler.obtainMessage();// 获取一个Message
                        message.what = 1;// 消息的标识
                        handler.sendMessage(message);// 往Handler添加一个要发送的消息
                    }
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace; the loop keeps going as long as
                    // isCountingDown is true.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 处理计时
     */
    private void tickCountdown() {
        // Borrows a minute when the seconds drop below zero. For example, 12:00 becomes 11:59.
        // From 0:00 the next tick makes the minutes -1 and ends the countdown, so a start of 12:34
        // gives 755 ticks in all.
        countdownSeconds--;
        if (countdownSeconds < 0) {
            countdownMinutes--;
            countdownSeconds = 59;
            if (countdownMinutes < 0) {
                isCountingDown = false;
                countdownHandler.removeCallbacks(countdownRunnable);
            }
        }
    }

    /**
     * 开始计时
     */
    private void startCountdown(int minutes, int seconds) {
        // Every call resets the remaining time and starts a new thread. The runnable and handler
        // are reused if they still exist and created fresh after onStop has nulled them.
        isCountingDown = true;
        countdownMinutes = minutes;
        countdownSeconds = seconds;

        if (countdownRunnable == null) {
            countdownRunnable = new CountdownRunnable();
        }
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        new Thread(countdownRunnable).start();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // orderId holds -1 when the extra is missing, and that value is still sent to the
        // presenter.
        orderId = getIntent().getIntExtra("order_id", -1);//获得订单Id
        tv_header.setText("订单详情");
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        // Every passenger row is bound with an OrderPassengerItem, whatever its view type.
        passengerAdapter = new HeaderFooterAdapter<OrderDetailBean.OrderPassenger>(this, passengerList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new OrderPassengerItem();
            }
        };
        recyclerView.setAdapter(passengerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-arming this flag lets the first response after each resume restart the payment
        // countdown from the current clock. The minute-by-minute reloads that follow leave the
        // running countdown alone.
        needCountdownInit = true;
        getPresenter().loadOrderDetail(orderId);//根据订单id 获得订单详情
        //总是启用handler发出消息
        isStopped = false;
        // The first reload comes from the loadOrderDetail call above. This message starts the
        // once-a-minute chain.
        refreshHandler.sendEmptyMessageDelayed(2, DateUtils.MILLIS_PER_MINUTE);
        DebugLog.logText("dms", "执行onResume");
    }

    @Override
    protected void onPause() {
        DebugLog.logText("dms", "执行onPause");
        super.onPause();
    }

    /**
     * 显示订单详情
     */
    public void showOrderDetail(OrderDetailBean.OrderDetailInfo orderDetailInfo) {

        // A null order is ignored, leaving orderInfo, the views and the countdown flag as they
        // were.
        if (orderDetailInfo == null) return;
        // Runs only on the first response after onResume. Later refreshes skip this block but
        // still update every other view.
        if (needCountdownInit) {
            //订单状态为：10：等待付款 START
            if (10 == orderDetailInfo.status && EmptyUtils.isNotEmpty(orderDetailInfo.createAt)) {
                //得到时间差
                if (Long.parseLong(orderDetailInfo.createAt) + 15 * 60 * 1000 > System.currentTimeMillis()) {
                    // The payment deadline is createAt plus 900000 ms (15 minutes). For an order
                    // created 146 seconds ago, diff is 754000, which gives hour 0, min 12 and s
                    // 34, so the label shows "12:34" and the countdown starts from 12 minutes 34
                    // seconds.
                    Date endDate = new Date(Long.parseLong(orderDetailInfo.createAt) + 15 * 60 * 1000);
                    Date nowDate = new Date(System.currentTimeMillis());
                    //开始时间与结束时间的毫秒差
                    long diff = endDate.getTime() - nowDate.getTime();
                    long hour = diff / (1000 * 60 * 60);
                    long min = ((diff / (1000 * 60)) - hour * 60);
                    long s = (diff / 1000 - hour * 60 * 60 - min * 60);
                    DebugLog.logText("dms", "deffhour = " + hour);
                    DebugLog.logText("dms", "deffmin = " + min);
                    DebugLog.logText("dms", "s = " + s);
                    //显示时，毫秒、分、秒全要准确
                    if (hour == 0 && (min >= 0 || s > 0)) {
                        //开始显示countDown
                        tv_count_down.setText("支付剩余时间：" + min + ":" + s);
                        // The label is made visible only here. When time runs out,
                        // CountdownHandler hides it again.
                        tv_count_down.setVisibility(View.VISIBLE);
                        //启动倒计时
                        startCountdown((int) min, (int) s);
                    }
                }
            }
            DebugLog.logText("dms", "倒计时方法执行");
            // Cleared whether or not a countdown started, so later refreshes never restart it.
            needCountdownInit = false;
            //订单状态为：10：等待付款 END
        }
        //订单数据
        orderInfo = orderDetailInfo;
        // createAt, startTime and startArriveTime must be numeric millisecond strings, because
        // Long.parseLong throws on anything else.
        tv_order_no.setText(orderDetailInfo.orderCode);//订单编号
        // The departure time is formatted as "MM月dd日 HH:mm" with "出发" appended.
        tv_order_start_time.setText(DateUtils.formatTimestamp("MM月dd日 HH:mm", Long.parseLong(orderDetailInfo.startTime)) + "出发");//订单时间
        tv_start_address.setText(orderDetailInfo.siteStartName);//起点站
        tv_end_address.setText(orderDetailInfo.siteEndName);//终点站
        tv_start_city.setText(orderDetailInfo.startPlace);//始发地
        tv_end_city.setText(orderDetailInfo.endPlace);//目的地


        SpannableStringBuilder builder1;//全部金额
        // The total is shown with the ¥ prefix, and the sign is also passed as a separate piece to
        // the span builder along with the two text styles.
        builder1 = SpanUtil.buildSpannable(context,
                R.style.text_style5, R.style.text_style6,
                "\u00a5" + orderDetailInfo.totalCost, new String[]{"\u00a5"});
        tv_all_money.setText(builder1);

        // The adapter items are replaced only by a non-empty list, so a null or empty list keeps
        // whatever passengers were shown before.
        if (orderDetailInfo.passengerList != null && orderDetailInfo.passengerList.size() > 0) {
            //显示乘坐人信息列表
            passengerAdapter.setItems(orderDetailInfo.passengerList);
        }

        //支付明细信息
        tv_order_money.setText("\uffe5" + orderDetailInfo.totalCost);//订单金额
        // Each breakdown line is prefixed with the fullwidth yen sign. The coupon amount is shown
        // as a negative.
        tv_order_insurance_money.setText("\uffe5" + orderDetailInfo.insuranceCost);//保险费用
        tv_service_charge.setText("\uffe5" + orderDetailInfo.serviceCost);//服务费
        tv_integral.setText(orderDetailInfo.giveIntegralPoint + "分");//赠送积分
        tv_coupon.setText("-\uffe5" + orderDetailInfo.couponCost);//优惠券金额



        /**
         * 更新底部按钮
         */
        updateActionButtons(orderDetailInfo);

        /**
         * 会车送
         */
        if (orderDetailInfo.relayType == 0) {
            // relayType 0 hides the pickup and drop-off row. Type 3 fills it with the take and
            // give addresses joined by "-". Any other value leaves the row as it was.
            ll_meet_send.setVisibility(View.GONE);
        } else if (3 == orderDetailInfo.relayType) {
            tv_meet_address.setText(orderDetailInfo.takeAddress + "-" + orderDetailInfo.giveAddress);
        }

        //车辆信息
        if (orderDetailInfo.carInfo != null) {
            // Brand and model are joined with no separator, followed by color and plate separated
            // by "/".
            tv_car_info.setText(orderDetailInfo.carInfo.brand + orderDetailInfo.carInfo.model + "/" + orderDetailInfo.carInfo.color + "/" + orderDetailInfo.carInfo.licensePlate);
        } else {
            // With no car assigned yet, the fixed text "司机已调度" replaces the car line.
            tv_car_info.setText("司机已调度");
        }
    }

    /**
     * 更新底部订单状态按钮
     */
    public void updateActionButtons(OrderDetailBean.OrderDetailInfo orderDetailInfo) {
        // Both buttons are made visible first, so one hidden for an earlier status comes back.
        // Each case then hides or restyles the buttons for the current status.
        if (orderDetailInfo != null) {
            bt_order_details_left.setVisibility(View.VISIBLE);
            bt_order_details_right.setVisibility(View.VISIBLE);
            switch (orderDetailInfo.status) {

                case 10://等待付款
                    bt_order_details_left.setText("去取消");
                    bt_order_details_left.setTextColor(context.getResources().getColor(R.color.CFEC240));
                    bt_order_details_left.setBackgroundResource(R.drawable.bg_cffffff_radius4_cfec240);
                    bt_order_details_right.setText("去支付");
                    bt_order_details_right.setTextColor(context.getResources().getColor(R.color.white));
                    bt_order_details_right.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);
                    break;
                // Status 20 shows car location and ticket scanning when allowOrderCheck is 1.
                // Otherwise it shows only a refund button when allowOrderReturn is 1, and no
                // buttons at all when neither flag is 1.
                case 20:
                    //判断查票按钮
                    if (1 == orderDetailInfo.allowOrderCheck) {
                        //左侧车辆位置按钮
                        bt_order_details_left.setVisibility(View.VISIBLE);
                        //扫码验票按钮
                        bt_order_details_right.setVisibility(View.VISIBLE);
                        bt_order_details_left.setText("车辆位置");
                        bt_order_details_left.setTextColor(context.getResources().getColor(R.color.white));
                        bt_order_details_left.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);
                        bt_order_details_right.setText("扫码验票");
                        bt_order_details_right.setTextColor(context.getResources().getColor(R.color.white));
                        bt_order_details_right.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);
                    } else {//相反，判断退票按钮
                        if (1 == orderDetailInfo.allowOrderReturn) {

                            //隐藏左侧按钮
                            bt_order_details_left.setVisibility(View.GONE);
                            //右侧退单按钮
                            bt_order_details_right.setText("退单");
                            bt_order_details_right.setTextColor(context.getResources().getColor(R.color.CFEC240));
                            bt_order_details_right.setBackgroundResource(R.drawable.bg_cffffff_radius4_cfec240);

                        } else {
                            bt_order_details_left.setVisibility(View.GONE);
                            bt_order_details_right.setVisibility(View.GONE);
                        }

                    }
                    break;

                // Status 21 keeps only the right button, labelled "补款"; onClickView opens
                // OrderSupplementActivity for it.
                case 21:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setText("补款");
                    bt_order_details_right.setTextColor(context.getResources().getColor(R.color.white));
                    bt_order_details_right.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);
                    break;
                case 22:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    break;
                case 30:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    break;

                // Status 60 hides the right button. The left button reads "评价" or "已评价" in gray,
                // depending on isEvaluated, and only the unevaluated case does anything on click.
                case 60:
                    bt_order_details_right.setVisibility(View.GONE);
                    if (orderDetailInfo.isEvaluated == false) {
                        bt_order_details_left.setText("评价");
                        bt_order_details_left.setTextColor(context.getResources().getColor(R.color.white));
                        bt_order_details_left.setBackgroundResource(R.drawable.bg_c24a2ff_radius4);
                    } else {
                        bt_order_details_left.setText("已评价");
                        bt_order_details_left.setTextColor(context.getResources().getColor(R.color.white));
                        bt_order_details_left.setBackgroundResource(R.drawable.bg_cc5c5c5_radius4);
                    }
                    bt_order_details_right.setText("删除订单");
                    bt_order_details_right.setTextColor(context.getResources().getColor(R.color.C999999));
                    bt_order_details_right.setBackgroundResource(R.drawable.bg_cffffff_radius4_c999999);
                    break;

                // Statuses 61, 90 and 91 hide both buttons. The delete-order text and style are
                // applied to the hidden right button.
                case 61:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    bt_order_details_right.setText("删除订单");
                    bt_order_details_right.setTextColor(context.getResources().getColor(R.color.C999999));
                    bt_order_details_right.setBackgroundResource(R.drawable.bg_cffffff_radius4_c999999);
                    break;
                case 62:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    break;

                case 90:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    bt_order_details_right.setText("删除订单");
                    bt_order_details_right.setTextColor(context.getResources().getColor(R.color.C999999));
                    bt_order_details_right.setBackgroundResource(R.drawable.bg_cffffff_radius4_c999999);
                    break;

                case 91:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    bt_order_details_right.setText("删除订单");
                    bt_order_details_right.setTextColor(context.getResources().getColor(R.color.C999999));
                    bt_order_details_right.setBackgroundResource(R.drawable.bg_cffffff_radius4_c999999);
                    break;

                // Statuses 22, 30, 62 and any value not listed leave both buttons hidden.
                default:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 填充最新订单车辆信息
     */
    public void showCarInfo(PayDetailBean.Data data) {
        // Refreshes only the car line, using brand, color and plate without the model. A null car
        // leaves the text unchanged.
        if (data == null) {
            return;
        } else if (data.carInfo != null) {
            //填充最新的车辆信息（车辆型号/颜色/车牌号）
            tv_car_info.setText(data.carInfo.brand + "/" + data.carInfo.color + "/" + data.carInfo.licensePlate);
        }
    }

    /**
     * The button cases below repeat the status rules of updateActionButtons, so a button is acted
     * on only in the states where it is shown.
     */
    @OnClick({R.id.iv_title_left, R.id.ll_order_detailed, R.id.bt_order_details_right, R.id.bt_order_details_left, R.id.view_dismiss})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
            case R.id.bt_order_details_left:
                if (orderInfo != null) {
                    switch (orderInfo.status) {
                        case 10://去取消
                            // Cancels by orderId with the fixed reason code "CANCEL".
                            getPresenter().cancelOrder(orderInfo.orderId, "CANCEL");
                            break;

                        case 20:
                            //车辆位置
                            if (1 == orderInfo.allowOrderCheck) {
                                Intent intent = new Intent(context, CarLocationActivity.class);
                                intent.putExtra("startLatLng", orderInfo.takeCoordinate);
                                intent.putExtra("endLatLng", orderInfo.giveCoordinate);
                                intent.putExtra("mLineId", orderInfo.lineId);
                                intent.putExtra("mschedulingId", orderInfo.schedulingId);
                                // Serialises the detail to JSON and parses it back as
                                // OrderListInfo, so only fields whose JSON names match carry over
                                // to the car location page.
                                intent.putExtra("order_info", new Gson().fromJson(new Gson().toJson(orderInfo), OrderListBean.OrderListInfo.class));
                                if (orderInfo.carInfo != null) {
                                    intent.putExtra("carCode", orderInfo.carInfo.licensePlate);
                                }
                                startActivity(intent);
                            }

                            break;
                        case 60://评价
                            if (!orderInfo.isEvaluated) {//未评价（跳转页面）
                                Intent intent = new Intent(this, EvaluateActivity.class);
                                intent.putExtra("evaluateinfo", orderInfo.orderId);//传递订单id
                                startActivity(intent);
                                // finish is called after opening the evaluation page, so backing
                                // out of it does not return here.
                                finish();
                            }
                            break;
                    }
                }
                break;

            case R.id.bt_order_details_right:
                if (orderInfo != null) {
                    switch (orderInfo.status) {
                        case 20:
                            // When allowOrderCheck is 0, the right button opens a refund only if
                            // allowOrderReturn is 1. Any other allowOrderCheck value opens ticket
                            // scanning.
                            if (0 == orderInfo.allowOrderCheck) {//不允许查票时判断退单
                                if (1 == orderInfo.allowOrderReturn) {
                                    Intent intent = new Intent(this, TicketChangesRefundActivity.class);
                                    intent.putExtra("returnorderid", orderInfo.orderId);//传递订单id
                                    startActivity(intent);
                                }
                            } else {//允许查票（扫码验票）
                                Intent intent = new Intent(context, AboardInspectTicketActivity.class);
                                intent.putExtra("scancodeorderid", orderInfo.orderId);
                                startActivity(intent);
                            }
                            break;

                        case 10://支付
                            Intent intent = new Intent(context, OrderPayActivity.class);
                            intent.putExtra("orderId", orderInfo.orderId);
                            // Passes the arrival time formatted as HH:mm. For businessType 2 the
                            // extra "flag" is set to 1.
                            intent.putExtra("startArriveTime", DateUtils.formatTimestamp("HH:mm", Long.parseLong(orderInfo.startArriveTime)));
                            if (orderInfo.businessType == 2) {
                                intent.putExtra("flag", 1);
                            }
                            startActivity(intent);
                            finish();
                            break;
                        case 21://补款
                            startActivity(new Intent(context, OrderSupplementActivity.class));
                            break;
                    }
                }
                break;
            case R.id.ll_order_detailed://点击展开
                // Tapping the summary row toggles the payment breakdown and flips the arrow
                // between up and down.
                if (ll_pay_detail.getVisibility() == View.GONE) {
                    ll_pay_detail.setVisibility(View.VISIBLE);
                    iv_detail.setImageResource(R.drawable.icon_gray_up_arrow);
                } else if (ll_pay_detail.getVisibility() == View.VISIBLE) {
                    //隐藏布局
                    ll_pay_detail.setVisibility(View.GONE);
                    iv_detail.setImageResource(R.drawable.icon_gray_down_arrow);
                }
                break;
            case R.id.view_dismiss:
                //隐藏布局
                if (ll_pay_detail.getVisibility() == View.VISIBLE) {
                    ll_pay_detail.setVisibility(View.GONE);
                    iv_detail.setImageResource(R.drawable.icon_gray_down_arrow);
                }
                break;
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected void onStop() {     //清除两个handler
        DebugLog.logText("dms", "执行onstop");
        // Clears the flag before removing messages and nulling the handler. The background thread
        // then stops posting, and any tick still queued fails the identity check in
        // CountdownHandler.
        if (countdownHandler != null) {
            isCountingDown = false;
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        // Nulling the runnable and handler makes the next startCountdown create new ones.
        countdownRunnable = null;

        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            // Stops the refresh chain: pending messages are removed, and a message already running
            // will not re-post. onResume restarts the chain.
            isStopped = true;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {    //清除两个handler
        // Repeats the onStop cleanup for the case where that method did not run first, and also
        // drops the refresh handler.
        isStopped = true;
        if (countdownHandler != null) {
            isCountingDown = false;
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        countdownRunnable = null;
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        super.onDestroy();
    }
}
