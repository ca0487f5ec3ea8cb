/*
 * Runs three charter-related lookups as asynchronous posts: available vehicles, charter price and
 * tickets. The first two use UserService and the last uses BusApi, all built from ApiClient's
 * shared retrofit. Each rejects a null or empty config and converts the map with the inherited
 * toRequestBody. Each also uses a BaseObserver subclass that keeps the Disposable in the inherited
 * disposables and lets BaseObserver handle results and errors before the caller.
 */
package cn.bm.zacx.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CharteredCarBean;
import cn.bm.zacx.bean.CharteredCarPriceBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import java.util.Map;

public class CharterApi extends BaseRepository  {
    /**
     * 包车车辆查询
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  queryCharteredCars(Map<String, Object> config, final SuccessCallback<CharteredCarBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A null config, or one of size 0, returns with no request and no callback.
        if (config == null || config.size() <= 0) return;
        // Charter vehicles are queried through UserService, the same interface used by
        // queryCharteredPrice.
        ApiService.UserService service = ApiClient.getInstance().retrofit.create(ApiService.UserService.class);
        service.queryCharteredCars(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CharteredCarBean>() {
                    @Override
                    public void onNext(CharteredCarBean res) {
                        super.onNext(res);
                        // successCallback runs on the main thread only after BaseObserver.onNext
                        // has processed the CharteredCarBean.
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        // Error order matches the result path: BaseObserver first, then
                        // errorCallback, which must be non-null.
                        super.onError(e);
                        errorCallback.onError(e);
                    }
                });
    }

    /**
     * 查询包车价格
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  queryCharteredPrice(Map<String, Object> config, final SuccessCallback<CharteredCarPriceBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // Same empty-map rule as above: {} skips the price request entirely.
        if (config == null || config.size() <= 0) return;
        ApiService.UserService service = ApiClient.getInstance().retrofit.create(ApiService.UserService.class);
        service.queryCharteredPrice(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CharteredCarPriceBean>() {
                    @Override
                    public void onNext(CharteredCarPriceBean res) {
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
                        errorCallback.onError(e);
                    }
                });
    }

    /**
     * 车票查询
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  queryTickets(Map<String, Object> config, final SuccessCallback<TicketBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (config == null || config.size() <= 0) return;
        // Tickets go through BusApi, so this method shares an interface with
        // BusPlanApi.queryBusPlans and RouteBusApi.queryRouteBus rather than with the two charter
        // queries above.
        ApiService.BusApi service = ApiClient.getInstance().retrofit.create(ApiService.BusApi.class);
        service.queryTickets(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TicketBean>() {
                    @Override
                    public void onNext(TicketBean res) {
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription in disposables, like every other call in this
                        // class.
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorCallback.onError(e);
                    }
                });
    }



}
