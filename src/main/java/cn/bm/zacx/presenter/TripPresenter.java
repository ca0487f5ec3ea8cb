/*
 * Drives the trip screen through one OrderApi: each request is built as a key-value map, and
 * results are pushed to the TripFragment view through getView(). Some actions chain into further
 * requests. A successful order-list load goes straight on to loadOrderMarkers, and a successful
 * cancel or refund asks the view to refresh its orders. An ERROR_LOGIN_TIMEOUT reply to the list
 * load posts a LoginEvent on the default EventBus and opens WechatLoginActivity. As elsewhere,
 * success means a reply code equal to SUCCESS, and most other codes toast the server's error text.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AxbBindNumberBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UploadGpsResultBean;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.TripFragment;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 行程
 */
public class TripPresenter extends BasePresenter<TripFragment> {
    /**
     * The single OrderApi is created in the constructor and shared by every request method.
     * releaseResources cancels its pending requests.
     */
    private OrderApi tripRepository;

    public TripPresenter() {
        this.tripRepository = new OrderApi();
    }

    /**
     * 行程一览
     */
    public void loadOrders(int pageNumber, int pageSize, String statusGroup, String startTravelAt, String version) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showOrders(null);
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        body.put("version", version);
        body.put("startTravelAt", startTravelAt);
        // forSite and forTicket are always sent as 1. Only the paging values, version, start time
        // and status group come from the caller.
        body.put("forSite", 1);
        body.put("forTicket", 1);
        body.put("statusGroup", statusGroup);

        tripRepository.getOrderList(body, new BaseRepository.SuccessCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data) {

                // No loader is shown for the order list. Each outcome instead ends in a showOrders
                // call, with either data or null.
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {

                        getView().showOrders(data.getData());

                        // Markers are requested only after a non-null order page has reached the
                        // view. A null payload, an error code or a failed request never triggers
                        // the marker request.
                        loadOrderMarkers();
                    } else {
                        getView().showOrders((OrderListBean.Data) null);
                    }
                } else {
                    getView().showOrders((OrderListBean.Data) null);
                    // Login timeout is checked before the generic toast. It broadcasts
                    // LoginEvent(0) and then starts the login screen from the fragment, and it
                    // shows no error text.
                    if ("ERROR_LOGIN_TIMEOUT".equals(data.getCode())) {
                        EventBus.getDefault().post(new LoginEvent(0));
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(data.getError());
                    }
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().showOrders((OrderListBean.Data) null);
            }
        });
    }

    /**
     * AXB绑定号码
     */
    public void bindAxbNumber(String callerNum, String calleeNum) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showOrders((OrderListBean.Data) null);
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("calleeNum", calleeNum);// 准备绑定的目标电话号码
        body.put("callerNum", callerNum);// 拨打者电话
        tripRepository.bindAxbNumber(body, new BaseRepository.SuccessCallback<AxbBindNumberBean>() {
            @Override
            public void onSuccess(AxbBindNumberBean data) {
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        // The subscription id is stored in AppPrefs before the number is checked,
                        // so it is saved even when the relation number comes back empty.
                        AppPrefs.setSubscriptionId(data.getData().getSubscriptionId());
                        if (EmptyUtils.isNotEmpty(data.getData().getRelationNum())) {
                            // The view dials the returned relation number, not calleeNum. An empty
                            // number and a missing payload both end in the same toast.
                            getView().callPhone(data.getData().getRelationNum());
                        }else{
                            ToastUtil.show("号码为空");
                        }
                    } else {
                        ToastUtil.show("号码为空");
                    }
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().showOrders((OrderListBean.Data) null);
            }
        });
    }

    /**
     * 提交订阅ID
     */
    public void uploadGps(String subscriptionId) {
        // An id that EmptyUtils.isEmpty treats as empty ends the call without any request or
        // message.
        if (EmptyUtils.isEmpty(subscriptionId)) {
            return;
        }
        // Besides the empty-id guard, there is no network check and no loader. Request failures
        // produce no message, and only a non-SUCCESS code reaches the user as a toast.
        Map<String, Object> body = new HashMap<>();
        body.put("subscriptionId", subscriptionId);
        tripRepository.uploadGps(body, new BaseRepository.SuccessCallback<UploadGpsResultBean>() {
            @Override
            public void onSuccess(UploadGpsResultBean data) {
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                    }
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
            }
        });
    }

    /**
     * 加载订单标记数据
     */
    public void loadOrderMarkers() {
        // When offline, this returns without a toast, unlike the other request methods here.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // The body is empty. The payload is forwarded to postMarkerEvent without a null check,
        // while non-SUCCESS codes and request errors are ignored.
        tripRepository.getOrderMarkers(new HashMap<String, Object>(), new BaseRepository.SuccessCallback<OrderMarkerBean>() {
            @Override
            public void onSuccess(OrderMarkerBean data) {
                if ("SUCCESS".equals(data.getCode())) {
                    getView().postMarkerEvent(data.getData());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
            }
        });
    }

    /**
     * 取消订单或申请退款
     */
    public void cancelOrder(int orderId, final String operateType) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("operateType", operateType);
        getView().showLoading();
        tripRepository.cancelOrder(body, new BaseRepository.SuccessCallback<CancelBean>() {
            @Override
            public void onSuccess(CancelBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    // Only REFUND and CANCEL get a success toast. Any other operateType succeeds
                    // silently but still refreshes the list. For example, REFUND shows the refund
                    // message and then calls refreshOrders.
                    if ("REFUND".equals(operateType)) {
                        ToastUtil.show("退款申请成功");
                    } else if ("CANCEL".equals(operateType)) {
                        ToastUtil.show("取消订单成功");
                    }
                    // The refresh happens only on SUCCESS. A rejected cancel or refund toasts the
                    // server error and leaves the list as it was.
                    getView().refreshOrders();
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 一键报警
     */
    public void sendOneKeyAlarm() {
        // The request is sent with an empty body and without checking the network first. The
        // loader is closed in both callbacks.
        Map<String, Object> body = new HashMap<>();
        getView().showLoading();
        tripRepository.getVerificationCode(body, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    ToastUtil.show("一键报警成功");
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * Delegates cleanup to cancelRequests on the shared OrderApi.
     */
    @Override
    public void releaseResources() {
        this.tripRepository.cancelRequests();
    }
}
