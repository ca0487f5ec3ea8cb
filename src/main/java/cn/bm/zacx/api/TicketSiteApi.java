/*
 * Issues five bus-service queries through ApiService.BusApi: tickets, sites, enclosures, site
 * search and plan dates. Each method turns the params map into a body with the inherited
 * toRequestBody, subscribes on the IO scheduler and observes on the Android main thread. A
 * response is cast to its bean type, passed to the base onNext and then to the success callback.
 * Failures reach the base onError before the caller's error callback, and every Disposable is kept
 * in the inherited disposables. Only queryTicket refuses a null or empty map; the other four build
 * a body from whatever they receive.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.EnclosureBean;
import cn.bm.zacx.bean.PlanDateBean;
import cn.bm.zacx.bean.SearchSiteBean;
import cn.bm.zacx.bean.SiteBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TicketSiteApi extends BaseRepository {
    /**
     * With a null or empty map nothing is sent and neither callback is called, so a caller waiting
     * on a result gets no signal.
     */
    public void queryTicket(Map<String, Object> params,
                            SuccessCallback<TicketBean> successCallback,
                            ErrorCallback<Throwable> errorCallback) {
        if (params != null && params.size() > 0) {
            // A new BusApi proxy is created from the shared Retrofit instance each time; the
            // network call starts only when subscribe is reached.
            ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                    .queryTicket(toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // Casts the raw response; a response of any other type throws
                            // ClassCastException and successCallback is not called.
                            handleBean((TicketBean) o);
                        }

                        public void handleBean(TicketBean bean) {
                            // The base onNext handles the bean first, then the caller receives the
                            // same object.
                            super.onNext(bean);
                            successCallback.onSuccess(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Base error handling runs first, then the caller's callback gets the
                            // same Throwable.
                            super.onError(e);
                            errorCallback.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Overrides onSubscribe without calling super, so the only effect is
                            // storing the Disposable in the inherited container.
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Unlike queryTicket, this sends even when params is null or empty; what the body then
     * contains is up to toRequestBody.
     */
    public void querySite(Map<String, Object> params,
                          SuccessCallback<SiteBean> successCallback,
                          ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                .querySite(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The response must be a SiteBean or the cast throws before the callback.
                        handleBean((SiteBean) o);
                    }

                    public void handleBean(SiteBean bean) {
                        super.onNext(bean);
                        successCallback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same order as the other queries: base onError, then errorCallback.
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
     * Enclosure query with the same unchecked params and callback order as querySite; the result
     * type is EnclosureBean.
     */
    public void queryEnclosure(Map<String, Object> params,
                               SuccessCallback<EnclosureBean> successCallback,
                               ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                .queryEnclosure(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes an EnclosureBean response.
                        handleBean((EnclosureBean) o);
                    }

                    public void handleBean(EnclosureBean bean) {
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
     * Search query that yields a SearchSiteBean; the search terms travel only in the params map.
     */
    public void searchSite(Map<String, Object> params,
                           SuccessCallback<SearchSiteBean> successCallback,
                           ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                .searchSite(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // A response of another type throws here instead of reaching
                        // successCallback.
                        handleBean((SearchSiteBean) o);
                    }

                    public void handleBean(SearchSiteBean bean) {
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
     * Plan-date query following the same flow, with PlanDateBean as the result type and no params
     * guard.
     */
    public void queryPlanDate(Map<String, Object> params,
                              SuccessCallback<PlanDateBean> successCallback,
                              ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(ApiService.BusApi.class)
                .queryPlanDate(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The response must be a PlanDateBean for the cast to succeed.
                        handleBean((PlanDateBean) o);
                    }

                    public void handleBean(PlanDateBean bean) {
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
                        // Stored like every other subscription in this class, without calling
                        // super.onSubscribe.
                        disposables.add(d);
                    }
                });
    }

}
