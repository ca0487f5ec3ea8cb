/*
 * Backs TicketChangesRefundActivity with two OrderChangeApi calls keyed by an order id and an
 * operateType string. One fetches the change detail to display; the other cancels the order. Each
 * shows the loading indicator and hides it in both callbacks. Only the cancel call checks network
 * availability first. On a SUCCESS code it toasts a fixed confirmation and finishes the activity.
 * A non-SUCCESS code in either call toasts the server's error text.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.OrderChangeApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.ChangeDetailBean;
import cn.bm.zacx.ui.activity.TicketChangesRefundActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TicketChangesRefundPresenter extends BasePresenter<TicketChangesRefundActivity> {
    private OrderChangeApi ticketChangeRepository = new OrderChangeApi();


    /**
     * The parameter order here is (operateType, orderId), the reverse of cancelRefund's (orderId,
     * operateType), though both send the same two keys.
     */
    public void loadChangeDetail(String operateType,int orderId){
        Map<String, Object> params = new HashMap<>();
        params.put("operateType",operateType);
        params.put("orderId",orderId);
        getView().showLoading();
        ticketChangeRepository.queryChangeDetail(params, new BaseRepository.SuccessCallback<ChangeDetailBean>() {
            @Override
            public void onSuccess(ChangeDetailBean response) {
                getView().dismissLoading();
                if ("SUCCESS".equals(response.getCode())){
                    getView().showDetail(response.getData());
                }else {
                    ToastUtil.show(response.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                // A failed detail request only hides the indicator; showDetail is not called.
                getView().dismissLoading();
            }
        });

    }

    public void cancelRefund(int originalOrderId,String operateType){
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            // originalOrderId goes out under the plain orderId key, the same key loadChangeDetail
            // uses.
            params.put("orderId", originalOrderId);
            params.put("operateType", operateType);
            getView().showLoading();
            ticketChangeRepository.cancelOrder(params, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        ToastUtil.show("退单成功");
                        // The activity finishes only on SUCCESS; on any other code the screen
                        // stays open with the error toasted.
                        getView().finish();
                    } else {
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // A request error hides the indicator without a message, and the activity
                    // stays open.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Releasing the presenter cancels the repository's requests.
        ticketChangeRepository.cancelRequests();
    }
}
