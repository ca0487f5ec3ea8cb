/*
 * Wraps six account-side backend calls. Each method gets a Retrofit service proxy from the
 * ApiClient singleton and either builds a request body or passes on the caller's one. It then
 * subscribes with a BaseObserver, so the request runs on an RxJava io thread and the result comes
 * back on the Android main thread. Every subscription's Disposable goes into the inherited
 * disposables. Every response or error goes to BaseObserver's own handler before the caller's
 * callback. The methods share no state beyond those inherited fields, so they can be called in any
 * order and several requests can be pending at once.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.BaseObserver;
import cn.bm.zacx.http.ApiService.ActivityService;
import cn.bm.zacx.http.ApiService.CodeEndpoints;
import cn.bm.zacx.http.ApiService.UserService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * Has no fields of its own. It takes gson, toRequestBody, the disposables container and the
 * SuccessCallback and ErrorCallback types from BaseRepository.
 */
public class AccountApi extends BaseRepository {

    /**
     * The map is not sent through toRequestBody. The string from gson.toJson goes out as a UTF-8 JSON
     * body instead, so the server receives it in that form.
     */
    public void postJsonCode(Map<String, Object> map, SuccessCallback<CodeBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        // The map is passed unchecked, so a null or empty map is handed to gson.toJson as is.
        String strJson = gson.toJson(map);
        // With the charset in the media type, OkHttp encodes the JSON text as UTF-8 bytes. Gson
        // writes a null map as the text null, so that is what the body then holds.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8")
                        , strJson);
        // A new service proxy is created on every call. subscribeOn(io) keeps the network work off
        // the caller's thread, and observeOn(mainThread) runs both callbacks on the UI thread.
        ApiClient.getInstance().retrofit.create(UserService.class).postJsonCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is held in the inherited disposables so this pending
                        // request can be disposed along with the repository's others. A disposed
                        // subscription delivers no further callbacks.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CodeBean value) {
                        // BaseObserver's handler runs first, so whatever it does with the value is
                        // already done when successCallback receives it.
                        super.onNext(value);
                        successCallback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors follow the same order: base handling, then errorCallback. A
                        // failed request reaches errorCallback rather than successCallback.
                        super.onError(e);
                        errorCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // There is no caller callback on completion. For a single response, this
                        // runs after onNext.
                        super.onComplete();

                    }
                });
    }

    /**
     * Same flow as postJsonCode, but the JSON body goes to the putJsonCode endpoint. The map is
     * serialized with no null or empty check, in the map's own iteration order.
     */
    public void putJsonCode(Map<String, Object> map, SuccessCallback<CodeBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        String strJson = gson.toJson(map);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8")
                        , strJson);
        ApiClient.getInstance().retrofit.create(UserService.class).putJsonCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CodeBean value) {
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
     * Same endpoint and flow as OrderApi.fetchUserInfo. Unlike the two JSON methods above, the map
     * goes through toRequestBody rather than through gson here.
     */
    public void fetchUserInfo(Map<String, Object> map, SuccessCallback<UserInfoBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        ApiClient.getInstance().retrofit.create(UserService.class).userInfo(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfoBean value) {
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
     * The body goes out exactly as the caller built it, so its media type and content are the
     * caller's choice. Only the response is parsed here, as a BaseBean.
     */
    public void uploadBody(RequestBody body, SuccessCallback<BaseBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        ApiClient.getInstance().retrofit.create(CodeEndpoints.class).uploadBody(body)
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
     * Posts the map through toRequestBody to ActivityService and returns an ActivityCheckBean. The
     * map is not checked for null or empty before it is converted.
     */
    public void checkActivity(Map<String, Object> map, SuccessCallback<ActivityCheckBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ActivityService.class).checkActivity(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityCheckBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityCheckBean value) {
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
     * orderId goes to the endpoint as its own argument, beside the body built from the map. Unlike
     * OrderApi.cancelOrder, a null or empty map is not filtered out here.
     */
    public void cancelOrder(String orderId, Map<String, Object> map, SuccessCallback<CancelBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ActivityService.class).cancelOrder(orderId, toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CancelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CancelBean value) {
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
