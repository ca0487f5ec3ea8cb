/*
 * Queries the bus time slots for a route through BusApi as an asynchronous post. It refuses a null
 * or empty config without calling back, and hands the RouteBusBean to the caller on the main
 * thread after BaseObserver has handled it.
 */
package cn.bm.zacx.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import java.util.Map;

public class RouteBusApi extends BaseRepository  {
    /**
     * 查询车辆时间段
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  queryRouteBus(Map<String, Object> config, final SuccessCallback<RouteBusBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A size of 0 means an empty map, which returns here with no request sent and no callback
        // fired.
        if (config == null || config.size() <= 0) return;
        ApiService.BusApi service = ApiClient.getInstance().retrofit.create(ApiService.BusApi.class);
        service.queryRouteBus(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RouteBusBean>() {
                    @Override
                    public void onNext(RouteBusBean res) {
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept in the inherited disposables instead of being
                        // handed to BaseObserver.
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
