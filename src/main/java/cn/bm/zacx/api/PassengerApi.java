/*
 * Sends passenger, price, insurance and zone requests. Each one posts a body built from a map by
 * toRequestBody through a Retrofit proxy from the ApiClient singleton. Requests run on an RxJava
 * io thread and results come back on the Android main thread, where BaseObserver's handler runs
 * before the caller's callback. Each Disposable is stored in the inherited disposables. All
 * methods except loadInsurance return before any request when the map is null or empty, and then
 * call neither callback; loadInsurance refuses only null. The methods share no state beyond the
 * inherited fields.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.AddPlanOrderBean;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PassenerBean;
import cn.bm.zacx.bean.PassengerListBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import cn.bm.zacx.http.ApiService.BusApi;
import cn.bm.zacx.http.ApiService.EvaluateApi;
import cn.bm.zacx.http.ApiService.InsuranceService;
import cn.bm.zacx.http.ApiService.PassengerEndpoints;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Declares no fields. It relies on BaseRepository for toRequestBody, the disposables container and
 * the callback types.
 */
public class PassengerApi extends BaseRepository {

    public void loadPassengers(Map<String, Object> map, SuccessCallback<PassengerListBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        // Returning here means neither callback fires. A caller that shows a loading state cannot
        // rely on a callback to end it for a null map.
        if (map == null) return;
        // size() is never negative, so this test only catches the empty map, which is dropped the
        // same way as null.
        if (map.size() <= 0) return;
        // Reached only with at least one entry. The map is converted once, and a fresh
        // PassengerEndpoints proxy is made for this call.
        ApiClient.getInstance().retrofit.create(PassengerEndpoints.class).passengerList(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PassengerListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PassengerListBean value) {
                        super.onNext(value);
                        // successCallback receives the PassengerListBean on the main thread, after
                        // BaseObserver's onNext has run.
                        successCallback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request reaches errorCallback after BaseObserver's onError. A
                        // request skipped by the guards never gets here.
                        errorCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    /**
     * Same guards and flow as loadPassengers, but it calls PassengerEndpoints.baseInfo and only
     * parses a BaseBean.
     */
    public void loadBaseInfo(Map<String, Object> map, SuccessCallback<BaseBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map == null) return;
        if (map.size() <= 0) return;
        ApiClient.getInstance().retrofit.create(PassengerEndpoints.class).baseInfo(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * Needs a non-empty map. It calls EvaluateApi.orderPrice and parses an OrderPriceBean.
     */
    public void loadOrderPrice(Map<String, Object> map, SuccessCallback<OrderPriceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map == null) return;
        if (map.size() <= 0) return;
        ApiClient.getInstance().retrofit.create(EvaluateApi.class).orderPrice(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderPriceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderPriceBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * Also parses into OrderPriceBean, but calls EvaluateApi.priceDetail. A caller that needs a
     * price can pick loadOrderPrice, loadPriceDetail or loadFare, and each of the three hits a
     * different endpoint.
     */
    public void loadPriceDetail(Map<String, Object> map, SuccessCallback<OrderPriceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map == null) return;
        if (map.size() <= 0) return;
        ApiClient.getInstance().retrofit.create(EvaluateApi.class).priceDetail(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderPriceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderPriceBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * Third caller of the OrderPriceBean type, here through EvaluateApi.fare, with the same null
     * and empty guards.
     */
    public void loadFare(Map<String, Object> map, SuccessCallback<OrderPriceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map == null) return;
        if (map.size() <= 0) return;
        ApiClient.getInstance().retrofit.create(EvaluateApi.class).fare(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderPriceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderPriceBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * Posts to InsuranceService.insurance and parses an InsuranceBean.
     */
    public void loadInsurance(Map<String, Object> map, SuccessCallback<InsuranceBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        // Only null is refused here. Unlike every other method in this class, an empty map is
        // still converted and sent.
        if (map == null) return;
        // With an empty map this line still runs, so toRequestBody is handed a map with no
        // entries.
        ApiClient.getInstance().retrofit.create(InsuranceService.class).insurance(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InsuranceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(InsuranceBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * Guards, then posts to EvaluateApi.addPlanOrder and returns an AddPlanOrderBean through the
     * usual main-thread callbacks.
     */
    public void loadAddPlanOrder(Map<String, Object> map, SuccessCallback<AddPlanOrderBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map == null) return;
        if (map.size() <= 0) return;
        ApiClient.getInstance().retrofit.create(EvaluateApi.class).addPlanOrder(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddPlanOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AddPlanOrderBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * The only method here that uses the BusApi service. It posts to hotZones and parses a
     * HotZoneBean.
     */
    public void loadHotZones(Map<String, Object> map, SuccessCallback<HotZoneBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map == null) return;
        if (map.size() <= 0) return;
        ApiClient.getInstance().retrofit.create(BusApi.class).hotZones(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotZoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HotZoneBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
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

    /**
     * Each method below posts its params map as a request body and delivers results on the main
     * thread. All three send nothing when params is null or empty.
     */
    public void queryPassengers(Map<String, Object> params, SuccessCallback<PassenerBean> success,
                                ErrorCallback<Throwable> error) {
        // Same null and empty rule as the load methods, written as one condition with the request
        // inside it.
        if (params != null && params.size() > 0) {
            // PassengerEndpoints.queryPassengers parses into PassenerBean, the same type as
            // queryPassengerDetail below.
            ApiClient.getInstance().retrofit.create(ApiService.PassengerEndpoints.class).queryPassengers(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PassenerBean>() {
                        @Override
                        public void onNext(PassenerBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            error.onError(e);
                        }

                    });
        }
    }

    public void queryPassengerDetail(Map<String, Object> params, SuccessCallback<PassenerBean> success,
                                     ErrorCallback<Throwable> error) {
        // Same guard. Without it a null map would reach toRequestBody.
        if (params != null && params.size() > 0) {
            // Calls queryPassengerDetail on the same service and result type as queryPassengers,
            // with a different endpoint method.
            ApiClient.getInstance().retrofit.create(ApiService.PassengerEndpoints.class).queryPassengerDetail(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PassenerBean>() {
                        @Override
                        public void onNext(PassenerBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            error.onError(e);
                        }

                    });
        }
    }

    public void submitPassenger(Map<String, Object> params, SuccessCallback<BaseBean> success,
                                ErrorCallback<Throwable> error) {
        // Same guard. An empty map submits nothing and calls neither callback.
        if (params != null && params.size() > 0) {
            // PassengerEndpoints.submitPassenger returns only a BaseBean.
            ApiClient.getInstance().retrofit.create(ApiService.PassengerEndpoints.class).submitPassenger(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        public void onNext(BaseBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            error.onError(e);
                        }

                    });
        }
    }
}
