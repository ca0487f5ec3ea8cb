/*
 * Handles three account calls: user-info and login through UserService, and an activity check
 * through ActivityService. Each method turns params into a body with the inherited toRequestBody,
 * makes the call on the IO scheduler and delivers on the main thread. The cast bean goes to the
 * base onNext before the success callback. Errors go to the base onError before the error
 * callback. queryUserInfo and login skip the request entirely for a null or empty map, while
 * checkActivity sends whatever it is given, and each Disposable is added to the inherited
 * disposables.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.AppUserInfoBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserApi extends BaseRepository {
    /**
     * No request is made and no callback fires when params is null or empty.
     */
    public void queryUserInfo(Map<String, Object> params,
                              SuccessCallback<AppUserInfoBean> successCallback,
                              ErrorCallback<Throwable> errorCallback) {
        if (params != null && params.size() > 0) {
            ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                    .queryUserInfo(toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The response must be an AppUserInfoBean or the cast throws before
                            // successCallback runs.
                            handleBean((AppUserInfoBean) o);
                        }

                        public void handleBean(AppUserInfoBean bean) {
                            super.onNext(bean);
                            successCallback.onSuccess(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler sees the failure before the caller's callback, and
                            // both get the same Throwable.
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
     * Uses the same guard as queryUserInfo: an empty or null map means no request, so the caller
     * must not wait on either callback.
     */
    public void login(Map<String, Object> params,
                      SuccessCallback<ALoginBean> successCallback,
                      ErrorCallback<Throwable> errorCallback) {
        if (params != null && params.size() > 0) {
            ApiClient.getInstance().retrofit.create(ApiService.UserService.class)
                    .login(toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The cast assumes an ALoginBean response.
                            handleBean((ALoginBean) o);
                        }

                        public void handleBean(ALoginBean bean) {
                            super.onNext(bean);
                            // The login result reaches the caller only after the base onNext has
                            // run on it.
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
    }

    public void checkActivity(Map<String, Object> params,
                              SuccessCallback<ActivityCheckBean> successCallback,
                              ErrorCallback<Throwable> errorCallback) {
        // ActivityService, not UserService, serves this call, and params go to toRequestBody
        // without the null-or-empty guard.
        ApiClient.getInstance().retrofit.create(ApiService.ActivityService.class).checkActivity(toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // A response that is not an ActivityCheckBean throws here and never
                        // reaches the callback.
                        handleBean((ActivityCheckBean) o);
                    }

                    public void handleBean(ActivityCheckBean bean) {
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
                        // super.onSubscribe is not called; the Disposable is only added to the
                        // inherited container.
                        disposables.add(d);
                    }
                });
    }
}
