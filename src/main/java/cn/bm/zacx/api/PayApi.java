/*
 * Offers two payment-side queries, the payment detail through EvaluateApi.payDetail and a boolean
 * result through ActivityService.booleanResult, each delivered to caller callbacks on the Android
 * main thread. Both skip the request entirely for a null or empty map and run the call on the IO
 * scheduler. Both register the subscription in the inherited disposables so it can be cancelled
 * along with them.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BooleanResultBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 支付相关接口
 */
public class PayApi extends BaseRepository {

    /**
     * 查询支付详情
     */
    public void queryPayDetail(Map<String, Object> map, SuccessCallback<PayDetailBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Identical to OrderQueryApi.queryPayDetail, including the guard: an empty map sends
            // nothing and leaves both callbacks uncalled.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .payDetail(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PayDetailBean>() {
                        @Override
                        public void onNext(PayDetailBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // super.onSubscribe is skipped. Adding d to this PayApi's disposables
                            // is what ties the request's lifetime to this instance.
                            PayApi.this.disposables.add(d);
                        }

                        public void deliver(PayDetailBean response) {
                            // Base handling runs before successCallback, on the main thread.
                            super.onNext(response);
                            successCallback.onSuccess(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Base error handling runs first, then errorCallback receives the same
                            // Throwable.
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

    /**
     * 查询布尔结果
     */
    public void queryBooleanResult(Map<String, Object> map, SuccessCallback<BooleanResultBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        if (map != null && map.size() > 0) {
            // Same request as OrderQueryApi.queryBooleanResult. The response is typed as
            // BooleanResultBean and reaches successCallback only after BaseObserver's onNext
            // returns normally.
            ApiClient.getInstance().retrofit.create(ApiService.ActivityService.class)
                    .booleanResult(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResultBean>() {
                        @Override
                        public void onNext(BooleanResultBean response) {
                            deliver(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            PayApi.this.disposables.add(d);
                        }

                        public void deliver(BooleanResultBean response) {
                            super.onNext(response);
                            successCallback.onSuccess(response);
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


}
