package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.PassenerBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Each method posts its params map as a request body and delivers results on the main thread. All
 * three send nothing when params is null or empty.
 */
public class PassengerApi2 extends BaseRepository {

    public void queryPassengers(Map<String, Object> params, SuccessCallback<PassenerBean> success,
                                ErrorCallback<Throwable> error) {
        // With null or empty params neither callback fires, so the caller receives no result at
        // all.
        if (params != null && params.size() > 0) {
            ApiClient.getInstance().retrofit.create(ApiService.PassengerEndpoints.class).queryPassengers(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PassenerBean>() {
                        // BaseObserver's onNext runs before the caller's success callback.
                        @Override
                        public void onNext(PassenerBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        // The subscription is only added to disposables, without calling super.
                        @Override
                        public void onSubscribe(Disposable d) {disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            error.onError(e);
                        }

                    });
        }
    }

    public void queryPassengerDetail(Map<String, Object> params, SuccessCallback<PassenerBean> success,
                                     ErrorCallback<Throwable> error) {
        // Same guard as queryPassengers: no request and no callback for null or empty params.
        if (params != null && params.size() > 0) {
            ApiClient.getInstance().retrofit.create(ApiService.PassengerEndpoints.class).queryPassengerDetail(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PassenerBean>() {
                        @Override
                        public void onNext(PassenerBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            error.onError(e);
                        }

                    });
        }
    }

    public void submitPassenger(Map<String, Object> params, SuccessCallback<BaseBean> success,
                                ErrorCallback<Throwable> error) {
        // An empty map submits nothing, and the caller is not told.
        if (params != null && params.size() > 0) {
            ApiClient.getInstance().retrofit.create(ApiService.PassengerEndpoints.class).submitPassenger(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseBean>() {
                        @Override
                        public void onNext(BaseBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // BaseObserver handles the error first, then it is passed on
                            // unchanged.
                            super.onError(e);
                            error.onError(e);
                        }

                    });
        }
    }
}
