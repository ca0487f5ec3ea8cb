/*
 * Handles the pay-success screen through one PayApi. It loads the payment detail for an order and
 * pay scene, and runs a yes/no query whose answer sets an ad's visibility on
 * OrderPaySuccessActivity. Each call is skipped with a check-network toast when offline. Otherwise
 * it shows the loading indicator, and every callback hides it again. A "SUCCESS" code forwards the
 * data to the view, and other codes toast the server error.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.api.PayApi;
import cn.bm.zacx.ui.activity.OrderPaySuccessActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderPaySuccessPresenter extends BasePresenter<OrderPaySuccessActivity> {

    private PayApi paySuccessModel = new PayApi();

    public void loadPayDetail(int orderId, String orderPayScene) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("orderPayScene", orderPayScene);
            getView().showLoading();
            paySuccessModel.queryPayDetail(params, new BaseRepository.SuccessCallback<PayDetailBean>() {
                @Override
                public void onSuccess(PayDetailBean bean) {
                    getView().dismissLoading();

                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().showPayDetail(bean.getData());
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * setAdVisible receives the boolean data on success and false on a transport failure. An error
     * code toasts the error and leaves visibility unchanged. The boolean result is used only to
     * set the ad's visibility.
     */
    public void queryPaidStatus(int orderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            getView().showLoading();
            paySuccessModel.queryBooleanResult(params, bean -> {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setAdVisible(bean.isData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }, throwable -> {
                getView().dismissLoading();
                getView().setAdVisible(false);
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Cancels through the same PayApi instance that both requests use.
     */
    @Override
    public void releaseResources() {
        paySuccessModel.cancelRequests();
    }
}
