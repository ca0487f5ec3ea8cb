/*
 * Turns each wallet action (listing, adding, updating and deleting bank cards, withdrawal,
 * recharge, verification codes, the city list and common info) into one asynchronous request whose
 * result reaches the caller through SuccessCallback or ErrorCallback. Every method except
 * checkBankCard follows the same path. It guards against a null config, creates the Retrofit
 * interface from ApiClient's shared instance and hands the map to the inherited toRequestBody. It
 * then subscribes a BaseObserver that records its Disposable in the inherited disposables and lets
 * BaseObserver see each result or error before the caller does. checkBankCard uses AlipayApiClient
 * and a bare Observer, so it bypasses both BaseObserver and disposables.
 */
package cn.bm.zacx.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.AddBankBean;
import cn.bm.zacx.bean.AllCityBean;
import cn.bm.zacx.bean.BankCardBean;
import cn.bm.zacx.bean.BankCheckBean;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.ChargeBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.DelectBankBean;
import cn.bm.zacx.bean.PutForwardBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.AlipayApiClient;
import cn.bm.zacx.http.BaseObserver;

import java.util.Map;

/**
 * Wallet, bank card and city requests. Each method posts config as a request body, runs the call
 * on Schedulers.io() and reports back on the Android main thread through the given callbacks.
 */
public class BankCardApi extends BaseRepository{
    /**
     * 查询用户银行卡
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void queryBankCard(Map<String, Object> config, final SuccessCallback<BankCardBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A null config ends the call at once with neither callback fired, so the caller hears
        // nothing. An empty map passes this guard and is still sent, unlike the guards in the
        // other request classes, which also reject size 0.
        if (config == null) return;
        // A service proxy is built from the shared ApiClient instance's retrofit field on each
        // call, so the request goes to whatever base URL that Retrofit instance holds.
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // subscribeOn moves the network call off the caller's thread, and observeOn below brings
        // every callback back to the main thread, so successCallback and errorCallback may update
        // views directly.
        service.queryBankCard(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BankCardBean>() {
                    @Override
                    public void onNext(BankCardBean res) {
                        // BaseObserver handles the result before the caller sees it; keeping super
                        // first preserves that order for every method in this class.
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe is not called here; the Disposable goes straight into
                        // the inherited disposables, so this repository holds the subscription
                        // instead of discarding it.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error passes through BaseObserver first, then to errorCallback.
                        // errorCallback must be non-null, or the dereference throws on the main
                        // thread.
                        super.onError(e);
                        errorCallback.onError(e);
                    }
                });
    }
    /**
     * 删除银行卡
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void deleteBankCard(Map<String, Object> config, final SuccessCallback<DelectBankBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // Same null guard as queryBankCard: no request and no callback when config is null, while
        // an empty map is still posted.
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // Sends the deletion through WalletService; the DelectBankBean response reaches
        // successCallback only after BaseObserver.onNext has run.
        service.deleteBankCard(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DelectBankBean>() {
                    @Override
                    public void onNext(DelectBankBean res) {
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
                        errorCallback.onError(e);
                    }
                });
    }
   //验证银行卡是否有效
    public void checkBankCard(String bankNumber, final SuccessCallback<BankCheckBean> successCallback) {
        // Uses AlipayApiClient's retrofit rather than ApiClient's, so this request goes to
        // whatever base URL that client is built with, though it still goes through the
        // WalletService interface.
        ApiService.WalletService service = AlipayApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // Passes the charset string "utf-8", bankNumber unchanged and a fixed true flag as
        // separate arguments rather than a request body. bankNumber is not checked here, so the
        // caller must supply a usable number.
        service.checkBankCard("utf-8", bankNumber, true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCheckBean>() {
                    // Without BaseObserver, the raw BankCheckBean goes straight to successCallback
                    // with no shared preprocessing.
                    @Override
                    public void onNext(BankCheckBean res) {
                        successCallback.onSuccess(res);
                    }

                    // The Disposable is not stored in disposables, so unlike every other request
                    // in this class, this one is not held by the repository.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Errors stop here. The method takes no error callback, so when the request
                    // fails the caller receives nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 添加银行卡
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void addBankCard(Map<String, Object> config, final SuccessCallback<AddBankBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A null config returns silently, as in the other wallet calls.
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // Posts the new card details through WalletService; success yields an AddBankBean, the
        // same type that updateBankCard returns.
        service.addBankCard(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddBankBean>() {
                    @Override
                    public void onNext(AddBankBean res) {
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
                        errorCallback.onError(e);
                    }
                });
    }
    /**
     * 获取所有城市列表
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void getAllCities(Map<String, Object> config, final SuccessCallback<AllCityBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // A null config skips the request, while an empty map is still posted.
        if (config == null) return;
        // The city list comes from the CityApi interface rather than WalletService, though it is
        // built from the same ApiClient instance.
        ApiService.CityApi service = ApiClient.getInstance().retrofit.create(ApiService.CityApi.class);
        service.getAllCities(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AllCityBean>() {
                    @Override
                    public void onNext(AllCityBean res) {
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
                        errorCallback.onError(e);
                    }

                });
    }
    /**
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void updateBankCard(Map<String, Object> config, final SuccessCallback<AddBankBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // Posts the edit through WalletService.updateBankCard and reuses AddBankBean as its
        // response type, so callers of addBankCard and updateBankCard can share one success
        // handler.
        service.updateBankCard(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddBankBean>() {
                    @Override
                    public void onNext(AddBankBean res) {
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
                        errorCallback.onError(e);
                    }

                });
    }
    /**
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void getVerifyCode(Map<String, Object> config, final SuccessCallback<CodeBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // Requests a verification code through WalletService; the CodeBean reaches successCallback
        // on the main thread after BaseObserver has handled it.
        service.getVerifyCode(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean res) {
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
                        errorCallback.onError(e);
                    }

                });
    }

    /**
     * 余额提现
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void withdraw(Map<String, Object> config, final SuccessCallback<PutForwardBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // When config is null, no withdrawal is sent and no callback fires, so the caller must not
        // wait on one in that case.
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        service.withdraw(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PutForwardBean>() {
                    @Override
                    public void onNext(PutForwardBean res) {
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
                        errorCallback.onError(e);
                    }

                });
    }
    /**
     * 钱包账户充值
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void recharge(Map<String, Object> config, final SuccessCallback<ChargeBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // Posts the recharge through WalletService and returns a ChargeBean; as with every
        // BaseObserver-based call here, success and error reach the caller only after
        // BaseObserver's own handling.
        service.recharge(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ChargeBean>() {
                    @Override
                    public void onNext(ChargeBean res) {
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
                        errorCallback.onError(e);
                    }

                });
    }
    /**
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void getCommonInfo(Map<String, Object> config, final SuccessCallback<BaseBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        if (config == null) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        // The response is typed as the plain BaseBean, so successCallback sees only what BaseBean
        // itself declares.
        service.getCommonInfo(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean res) {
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
                        errorCallback.onError(e);
                    }

                });
    }

}
