/*
 * Sends three user-service requests: the receiving address and two code requests. Each method
 * turns the params map into a request body with the inherited toRequestBody, runs the call on the
 * RxJava IO scheduler and delivers the result on the Android main thread. A response is cast to
 * its bean type, passed first to BaseObserver's own onNext and then to the caller's success
 * callback. A failure goes first to BaseObserver.onError and then to the error callback. Every
 * subscription's Disposable is added to the inherited disposables container, and no method here
 * checks params before building the body.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddressCodeApi extends BaseRepository {
    /**
     * A null or empty params map is passed straight to toRequestBody, and the callbacks run only
     * once the response is back on the main thread.
     */
    public void getReceivingAddress(Map<String, Object> params,
                                    SuccessCallback<ReceivingAddressBean> successCallback,
                                    ErrorCallback<Throwable> errorCallback) {
        // A new UserService proxy is created from the shared Retrofit instance on every call, and
        // the request itself starts at subscribe.
        ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                .getReceivingAddress(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the endpoint returns a ReceivingAddressBean; any other
                        // type throws ClassCastException here, and the success callback is not
                        // reached.
                        handleBean((ReceivingAddressBean) o);
                    }

                    public void handleBean(ReceivingAddressBean bean) {
                        // The base onNext sees the bean before the caller does, so whatever it
                        // does has already happened when successCallback runs.
                        super.onNext(bean);
                        successCallback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the caller gets the same Throwable.
                        super.onError(e);
                        errorCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe is not called, so the only effect is storing the
                        // Disposable alongside those of the repository's other calls.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Same pipeline as getReceivingAddress but against the requestCode endpoint, yielding a
     * CodeBean.
     */
    public void requestCode(Map<String, Object> params,
                            SuccessCallback<CodeBean> successCallback,
                            ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                .requestCode(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The response must be a CodeBean or the cast throws before either
                        // callback runs.
                        handleBean((CodeBean) o);
                    }

                    public void handleBean(CodeBean bean) {
                        super.onNext(bean);
                        successCallback.onSuccess(bean);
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
     * Differs from requestCode only in calling the requestCodeAlt endpoint; both deliver a
     * CodeBean through the same callback order.
     */
    public void requestCodeAlt(Map<String, Object> params,
                               SuccessCallback<CodeBean> successCallback,
                               ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                .requestCodeAlt(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleBean((CodeBean) o);
                    }

                    public void handleBean(CodeBean bean) {
                        super.onNext(bean);
                        successCallback.onSuccess(bean);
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
                        // Kept with the other Disposables; super.onSubscribe is skipped here as
                        // well.
                        disposables.add(d);
                    }
                });
    }
}
