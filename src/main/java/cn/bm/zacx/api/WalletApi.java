/*
 * Queries the wallet through WalletService, sending the request only when params is non-null;
 * unlike the guards elsewhere, an empty map still produces a request. The body comes from the
 * inherited toRequestBody, the call runs on the IO scheduler and results arrive on the main
 * thread. The WalletBean is passed to the base onNext before the success callback, and errors go
 * to the base onError before the error callback.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.WalletBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WalletApi extends BaseRepository {
    public void queryWallet(Map<String, Object> params,
                            SuccessCallback<WalletBean> successCallback,
                            ErrorCallback<Throwable> errorCallback) {
        // With a null map the method returns at once and neither callback ever fires.
        if (params != null) {
            ApiClient.getInstance().retrofit.create(ApiService.WalletService.class)
                    .queryWallet(toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The response must be a WalletBean or the cast throws.
                            handleBean((WalletBean) o);
                        }

                        public void handleBean(WalletBean bean) {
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
                            // The Disposable is kept in the inherited disposables;
                            // super.onSubscribe is not called.
                            disposables.add(d);
                        }
                    });
        }
    }
}
