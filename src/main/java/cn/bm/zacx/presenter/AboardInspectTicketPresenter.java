/*
 * Fetches one order's detail for the boarding ticket-inspection screen and hands it to the
 * attached activity. The request runs only when the network is available. A loading indicator is
 * shown before the call and dismissed in both the success and error callbacks. The api created in
 * the constructor is the same one whose requests releaseResources cancels.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.OrderQueryApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.ui.activity.AboardInspectTicketActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AboardInspectTicketPresenter extends BasePresenter<AboardInspectTicketActivity> {

    private OrderQueryApi orderApi;

    public AboardInspectTicketPresenter() {
        orderApi = new OrderQueryApi();
    }

    /**
     * A server code other than "SUCCESS" shows the returned error text as a toast instead of
     * rendering the detail, while a transport error only hides the loader.
     */
    public void loadOrderDetail(int orderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            getView().showLoading();
            orderApi.queryOrderDetail(params, new BaseRepository.SuccessCallback<OrderDetailBean>() {
                @Override
                public void onSuccess(OrderDetailBean orderDetailBean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(orderDetailBean.getCode())) {
                        getView().showOrderDetail(orderDetailBean.getData());
                    } else {
                        ToastUtil.show(orderDetailBean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Called when the presenter is released. It cancels the api's requests.
        orderApi.cancelRequests();
    }
}
