/*
 * Loads goods, receiving addresses, exchange history and user info, and cancels an exchange. Every
 * method encodes its map with the inherited toRequestBody, picks GoodsApi or UserService from the
 * Retrofit instance held by ApiClient, runs the call on the IO scheduler and observes it on the
 * Android main thread. An anonymous BaseObserver stores its Disposable in the inherited
 * disposables collection, casts the emitted value to the method's bean and runs
 * BaseObserver.onNext before successCallback. Errors go to BaseObserver.onError and then
 * errorCallback, the same order in every method here.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.bean.GoodsBean;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.bean.UserInfoBean;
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
 * 描述：Shop数据
 */
public class ShopRepository extends BaseRepository {

    /**
     * The map is not checked; whatever it holds is converted and sent as is.
     */
    public void getGoods(Map<String, Object> map, final SuccessCallback<GoodsBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        // A new service proxy is created from the shared Retrofit instance on each call; nothing
        // is cached in this repository.
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.GoodsApi.class).getGoods(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((GoodsBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                ShopRepository.this.disposables.add(d);

            }

            // Typed helper on the anonymous observer; super refers to BaseObserver, whose onNext
            // runs before the caller's callback.
            public void handleSuccess(GoodsBean value) {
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
     * Receiving addresses are fetched through UserService rather than GoodsApi, although the
     * result feeds the shop flow.
     */
    public void getReceivingAddresses(Map<String, Object> map, final SuccessCallback<ReceivingAddressBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getReceivingAddresses(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((ReceivingAddressBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                ShopRepository.this.disposables.add(d);

            }

            public void handleSuccess(ReceivingAddressBean value) {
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
     * Exchange history uses GoodsApi, like getGoods and cancelExchange.
     */
    public void getExchangeHistory(Map<String, Object> map, final SuccessCallback<ExchangeHistoryBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.GoodsApi.class).getExchangeHistory(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((ExchangeHistoryBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                ShopRepository.this.disposables.add(d);

            }

            public void handleSuccess(ExchangeHistoryBean value) {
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
     * Cancelling reuses the request pattern of the read methods; the reply is cast to CancelBean,
     * the same bean EvaluateRepository.submitEvaluate uses.
     */
    public void cancelExchange(Map<String, Object> map, final SuccessCallback<CancelBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // Converted on the calling thread; only the network call moves to the IO scheduler.
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.GoodsApi.class).cancelExchange(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CancelBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                ShopRepository.this.disposables.add(d);

            }

            public void handleSuccess(CancelBean value) {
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
     * User info is loaded through UserService with the same callback order as the other methods.
     */
    public void getUserInfo(Map<String, Object> map, final SuccessCallback<UserInfoBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                // The raw Observable hands the value over as Object, so this cast is where it
                // becomes a UserInfoBean.
                handleSuccess((UserInfoBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle to the in-flight request in the shared inherited collection,
                // alongside those of the other calls this repository starts.
                ShopRepository.this.disposables.add(d);

            }

            public void handleSuccess(UserInfoBean value) {
                super.onNext(value);
                successCallback.onSuccess(value);
            }


            @Override
            public void onError(Throwable e) {
                // BaseObserver handles the failure first; errorCallback runs after it returns.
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
