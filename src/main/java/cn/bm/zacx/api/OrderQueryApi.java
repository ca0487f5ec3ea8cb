/*
 * Sends trip-related queries and hands each result to a callback pair: order detail, payment
 * detail, order cancellation, the car's current location, hot zones and a boolean result. Every
 * method runs only when its map is non-null and non-empty. It builds the body with the inherited
 * toRequestBody and creates the matching Retrofit service (EvaluateApi, BusApi or ActivityService)
 * from ApiClient.getInstance(). The call runs on the IO scheduler and is observed on the Android
 * main thread. A new anonymous BaseObserver per call adds its Disposable to the inherited
 * disposables and passes results and errors through the base handlers before the caller's
 * callbacks.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BooleanResultBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 行程相关接口
 */
public class OrderQueryApi extends BaseRepository {

    /**
     * 查询订单详情
     */
    public void queryOrderDetail(Map<String, Object> map, SuccessCallback<OrderDetailBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        // For a null map, or an empty one with size() 0, nothing is sent and neither callback
        // runs. The same holds for every method in this class, so callers that need a reply must
        // pass at least one entry.
        if (map != null && map.size() > 0) {
            // Calls EvaluateApi.orderDetail. The request body is built on the calling thread, and
            // the HTTP call itself starts on an IO thread when subscribe is reached.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .orderDetail(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<OrderDetailBean>() {
                        @Override
                        public void onNext(OrderDetailBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // super.onSubscribe is not called, so the only subscription work is
                            // adding d to the inherited disposables. Disposing that collection
                            // ends this request.
                            OrderQueryApi.this.disposables.add(d);
                        }

                        public void deliver(OrderDetailBean response) {
                            // Base handling runs first and successCallback second. successCallback is
                            // dereferenced without a null check, so it must be non-null when a
                            // response arrives.
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Base error handling runs before errorCallback, which receives the same
                            // Throwable.
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            // Completion reaches no caller callback. A stream that completes
                            // without emitting calls neither successCallback nor errorCallback.
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * 查询支付详情
     */
    public void queryPayDetail(Map<String, Object> map, SuccessCallback<PayDetailBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Same EvaluateApi.payDetail request and PayDetailBean result as PayApi.queryPayDetail
            // and OrderActionApi.confirmPayment. A change to how the pay detail is fetched has to
            // be made in all three places.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .payDetail(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PayDetailBean>() {
                        @Override
                        public void onNext(PayDetailBean response) {
                            // As elsewhere, onNext defers to deliver, whose super.onNext is
                            // BaseObserver's onNext and not a call back into this one.
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderQueryApi.this.disposables.add(d);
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
     * 取消订单
     */
    public void cancelOrder(Map<String, Object> map, SuccessCallback<CancelBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Calls EvaluateApi.cancelOrder and yields a CancelBean. The cancellation result
            // reaches the caller only through successCallback, after BaseObserver's onNext has
            // run.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .cancelOrder(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CancelBean>() {
                        @Override
                        public void onNext(CancelBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderQueryApi.this.disposables.add(d);
                        }

                        public void deliver(CancelBean response) {
                            super.onNext(response);
                            // A null successCallback fails here on the main thread, after the
                            // cancel response has already come back.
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
     * 查询车辆当前位置
     */
    public void queryCarLocation(Map<String, Object> map, SuccessCallback<CarLocationBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Switches to ApiService.BusApi for carLocation. Each call is a single request, so
            // following a moving car means calling this method again, and every call adds another
            // Disposable to disposables.
            ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                    .carLocation(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CarLocationBean>() {
                        @Override
                        public void onNext(CarLocationBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderQueryApi.this.disposables.add(d);
                        }

                        public void deliver(CarLocationBean response) {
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
     * 查询热门区域
     */
    public void queryHotZone(Map<String, Object> map, SuccessCallback<HotZoneBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Also uses BusApi, through hotZone, with the same guard and callback order as
            // queryCarLocation.
            ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                    .hotZone(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<HotZoneBean>() {
                        @Override
                        public void onNext(HotZoneBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderQueryApi.this.disposables.add(d);
                        }

                        public void deliver(HotZoneBean response) {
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
     * 查询布尔结果
     */
    public void queryBooleanResult(Map<String, Object> map, SuccessCallback<BooleanResultBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Goes through ApiService.ActivityService.booleanResult. PayApi.queryBooleanResult
            // sends this same request with identical handling; the only difference is which
            // instance's disposables hold the subscription.
            ApiClient.getInstance().retrofit.create(ApiService.ActivityService.class)
                    .booleanResult(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResultBean>() {
                        @Override
                        public void onNext(BooleanResultBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            OrderQueryApi.this.disposables.add(d);
                        }

                        public void deliver(BooleanResultBean response) {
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


}
