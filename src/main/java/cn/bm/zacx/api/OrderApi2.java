package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.AxbBindNumberBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UploadGpsResultBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Each method posts its params map as a request body built by toRequestBody. Results arrive
 * through the given callbacks on the Android main thread, and each subscription is added to the
 * inherited disposables.
 */
public class OrderApi2 extends BaseRepository{

    public void getOrderList(Map<String, Object> params, SuccessCallback<OrderListBean> success,
                             ErrorCallback<Throwable> error){
        // Results are observed on the main thread so both callbacks can update views directly.
        // success and error are called without a null check, so both must be non-null.
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).getOrderList(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListBean>(){
                    @Override
                    public void onNext(OrderListBean response) {
                        // BaseObserver's own handling runs first, so the caller's callback sees
                        // the response only after it.
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super is not called here. The subscription is only added to disposables.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error reaches the caller after BaseObserver's handling, and
                        // nothing retries the request.
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    /**
     * Each call starts a separate request, and nothing stops two bind calls from running at once.
     */
    public void bindAxbNumber(Map<String, Object> params, SuccessCallback<AxbBindNumberBean> success,
                              ErrorCallback<Throwable> error){
        ApiClient.getInstance().retrofit.create(ApiService.AxbEndpoints.class).bindAxbNumber(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AxbBindNumberBean>(){
                    @Override
                    public void onNext(AxbBindNumberBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    /**
     * Each call sends one request. Repeated uploads are neither queued nor merged here.
     */
    public void uploadGps(Map<String, Object> params, SuccessCallback<UploadGpsResultBean> success,
                          ErrorCallback<Throwable> error){
        ApiClient.getInstance().retrofit.create(ApiService.AxbEndpoints.class).uploadGps(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadGpsResultBean>(){
                    @Override
                    public void onNext(UploadGpsResultBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    public void getOrderMarkers(Map<String, Object> params, SuccessCallback<OrderMarkerBean> success,
                                ErrorCallback<Throwable> error){
        // Uses the same service interface as getOrderList and cancelOrder, but returns an
        // OrderMarkerBean.
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).getOrderMarkers(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderMarkerBean>(){
                    @Override
                    public void onNext(OrderMarkerBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    public void cancelOrder(Map<String, Object> params, SuccessCallback<CancelBean> success,
                            ErrorCallback<Throwable> error){
        // A null or empty map sends no request and calls neither callback. A caller that showed a
        // loading indicator will therefore never hear back.
        if(params != null && params.size() > 0){
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).cancelOrder(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CancelBean>(){
                        @Override
                        public void onNext(CancelBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            error.onError(e);
                        }
                    });
        }
    }

    /**
     * Unlike cancelOrder, this sends a request even when params is null or empty.
     */
    public void getVerificationCode(Map<String, Object> params, SuccessCallback<CodeBean> success,
                                    ErrorCallback<Throwable> error){
        ApiClient.getInstance().retrofit.create(ApiService.CodeEndpoints.class).getVerificationCode(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>(){
                    @Override
                    public void onNext(CodeBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }


}
