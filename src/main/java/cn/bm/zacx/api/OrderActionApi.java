/*
 * Sends the app's order, trip, pricing, payment and coupon requests and hands each result back
 * through callbacks the caller supplies. Each method turns its parameter map into a request body
 * with the inherited toRequestBody and gets a service proxy from the Retrofit instance held by
 * ApiClient.getInstance(). It runs the call on the RxJava IO scheduler and observes it on the
 * Android main thread. Each call gets a new anonymous BaseObserver, which registers its Disposable
 * in the inherited disposables, passes each response through the base onNext and then the
 * SuccessCallback, and passes each error through the base onError and then the ErrorCallback.
 * Every method except queryUserInfo and queryCoupon sends nothing when the map is null or empty,
 * and queryCoupon takes no error callback.
 */
package cn.bm.zacx.api;

import android.app.Activity;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.AddPlanOrderBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.OrderPayBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.bean.QuickPayBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 下单和支付相关接口
 */
public class OrderActionApi extends BaseRepository {

    private Activity activity;

    public OrderActionApi(Activity activity) {
        this.activity = activity;
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo(Map<String, Object> map, SuccessCallback<UserInfoBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        // Unlike most methods below, there is no null or empty check on map, so it goes straight
        // to toRequestBody. That call runs on the caller's thread while the chain is built. The
        // HTTP request itself starts only at the final subscribe, on an IO scheduler thread, so
        // this method returns before any callback fires.
        ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                .queryUserInfo(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    // Each onNext in this class forwards to deliver instead of doing the work
                    // inline, so each observer keeps its base handling and its caller callback
                    // together in one method.
                    @Override
                    public void onNext(UserInfoBean response) {
                        // The response goes through deliver, so the base observer sees it before
                        // successCallback.
                        deliver(response);
                    }

                    // Replaces BaseObserver's onSubscribe without calling super, so the only work
                    // done at subscription is adding d to the disposables inherited from
                    // BaseRepository. Disposing that collection cancels this request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        OrderActionApi.this.disposables.add(d);
                    }

                    // deliver is a new method on the anonymous observer, not an override. Only
                    // onNext above calls it, and its super.onNext means BaseObserver's onNext, not
                    // a recursive call back into this observer's onNext.
                    public void deliver(UserInfoBean response) {
                        // Base handling runs before successCallback, which must be non-null.
                        super.onNext(response);
                        // Because the chain observes on AndroidSchedulers.mainThread(), this
                        // callback runs on the main thread. If super.onNext throws, this line is
                        // skipped and the caller never sees the response.
                        successCallback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then errorCallback with the same Throwable.
                        super.onError(e);
                        // errorCallback is used with no null check, so a null one fails only when
                        // a request actually errors, not when the method is called.
                        errorCallback.onError(e);
                    }

                    // Only calls super, and completion is not passed to either callback. A stream
                    // that ends without a value or an error therefore leaves the caller with no
                    // callback at all.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 下单支付
     */
    public void payOrder(Map<String, Object> map, SuccessCallback<OrderPayBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        // Guard shared by every method here except queryUserInfo and queryCoupon. With a null map,
        // or an empty one such as new HashMap<>() whose size() is 0, the whole if body is skipped.
        // No request goes out, and neither successCallback nor errorCallback is ever invoked.
        if (map != null && map.size() > 0) {
            // Calls EvaluateApi.pay and yields an OrderPayBean. prepayOrder further down makes
            // this same call, so the two differ only in the method name and in whatever keys
            // callers put in map.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .pay(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderPayBean>() {
                        @Override
                        public void onNext(OrderPayBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(OrderPayBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }

    }

    /**
     * 快速支付
     */
    public void quickPay(Map<String, Object> map, SuccessCallback<QuickPayBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Same observer shape as payOrder, but the request goes through EvaluateApi.quickPay
            // and the response is typed as a QuickPayBean, so callers need a SuccessCallback of
            // that type.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .quickPay(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<QuickPayBean>() {
                        @Override
                        public void onNext(QuickPayBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(QuickPayBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 预支付下单
     */
    public void prepayOrder(Map<String, Object> map, SuccessCallback<OrderPayBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Uses EvaluateApi.pay exactly as payOrder does and returns the same OrderPayBean
            // type. Nothing else here differs from payOrder, so any prepay-specific behavior has
            // to come from the entries in map.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .pay(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderPayBean>() {
                        @Override
                        public void onNext(OrderPayBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(OrderPayBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 获取支付详情
     */
    public void confirmPayment(Map<String, Object> map, SuccessCallback<PayDetailBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Sends EvaluateApi.payDetail and returns a PayDetailBean, the same request that
            // queryPayDetail makes in OrderQueryApi and in PayApi. All three share the
            // null-or-empty map guard and main-thread delivery.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).payDetail(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PayDetailBean>() {
                        @Override
                        public void onNext(PayDetailBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(PayDetailBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 添加行程订单
     */
    public void addPlanOrder(Map<String, Object> map, SuccessCallback<AddPlanOrderBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // addPlanOrder, reserveOrder and createPlanOrder each call a different EvaluateApi
            // method (addPlanOrder, reserve, createPlanOrder). All three type the response as
            // AddPlanOrderBean, so one SuccessCallback<AddPlanOrderBean> implementation can serve
            // any of them.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .addPlanOrder(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<AddPlanOrderBean>() {
                        @Override
                        public void onNext(AddPlanOrderBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(AddPlanOrderBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 预约订单
     */
    public void reserveOrder(Map<String, Object> map, SuccessCallback<AddPlanOrderBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Only the endpoint, EvaluateApi.reserve, differs from addPlanOrder; the guard,
            // threading and callback order are the same.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .reserve(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<AddPlanOrderBean>() {
                        @Override
                        public void onNext(AddPlanOrderBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(AddPlanOrderBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 创建行程
     */
    public void createPlanOrder(Map<String, Object> map, SuccessCallback<AddPlanOrderBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Goes through EvaluateApi.createPlanOrder; everything else matches addPlanOrder.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .createPlanOrder(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<AddPlanOrderBean>() {
                        @Override
                        public void onNext(AddPlanOrderBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(AddPlanOrderBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }




    /**
     * 查询订单价格
     */
    public void queryOrderPrice(Map<String, Object> map, SuccessCallback<OrderPriceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // queryOrderPrice, queryPriceEstimate and queryPriceDetail share the OrderPriceBean
            // response type and identical handling. They differ only in which EvaluateApi method
            // they call, here queryOrderPrice.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .queryOrderPrice(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderPriceBean>() {
                        @Override
                        public void onNext(OrderPriceBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(OrderPriceBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 预估价格
     */
    public void queryPriceEstimate(Map<String, Object> map, SuccessCallback<OrderPriceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Calls EvaluateApi.queryPriceEstimate, with the same handling as queryOrderPrice.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .queryPriceEstimate(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderPriceBean>() {
                        @Override
                        public void onNext(OrderPriceBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(OrderPriceBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 查询价格明细
     */
    public void queryPriceDetail(Map<String, Object> map, SuccessCallback<OrderPriceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Calls EvaluateApi.queryPriceDetail, with the same handling as queryOrderPrice.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .queryPriceDetail(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderPriceBean>() {
                        @Override
                        public void onNext(OrderPriceBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderActionApi.this.disposables.add(d);
                        }

                        public void deliver(OrderPriceBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 查询优惠券，失败时不回调
     */
    public void queryCoupon(Map<String, Object> map, SuccessCallback<CouponBean> successCallback) {
        // Uses CouponApi rather than EvaluateApi and, like queryUserInfo, has no guard on map, so
        // a null or empty map still reaches toRequestBody. The caller can tell failure from
        // success only by successCallback never running.
        ApiClient.getInstance().retrofit.create(ApiService.CouponApi.class)
                .queryCoupon(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponBean>() {
                    @Override
                    public void onNext(CouponBean response) {
                        deliver(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposal works as in the other methods here. Once disposed, successCallback is
                        // never called.
                        OrderActionApi.this.disposables.add(d);
                    }

                    public void deliver(CouponBean response) {
                        super.onNext(response);
                        successCallback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error stops here after the base handling. Nothing is rethrown or
                        // passed on, so code outside this observer gets no trace of it.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
