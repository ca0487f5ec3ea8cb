/*
 * Runs an Alipay payment for an order string and reports the outcome. pay builds an Observable
 * that calls the blocking PayTask.payV2 on an IO thread, wraps the returned map in a PayResult and
 * emits its status code. The observer then runs on the main thread, shows a toast and, when a
 * callback was given, reports success or failure. The activity and callback passed to the
 * constructor are shared by every pay call.
 */
package cn.bm.zacx.thirdpay.alipay;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;

import cn.bm.zacx.thirdpay.PayCallback;
import cn.bm.zacx.util.ToastUtil;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayPayer {

    /**
     * May be null; handleResult checks for null before using it.
     */
    private PayCallback callback;

    private Activity activity;


    public AlipayPayer(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns at once; the result arrives later, on the main thread, through the toast and the
     * callback.
     */
    public void pay(final String orderInfo) {
        try {
            // subscribeOn keeps the blocking payV2 call off the main thread, and observeOn moves
            // delivery back so that toasts and callbacks run on the UI thread.
            Observable
                    .create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            PayTask alipay = new PayTask(activity);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            PayResult payResult = new PayResult(result);
                            payResult.getResult();

                            // Only the status string travels downstream; an exception thrown in
                            // this block goes to onError instead.
                            e.onNext(payResult.getResultStatus());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Observer<String>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }


                                @Override
                                public void onNext(String value) {
                                    handleResult(value);
                                }

                                // Errors raised inside the subscribe block only show a toast, and
                                // the callback is not notified on this path.
                                @Override
                                public void onError(Throwable e) {

                                    ToastUtil.show("支付失败");
                                }


                                @Override
                                public void onComplete() {
                                }

                                private void handleResult(String resultStatus) {
                                    // Only the status "9000" counts as success. Any other value,
                                    // null included, takes the failure branch, which passes a
                                    // fixed failure message to the callback rather than the status
                                    // itself.
                                    if ("9000".equals(resultStatus)) {
                                        ToastUtil.show("支付成功");
                                        if (callback != null) {
                                            callback.onPaySuccess();
                                        }
                                    } else {
                                        ToastUtil.show("支付失败");
                                        if (callback != null) {
                                            callback.onPayFailed("支付失败");
                                        }
                                    }
                                }
                            });
        } catch (Exception ex) {
            // Reached only for exceptions thrown while the chain is built and subscribed; errors
            // raised inside the payment call go to onError.
            callback.onPayFailed("支付异常");
            ToastUtil.show("支付失败");
        }
    }

}
