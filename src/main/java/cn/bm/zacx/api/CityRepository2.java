/*
 * Wraps the city, bus and location endpoints of the Retrofit API as callback-style methods. Each
 * method gets a service proxy from the shared ApiClient instance and builds its request argument
 * with the inherited toRequestBody, except getBusList, which sends none. The call runs on the
 * RxJava IO scheduler and its results arrive on the Android main thread. Every subscription's
 * Disposable goes into the inherited disposables collection, the one piece of state all methods
 * share. Success always reaches the caller through SuccessCallback from onNext. Whether an
 * ErrorCallback also fires depends on the method, and callers of the methods that take none are
 * never told of a failure.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.bean.LocationCityBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The methods are fire-and-forget: each returns as soon as the subscription is set up and answers
 * later, on the main thread, through the callbacks it was given.
 */
public class CityRepository2 extends BaseRepository {

    /**
     * Posts params to CityApi.getCities and accepts no error callback, so a failed request ends in
     * BaseObserver.onError and the caller hears nothing.
     */
    public void getCities(Map<String, Object> params, SuccessCallback<CityBean> successCallback) {
        // A new proxy is created from the singleton's Retrofit instance on every call, and
        // subscribeOn(Schedulers.io()) keeps the network work off the main thread.
        ApiClient.getInstance().retrofit.create(ApiService.CityApi.class)
                .getCities(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the Disposable to the shared collection replaces
                        // super.onSubscribe and is the repository's only handle on this request;
                        // without it the call could not be disposed through that collection.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        // BaseObserver sees each value first, then the caller's callback runs, on
                        // the main thread because of observeOn.
                        super.onNext(cityBean);
                        successCallback.onSuccess(cityBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Unlike getCities, this calls the getCityList endpoint and hands failures back through
     * errorCallback.
     */
    public void getCitiesWithError(Map<String, Object> params,SuccessCallback<CityBean> successCallback,ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.CityApi.class)
                .getCityList(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        super.onNext(cityBean);
                        successCallback.onSuccess(cityBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError is not called, so errorCallback alone handles the failure
                        // and BaseObserver's error handling does not run for this request.
                        errorCallback.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Takes no params, so BusApi.getBusList is called with no request body, and results and errors
     * go to the two callbacks.
     */
    public void getBusList(SuccessCallback<BusBean> successCallback,ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                .getBusList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BusBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BusBean busBean) {
                        super.onNext(busBean);
                        successCallback.onSuccess(busBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        errorCallback.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void getCityAndLines(Map<String, Object> params,SuccessCallback<CityAndLineBean> successCallback, ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.CityApi.class)
               .getCityAndLines(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityAndLineBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CityAndLineBean cityAndLineBean) {
                        super.onNext(cityAndLineBean);
                        successCallback.onSuccess(cityAndLineBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base handler runs before errorCallback, so both see the same
                        // Throwable.
                        super.onError(throwable);
                        errorCallback.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Posts params to getNearbyCities, with errors routed to BaseObserver first and then
     * errorCallback, the same order as getCityAndLines.
     */
    public void getNearbyCities(Map<String,Object> params,SuccessCallback<CityBean>successCallback,ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.CityApi.class)
                .getNearbyCities(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        super.onNext(cityBean);
                        successCallback.onSuccess(cityBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        errorCallback.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Success-only, like getCities: failures stop at BaseObserver.onError and nothing reaches the
     * caller.
     */
    public void getLocationCities(Map<String, Object> params, SuccessCallback<LocationCityBean> successCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.CityApi.class)
                .getLocationCity(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LocationCityBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(LocationCityBean locationCityBean) {
                        super.onNext(locationCityBean);
                        successCallback.onSuccess(locationCityBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
