/*
 * Wraps the bus and ticket endpoints of ApiService.BusApi: ticket lists and single tickets,
 * prices, chartered plans, hot zones, coordinates, geofences and city codes. Each method first
 * rejects null or empty input, so nothing is sent and no callback fires in that case. Seven
 * methods build their body from a map via the inherited toRequestBody. fetchCityCodes instead
 * serializes a list with the inherited gson. Calls run on RxJava's IO scheduler and deliver on the
 * Android main thread through BaseObserver subclasses, which run the base handling before
 * forwarding to the caller's callbacks. Each Disposable is collected in the inherited disposables
 * container, so all pending ticket requests can be disposed together.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CharteredPlanBean;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.CityCodeRequestBean;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.GeoFenceBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.PriceBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *     获取车票信息。
 */
public class TicketApi extends BaseRepository {
    /**
     *     查询车票信息。
     */
    public void fetchTickets(Map<String, Object> map,
                             final BaseRepository.SuccessCallback<TicketBean> successCallback,
                             final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // The null test short-circuits before size(), so no exception is thrown for null. A map
        // with zero entries is treated like null, and the call silently does nothing.
        if (map != null && map.size() > 0) {
            // A new BusApi proxy is created from the shared Retrofit instance on every call. No
            // state is kept between requests.
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchTickets(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<TicketBean>() {
                        // BaseObserver's onNext runs first, then the TicketBean goes to
                        // successCallback. Both run on the main thread because of observeOn.
                        @Override
                        public void onNext(TicketBean ticketBean) {
                            super.onNext(ticketBean);
                            successCallback.onSuccess(ticketBean);
                        }
                        // Errors are passed through BaseObserver before errorCallback. Callers
                        // receive either a bean or an error from this subscriber, not both.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            // Completion stays inside BaseObserver, so the caller gets no separate
                            // signal.
                            super.onComplete();
                        }

                        // Storing the Disposable lets the shared container stop delivery if it is
                        // disposed before the response arrives.
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }
                    });
        }

    }
    /**
     *     获取价格
     */
    public void fetchPrice(Map<String, Object> map,
                           final BaseRepository.SuccessCallback<PriceBean> successCallback,
                           final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // The same non-empty guard applies, so an empty map produces no price request and no
        // callback.
        if (map != null && map.size() > 0) {
            // The price is requested from the same BusApi as the ticket calls.
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchPrice(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PriceBean>() {
                        @Override
                        public void onNext(PriceBean priceBean) {
                            super.onNext(priceBean);
                            successCallback.onSuccess(priceBean);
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

    }
    /**
     *     获取包车方案
     */
    public void fetchCharteredPlan(Map<String, Object> map,
                                   final BaseRepository.SuccessCallback<CharteredPlanBean> successCallback,
                                   final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // A chartered plan is requested only when the map has at least one entry.
        if (map != null && map.size() > 0) {
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchCharteredPlan(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CharteredPlanBean>() {
                        @Override
                        public void onNext(CharteredPlanBean charteredPlanBean) {
                            super.onNext(charteredPlanBean);
                            successCallback.onSuccess(charteredPlanBean);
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
    }
    /**
     *     获取车票
     */
    public void fetchTicket(Map<String, Object> map,
                            final BaseRepository.SuccessCallback<TicketBean> successCallback,
                            final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // This reuses TicketBean as its result type but calls BusApi.fetchTicket rather than
        // fetchTickets. Callers must pick the method that matches the endpoint they need.
        if (map != null && map.size() > 0) {
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchTicket(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<TicketBean>() {
                        @Override
                        public void onNext(TicketBean ticketBean) {
                            super.onNext(ticketBean);
                            successCallback.onSuccess(ticketBean);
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

    }
    /**
     *     获取热点区域
     */
    public void fetchHotZones(Map<String, Object> map,
                              final BaseRepository.SuccessCallback<HotZoneBean> successCallback,
                              final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // Hot zones are requested only for a non-null, non-empty map.
        if (map != null && map.size() > 0) {
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchHotZones(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<HotZoneBean>() {
                        @Override
                        public void onNext(HotZoneBean hotZoneBean) {
                            super.onNext(hotZoneBean);
                            successCallback.onSuccess(hotZoneBean);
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

    }
    /**
     *     获取经纬度
     */
    public void fetchCoordinates(Map<String, Object> map,
                                 final BaseRepository.SuccessCallback<CoordinateBean> successCallback,
                                 final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // Coordinates follow the same guard and threading as the other BusApi calls.
        if (map != null && map.size() > 0) {
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchCoordinates(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CoordinateBean>() {
                        @Override
                        public void onNext(CoordinateBean coordinateBean) {
                            super.onNext(coordinateBean);
                            successCallback.onSuccess(coordinateBean);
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

    }
    /**
     *     获取地理围栏信息
     */
    public void fetchGeoFences(Map<String, Object> map,
                               final BaseRepository.SuccessCallback<GeoFenceBean> successCallback,
                               final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // Geofences are requested only when the map has entries, otherwise the method returns
        // silently.
        if (map != null && map.size() > 0) {
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchGeoFences(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<GeoFenceBean>() {
                        @Override
                        public void onNext(GeoFenceBean geoFenceBean) {
                            super.onNext(geoFenceBean);
                            successCallback.onSuccess(geoFenceBean);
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

    }
    /**
     *     查询城市编码，请求体为列表的JSON。
     */
    public void fetchCityCodes(List<CityCodeRequestBean> list,
                               final BaseRepository.SuccessCallback<CityCodeBean> successCallback,
                               final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // The check is on the list instead of a map. A list of zero requests sends nothing and
        // fires no callback.
        if (list != null && list.size() > 0) {
            // The whole list is serialized as one JSON array, so two request beans become a body
            // of the form [{...},{...}] in a single call.
            String json = gson.toJson(list);
            // The body is built here rather than by toRequestBody, because toRequestBody takes a
            // map and this payload is a list.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The serialized array goes to BusApi.fetchCityCodes.
            ApiClient
                    .getInstance()
                    .retrofit
                    .create(ApiService.BusApi.class)
                    .fetchCityCodes(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CityCodeBean>() {
                        // One CityCodeBean is delivered for the whole batch, not one per request
                        // bean.
                        @Override
                        public void onNext(CityCodeBean cityCodeBean) {
                            super.onNext(cityCodeBean);
                            successCallback.onSuccess(cityCodeBean);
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
                            // The Disposable joins the shared container with the other ticket
                            // requests.
                            disposables.add(d);
                        }
                    });
        }

    }
}
