/*
 * Feeds OrdersFragment with a page of orders filtered by status group and version. After a
 * successful page with non-null data, it fetches order markers, whose data updates the fragment's
 * unread state. The list path calls showOrderData on every outcome, passing null when there is
 * nothing to show. A login-timeout code posts LoginEvent(0) on EventBus and opens
 * WechatLoginActivity. Both requests share one OrderApi, which releaseResources cancels.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.OrdersFragment;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrdersFragmentPresenter extends BasePresenter<OrdersFragment> {

    private OrderApi orderListModel = new OrderApi();

    /**
     * The marker request is chained inside the success callback. It runs only after the page has
     * been handed to the view, and never when the data is null or the call failed.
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
                            loadOrderMarkers();
                        } else {
                            getView().showOrderData(null);
                        }
                    } else {
                        getView().showOrderData(null);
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

    /**
     * Public, so it can also be called on its own. It sends an empty parameter map and stays
     * silent on every failure: being offline, a non-success code or a transport error all leave
     * the unread state unchanged.
     */
    public void loadOrderMarkers() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            orderListModel.getOrderMarkers(params, new BaseRepository.SuccessCallback<OrderMarkerBean>() {
                @Override
                public void onSuccess(OrderMarkerBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().updateUnreadState(bean.getData());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    @Override
    public void releaseResources() {
        orderListModel.cancelRequests();
    }
}
