package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.MessageInfoBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.BaseObserver;
import cn.bm.zacx.http.ApiService.CodeEndpoints;
import cn.bm.zacx.http.ApiService.CouponApi;
import cn.bm.zacx.http.ApiService.EvaluateApi;
import cn.bm.zacx.http.ApiService.UserService;
import cn.bm.zacx.imagepick.bean.ImageItem;
import cn.bm.zacx.util.DebugLog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order, message, coupon and user requests. None of these methods checks the map, so null or empty
 * maps go straight to toRequestBody.
 */
public class OrderApi extends BaseRepository {

    /**
     * No guard on map. Whatever toRequestBody does with null or empty input decides what is sent.
     */
    public void fetchCode(Map<String, Object> map, SuccessCallback<CodeBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        ApiClient.getInstance().retrofit.create(CodeEndpoints.class).code(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CodeBean value) {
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

    public void uploadImages(List<ImageItem> selImageList, String orderId, SuccessCallback<CodeBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        // The part name carries the file name into the multipart Content-Disposition header
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // With no images, one empty part is still sent under the same part name, so the request
        // always carries an images part.
        if (selImageList == null || selImageList.isEmpty()) {
            bodyMap.put("images\"; filename=\"", RequestBody.create(MediaType.parse("image/png"), ""));
        } else {
            // The map is keyed by the part name, which includes the file name. Two selected files
            // with the same name share one key, and only the later one is uploaded.
            for (int i = 0; i < selImageList.size(); i++) {
                // The path is read as given. A missing file is not checked here and only fails
                // when the body is written during the request.
                File file = new File(selImageList.get(i).path);
                DebugLog.logTextTagged("dms", "upload: path:  " + file.getAbsolutePath());
                // Every file is labelled image/png whatever its real format.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                bodyMap.put("images\"; filename=\"" + file.getName(), requestFile);
            }
        }

        // orderId travels separately from the parts; the callbacks run on the main thread like the
        // other requests.
        ApiClient.getInstance().retrofit.create(CodeEndpoints.class).uploadImages(orderId, bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CodeBean value) {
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
     * No guard on map, so an empty or null map is passed on as is.
     */
    public void fetchMessages(Map<String, Object> map, SuccessCallback<MessageInfoBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        ApiClient.getInstance().retrofit.create(CodeEndpoints.class).messages(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MessageInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MessageInfoBean value) {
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

    public void fetchActivity(Map<String, Object> map, SuccessCallback<ActivityBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        ApiClient.getInstance().retrofit.create(CodeEndpoints.class).activity(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivityBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ActivityBean value) {
                        super.onNext(value);
                        successCallback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    /**
     * Same request as AccountApi.fetchUserInfo; both go to UserService.userInfo.
     */
    public void fetchUserInfo(Map<String, Object> map, SuccessCallback<UserInfoBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        ApiClient.getInstance().retrofit.create(UserService.class).userInfo(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfoBean value) {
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
     * Coupons use CouponApi. There is no map check, and callbacks run on the main thread.
     */
    public void fetchCoupons(Map<String, Object> map, SuccessCallback<CouponBean> successCallback, ErrorCallback<Throwable> errorCallback) {
        ApiClient.getInstance().retrofit.create(CouponApi.class).coupons(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CouponBean value) {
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
     * Order markers come from EvaluateApi, the same service as the price requests in PassengerApi.
     */
    public void fetchOrderMarkers(Map<String, Object> map, SuccessCallback<OrderMarkerBean> successCallback, ErrorCallback<Throwable> errorCallback){

        ApiClient.getInstance().retrofit.create(EvaluateApi.class).orderMarkers(toRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderMarkerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderMarkerBean value) {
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
}
