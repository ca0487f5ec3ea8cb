/*
 * Wraps six city and bus endpoints as asynchronous calls whose results come back through
 * callbacks. Each map-taking method turns its parameter map into a request body with the inherited
 * toRequestBody, asks the Retrofit instance held by ApiClient for the matching service interface,
 * runs the request on the RxJava IO scheduler and observes it on the Android main thread. An
 * anonymous BaseObserver stores its Disposable in the inherited disposables collection, casts each
 * emitted value to the expected bean and forwards it. Error routing differs by method: some pass
 * errors only to BaseObserver, some only to the caller, some to both.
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
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * cn.bm.zacx.data.api
 * 描述：City数据
 */
public class CityRepository extends BaseRepository {

    /**
     * Takes no error callback, so a failed request reaches only BaseObserver.onError and the
     * caller receives no failure callback of its own.
     */
    public void getCities(Map<String, Object> map, final SuccessCallback<CityBean> successCallback) {
        // The map is converted on the calling thread, before subscribeOn moves the network work to
        // the IO scheduler.
        RequestBody requestBody = toRequestBody(map);
        // The Observable is raw, so values arrive as Object and are cast in onNext; observeOn
        // makes every observer callback, including onError, run on the main thread, which is where
        // successCallback runs.
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.CityApi.class).getCities(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Subscribing starts the request; the method returns before any result arrives.
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CityBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Storing the Disposable in the inherited disposables collection keeps the only
                // handle to this in-flight request; nothing else in this method holds one.
                CityRepository.this.disposables.add (d);

            }

            // Not an override but a typed helper on the anonymous observer; super.onNext runs
            // BaseObserver's own handling first, so the caller's callback sees the value only
            // after that shared step.
            public void handleSuccess(CityBean value) {
                super.onNext (value);
                successCallback.onSuccess (value);
            }


            @Override
            public void onError(Throwable e) {
                super.onError (e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });

    }

    /**
     * Same request shape as getCities, but it calls fetchCities and accepts an error callback.
     */
    public void getCitiesWithError(Map<String, Object> map, final SuccessCallback<CityBean> successCallback, final  ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.CityApi.class).fetchCities(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CityBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                CityRepository.this.disposables.add (d);

            }

            public void handleSuccess(CityBean value) {
                super.onNext (value);
                successCallback.onSuccess (value);
            }


            @Override
            public void onError(Throwable e) {
                // Errors go only to errorCallback; BaseObserver.onError is not called here, unlike
                // getCityAndLines and getCityList, which call both.
                errorCallback.onError (e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });
    }


    /**
     * getBuses takes no map, so no body is built and the BusApi call is made without parameters.
     */
    public void getBuses(final SuccessCallback<BusBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.BusApi.class).getBuses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((BusBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                CityRepository.this.disposables.add(d);

            }

            public void handleSuccess(BusBean value) {
                super.onNext(value);
                successCallback.onSuccess(value);
            }


            @Override
            public void onError(Throwable e) {
                // As in getCitiesWithError, only the caller's callback sees the failure;
                // BaseObserver.onError is skipped.
                errorCallback.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Calls the CityApi getCityAndLines endpoint and delivers a CityAndLineBean.
     */
    public void getCityAndLines(Map<String, Object> map, final SuccessCallback<CityAndLineBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create (ApiService.CityApi.class ).getCityAndLines(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CityAndLineBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                CityRepository.this.disposables.add (d);

            }

            public void handleSuccess(CityAndLineBean value) {
                super.onNext (value);
                successCallback.onSuccess(value);
            }


            @Override
            public void onError(Throwable e) {
                // BaseObserver handles the error first and errorCallback runs afterwards, so the
                // caller reacts after any shared error handling.
                super.onError (e);
                errorCallback.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });
    }

    /**
     * Same flow as getCitiesWithError but against getCityList, with both BaseObserver and
     * errorCallback seeing failures; both return a CityBean from different endpoints.
     */
    public void getCityList(Map<String, Object> map, final SuccessCallback<CityBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create (ApiService.CityApi.class).getCityList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CityBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                CityRepository.this.disposables.add (d);

            }

            public void handleSuccess(CityBean value) {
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

    /**
     * Like getCities, it takes no error callback, so failures reach only BaseObserver.onError.
     */
    public void getLocationCity(Map<String, Object> map, final SuccessCallback<LocationCityBean> successCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create ( ApiService.CityApi.class ).getLocationCity(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe (new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess ((LocationCityBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                CityRepository.this.disposables.add (d);

            }

            public void handleSuccess(LocationCityBean value) {
                super.onNext (value);
                // Runs on the main thread because of observeOn, after BaseObserver.onNext has
                // returned.
                successCallback.onSuccess(value);
            }


            @Override
            public void onError(Throwable e) {
                super.onError (e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });
    }
}
