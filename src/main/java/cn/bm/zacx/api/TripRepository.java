/*
 * Exposes user, city-code, hot-zone, activity, message, version, order and vehicle-location
 * endpoints as callback methods built on RxJava and Retrofit. Each method creates a service proxy
 * from the ApiClient singleton and sends a request body. It subscribes on the IO scheduler and
 * hands the result to the caller on the Android main thread. All subscriptions are tracked in the
 * inherited disposables collection, the only state the methods share. Most bodies come from the
 * inherited toRequestBody, while getCityCodes serializes a list with the inherited gson instead.
 * Two methods do nothing at all on empty input, and those without an ErrorCallback report failures
 * only to BaseObserver.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.BindUMBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.CityCodeRequestBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.LastOrderBean;
import cn.bm.zacx.bean.LocationCityBean;
import cn.bm.zacx.bean.NoReadMessageBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.bean.VersionBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * Relies on BaseRepository for the disposables collection, toRequestBody and gson. Every method
 * returns as soon as it has subscribed and answers later through its callbacks.
 */
public class TripRepository extends BaseRepository{

    /**
     * Posts the map to UserService.getUserInfo and reports both outcomes to the caller.
     */
    public void getUserInfo(Map<String,Object> requestBody,
                            SuccessCallback<UserInfoBean> successCallback,
                            ErrorCallback<Throwable> errorCallback){
        // A fresh proxy is created from the singleton's Retrofit instance on each call, and
        // nothing is cached between calls.
        ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                .getUserInfo(toRequestBody(requestBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the Disposable to the shared collection replaces
                        // super.onSubscribe and is the only record of this request the repository
                        // keeps; without it the call could not be disposed from here.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        super.onNext(userInfoBean);
                        // Runs on the main thread because of observeOn, after BaseObserver has
                        // seen the value.
                        successCallback.onSuccess(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // BaseObserver.onError runs first and errorCallback second, so both layers
                        // see the same Throwable.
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
     * Sends nothing when the list is null or empty, and in that case neither callback fires, so
     * callers cannot wait on a callback for an empty list.
     */
    public void getCityCodes(List<CityCodeRequestBean> cityCodeRequestBeans,
                             SuccessCallback<CityCodeBean> successCallback,
                             ErrorCallback<Throwable> errorCallback){
        // The null test comes before size(), so a null list short-circuits instead of throwing.
        if(cityCodeRequestBeans != null && cityCodeRequestBeans.size() > 0){
            // the request list is sent as a JSON body
            String jsonStr = gson.toJson(cityCodeRequestBeans);
            // This body is built directly rather than by toRequestBody, so the JSON content type
            // and UTF-8 charset are given here, using OkHttp 3's RequestBody.create(MediaType,
            // String) overload.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
            // The codes are fetched through BusApi even though the result type is CityCodeBean.
            ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                    .getCityCodes(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CityCodeBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(CityCodeBean cityCodeBean) {
                            super.onNext(cityCodeBean);
                            successCallback.onSuccess(cityCodeBean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // errorCallback is only reached for a non-empty list, because the
                            // whole subscription sits inside the size check.
                            errorCallback.onError(throwable);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }

    /**
     * Posts params to BusApi.getHotZones and reports errors to BaseObserver and then
     * errorCallback.
     */
    public void getHotZones(Map<String,Object> params,
                            SuccessCallback<HotZoneBean> successCallback,
                            ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                .getHotZones(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotZoneBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(HotZoneBean hotZoneBean) {
                        super.onNext(hotZoneBean);
                        successCallback.onSuccess(hotZoneBean);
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
     * Success-only: there is no error callback and onError goes only to BaseObserver, so a failed
     * request leaves the caller without any notification.
     */
    public void getActivities(Map<String,Object> params,SuccessCallback<ActivityBean> successCallback){
        ApiClient.getInstance().retrofit.create(ApiService.CodeEndpoints.class)
                .getActivities(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ActivityBean activityBean) {
                        super.onNext(activityBean);
                        successCallback.onSuccess(activityBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The Throwable ends here. The caller's successCallback simply never fires
                        // on failure.
                        super.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Same success-only pattern as getActivities, against CodeEndpoints.getNoReadMessages.
     */
    public void getNoReadMessages(Map<String,Object> params,SuccessCallback<NoReadMessageBean> successCallback){
        ApiClient.getInstance().retrofit.create(ApiService.CodeEndpoints.class)
                .getNoReadMessages(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NoReadMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(NoReadMessageBean noReadMessageBean) {
                        super.onNext(noReadMessageBean);
                        successCallback.onSuccess(noReadMessageBean);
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
     * Version lookup through CommonApi. Like the other success-only methods, failures end in
     * BaseObserver.onError.
     */
    public void getVersion(Map<String,Object> map, SuccessCallback<VersionBean> successCallback){
        ApiClient.getInstance().retrofit.create(ApiService.CommonApi.class)
                .getVersion(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        super.onNext(versionBean);
                        successCallback.onSuccess(versionBean);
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
     * Sends params to CommonApi.bindUm and passes back the BindUMBean. No error path reaches the
     * caller.
     */
    public void bindUm(Map<String,Object> params, SuccessCallback<BindUMBean> successCallback){
        ApiClient.getInstance().retrofit.create(ApiService.CommonApi.class)
                .bindUm(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BindUMBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BindUMBean bindUMBean) {
                        super.onNext(bindUMBean);
                        successCallback.onSuccess(bindUMBean);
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
     * Calls the same CityApi.getLocationCity endpoint as CityRepository2.getLocationCities, with
     * the same success-only handling.
     */
    public void getLocationCity(Map<String,Object> params,SuccessCallback<LocationCityBean> successCallback){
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
                    public void onNext(LocationCityBean locationBean) {
                        super.onNext(locationBean);
                        successCallback.onSuccess(locationBean);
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
     * Fetches through EvaluateApi.getLastOrder. It is success-only, so failures are seen only by
     * BaseObserver.
     */
    public void getLastOrder(Map<String,Object> params,SuccessCallback<LastOrderBean> successCallback){
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                .getLastOrder(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LastOrderBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(LastOrderBean lastOrderBean) {
                        super.onNext(lastOrderBean);
                        successCallback.onSuccess(lastOrderBean);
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
     * Calls ActivityService.checkActivity with full error reporting: BaseObserver first, then
     * errorCallback.
     */
    public void checkActivity(Map<String,Object> params,SuccessCallback<ActivityCheckBean> successCallback,ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.ActivityService.class)
                .checkActivity(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityCheckBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ActivityCheckBean activityCheckBean) {
                        super.onNext(activityCheckBean);
                        successCallback.onSuccess(activityCheckBean);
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
     * requestSource is passed to the service method as its own argument ahead of the body, not as
     * an entry in the params map, so adding it to the map would not replace it.
     */
    public void cancelOrder(String requestSource,
                            Map<String,Object> params,
                            SuccessCallback<CancelBean> successCallback,
                            ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.ActivityService.class)
                .cancelOrder(requestSource,toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CancelBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CancelBean cancelBean) {
                        super.onNext(cancelBean);
                        successCallback.onSuccess(cancelBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Cancellation failures reach the caller after BaseObserver has handled
                        // them.
                        errorCallback.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Calls EvaluateApi.getOrderMarkers with both callbacks. Errors pass through BaseObserver
     * before errorCallback.
     */
    public void getOrderMarkers(Map<String,Object> params,
                                SuccessCallback<OrderMarkerBean> successCallback,
                                ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                .getOrderMarkers(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderMarkerBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(OrderMarkerBean orderMarkerBean) {
                        super.onNext(orderMarkerBean);
                        successCallback.onSuccess(orderMarkerBean);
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
     * Order-list request with the same success and error routing as getOrderMarkers.
     */
    public void getOrderList(Map<String,Object> params,
                             SuccessCallback<OrderListBean> successCallback,
                             ErrorCallback<Throwable> errorCallback){
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                .getOrderList(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        super.onNext(orderListBean);
                        successCallback.onSuccess(orderListBean);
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
     * Skips the request entirely when params is null or empty, and then calls neither callback.
     * For example, an empty map produces no network call and no error.
     */
    public void getCarLocation(Map<String,Object> params,
                               SuccessCallback<CarLocationBean> successCallback,
                               ErrorCallback<Throwable> errorCallback){
        // Testing null before size() avoids a NullPointerException on a null map.
        if(params != null && params.size() > 0){
            ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                    .getCarLocation(toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CarLocationBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(CarLocationBean carLocationBean) {
                            super.onNext(carLocationBean);
                            // Delivered on the main thread, as every callback in this repository
                            // is.
                            successCallback.onSuccess(carLocationBean);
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
    }
}
