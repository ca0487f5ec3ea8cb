/*
 * Sends order-related requests to several Retrofit services taken from the ApiClient singleton.
 * Most methods turn a parameter map into a request body with toRequestBody; the image upload
 * instead builds a multipart part map from files. Every request runs on an RxJava io thread and
 * delivers its result on the Android main thread, and every subscription is stored in the
 * inherited disposables. Results go first to BaseObserver's handler and then to the caller's
 * callback, except that fetchActivity passes errors straight to its callback. Only cancelOrder
 * refuses a null or empty map. The methods share no state besides the inherited fields.
 */
package cn.bm.zacx.api;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.AxbBindNumberBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.MessageInfoBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UploadGpsResultBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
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
 * Declares no fields. Everything it uses comes from BaseRepository and the ApiClient singleton.
 */
public class OrderApi extends BaseRepository {

    /**
     * Unlike AccountApi's JSON methods, the map is converted by toRequestBody before it is posted
     * to CodeEndpoints.code. The map is not checked first.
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
        // A null or empty list still sends one part: a PNG-typed part with an empty body and an
        // empty file name. The request therefore carries an images part even when there are no
        // pictures.
        if (selImageList == null || selImageList.isEmpty()) {
            bodyMap.put("images\"; filename=\"", RequestBody.create(MediaType.parse("image/png"), ""));
        } else {
            // Builds one part per selected image, in list order. The HashMap does not keep that
            // order when the parts are sent.
            for (int i = 0; i < selImageList.size(); i++) {
                // Only ImageItem.path is read. Whether the file exists is not checked here.
                File file = new File(selImageList.get(i).path);
                // Logs the absolute path of each file under the tag dms before its part is built.
                DebugLog.logTextTagged("dms", "upload: path:  " + file.getAbsolutePath());
                // OkHttp opens the file only when the body is written. A missing or unreadable
                // path therefore shows up later as a failed request, not as an exception on this
                // line. Every file is labelled image/png, whatever its real format.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
                // For a file named a.png the key is images"; filename="a.png, which closes the
                // quoted part name and adds filename="a.png" to the header. Two files with the
                // same name in different folders give the same key. The HashMap then keeps only
                // the later one, so only that file is uploaded.
                bodyMap.put("images\"; filename=\"" + file.getName(), requestFile);
            }
        }

        // orderId goes to the endpoint as its own argument, beside the part map.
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

    public void fetchMessages(Map<String, Object> map, SuccessCallback<MessageInfoBean> successCallback, ErrorCallback<Throwable> errorCallback) {

        // Posts the map to CodeEndpoints.messages and returns a MessageInfoBean through the usual
        // main-thread callbacks.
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

        // Posts the map to CodeEndpoints.activity. Its error path differs from the other methods
        // in this class; see onError below.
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
                        // Only errorCallback is called here. BaseObserver's onError is not invoked
                        // for this request, while the other methods call it first.
                        errorCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                });
    }

    /**
     * Same UserService.userInfo call and callback order as AccountApi.fetchUserInfo. Either class
     * can be used for it.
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
     * Posts the map to CouponApi.coupons, with no check for null or empty input, and returns a
     * CouponBean.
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
     * Calls EvaluateApi.orderMarkers. getOrderMarkers below calls a different method of the same
     * service, getOrderMarkers, which also parses into OrderMarkerBean.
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

    /**
     * Each method below posts its params map as a request body built by toRequestBody. Results
     * arrive through the given callbacks on the Android main thread, and each subscription is added
     * to the inherited disposables.
     */
    public void getOrderList(Map<String, Object> params, SuccessCallback<OrderListBean> success,
                             ErrorCallback<Throwable> error){
        // This class has no onComplete override, so BaseObserver's own onComplete runs unchanged.
        // That matches the methods above, whose overrides only call super.
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).getOrderList(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListBean>(){
                    // onNext is declared before onSubscribe here, but RxJava still calls
                    // onSubscribe first. The Disposable is therefore stored before any result
                    // arrives.
                    @Override
                    public void onNext(OrderListBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same Disposable bookkeeping as in the methods above. It keeps the
                        // pending list request disposable along with the rest.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    public void bindAxbNumber(Map<String, Object> params, SuccessCallback<AxbBindNumberBean> success,
                              ErrorCallback<Throwable> error){
        // Posts to AxbEndpoints.bindAxbNumber and returns an AxbBindNumberBean. The map is used as
        // given, with no null or empty check, unlike cancelOrder below.
        ApiClient.getInstance().retrofit.create(ApiService.AxbEndpoints.class).bindAxbNumber(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AxbBindNumberBean>(){
                    @Override
                    public void onNext(AxbBindNumberBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    public void uploadGps(Map<String, Object> params, SuccessCallback<UploadGpsResultBean> success,
                          ErrorCallback<Throwable> error){
        // Shares AxbEndpoints with bindAxbNumber. Each call creates its own proxy and
        // subscription, so every GPS upload adds one more Disposable to disposables.
        ApiClient.getInstance().retrofit.create(ApiService.AxbEndpoints.class).uploadGps(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UploadGpsResultBean>(){
                    @Override
                    public void onNext(UploadGpsResultBean response) {
                        super.onNext(response);
                        // The UploadGpsResultBean reaches success only after BaseObserver's onNext
                        // has handled it.
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    public void getOrderMarkers(Map<String, Object> params, SuccessCallback<OrderMarkerBean> success,
                                ErrorCallback<Throwable> error){
        // Calls EvaluateApi.getOrderMarkers, not the orderMarkers method used by
        // fetchOrderMarkers, and parses into the same OrderMarkerBean.
        ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).getOrderMarkers(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderMarkerBean>(){
                    @Override
                    public void onNext(OrderMarkerBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }

    public void cancelOrder(Map<String, Object> params, SuccessCallback<CancelBean> success,
                            ErrorCallback<Throwable> error){
        // A null or empty map returns without a request and without calling either callback. A
        // caller waiting for success or error then hears nothing.
        if(params != null && params.size() > 0){
            // There is no separate orderId argument, unlike AccountApi.cancelOrder, so params is
            // the only input sent.
            ApiClient.getInstance().retrofit.create(ApiService.EvaluateApi.class).cancelOrder(toRequestBody(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CancelBean>(){
                        @Override
                        public void onNext(CancelBean response) {
                            super.onNext(response);
                            success.onSuccess(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Reached only when the guard above let the request through. A skipped
                            // call never produces an error here.
                            error.onError(e);
                        }
                    });
        }
    }

    public void getVerificationCode(Map<String, Object> params, SuccessCallback<CodeBean> success,
                                    ErrorCallback<Throwable> error){
        // Uses the same CodeEndpoints service as fetchCode but its getVerificationCode method.
        // params is sent without a null or empty check.
        ApiClient.getInstance().retrofit.create(ApiService.CodeEndpoints.class).getVerificationCode(toRequestBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>(){
                    @Override
                    public void onNext(CodeBean response) {
                        super.onNext(response);
                        success.onSuccess(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error.onError(e);
                    }
                });
    }
}
