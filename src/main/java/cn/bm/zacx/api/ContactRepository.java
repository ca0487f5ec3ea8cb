/*
 * Fetches a contact list and codes through UserService, with every method following the same
 * steps: encode the map with toRequestBody, run the Retrofit call on the IO scheduler, observe on
 * the Android main thread and receive results in an anonymous BaseObserver. The observer stores
 * its Disposable in the inherited disposables collection, casts each value to the expected bean
 * and, through handleSuccess, runs BaseObserver.onNext before the caller's success callback.
 * Errors go to BaseObserver.onError first and then to the caller's error callback.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.ContastListBean;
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
 * 个人中心 repository
 */

public class ContactRepository extends BaseRepository {

    /**
     * Both callbacks are invoked on the main thread because of observeOn; the method returns as
     * soon as the subscription is made.
     */
    public void getContactList(Map<String, Object> map, final SuccessCallback<ContastListBean> successCallback,
                               final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getContactList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((ContastListBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the only handle to the in-flight request in the repository's inherited
                // collection.
                ContactRepository.this.disposables.add (d);
            }

            // super here refers to BaseObserver, not ContactRepository, because this method
            // belongs to the anonymous observer.
            public void handleSuccess(ContastListBean value) {
                super.onNext (value);
                successCallback.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError (e);
                errorCallback.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });

    }

    /**
     * getCode and getCodeByType differ only in the UserService method they call; both pass the map
     * through unchanged and deliver a CodeBean.
     */
    public void getCode(Map<String, Object> map, final SuccessCallback<CodeBean> successCallback,
                        final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CodeBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                ContactRepository.this.disposables.add(d);
            }

            public void handleSuccess(CodeBean value) {
                super.onNext(value);
                successCallback.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError (e);
                errorCallback.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });

    }


    public void getCodeByType(Map<String, Object> map, final SuccessCallback<CodeBean> successCallback,
                        final ErrorCallback<Throwable> errorCallback) {
        RequestBody requestBody = toRequestBody(map);
        Observable observable = ApiClient.getInstance().retrofit.create(ApiService.UserService.class).getCodeByType(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new BaseObserver() {
            @Override
            public void onNext(Object value) {
                handleSuccess((CodeBean) value);

            }

            @Override
            public void onSubscribe(Disposable d) {
                ContactRepository.this.disposables.add(d);
            }

            public void handleSuccess(CodeBean value) {
                super.onNext(value);
                successCallback.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                // errorCallback runs only after BaseObserver.onError returns, and not at all if
                // that call throws.
                super.onError (e);
                errorCallback.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete ();
            }
        });

    }
}
