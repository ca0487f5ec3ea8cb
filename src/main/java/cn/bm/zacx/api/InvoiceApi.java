/*
 * Wraps the invoice-related endpoints of ApiService.InvoiceService. Each of the four methods turns
 * the caller's map into a body with the inherited toRequestBody and issues the call on RxJava's IO
 * scheduler. Results are observed on the Android main thread, where a BaseObserver subclass first
 * runs BaseObserver's own handling and then forwards the bean or error to the caller's callbacks.
 * Every subscription's Disposable goes into the inherited disposables container, so all pending
 * invoice requests can be dropped together.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.CompanyBean;
import cn.bm.zacx.bean.InvoiceBean;
import cn.bm.zacx.bean.InvoiceDetailsBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 *     发票信息
 */
public class InvoiceApi extends BaseRepository {
    /**
     * None of the methods here checks the map. Whatever is passed, including an empty map, goes
     * straight to toRequestBody and a request is made. Both callbacks must be non-null because
     * they are dereferenced on the main thread without a check.
     */
    public void fetchBaseInfo(Map<String, Object> map,
                              final BaseRepository.SuccessCallback<BaseBean> successCallback,
                              final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // A fresh Retrofit proxy for InvoiceService is created on each call from the shared
        // ApiClient instance. Nothing is cached in this class, so the methods can be called in any
        // order.
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.InvoiceService.class)
                .fetchBaseInfo(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    // onNext runs BaseObserver's handling first and only then calls
                    // successCallback. Work done in the base class therefore happens before the
                    // caller sees the bean.
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        successCallback.onSuccess(baseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The error goes through BaseObserver before reaching errorCallback. A
                        // failed request therefore reaches the caller only through this path,
                        // never through successCallback.
                        super.onError(e);
                        errorCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Completion is only passed to BaseObserver. The caller learns of success
                        // solely through onNext and gets no separate completion signal.
                        super.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is stored so that clearing the shared container can stop
                        // this callback chain.
                        disposables.add(d);
                    }
                });
    }
    /**
     *     获取公司信息
     */
    public void fetchCompany(Map<String, Object> map,
                             final BaseRepository.SuccessCallback<CompanyBean> successCallback,
                             final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // This uses the same InvoiceService and body building as fetchBaseInfo, differing only in
        // the service method and the CompanyBean result type.
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.InvoiceService.class)
                .fetchCompany(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CompanyBean>() {
                    @Override
                    public void onNext(CompanyBean companyBean) {
                        super.onNext(companyBean);
                        successCallback.onSuccess(companyBean);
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
     * The flow matches the other invoice calls, with the result typed as InvoiceBean and passed
     * unchanged to successCallback.
     */
    public void fetchInvoice(Map<String, Object> map,
                             final BaseRepository.SuccessCallback<InvoiceBean> successCallback,
                             final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.InvoiceService.class)
                .fetchInvoice(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InvoiceBean>() {
                    @Override
                    public void onNext(InvoiceBean invoiceBean) {
                        super.onNext(invoiceBean);
                        successCallback.onSuccess(invoiceBean);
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
     * Details are fetched by the same pattern. What the map must contain to select an invoice is
     * decided by the server, not checked here.
     */
    public void fetchInvoiceDetails(Map<String, Object> map,
                                    final BaseRepository.SuccessCallback<InvoiceDetailsBean> successCallback,
                                    final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        ApiClient
                .getInstance()
                .retrofit
                .create(ApiService.InvoiceService.class)
                .fetchInvoiceDetails(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InvoiceDetailsBean>() {
                    @Override
                    public void onNext(InvoiceDetailsBean invoiceDetailsBean) {
                        super.onNext(invoiceDetailsBean);
                        successCallback.onSuccess(invoiceDetailsBean);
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
                        // This is recorded like the others, so one dispose of the container covers
                        // all four invoice requests.
                        disposables.add(d);
                    }
                });
    }
}
