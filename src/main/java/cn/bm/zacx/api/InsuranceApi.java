/*
 * Sends an insurance query to the server and hands the parsed InsuranceBean back through
 * caller-supplied callbacks. The inherited toRequestBody turns the map into the request body, and
 * the Retrofit service call runs on RxJava's IO scheduler. Results are delivered on the Android
 * main thread, and the subscription is recorded in the inherited disposables container.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class InsuranceApi extends BaseRepository {
    public void queryInsurance(Map<String, Object> map,
                               final BaseRepository.SuccessCallback<InsuranceBean> successCallback,
                               final BaseRepository.ErrorCallback<Throwable> errorCallback) {
        // A null map makes the method return without any request, so neither callback fires. An
        // empty map is not filtered out here and is still sent.
        if (map != null) {
            ApiClient.getInstance().retrofit
                    .create(ApiService.InsuranceService.class)
                    .queryInsurance(toRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<InsuranceBean>() {
                        @Override
                        public void onNext(InsuranceBean insuranceBean) {
                            super.onNext(insuranceBean);
                            successCallback.onSuccess(insuranceBean);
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
                            // This only adds the Disposable to the shared disposables container
                            // and does not call BaseObserver's onSubscribe. Disposing that
                            // container later stops further delivery to these callbacks.
                            disposables.add(d);
                        }
                    });
        }
    }
}
