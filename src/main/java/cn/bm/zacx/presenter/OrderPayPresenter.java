/*
 * Runs the order payment screen. It builds request maps from the caller's trip, passenger and
 * payment values, sends them through one OrderActionApi, and turns each response into calls on the
 * OrderPayActivity view. Most callbacks use the same response-code ladder: SUCCESS continues the
 * flow, ERROR_LOGIN_TIMEOUT opens WechatLoginActivity, and any other code shows the server's error
 * text as a toast. For Alipay and WeChat, the server's pay data goes to AlipayPayer or
 * WeChatPayHelper, both built with this presenter as their PayCallback, while wallet payments
 * finish at once with jumpToPaySuccess. releaseResources cancels the API client's pending
 * requests.
 */
package cn.bm.zacx.presenter;

import android.app.Activity;
import android.content.Intent;

import cn.bm.zacx.api.OrderActionApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddPlanOrderBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.OrderPayBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.bean.QuickPayBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.bean.WeCheatBean;
import cn.bm.zacx.event.OrderCountEvent;
import cn.bm.zacx.thirdpay.PayCallback;
import cn.bm.zacx.thirdpay.alipay.AlipayPayer;
import cn.bm.zacx.thirdpay.weichatpay.WeChatPayHelper;
import cn.bm.zacx.ui.activity.OrderPayActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PayCallback so it can be handed to both payment helpers in the constructor. getView()
 * and context are inherited, since neither is declared in this class.
 */
public class OrderPayPresenter extends BasePresenter<OrderPayActivity> implements
        PayCallback {
    /**
     * Every request in this class goes through this one client, which is also the object
     * releaseResources asks to cancel requests.
     */
    private OrderActionApi orderApi;
    /**
     * Gets the server's Alipay pay data as the raw string from the response. It was built with
     * this presenter as its PayCallback.
     */
    private AlipayPayer alipayHelper;
    /**
     * Gets a WeCheatBean that Gson parses from the server's pay data. It is package-private,
     * unlike the other fields.
     */
    WeChatPayHelper weChatHelper;
    private Activity activity;

    /**
     * Builds the API client and both payment helpers once per presenter. Each helper gets this
     * presenter as its PayCallback, so onPaySuccess and onPayFailed are the points where
     * third-party results come back.
     */
    public OrderPayPresenter(Activity activity) {
        this.activity = activity;
        orderApi = new OrderActionApi(activity);
        alipayHelper = new AlipayPayer(activity, this);
        weChatHelper = new WeChatPayHelper(this);
    }

    /**
     * Pays an existing order by payType, which must be ALIPAY, WXPAY or WALLETPAY; any other
     * value, including null, matches no branch and does nothing. Alipay goes through prepayOrder
     * and sends only money, orderId, scene and type. WeChat and wallet go through payOrder and
     * also send both site names. For example, payOrder(25.0, 1001, "WALLETPAY", a, b) posts
     * startSiteName a, endSiteName b, money 25.0, orderId 1001, orderPayScene ORDER and payType
     * WALLET.
     */
    public void payOrder(double money, int orderId, String payType, String startSiteName, String endSiteName) {
        if ("ALIPAY".equals(payType)) {
            // The network check comes before the map is built, so when offline only the
            // check-network toast appears and nothing is sent.
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("money", money);
                map.put("orderId", orderId);
                map.put("orderPayScene", "ORDER");
                map.put("payType", "ALIPAY");
                // Loading is shown before the call and dismissed first thing in both callbacks, so
                // the indicator clears on success, on a business error code and on a transport
                // error alike.
                getView().showLoading();
                orderApi.prepayOrder(map, new BaseRepository.SuccessCallback<OrderPayBean>() {

                    @Override
                    public void onSuccess(OrderPayBean bean) {
                        getView().dismissLoading();
                        // SUCCESS goes on to payment, ERROR_LOGIN_TIMEOUT sends the user to
                        // WechatLoginActivity, and any other code shows bean.getError() as a
                        // toast.
                        if ("SUCCESS".equals(bean.getCode())) {
                            // The Alipay pay data is passed through unchanged as the response's
                            // data string.
                            alipayHelper.pay(bean.getData());
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        } else {
                            ToastUtil.showToast(bean.getError());
                        }

                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only clears the loading indicator; no toast or other
                        // view call follows.
                        getView().dismissLoading();
                    }
                });
            } else {
                ToastUtil.showToast("请检查网络");
            }
        } else if ("WXPAY".equals(payType)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("startSiteName", startSiteName);
                map.put("endSiteName", endSiteName);
                map.put("money", money);
                map.put("orderId", orderId);
                map.put("orderPayScene", "ORDER");
                map.put("payType", "WXPAY");
                // WeChat pay goes through payOrder, the same endpoint as the wallet branch, with
                // the site names added to the map.
                orderApi.payOrder(map, new BaseRepository.SuccessCallback<OrderPayBean>() {

                    @Override
                    public void onSuccess(OrderPayBean bean) {
                        if ("SUCCESS".equals(bean.getCode())) {
                            // The response data is a JSON string that Gson maps onto WeCheatBean,
                            // which is the type WeChatPayHelper.pay takes.
                            WeCheatBean wechatPayParams = new Gson().fromJson(
                                    bean.getData(), WeCheatBean.class);
                            // The WeChat helper was built with this presenter as its callback,
                            // which is where its onPaySuccess and onPayFailed land.
                            weChatHelper.pay(wechatPayParams);
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        } else {
                            ToastUtil.showToast(bean.getError());
                        }

                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                });
            } else {
                ToastUtil.showToast("请检查网络");
            }
        } else if ("WALLETPAY".equals(payType)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("startSiteName", startSiteName);
                map.put("endSiteName", endSiteName);
                map.put("money", money);
                map.put("orderId", orderId);
                map.put("orderPayScene", "ORDER");
                // The caller's WALLETPAY is sent as WALLET. The order-creation methods below
                // compare payType against WALLET directly.
                map.put("payType", "WALLET");
                orderApi.payOrder(map, new BaseRepository.SuccessCallback<OrderPayBean>() {

                    @Override
                    public void onSuccess(OrderPayBean bean) {
                        // For the wallet, a SUCCESS code alone ends the flow with a success toast
                        // and jumpToPaySuccess. No payment helper or PayCallback is involved.
                        if ("SUCCESS".equals(bean.getCode())) {
                            ToastUtil.showToast("支付成功");
                            getView().jumpToPaySuccess();
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            getView().startActivity(
                                    new Intent(context,
                                            WechatLoginActivity.class));
                        } else {
                            ToastUtil.showToast(bean.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                });
            } else {
                ToastUtil.showToast("请检查网络");
            }
        }

    }

    /**
     * Sends a quickPay request keyed by carCode, lineId, ticketNum and userId instead of an order
     * id. rechargeType carries ALIPAY, WXPAY or WALLET (from WALLETPAY), and any other payType
     * does nothing. All three branches send the same five fields plus the type. Each shows loading
     * before the call and dismisses it in both callbacks before acting on the response code.
     */
    public void recharge(String carCode, double money, String payType, int ticketNum, String userId, String lineId) {
        if ("ALIPAY".equals(payType)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("money", money);
                map.put("lineId", lineId);
                map.put("carCode", carCode);
                map.put("ticketNum", ticketNum);
                map.put("userId", userId);
                map.put("rechargeType", "ALIPAY");
                getView().showLoading();
                // QuickPayBean.getData() is used the same way as OrderPayBean's: a raw string for
                // Alipay, and JSON for WeChat in the branch below.
                orderApi.quickPay(map, new BaseRepository.SuccessCallback<QuickPayBean>() {
                    @Override
                    public void onSuccess(QuickPayBean bean) {
                        // dismissLoading runs first, so the indicator is gone before the login
                        // screen, a toast or the payment UI appears.
                        getView().dismissLoading();
                        if ("SUCCESS".equals(bean.getCode())) {
                            alipayHelper.pay(bean.getData());
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        } else {
                            ToastUtil.showToast(bean.getError());
                        }

                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                });
            } else {
                ToastUtil.showToast("请检查网络");
            }
        } else if ("WXPAY".equals(payType)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("money", money);
                map.put("lineId", lineId);
                map.put("carCode", carCode);
                map.put("ticketNum", ticketNum);
                map.put("userId", userId);
                map.put("rechargeType", "WXPAY");
                getView().showLoading();
                orderApi.quickPay(map, new BaseRepository.SuccessCallback<QuickPayBean>() {

                    @Override
                    public void onSuccess(QuickPayBean bean) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(bean.getCode())) {
                            // The quickPay WeChat data is parsed into the same WeCheatBean shape
                            // as in payOrder.
                            WeCheatBean wechatPayParams = new Gson().fromJson(
                                    bean.getData(), WeCheatBean.class);
                            weChatHelper.pay(wechatPayParams);
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        } else {
                            ToastUtil.showToast(bean.getError());
                        }

                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                });
            } else {
                ToastUtil.showToast("请检查网络");
            }
        } else if ("WALLETPAY".equals(payType)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("money", money);
                map.put("lineId", lineId);
                map.put("carCode", carCode);
                map.put("ticketNum", ticketNum);
                map.put("userId", userId);
                // As in payOrder, WALLETPAY is sent to the server as WALLET.
                map.put("rechargeType", "WALLET");
                getView().showLoading();
                orderApi.quickPay(map, new BaseRepository.SuccessCallback<QuickPayBean>() {

                    @Override
                    public void onSuccess(QuickPayBean bean) {
                        getView().dismissLoading();
                        // Wallet recharge success goes straight to the success screen, just like
                        // the wallet branch of payOrder.
                        if ("SUCCESS".equals(bean.getCode())) {
                            ToastUtil.showToast("支付成功");
                            getView().jumpToPaySuccess();
                        } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            getView().startActivity(
                                    new Intent(context,
                                            WechatLoginActivity.class));
                        } else {
                            ToastUtil.showToast(bean.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                });
            } else {
                ToastUtil.showToast("请检查网络");
            }
        }
    }

    /**
     * Queries the coupons for an order amount and type and passes the list to showCoupons. The
     * parameters are boxed, so null values are put into the map as they are. Only a success
     * callback is given, and there is no ERROR_LOGIN_TIMEOUT branch, so that code shows
     * bean.getError() like any other failure.
     */
    public void getCoupons(Double orderAmount, Integer orderType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("orderAmount", orderAmount);
            map.put("orderType", orderType);
            orderApi.queryCoupon(map, new BaseRepository.SuccessCallback<CouponBean>() {

                @Override
                public void onSuccess(CouponBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        // bean.getData() goes to the view as it is, with no null check here.
                        getView().showCoupons(bean.getData());
                    } else {
                        ToastUtil.showToast(bean.getError());
                    }

                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Fetches the user's info with an empty parameter map and shows only its wallet value. An
     * unrecognised response code produces no toast here, and ERROR_LOGIN_TIMEOUT still redirects
     * to login.
     */
    public void loadWallet() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            getView().showLoading();
            orderApi.queryUserInfo(map, new BaseRepository.SuccessCallback<UserInfoBean>() {

                @Override
                public void onSuccess(UserInfoBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        // A SUCCESS with null data is skipped, so wallet is never read from a
                        // missing object; the loading indicator has already been dismissed.
                        if (bean.getData() != null) {
                            getView().showWalletBalance(bean.getData().wallet);
                        }
                    } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {

                @Override
                public void onError(Throwable e) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Creates an order for a plan through addPlanOrder and starts payment in the same response,
     * using the pay data the server returns. payType is sent as given and compared against ALIPAY,
     * WXPAY and WALLET in the callback. So for a wallet payment the caller must pass WALLET here,
     * not the WALLETPAY used by payOrder and recharge.
     */
    public void createPlanOrder(int startSiteId,
                                int endSiteId,
                                int couponId,
                                String giveAddress,
                                double giveLat,
                                double giveLng,
                                int[] insuranceIds,
                                int[] passengerIds,
                                final String payType,
                                int planId,
                                String takeAddress,
                                double takeLat,
                                double takeLng,
                                String startSiteName,
                                String endSiteName,
                                String flightNo,
                                String flightTime,
                                int isVIP) {
        // Unlike createShareOrder and createPlanOrderBasic, this map has no startTime,
        // ticketNumber or isShare keys.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startSiteName", startSiteName);
        map.put("endSiteName", endSiteName);
        map.put("giveAddress", giveAddress);
        map.put("couponId", couponId);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("payType", payType);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        // Every order and price request in this class sends both hot-zone ids as the constant 0.
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("startSiteId", startSiteId);
        map.put("endSiteId", endSiteId);
        map.put("isVIP", isVIP);

        // Flight fields are optional: each is added only when EmptyUtils.isNotEmpty accepts it.
        // Otherwise the key is left out of the request.
        if (EmptyUtils.isNotEmpty(flightNo)) {
            map.put("flightNo", flightNo);
        }
        if (EmptyUtils.isNotEmpty(flightTime)) {
            map.put("flightTime", flightTime);

        }
        getView().showLoading();
        orderApi.addPlanOrder(map, new BaseRepository.SuccessCallback<AddPlanOrderBean>() {
            @Override
            public void onSuccess(AddPlanOrderBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    // The OrderCountEvent is posted on any SUCCESS, before the data null check, so
                    // subscribers hear of a successful creation even when no data came back.
                    EventBus.getDefault().post(new OrderCountEvent(2));
                    if (bean.getData() != null) {
                        // onOrderCreated runs before any payment helper is called or
                        // jumpToPaySuccess is reached.
                        getView().onOrderCreated(bean.getData());
                        if ("ALIPAY".equals(payType)) {
                            // An empty Alipay pay string skips payment with no message, though the
                            // order was created and the view has already been told.
                            if (EmptyUtils.isNotEmpty(bean.getData().payData)) {
                                alipayHelper.pay(bean.getData().payData);
                            }
                        } else if ("WXPAY".equals(payType)) {
                            // This branch has no emptiness check; payData goes straight to Gson
                            // and the parsed bean to the WeChat helper.
                            WeCheatBean wechatPayParams = new Gson().fromJson(bean.getData().payData, WeCheatBean.class);
                            weChatHelper.pay(wechatPayParams);
                        } else if ("WALLET".equals(payType)) {
                            ToastUtil.showToast("支付成功");
                            getView().jumpToPaySuccess();
                        }
                    }
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                } else {
                    ToastUtil.showToast(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }


    /**
     * Same flow as createPlanOrder, but sent through reserveOrder, with startTime, ticketNumber
     * and isShare added to the request. The response handling is the same: event post,
     * onOrderCreated, then Alipay, WeChat or wallet according to the payType the caller passed.
     */
    public void createShareOrder(int startSiteId,
                                 int endSiteId,
                                 int couponId,
                                 String giveAddress,
                                 double giveLat,
                                 double giveLng,
                                 int[] insuranceIds,
                                 int[] passengerIds,
                                 final String payType,
                                 int planId,
                                 String takeAddress,
                                 double takeLat,
                                 double takeLng,
                                 String startSiteName,
                                 String endSiteName,
                                 String startTime,
                                 String flightNo,
                                 String flightTime,
                                 int isVIP) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startSiteName", startSiteName);
        map.put("endSiteName", endSiteName);
        map.put("giveAddress", giveAddress);
        map.put("couponId", couponId);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("payType", payType);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("startSiteId", startSiteId);
        map.put("endSiteId", endSiteId);
        map.put("startTime", startTime);
        map.put("isVIP", isVIP);
        // ticketNumber is the passenger count, or 0 when the array is null or empty. For example,
        // passengerIds {12, 15, 19} gives ticketNumber 3.
        if (passengerIds != null && passengerIds.length > 0) {
            map.put("ticketNumber", passengerIds.length);
        } else {
            map.put("ticketNumber", 0);
        }
        // isShare is sent as the constant false.
        map.put("isShare", false);
        if (EmptyUtils.isNotEmpty(flightNo)) {
            map.put("flightNo", flightNo);
        }
        if (EmptyUtils.isNotEmpty(flightTime)) {
            map.put("flightTime", flightTime);
        }
        getView().showLoading();
        orderApi.reserveOrder(map, new BaseRepository.SuccessCallback<AddPlanOrderBean>() {
            @Override
            public void onSuccess(AddPlanOrderBean bean) {
                // Loading is dismissed before the code is checked, so every response path leaves
                // the indicator cleared.
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    EventBus.getDefault().post(new OrderCountEvent(2));
                    if (bean.getData() != null) {
                        getView().onOrderCreated(bean.getData());
                        if ("ALIPAY".equals(payType)) {
                            if (EmptyUtils.isNotEmpty(bean.getData().payData)) {
                                alipayHelper.pay(bean.getData().payData);
                            }
                        } else if ("WXPAY".equals(payType)) {
                            WeCheatBean wechatPayParams = new Gson().fromJson(bean.getData().payData, WeCheatBean.class);
                            weChatHelper.pay(wechatPayParams);
                        } else if ("WALLET".equals(payType)) {
                            ToastUtil.showToast("支付成功");
                            getView().jumpToPaySuccess();
                        }
                    }
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                } else {
                    ToastUtil.showToast(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }


    /**
     * Sent through the createPlanOrder endpoint. Its map matches createShareOrder's except that it
     * has no isVIP or flight fields. It still sends startTime, ticketNumber and isShare false, and
     * handles the response the same way as the other two creation methods.
     */
    public void createPlanOrderBasic(int startSiteId,
                                     int endSiteId,
                                     int couponId,
                                     String giveAddress,
                                     double giveLat,
                                     double giveLng,
                                     int[] insuranceIds,
                                     int[] passengerIds,
                                     final String payType,
                                     int planId,
                                     String takeAddress,
                                     double takeLat,
                                     double takeLng,
                                     String startSiteName,
                                     String endSiteName,
                                     String startTime) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startSiteName", startSiteName);
        map.put("endSiteName", endSiteName);
        map.put("giveAddress", giveAddress);
        map.put("couponId", couponId);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("payType", payType);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("startSiteId", startSiteId);
        map.put("endSiteId", endSiteId);
        map.put("startTime",startTime);

        // Same ticket rule as createShareOrder: two passenger ids give 2, and a null array gives
        // 0.
        if (passengerIds != null && passengerIds.length > 0) {
            map.put("ticketNumber", passengerIds.length);
        } else {
            map.put("ticketNumber", 0);
        }
        map.put("isShare", false);
        getView().showLoading();
        // The same AddPlanOrderBean shape is read here as in the other two creation calls, so
        // payData and getData() are used the same way.
        orderApi.createPlanOrder(map, new BaseRepository.SuccessCallback<AddPlanOrderBean>() {
            @Override
            public void onSuccess(AddPlanOrderBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    EventBus.getDefault().post(new OrderCountEvent(2));
                    if (bean.getData() != null) {
                        getView().onOrderCreated(bean.getData());
                        if ("ALIPAY".equals(payType)) {
                            if (EmptyUtils.isNotEmpty(bean.getData().payData)) {
                                alipayHelper.pay(bean.getData().payData);
                            }
                        } else if ("WXPAY".equals(payType)) {
                            WeCheatBean wechatPayParams = new Gson().fromJson(bean.getData().payData, WeCheatBean.class);
                            weChatHelper.pay(wechatPayParams);
                        } else if ("WALLET".equals(payType)) {
                            ToastUtil.showToast("支付成功");
                            getView().jumpToPaySuccess();
                        }
                    }

                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                } else {
                    ToastUtil.showToast(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * Asks queryOrderPrice for a quote from the trip fields used in order creation, without site
     * names or payType. The offline path, a non-SUCCESS code and a transport error each call
     * showOrderPrice with null. So the view gets a price call both when the request cannot be sent
     * and in each callback.
     */
    public void fetchOrderPrice(int startSiteId,
                                int endSiteId,
                                int couponId,
                                String giveAddress,
                                double giveLat,
                                double giveLng,
                                int[] insuranceIds,
                                int[] passengerIds,
                                int planId,
                                String takeAddress,
                                double takeLat,
                                double takeLng,
                                int isVIP
    ) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("couponId", couponId);
            map.put("giveAddress", giveAddress);
            map.put("giveLat", giveLat);
            map.put("giveLng", giveLng);
            map.put("insuranceIds", insuranceIds);
            map.put("passengerIds", passengerIds);
            map.put("planId", planId);
            map.put("takeAddress", takeAddress);
            map.put("takeLat", takeLat);
            map.put("takeLng", takeLng);
            map.put("startHotZoneId", 0);
            map.put("endHotZoneId", 0);
            map.put("endSiteId", endSiteId);
            map.put("startSiteId", startSiteId);
            map.put("isVIP", isVIP);
            // Loading is shown only after the network check passes; the offline branch never shows
            // it, so it has nothing to dismiss.
            getView().showLoading();
            orderApi.queryOrderPrice(map,
                    new BaseRepository.SuccessCallback<OrderPriceBean>() {
                        @Override
                        public void onSuccess(OrderPriceBean bean) {
                            getView().dismissLoading();
                            if ("SUCCESS".equals(bean.getCode())) {
                                // Success hands the quote data straight to the view.
                                getView().showOrderPrice(bean.getData());
                            } else {
                                ToastUtil.showToast(bean.getError());
                                // A null cast to OrderPriceData tells the view that no price is
                                // available.
                                getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);
                            }
                        }
                    }, new BaseRepository.ErrorCallback<Throwable>() {
                        @Override
                        public void onError(Throwable e) {
                            // On a transport error the null price is reported before loading is
                            // dismissed; fetchPrice does the two in the opposite order.
                            getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);
                            getView().dismissLoading();
                        }
                    });
        } else {
            // Offline, the null price is reported before the toast and no request is made.
            getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);

            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Builds the same map as fetchOrderPrice without isVIP and sends it to queryPriceDetail. There
     * is no network check before the call. Success and both failure paths report to showOrderPrice
     * in the same way as fetchOrderPrice.
     */
    public void fetchPrice(int startSiteId,
                           int endSiteId,
                           int couponId,
                           String giveAddress,
                           double giveLat,
                           double giveLng,
                           int[] insuranceIds,
                           int[] passengerIds,
                           int planId,
                           String takeAddress,
                           double takeLat,
                           double takeLng) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("couponId", couponId);
        map.put("giveAddress", giveAddress);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("endSiteId", endSiteId);
        map.put("startSiteId", startSiteId);
        getView().showLoading();
        orderApi.queryPriceDetail(map,
                new BaseRepository.SuccessCallback<OrderPriceBean>() {
                    @Override
                    public void onSuccess(OrderPriceBean bean) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(bean.getCode())) {
                            getView().showOrderPrice(bean.getData());
                        } else {
                            ToastUtil.showToast(bean.getError());
                            getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                        getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);
                    }
                });
    }

    /**
     * Gets a price estimate through queryPriceEstimate. It adds startTime, ticketNumber and
     * isShare false to the fetchOrderPrice fields, which are the same extra keys createShareOrder
     * sends. Failure handling mirrors fetchOrderPrice: a null price when offline, on an error code
     * and on a transport error.
     */
    public void fetchPriceWithTime(int startSiteId,
                                   int endSiteId,
                                   int couponId,
                                   String giveAddress,
                                   double giveLat,
                                   double giveLng,
                                   int[] insuranceIds,
                                   int[] passengerIds,
                                   int planId,
                                   String takeAddress,
                                   double takeLat,
                                   double takeLng, String startTime, int isVIP) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("couponId", couponId);
            map.put("giveAddress", giveAddress);
            map.put("giveLat", giveLat);
            map.put("giveLng", giveLng);
            map.put("insuranceIds", insuranceIds);
            map.put("passengerIds", passengerIds);
            map.put("planId", planId);
            map.put("takeAddress", takeAddress);
            map.put("takeLat", takeLat);
            map.put("takeLng", takeLng);
            map.put("startHotZoneId", 0);
            map.put("endHotZoneId", 0);
            map.put("endSiteId", endSiteId);
            map.put("startSiteId", startSiteId);
            map.put("isVIP", isVIP);
            map.put("startTime", startTime);
            // Ticket count comes from the passenger ids: one id gives 1, and an empty or null
            // array gives 0.
            if (passengerIds != null && passengerIds.length > 0) {
                map.put("ticketNumber", passengerIds.length);
            } else {
                map.put("ticketNumber", 0);
            }
            map.put("isShare", false);
            getView().showLoading();
            orderApi.queryPriceEstimate(map,
                    new BaseRepository.SuccessCallback<OrderPriceBean>() {
                        @Override
                        public void onSuccess(OrderPriceBean bean) {
                            getView().dismissLoading();
                            if ("SUCCESS".equals(bean.getCode())) {
                                getView().showOrderPrice(bean.getData());
                            } else {
                                ToastUtil.showToast(bean.getError());
                                getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);
                            }
                        }
                    }, new BaseRepository.ErrorCallback<Throwable>() {
                        @Override
                        public void onError(Throwable e) {
                            getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);
                            getView().dismissLoading();
                        }
                    });
        } else {
            getView().showOrderPrice((OrderPriceBean.OrderPriceData) null);

            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Loads the payment details for an order through confirmPayment and shows them with
     * showPayDetail. The scene comes from the caller rather than being fixed to ORDER as in
     * payOrder. Every non-SUCCESS code, ERROR_LOGIN_TIMEOUT included, only produces a toast.
     */
    public void getPayDetail(int orderId, String orderPayScene) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("orderId", orderId);
            map.put("orderPayScene", orderPayScene);
            getView().showLoading();
            orderApi.confirmPayment(map, new BaseRepository.SuccessCallback<PayDetailBean>() {
                @Override
                public void onSuccess(PayDetailBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().showPayDetail(bean.getData());
                    } else {
                        ToastUtil.showToast(bean.getError());
                    }

                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Cancels the API client's pending requests; the payment helpers are left as they are.
     */
    @Override
    public void releaseResources() {
        orderApi.cancelRequests();
    }

    /**
     * PayCallback success entry. It ends at the same jumpToPaySuccess as the wallet branches, but
     * without their success toast.
     */
    @Override
    public void onPaySuccess() {
        getView().jumpToPaySuccess();
    }

    /**
     * The helper's failure text is shown as a toast; no view method is called and no retry
     * follows.
     */
    @Override
    public void onPayFailed(String error) {
        ToastUtil.showToast(error);
    }
}
