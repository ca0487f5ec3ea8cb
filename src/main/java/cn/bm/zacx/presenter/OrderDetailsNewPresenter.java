/*
 * Backs the newer order-details screen with four requests on one OrderQueryApi. They fetch the
 * order, fetch its payment detail for a pay scene, cancel or refund it, and run a boolean check
 * that toggles a view element. Each request first checks NetworkUtils and toasts a check-network
 * prompt when offline. A "SUCCESS" reply goes to the view; other codes toast the server error. The
 * payment-detail query is the only one that skips the loading indicator, and it also ignores
 * transport failures.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.bean.PayDetailBean;
import cn.bm.zacx.api.OrderQueryApi;
import cn.bm.zacx.ui.activity.OrderDetailsNewActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailsNewPresenter extends BasePresenter<OrderDetailsNewActivity> {

    private OrderQueryApi orderModel = new OrderQueryApi();

    /**
     * A transport failure only hides the indicator; the view receives nothing.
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
     * No loading indicator is shown or dismissed here. The error callback is empty, so a failed
     * request leaves the view as it was.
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
                        getView().onPayDetailLoaded(bean.getData());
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
     * @param operateType CANCEL: 取消订单 REFUND: 申请退款
     */
    public void cancelOrder(int orderId, final String operateType) {
        // operateType is sent to the server and also picks the success toast. "REFUND" gives a
        // refund-applied message and "CANCEL" an order-cancelled one; any other value succeeds
        // with no toast. In all three cases the screen finishes.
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
                        if ("REFUND".equals(operateType)) {
                            ToastUtil.show("退款申请成功");
                        } else if ("CANCEL".equals(operateType)) {
                            ToastUtil.show("取消订单成功");
                        }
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

    /**
     * On success, setKjxfxVisible receives the boolean data. A transport failure passes false. A
     * non-success code toasts the error and leaves the view element unchanged.
     */
    public void queryRefundable(int orderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            final Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            getView().showLoading();
            orderModel.queryBooleanResult(params, bean -> {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setKjxfxVisible(bean.isData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }, throwable -> {
                getView().dismissLoading();
                getView().setKjxfxVisible(false);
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
