/*
 * Issues the ticket plan query and the ticket price query as asynchronous posts. They differ in
 * the Retrofit interface used, BusApi for plans and EvaluateApi for prices. Both refuse a null or
 * empty config without calling back, and both let BaseObserver handle results and errors before
 * the caller's callbacks.
 */
package cn.bm.zacx.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import java.util.Map;

/**
 * Ticket plan and price requests. Each runs on Schedulers.io() and reports on the Android main
 * thread.
 */
public class BusPlanApi extends BaseRepository  {
    /**
     * 查询车票信息
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void queryBusPlans(Map<String, Object> config, final SuccessCallback<BusPlanBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A map with one entry passes (size 1), but an empty one returns here with no request and
        // no callback.
        if (config == null || config.size() <= 0) return;
        // Builds the BusApi proxy from ApiClient's shared retrofit on each call.
        ApiService.BusApi service = ApiClient.getInstance().retrofit.create(ApiService.BusApi.class);
        service.queryBusPlans(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BusPlanBean>() {
                    @Override
                    public void onNext(BusPlanBean res) {
                        // BaseObserver sees the BusPlanBean first; the caller's callback runs
                        // afterward on the main thread.
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Holding the Disposable in the inherited disposables keeps the
                        // subscription reachable from this repository.
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorCallback.onError(e);
                    }
                });
    }

    /**
     * 查询车票价格
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void queryOrderPrice(Map<String, Object> config, final SuccessCallback<OrderPriceBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (config == null || config.size() <= 0) return;
        // Prices come from EvaluateApi, not BusApi, even though the result is a ticket price.
        ApiService.EvaluateApi service = ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class);
        service.queryOrderPrice(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderPriceBean>() {
                    @Override
                    public void onNext(OrderPriceBean res) {
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // errorCallback receives the same Throwable that BaseObserver just
                        // handled.
                        errorCallback.onError(e);
                    }
                });
    }

}
