/*
 * Serves OrderDetailsActivity with three OrderQueryApi requests: the order detail, the payment
 * detail for a pay scene (shown as car info), and order cancellation. Each request is gated on
 * NetworkUtils and toasts a check-network prompt when offline. A "SUCCESS" code forwards the data
 * to the view, and any other code toasts the server error. A transport failure shows nothing to
 * the user.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.api.OrderQueryApi;
import cn.bm.zacx.ui.activity.OrderDetailsActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsActivity> {

    /**
     * One instance serves every request, so releaseResources can cancel all of them with a single
     * call.
     */
    private OrderQueryApi orderModel = new OrderQueryApi();

    /**
     * The loading indicator is dismissed on every callback path, including transport failure, so
     * it cannot be left showing once the request returns.
     */
    public void loadOrderDetail(int orderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            getView().showLoading();
            orderModel.queryOrderDetail(params, new BaseRepository.SuccessCallback<OrderDetailBean>() {
                @Override
                public void onSuccess(OrderDetailBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().showOrderDetail(bean.getData());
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
     * The payment detail goes to showCarInfo. No loading indicator is used, and transport errors
     * are ignored, so the view keeps its current state.
     */
    public void loadPayDetail(int orderId, String orderPayScene) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("orderPayScene", orderPayScene);
            orderModel.queryPayDetail(params, new BaseRepository.SuccessCallback<PayDetailBean>() {
                @Override
                public void onSuccess(PayDetailBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().showCarInfo(bean.getData());
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {

                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * operateType is sent to the server, but the success toast is the same cancellation message
     * whatever its value. The screen then finishes.
     */
    public void cancelOrder(int orderId, final String operateType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("operateType", operateType);
            getView().showLoading();
            orderModel.cancelOrder(params, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        ToastUtil.show("取消订单成功");
                        getView().finish();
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

    @Override
    public void releaseResources() {
        orderModel.cancelRequests();
    }
}
