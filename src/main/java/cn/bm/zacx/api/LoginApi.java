/*
 * Groups the login-related requests: login, verification code, device info, activity check and
 * order cancellation. The first three go to ApiService.UserService and the last two to
 * ApiService.ActivityService. Bodies come either from the inherited toRequestBody or, in fetchCode
 * and fetchDevice, from serializing the map with the inherited gson into a UTF-8 JSON body. Each
 * call runs on RxJava's IO scheduler and reports on the Android main thread through BaseObserver
 * subclasses that forward to the caller's callbacks. Subscriptions are collected in the inherited
 * disposables container.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.DeviceBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Only login guards its input. The other methods send whatever map they receive.
 */
public class LoginApi extends BaseRepository {
    /**
     *     登录
     */
    public void login(Map<String, Object> map,
                      final BaseRepository.SuccessCallback<ALoginBean> successCallback,
                      final BaseRepository.ErrorCallback<Throwable> errorCallback) {

        // The null check must come first so that size() is never called on null. With an empty
        // map, for example, no request is made and neither callback fires.
        if (map != null && map.size() > 0) {
            // Login uses UserService through a new Retrofit proxy created on each call.
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.UserService.class)
                    .login(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ALoginBean>() {
                        // The bean is forwarded only after BaseObserver's onNext has run on the
                        // main thread.
                        @Override
                        public void onNext(ALoginBean aLoginBean) {
                            super.onNext(aLoginBean);
                            successCallback.onSuccess(aLoginBean);
                        }
                        // The error is handled by BaseObserver first and then passed to
                        // errorCallback.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            // Completion is only passed to BaseObserver and produces no caller
                            // callback.
                            super.onComplete();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The Disposable is kept in the shared container so the pending login
                            // can be dropped by disposing it.
                            disposables.add(d);
                        }
                    });
        }



    }
    /**
     *     获取验证码
     */
    public void fetchCode(Map<String, Object> map,
                          final BaseRepository.SuccessCallback<CodeBean> successCallback,
                          final BaseRepository.ErrorCallback<Throwable> errorCallback) {

        // The body is built directly with gson instead of toRequestBody, and there is no null
        // check. Gson serializes a null map as the JSON literal null, which is still sent.
        final String json = gson.toJson(map);
        // The media type declares JSON with the utf-8 charset, and OkHttp encodes the string with
        // that charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // This goes to UserService like login, but without login's non-empty guard.
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.UserService.class)
                .fetchCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        super.onNext(codeBean);
                        successCallback.onSuccess(codeBean);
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }
    /**
     *     获取设备信息
     */
    public void fetchDevice(Map<String, Object> map,
                            final BaseRepository.SuccessCallback<DeviceBean> successCallback,
                            final BaseRepository.ErrorCallback<Throwable> errorCallback) {

        // The body is built exactly as in fetchCode, so a null or empty map is still serialized
        // and sent.
        final String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // This call goes to UserService.
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.UserService.class)
                .fetchDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DeviceBean>() {
                    @Override
                    public void onNext(DeviceBean deviceBean) {
                        super.onNext(deviceBean);
                        successCallback.onSuccess(deviceBean);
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }
    /**
     *     检查活动
     */
    public void checkActivity(Map<String, Object> map,
                              final BaseRepository.SuccessCallback<ActivityCheckBean> successCallback,
                              final BaseRepository.ErrorCallback<Throwable> errorCallback) {

        // This uses ActivityService rather than UserService and passes the map unchecked to
        // toRequestBody.
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.ActivityService.class)
                .checkActivity(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityCheckBean>() {
                    @Override
                    public void onNext(ActivityCheckBean activityCheckBean) {
                        super.onNext(activityCheckBean);
                        successCallback.onSuccess(activityCheckBean);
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });

    }
    /**
     *     取消订单
     */
    public void cancelOrder(String orderId, Map<String, Object> map,
                            final BaseRepository.SuccessCallback<CancelBean> successCallback,
                            final BaseRepository.ErrorCallback<Throwable> errorCallback) {

        // orderId is handed to the service method as a separate argument next to the map body. The
        // caller must therefore supply both, and the order id does not need to appear in the map.
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.ActivityService.class)
                .cancelOrder(orderId, toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CancelBean>() {
                    // The CancelBean reaches successCallback after BaseObserver has processed it.
                    @Override
                    public void onNext(CancelBean cancelBean) {
                        super.onNext(cancelBean);
                        successCallback.onSuccess(cancelBean);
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is stored so a pending cancellation can be dropped with
                        // the container.
                        disposables.add(d);
                    }
                });

    }
}
