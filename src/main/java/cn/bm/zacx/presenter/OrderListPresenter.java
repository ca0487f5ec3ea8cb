/*
 * Loads one page of orders for OrderListActivity, filtered by status group and version. Every path
 * calls showOrderData: with the data on success, or with null when data is absent, the code is not
 * success, the request fails or there is no network. A login-timeout code also posts LoginEvent(0)
 * on the default EventBus and opens WechatLoginActivity. Other failure codes toast the server
 * error.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.ui.activity.OrderListActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListActivity> {

    private OrderApi orderListModel = new OrderApi();

    /**
     * No loading indicator is used. Because every failing path calls showOrderData(null), the view
     * hears back exactly once for each call.
     */
    public void loadOrders(int pageNumber, int pageSize, String statusGroup, String version) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageNumber", pageNumber);
            params.put("pageSize", pageSize);
            params.put("version", version);
            params.put("statusGroup", statusGroup);
            orderListModel.getOrderList(params, new BaseRepository.SuccessCallback<OrderListBean>() {
                @Override
                public void onSuccess(OrderListBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            getView().showOrderData(bean.getData());
                        } else {
                            getView().showOrderData(null);
                        }
                    } else {
                        getView().showOrderData(null);
                        // The event is posted before the login screen is started, and the list
                        // screen is not finished, so it stays behind the login screen.
                        if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                            EventBus.getDefault().post(new LoginEvent(0));
                            getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        } else {
                            ToastUtil.show(bean.getError());
                        }
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    getView().showOrderData(null);
                }
            });
        } else {
            getView().showOrderData(null);
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        orderListModel.cancelRequests();
    }
}
