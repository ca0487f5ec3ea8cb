/*
 * Sends order-cancel and QR-code-creation requests through the EvaluateApi service, but only when
 * the params map is non-null and non-empty. Otherwise the method returns without a request and
 * neither callback fires. cancelOrder builds its body with the inherited toRequestBody, while
 * createQrCode serialises the map itself with an HTML-unescaped Gson. Both run the call on the IO
 * scheduler and deliver on the main thread. A typed bean goes through the base onNext before the
 * success callback, and each Disposable is added to the inherited disposables. Errors go straight
 * to the error callback, without the base onError.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.QrCodeBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CancelQrApi extends BaseRepository {
    public void cancelOrder(Map<String, Object> params,
                            SuccessCallback<CancelBean> successCallback,
                            ErrorCallback<Throwable> errorCallback) {
        // A null or empty map is dropped silently: the caller gets no callback at all, so it must
        // not wait on one.
        if (params != null && params.size() > 0) {
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .cancelOrder(toRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The response must be a CancelBean, or the cast throws before
                            // successCallback is reached.
                            handleBean((CancelBean) o);
                        }

                        public void handleBean(CancelBean bean) {
                            super.onNext(bean);
                            successCallback.onSuccess(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the caller's callback runs here; BaseObserver.onError is never
                            // invoked for this request.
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

    public void createQrCode(Map<String, Object> params,
                             SuccessCallback<QrCodeBean> successCallback,
                             ErrorCallback<Throwable> errorCallback) {
        // Same null-or-empty guard as cancelOrder, so no body is built and no request is sent for
        // an empty map.
        if (params != null && params.size() > 0) {
            String requestMsg = "";
            Gson unescapedGson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
            //转成json数据
            requestMsg = unescapedGson.toJson(params);
            //将要提交的json数据转换成RequestBody
            okhttp3.RequestBody requestBody =
                    okhttp3.RequestBody.create(
                            okhttp3.MediaType.parse("application/json; charset=utf-8"),
                            requestMsg);
            // The hand-built body is passed directly, so this request's encoding is fixed by the
            // Gson settings above rather than by toRequestBody.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class)
                    .createQrCode(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onNext(Object o) {
                            // The response must be a QrCodeBean or the cast throws.
                            handleBean((QrCodeBean) o);
                        }

                        public void handleBean(QrCodeBean bean) {
                            super.onNext(bean);
                            successCallback.onSuccess(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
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
}
