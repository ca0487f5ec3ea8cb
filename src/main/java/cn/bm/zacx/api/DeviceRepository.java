/*
 * Queries and loads device records through UserService. Each of the three methods checks the map
 * for null, encodes it with toRequestBody, subscribes to the Retrofit call on the IO scheduler and
 * handles results on the Android main thread in an anonymous BaseObserver. That observer adds its
 * Disposable to the inherited disposables collection, casts the value to the method's bean and
 * runs BaseObserver.onNext before successCallback; errors go to BaseObserver.onError and then
 * errorCallback.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.DeviceBean;
import cn.bm.zacx.bean.QueryDeviceBean;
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
 * 设备 repository
 */

public class DeviceRepository extends BaseRepository {
    /**
     * 查询设备flag
     */
    public void queryDevice(Map<String, Object> map, final SuccessCallback<QueryDeviceBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A null map skips the request entirely: nothing is subscribed and neither callback is
        // invoked, so the caller gets no signal at all. An empty map passes this check and is
        // still sent.
        if (map != null) {
            RequestBody requestBody = toRequestBody(map);
            Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).queryDevice(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver() {
                @Override
                public void onNext(Object value) {
                    handleSuccess((QueryDeviceBean) value);

                }

                @Override
                public void onSubscribe(Disposable d) {
                    DeviceRepository.this.disposables.add (d);
                }

                // Runs BaseObserver.onNext before the caller's callback, so shared handling of the
                // QueryDeviceBean happens first.
                public void handleSuccess(QueryDeviceBean value) {
                    super.onNext (value);
                    successCallback.onSuccess(value);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError (e);
                    errorCallback.onError(e);
                }

                @Override
                public void onComplete() {
                    super.onComplete ();
                }
            });

        }
    }

    /**
     * Same null guard and flow as queryDevice, but calls getDevice and delivers a DeviceBean.
     */
    public void getDevice(Map<String, Object> map, final SuccessCallback<DeviceBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (map != null) {
            RequestBody requestBody = toRequestBody(map);
            Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getDevice(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver() {
                @Override
                public void onNext(Object value) {
                    handleSuccess((DeviceBean) value);

                }

                @Override
                public void onSubscribe(Disposable d) {
                    DeviceRepository.this.disposables.add (d);
                }

                public void handleSuccess(DeviceBean value) {
                    super.onNext (value);
                    successCallback.onSuccess(value);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError (e);
                    errorCallback.onError(e);
                }

                @Override
                public void onComplete() {
                    super.onComplete ();
                }
            });

        }
    }

    /**
     * Also yields a DeviceBean; it differs from getDevice only in the UserService method called,
     * and shares the same null-map behaviour.
     */
    public void getDeviceInfo(Map<String, Object> map, final SuccessCallback<DeviceBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (map != null) {
            RequestBody requestBody = toRequestBody(map);
            Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getDeviceInfo(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new BaseObserver() {
                @Override
                public void onNext(Object value) {
                    handleSuccess((DeviceBean) value);

                }

                @Override
                public void onSubscribe(Disposable d) {
                    DeviceRepository.this.disposables.add (d);
                }

                public void handleSuccess(DeviceBean value) {
                    super.onNext (value);
                    successCallback.onSuccess(value);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError (e);
                    // Called after BaseObserver.onError, on the main thread.
                    errorCallback.onError(e);
                }

                @Override
                public void onComplete() {
                    super.onComplete ();
                }
            });

        }
    }

}
