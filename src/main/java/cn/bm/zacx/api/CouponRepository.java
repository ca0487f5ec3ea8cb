/*
 * Loads coupons: the parameter map becomes a request body, CouponApi.getCoupons runs on the IO
 * scheduler, and an anonymous BaseObserver on the main thread records its Disposable in the
 * inherited disposables collection, casts the result to CouponBean and passes it to
 * BaseObserver.onNext and then successCallback. Errors go to BaseObserver.onError and then
 * errorCallback.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CouponBean;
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
 * 描述：Coupon数据
 */
public class CouponRepository extends BaseRepository {

    public void getCoupons(Map<String, Object> map, final SuccessCallback<CouponBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.CouponApi.class).getCoupons(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CouponBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                CouponRepository.this.disposables.add(d);

            }

            public void handleSuccess(CouponBean value) {
                super.onNext(value);
                successCallback.onSuccess(value);
            }


            @Override
            public void onError(Throwable e) {
                // errorCallback runs after the shared BaseObserver handling, so it is the last to
                // see the Throwable.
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
