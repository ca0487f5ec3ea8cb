/*
 * Shows an order's amount, lets the user choose WeChat, Alipay or wallet payment, and hands the
 * payment to OrderPayPresenter. initData reads the intent to pick a mode, then asks the presenter
 * for a quote, the pay detail, coupons and the wallet balance. The presenter answers through the
 * public show methods, onOrderCreated and jumpToPaySuccess. payMoney, orderId, couponId and isVIP
 * are shared state: choosing a coupon or toggling VIP calls requestPrice, and the quote that comes
 * back rewrites payMoney. pay() checks isQuickPay first, then orderId, then requestOrder, so once
 * onOrderCreated has stored orderId, the order-form mode pays the created order instead of
 * creating another.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddPlanOrderBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.OrderPayRequestBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.event.OrderSuccessEvent;
import cn.bm.zacx.presenter.OrderPayPresenter;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PriceFormatUtil;
import cn.bm.zacx.util.config.AppPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @category 订单支付
 * Three ways in: a new order from AddOrderActivity ("requestorder", "type" 1/2/3), an unpaid
 * order ("orderId") and quick pay after a car scan ("isQuickPay"). The order is created on the
 * first tap on tv_pay; later taps pay the created order.
 */
public class OrderPayActivity extends BaseActivity<OrderPayPresenter> {
    /**
     * Views bound from activity_order_pay by ButterKnife. The three check boxes hold the pay-type
     * choice, and initData shows or hides the row layouts according to the mode.
     */
    @BindView(R.id.cb_wx_pay)
    CheckBox cb_wx_pay;
    @BindView(R.id.cb_ali_pay)
    CheckBox cb_ali_pay;
    @BindView(R.id.cb_wallet_pay)
    CheckBox cb_wallet_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_insurance_money)
    TextView tv_insurance_money;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_wxpay)
    LinearLayout ll_wxpay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.rl_walletpay)
    RelativeLayout rl_walletpay;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_wallet_money)
    TextView tv_wallet_money;
    @BindView(R.id.tv_coupon_useable)
    TextView tv_coupon_useable;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.tv_ticket_number)
    TextView tv_ticket_number;
    @BindView(R.id.tv_service_number)
    TextView tv_service_number;
    @BindView(R.id.tv_insurance_number)
    TextView tv_insurance_number;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_insurance)
    LinearLayout ll_insurance;
    @BindView(R.id.ll_up_total)
    LinearLayout ll_up_total;
    @BindView(R.id.ll_points)
    LinearLayout ll_points;
    @BindView(R.id.tv_order_price_title)
    TextView tv_order_price_title;
    @BindView(R.id.tv_vip_old_price)
    TextView tv_vip_old_price;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.tv_vip_trips)
    TextView tv_vip_trips;
    @BindView(R.id.cb_vip)
    CheckBox cb_vip;
    @BindView(R.id.rl_vip_top)
    RelativeLayout rl_vip_top;
    @BindView(R.id.rl_vip_root)
    RelativeLayout rl_vip_root;

    /**
     * 微信支付
     */
    public static final String WX_PAY = "WXPAY";
    /**
     * 支付宝支付
     */
    public static final String ALI_PAY = "ALIPAY";
    /**
     * 钱包支付. Creating an order sends "WALLET"; paying an existing order and quick pay take
     * "WALLETPAY", which the presenter sends on as "WALLET".
     */
    public static final String WALLET_PAY = "WALLET";

    /**
     * Request code that onActivityResult matches to recognise the answer from the coupon picker.
     */
    private static final int REQUEST_COUPON = 0x90;

    /**
     * Starts as WeChat to match cb_wx_pay, which initData checks; after that, the check-box
     * listeners keep this value in step with the boxes.
     */
    private String payType = WX_PAY;

    private OrderPayRequestBean requestOrder;
    /**
     * 1 line, 2 line with driver appointment time, 3 bus plan.
     */
    private int type;
    /**
     * 0 until the order exists, either from the intent or from onOrderCreated.
     */
    private int orderId;
    /**
     * Read once from the intent. When true it takes precedence over the other two modes, both in
     * initData and in pay.
     */
    private boolean isQuickPay;
    /**
     * Amount shown in tv_all_money and sent to recharge and payOrder. It comes from the intent,
     * the order form, a quote or the pay detail, whichever wrote it last, and stays 0 until one of
     * them does.
     */
    private double payMoney;
    /**
     * Stays 0 until a coupon is picked; every quote call and every create call sends it.
     */
    private int couponId;
    /**
     * 1 while cb_vip is checked, otherwise 0. It is sent with the line quote, the appointment
     * quote and their create calls, but never with the bus-plan quote or createPlanOrderBasic.
     */
    private int isVIP;
    /**
     * Set from the order form or from showPayDetail and passed to payOrder and the create calls;
     * in quick pay they stay null.
     */
    private String startSiteName;
    private String endSiteName;
    /**
     * Only passed from the intent on to OrderPaySuccessActivity.
     */
    private String startArriveTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected int getHeaderMode() {
        return MODE_HEADER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setHeaderTitle("订单支付");
        // The checked box is the pay type; checking one unchecks the other two.
        cb_wx_pay.setChecked(true);
        cb_wx_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An uncheck event does nothing. Unchecking the other two boxes re-enters their
                // listeners with false, so the three listeners do not recurse into each other.
                if (isChecked) {
                    payType = WX_PAY;
                    cb_ali_pay.setChecked(false);
                    cb_wallet_pay.setChecked(false);
                }
            }
        });
        cb_ali_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = ALI_PAY;
                    cb_wx_pay.setChecked(false);
                    cb_wallet_pay.setChecked(false);
                }
            }
        });
        cb_wallet_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = WALLET_PAY;
                    cb_wx_pay.setChecked(false);
                    cb_ali_pay.setChecked(false);
                }
            }
        });

        // These extras choose the mode below. orderId defaults to 0 and requestorder is null when
        // the extra is absent.
        startArriveTime = getIntent().getStringExtra("startArriveTime");
        orderId = getIntent().getIntExtra("orderId", 0);
        isQuickPay = getIntent().getBooleanExtra("isQuickPay", false);
        requestOrder = (OrderPayRequestBean) getIntent().getSerializableExtra("requestorder");
        // The service and VIP rows start hidden; only the order-form branch can show the VIP row
        // again.
        ll_service.setVisibility(View.GONE);
        rl_vip_root.setVisibility(View.GONE);

        if (isQuickPay) {
            // 快捷购票: no order and no coupon, the amount was set on the scan screen.
            type = 3;
            ll_coupon.setVisibility(View.GONE);
            ll_insurance.setVisibility(View.GONE);
            tv_line.setText(getIntent().getStringExtra("quickLineName"));
            tv_ticket_price.setText("¥" + getIntent().getStringExtra("ticketPrice"));
            tv_ticket_number.setText("x" + getIntent().getIntExtra("ticketNum", 0));
            String quickMoney = getIntent().getStringExtra("quickMoney");
            // A missing or empty quickMoney gives 0; a non-numeric string makes parseDouble throw
            // NumberFormatException.
            payMoney = EmptyUtils.isNotEmpty(quickMoney) ? Double.parseDouble(quickMoney) : 0;
            tv_order_money.setText("¥" + PriceFormatUtil.formatPrice(String.valueOf(payMoney)));
            showPayMoney();
        } else if (requestOrder != null) {
            // type defaults to 1 when the extra is missing. It selects both the quote call in
            // requestPrice and the create call in pay.
            type = getIntent().getIntExtra("type", 1);
            startSiteName = requestOrder.getStartSiteName();
            endSiteName = requestOrder.getEndSiteName();
            tv_line.setText(startSiteName + "-" + endSiteName);
            showStartTime(requestOrder.getStartTime());
            // A null passenger list counts as 0 tickets, and the same count is shown for the
            // insurance row.
            int count = requestOrder.getPassenerInfoList() == null ? 0 : requestOrder.getPassenerInfoList().size();
            tv_ticket_number.setText("x" + count);
            // The form's amount is shown at once, until showOrderPrice replaces it with the quote
            // requested below.
            payMoney = requestOrder.getOrderMoney();
            tv_order_money.setText("¥" + PriceFormatUtil.formatPrice(String.valueOf(payMoney)));
            // An insuranceId of 0 means no insurance, the same rule that getInsuranceIds uses.
            if (requestOrder.getInsuranceId() != 0) {
                ll_insurance.setVisibility(View.VISIBLE);
                tv_insurance_money.setText("¥" + requestOrder.getInsuranceMoney());
                tv_insurance_number.setText("x" + count);
            } else {
                ll_insurance.setVisibility(View.GONE);
            }
            // The VIP option is offered for airport arrivals only; bus plans are priced without it.
            if (getIntent().getBooleanExtra("isShowVip", false) && type != 3) {
                rl_vip_root.setVisibility(View.VISIBLE);
                // Each toggle sets isVIP and asks for a new quote, so the shown amount follows the
                // VIP choice.
                cb_vip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isVIP = isChecked ? 1 : 0;
                        requestPrice();
                    }
                });
            }
            showPayMoney();
            // Requests a quote straight away with couponId 0 and the current isVIP, so the
            // server's price replaces the form's amount.
            requestPrice();
            // Passes the current payMoney, which at this point is the form's amount unless
            // showOrderPrice has already replaced it; the second argument is sent as 1.
            getPresenter().getCoupons(payMoney, 1);
        } else if (orderId != 0) {
            // An unpaid order already carries its price and coupon.
            ll_coupon.setVisibility(View.GONE);
            ll_insurance.setVisibility(View.GONE);
            // "ORDER" is passed as given. Until showPayDetail answers, payMoney stays 0 and the
            // site names stay null.
            getPresenter().getPayDetail(orderId, "ORDER");
        }
        // The wallet balance is requested in every mode, including when no mode extra matches.
        getPresenter().loadWallet();
    }

    @Override
    public BasePresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    /**
     * Tapping a pay row only checks its box; the box's listener then sets payType and unchecks the
     * other two.
     */
    @OnClick({R.id.tv_pay, R.id.ll_coupon, R.id.ll_wxpay, R.id.ll_alipay, R.id.rl_walletpay, R.id.tv_vip_trips})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_wxpay:
                cb_wx_pay.setChecked(true);
                break;
            case R.id.ll_alipay:
                cb_ali_pay.setChecked(true);
                break;
            case R.id.rl_walletpay:
                cb_wallet_pay.setChecked(true);
                break;
            case R.id.ll_coupon:
                Intent coupon = new Intent(this, OrderCouponActivity.class);
                // The picker receives the form's original amount, not the quoted payMoney.
                // ll_coupon is hidden in the quick-pay and unpaid-order modes.
                coupon.putExtra("orderMoney", String.valueOf(requestOrder.getOrderMoney()));
                startActivityForResult(coupon, REQUEST_COUPON);
                break;
            case R.id.tv_vip_trips:
                Intent vip = new Intent(this, BridgeWebAct.class);
                vip.putExtra("data", "zacx_vip");
                startActivity(vip);
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // Only recharge and payOrder receive this mapped value; the three create calls below send
        // payType unchanged.
        String existingPayType = WALLET_PAY.equals(payType) ? "WALLETPAY" : payType;
        // isQuickPay takes precedence over everything, and orderId takes precedence over
        // requestOrder.
        if (isQuickPay) {
            // The user id comes from AppPrefs and the line id from the intent, sent as a string
            // that is "0" when the extra is missing.
            getPresenter().recharge(getIntent().getStringExtra("carCode"), payMoney, existingPayType,
                    getIntent().getIntExtra("ticketNum", 0), AppPrefs.getUserId(),
                    String.valueOf(getIntent().getIntExtra("quickLineId", 0)));
        } else if (orderId != 0) {
            getPresenter().payOrder(payMoney, orderId, existingPayType, startSiteName, endSiteName);
        } else if (requestOrder != null) {
            // Null arrays stand for no passengers or no insurance, as the two helpers return them.
            int[] passengerIds = getPassengerIds();
            int[] insuranceIds = getInsuranceIds();
            // Type 2 sends the driver appointment time and the selectt1Time extra. Type 3 sends
            // only the startTime extra and no VIP flag. Any other type goes to createPlanOrder
            // with selectt1Time and isVIP.
            if (type == 2) {
                getPresenter().createShareOrder(requestOrder.getStartHotzoneId(), requestOrder.getEndHotzoneId(), couponId,
                        requestOrder.getEndAddress(), requestOrder.getEndLat(), requestOrder.getEndLon(),
                        insuranceIds, passengerIds, payType, requestOrder.getPlanId(),
                        requestOrder.getStartAddress(), requestOrder.getStartLat(), requestOrder.getStartLon(),
                        startSiteName, endSiteName, getIntent().getStringExtra("selectDriverTime"),
                        getIntent().getStringExtra("edittext"), getIntent().getStringExtra("selectt1Time"), isVIP);
            } else if (type == 3) {
                getPresenter().createPlanOrderBasic(requestOrder.getStartHotzoneId(), requestOrder.getEndHotzoneId(), couponId,
                        requestOrder.getEndAddress(), requestOrder.getEndLat(), requestOrder.getEndLon(),
                        insuranceIds, passengerIds, payType, requestOrder.getPlanId(),
                        requestOrder.getStartAddress(), requestOrder.getStartLat(), requestOrder.getStartLon(),
                        startSiteName, endSiteName, getIntent().getStringExtra("startTime"));
            } else {
                getPresenter().createPlanOrder(requestOrder.getStartHotzoneId(), requestOrder.getEndHotzoneId(), couponId,
                        requestOrder.getEndAddress(), requestOrder.getEndLat(), requestOrder.getEndLon(),
                        insuranceIds, passengerIds, payType, requestOrder.getPlanId(),
                        requestOrder.getStartAddress(), requestOrder.getStartLat(), requestOrder.getStartLon(),
                        startSiteName, endSiteName, getIntent().getStringExtra("edittext"),
                        getIntent().getStringExtra("selectt1Time"), isVIP);
            }
        }
    }

    /**
     * Prices the new order again with the chosen coupon and VIP option, through the quote that
     * belongs to the order kind created in pay().
     */
    private void requestPrice() {
        // Needs requestOrder to be non-null. It is called from the order-form branch of initData,
        // from the VIP listener registered there, and from the coupon result.
        int[] passengerIds = getPassengerIds();
        int[] insuranceIds = getInsuranceIds();
        // Same type split as the create calls in pay(), so the quote matches the order that will
        // be created.
        if (type == 2) {
            getPresenter().fetchPriceWithTime(requestOrder.getStartHotzoneId(), requestOrder.getEndHotzoneId(), couponId,
                    requestOrder.getEndAddress(), requestOrder.getEndLat(), requestOrder.getEndLon(),
                    insuranceIds, passengerIds, requestOrder.getPlanId(),
                    requestOrder.getStartAddress(), requestOrder.getStartLat(), requestOrder.getStartLon(),
                    getIntent().getStringExtra("selectDriverTime"), isVIP);
        } else if (type == 3) {
            getPresenter().fetchPrice(requestOrder.getStartHotzoneId(), requestOrder.getEndHotzoneId(), couponId,
                    requestOrder.getEndAddress(), requestOrder.getEndLat(), requestOrder.getEndLon(),
                    insuranceIds, passengerIds, requestOrder.getPlanId(),
                    requestOrder.getStartAddress(), requestOrder.getStartLat(), requestOrder.getStartLon());
        } else {
            getPresenter().fetchOrderPrice(requestOrder.getStartHotzoneId(), requestOrder.getEndHotzoneId(), couponId,
                    requestOrder.getEndAddress(), requestOrder.getEndLat(), requestOrder.getEndLon(),
                    insuranceIds, passengerIds, requestOrder.getPlanId(),
                    requestOrder.getStartAddress(), requestOrder.getStartLat(), requestOrder.getStartLon(), isVIP);
        }
    }

    /**
     * Copies each passenger's id in list order; for example, ids 7 and 9 give {7, 9}. An empty or
     * null list gives null rather than an empty array.
     */
    private int[] getPassengerIds() {
        if (requestOrder.getPassenerInfoList() == null || requestOrder.getPassenerInfoList().size() == 0) {
            return null;
        }
        int[] ids = new int[requestOrder.getPassenerInfoList().size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = requestOrder.getPassenerInfoList().get(i).id;
        }
        return ids;
    }

    /**
     * An insuranceId of 0 means no insurance and is sent as a null array, as on the order form.
     */
    private int[] getInsuranceIds() {
        return requestOrder.getInsuranceId() == 0 ? null : new int[]{requestOrder.getInsuranceId()};
    }

    /**
     * Only an all-digit string is passed to DateUtils.formatMillisString. A null, empty or
     * non-numeric value leaves tv_start_time as it was.
     */
    private void showStartTime(String startTime) {
        if (EmptyUtils.isNotEmpty(startTime) && startTime.matches("\\d+")) {
            tv_start_time.setText(DateUtils.formatMillisString(startTime, "MM月dd日 HH:mm"));
        }
    }

    /**
     * Called after each change to payMoney so that tv_all_money always matches the amount pay()
     * will send.
     */
    private void showPayMoney() {
        tv_all_money.setText("¥" + PriceFormatUtil.formatPrice(String.valueOf(payMoney)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a missing intent or a null coupon leaves couponId and the shown
        // amount unchanged.
        if (REQUEST_COUPON == requestCode && RESULT_OK == resultCode && data != null) {
            CouponBean.CouponInfo coupon = (CouponBean.CouponInfo) data.getSerializableExtra("couponInfo");
            if (coupon != null) {
                couponId = coupon.id;
                // couponType 1 is shown as a money discount. Any other type is shown as a
                // percentage with the fraction cut off, so a couponMoney of 8.5 shows "8%".
                if (1 == coupon.couponType) {
                    tv_coupon.setText("-¥" + PriceFormatUtil.formatPrice(String.valueOf(coupon.couponMoney)));
                } else {
                    tv_coupon.setText((int) coupon.couponMoney + "%");
                }
                // Requests a new quote so that payMoney reflects the coupon. The create calls send
                // couponId, not the discount shown here.
                requestPrice();
            }
        }
    }

    /**
     * Counts the coupons usable on this order.
     */
    public void showCoupons(List<CouponBean.CouponInfo> coupons) {
        // Only entries with usable equal to 1 are counted; for example, three coupons with one
        // usable show "1张可用". A null list shows "暂无可用", the same as zero.
        int count = 0;
        if (coupons != null) {
            for (CouponBean.CouponInfo info : coupons) {
                if (1 == info.usable) {
                    count++;
                }
            }
        }
        tv_coupon_useable.setText(count > 0 ? count + "张可用" : "暂无可用");
    }

    public void showWalletBalance(double wallet) {
        tv_wallet_money.setText("余额¥" + PriceFormatUtil.formatPrice(String.valueOf(wallet)));
    }

    /**
     * A null quote keeps the amount shown. Bus plans pay realityMoney, lines pay totalCost, as on
     * the order form.
     */
    public void showOrderPrice(OrderPriceBean.OrderPriceData data) {
        if (data != null) {
            // For type 3, an empty realityMoney falls back to totalCost. If the chosen string is
            // empty, payMoney and the display keep their old values.
            String money = type == 3 && EmptyUtils.isNotEmpty(data.realityMoney) ? data.realityMoney : data.totalCost;
            if (EmptyUtils.isNotEmpty(money)) {
                payMoney = Double.parseDouble(money);
                showPayMoney();
            }
        }
    }

    /**
     * The unpaid order's amount and trip, used by payOrder.
     */
    public void showPayDetail(PayDetailBean.Data data) {
        if (data != null) {
            startSiteName = data.startPlace;
            endSiteName = data.endPlace;
            tv_line.setText(data.startPlace + "-" + data.endPlace);
            showStartTime(data.startTime);
            // An empty totalCost leaves payMoney and both amount views as they were.
            if (EmptyUtils.isNotEmpty(data.totalCost)) {
                payMoney = Double.parseDouble(data.totalCost);
                tv_order_money.setText("¥" + PriceFormatUtil.formatPrice(data.totalCost));
                showPayMoney();
            }
        }
    }

    /**
     * Keeps the created order, so a payment that fails or is cancelled is retried on it.
     */
    public void onOrderCreated(AddPlanOrderBean.OrderData data) {
        // data must be non-null. From here on, pay() takes the orderId branch and jumpToPaySuccess
        // passes the id on.
        orderId = data.orderId;
    }

    public void jumpToPaySuccess() {
        // The event is posted before the success screen starts and this activity finishes, so
        // subscribers hear about the payment first.
        EventBus.getDefault().post(new OrderSuccessEvent());
        Intent intent = new Intent(this, OrderPaySuccessActivity.class);
        // When orderId is still 0, as in quick pay, no ordersuccessId extra is sent.
        if (orderId != 0) {
            intent.putExtra("ordersuccessId", orderId);
        }
        intent.putExtra("startArriveTime", startArriveTime);
        // A flag extra of 1 forces type 2; otherwise the mode's type is passed on, so flag 0 with
        // a bus plan sends 3.
        intent.putExtra("type", getIntent().getIntExtra("flag", 0) == 1 ? 2 : type);
        startActivity(intent);
        // Finishing removes this screen, so going back from the success screen does not return to
        // the paid order.
        finish();
    }
}
