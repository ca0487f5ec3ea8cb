/*
 * Fetches the wallet's transaction records through WalletService. It rejects both a null and an
 * empty config before any request, and hands the BillBean to the caller on the main thread after
 * BaseObserver has processed it.
 */
package cn.bm.zacx.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.bean.BillBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.http.ApiService;
import cn.bm.zacx.http.BaseObserver;

import java.util.Map;

public class BillApi extends BaseRepository  {
    /**
     * 查询交易记录
     * @param config 参数
     * @param successCallback 成功回调
     * @param errorCallback 失败回调
     */
    public void  queryBills(Map<String, Object> config, final SuccessCallback<BillBean> successCallback, final ErrorCallback<Throwable> errorCallback) {
        // config.size() <= 0 means an empty map; for example, {} returns here, so no request is
        // sent and neither callback runs.
        if (config == null || config.size() <= 0) return;
        ApiService.WalletService service = ApiClient.getInstance().retrofit.create(ApiService.WalletService.class);
        service.queryBills(toRequestBody(config)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BillBean>() {
                    @Override
                    public void onNext(BillBean res) {
                        super.onNext(res);
                        successCallback.onSuccess(res);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable joins the inherited disposables rather than being passed
                        // on to BaseObserver.
                        disposables.add(d);
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // errorCallback is called after BaseObserver.onError and must not be null.
                        errorCallback.onError(e);
                    }
                });
    }

}
