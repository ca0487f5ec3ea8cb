/*
 * Loads evaluation categories and submits an evaluation. getEvaluateCategories encodes a parameter
 * map with the inherited toRequestBody, while submitEvaluate serializes an EvaluateEnter object to
 * JSON with the inherited gson. Both then subscribe on the IO scheduler, observe on the Android
 * main thread, keep the Disposable in the inherited disposables collection, and pass results
 * through BaseObserver.onNext before the success callback and errors through BaseObserver.onError
 * before the error callback.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.EvaluateCategoriesBean;
import cn.bm.zacx.bean.EvaluateEnter;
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
 * 评价 repository
 */

public class EvaluateRepository extends BaseRepository {
    /**
     * 获取评价类别
     */
    public void getEvaluateCategories(Map<String, Object> map, final SuccessCallback<EvaluateCategoriesBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // Unlike the device and line repositories, there is no guard on the map; it goes straight
        // to toRequestBody.
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).getEvaluateCategories(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((EvaluateCategoriesBean) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                EvaluateRepository.this.disposables.add(d);
            }

            public void handleSuccess(EvaluateCategoriesBean value) {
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
     * 提交评价
     */
    public void submitEvaluate(EvaluateEnter evaluateEnter, final SuccessCallback<CancelBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // Serializes with the adapter for EvaluateEnter.class itself, so the JSON holds the fields
        // of that declared type.
        String s = gson.toJson(evaluateEnter, EvaluateEnter.class);
        // The body is built here instead of through toRequestBody so the object goes out as a JSON
        // document with an explicit UTF-8 content type.
        RequestBody json = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), s);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).submitEvaluate(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                // The submission reply is read as a CancelBean, the same bean
                // ShopRepository.cancelExchange uses.
                handleSuccess((CancelBean) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                EvaluateRepository.this.disposables.add(d);
            }

            public void handleSuccess(CancelBean value) {
                super.onNext(value);
                successCallback.onSuccess(value);
            }


            @Override
            public void onError(Throwable e) {
                // BaseObserver sees the failure first, then errorCallback.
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
