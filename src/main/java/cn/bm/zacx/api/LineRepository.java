/*
 * Loads line details and checks whether a line is bound to a driver. Each method rejects a null or
 * empty map, encodes the rest with toRequestBody, runs the Retrofit call on the IO scheduler and
 * handles results on the Android main thread in an anonymous BaseObserver. The observer keeps its
 * Disposable in the inherited disposables collection, casts the value to the method's bean and
 * runs BaseObserver.onNext before successCallback; errors go to BaseObserver.onError and then
 * errorCallback.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BoundDriverIdean;
import cn.bm.zacx.bean.LinesByCodeBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * 线路 repository
 */

public class LineRepository extends BaseRepository {
    /**
     * 根据路线code获取路线详细信息
     */
    public void getLinesByCode(Map<String, Object> map, final SuccessCallback<LinesByCodeBean> successCallback, final ErrorCallback<Throwable>
            errorCallback) {
        // Both null and empty maps skip the request: an empty HashMap gives size() 0, so nothing
        // is subscribed and neither callback fires. This guard is stricter than
        // DeviceRepository's, which lets an empty map through.
        if (map != null && map.size() > 0) {
            RequestBody requestBody = toRequestBody(map);
            // Line details come from BusApi, not from a line-specific service.
            Observable observable = ApiClient.getInstance().retrofit.create(ApiService.BusApi.class).getLinesByCode(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver() {
                @Override
                public void onNext(Object value) {
                    handleSuccess((LinesByCodeBean) value);

                }

                @Override
                public void onSubscribe(Disposable d) {
                    LineRepository.this.disposables.add(d);
                }

                public void handleSuccess(LinesByCodeBean value) {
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
    }

    /**
     * 查询该线路是否已经被绑定
     */
    public void getBoundDriverId(Map<String, Object> map, final SuccessCallback<BoundDriverIdean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // Same null-or-empty guard as getLinesByCode; the call goes to UserService instead of
        // BusApi.
        if (map != null && map.size() > 0) {
            RequestBody requestBody = toRequestBody(map);
            Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getBoundDriverId(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver() {
                @Override
                public void onNext(Object value) {
                    handleSuccess((BoundDriverIdean) value);

                }

                @Override
                public void onSubscribe(Disposable d) {
                    LineRepository.this.disposables.add(d);
                }

                // super.onNext runs BaseObserver's handling before the caller sees the
                // BoundDriverIdean.
                public void handleSuccess(BoundDriverIdean value) {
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
    }
}
