/*
 * Sends two order requests through EvaluateApi, one reading the details of a ticket change and one
 * cancelling an order, each as an asynchronous post that reports on the main thread. Both refuse a
 * null or empty config without a callback. Both let BaseObserver process the result or error
 * before the caller's callback runs.
 */
package cn.bm.zacx.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.ChangeDetailBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import java.util.Map;

public class OrderChangeApi extends BaseRepository  {
    /**
     * 查询改签详情
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  queryChangeDetail(Map<String, Object> config, final SuccessCallback<ChangeDetailBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // An empty map (size 0) is treated like null: nothing is sent and neither callback fires.
        if (config == null || config.size() <= 0) return;
        ApiService.EvaluateApi service = ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class);
        service.queryChangeDetail(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChangeDetailBean>() {
                    @Override
                    public void onNext(ChangeDetailBean res) {
                        super.onNext(res);
                        // The ChangeDetailBean reaches successCallback after BaseObserver.onNext,
                        // on the main thread.
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorCallback.onError(e);
                    }
                });
    }

    /**
     * 取消订单
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  cancelOrder(Map<String, Object> config, final SuccessCallback<CancelBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // With a null or empty config, the cancel request is never sent and no error is reported
        // either, so the caller cannot tell this case apart from a request still in flight.
        if (config == null || config.size() <= 0) return;
        ApiService.EvaluateApi service = ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class);
        service.cancelOrder(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CancelBean>() {
                    @Override
                    public void onNext(CancelBean res) {
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // errorCallback must be non-null; it is dereferenced on the main thread
                        // after BaseObserver.onError.
                        errorCallback.onError(e);
                    }
                });
    }

}
