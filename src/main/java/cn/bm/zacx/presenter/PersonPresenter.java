/*
 * Backs the personal-center fragment with five independent server calls, each sending a map of
 * arguments through one OrderApi instance and pushing its result into the fragment: an emergency
 * alarm, user info, a coupon count for an order amount and type, order markers, and activity data
 * of a given type. Apart from the alarm, each call first checks that a network is available;
 * loadUserInfo, loadCoupons and loadActivities toast when offline, while loadOrderMarkers does
 * nothing. A login timeout on user info posts a LoginEvent on the default EventBus and opens the
 * WeChat login screen. releaseResources cancels outstanding requests.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.PersonFragment;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonPresenter extends BasePresenter<PersonFragment> {

    private OrderApi personApi;

    public PersonPresenter() {
        personApi = new OrderApi();
    }

    /**
     * Sends an empty argument map with a loading indicator; success gives only a toast and leaves
     * the fragment's data unchanged.
     */
    public void sendEmergencyAlarm() {
        HashMap<String, Object> args = new HashMap<>();
        getView().showLoading();
        personApi.fetchCode(args, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.showToast("一键报警成功");
                } else {
                    ToastUtil.showToast(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                getView().dismissLoading();
            }
        });
    }

    public void loadUserInfo() {
        // This method never shows the loading indicator itself, but it dismisses it on every
        // outcome, including the offline branch, so it can close an indicator a caller opened.
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, Object> args = new HashMap<>();
            personApi.fetchUserInfo(args, new BaseRepository.SuccessCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().updateUserInfo(bean.getData());
                    } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        // Subscribers of the default EventBus receive a LoginEvent built with 0
                        // before the login screen opens; the host fragment is not finished.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(0));
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    } else {
                        // On any other error code the view receives null, so updateUserInfo has to
                        // accept null as well as data.
                        getView().updateUserInfo(null);
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        } else {
            getView().dismissLoading();
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Both boxed arguments go into the map as given, including null; only a SUCCESS response
     * updates the view, and other codes and network errors give no feedback.
     */
    public void loadCoupons(Double orderAmount, Integer orderType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> args = new HashMap<>();
            args.put("orderAmount", orderAmount);
            args.put("orderType", orderType);
            personApi.fetchCoupons(args, new BaseRepository.SuccessCallback<CouponBean>() {
                @Override
                public void onSuccess(CouponBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().updateCouponCount(bean.getData());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {

                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Offline, this method returns without a toast. Only SUCCESS updates the view, and network
     * errors are ignored.
     */
    public void loadOrderMarkers() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, Object> args = new HashMap<>();
            personApi.fetchOrderMarkers(args, new BaseRepository.SuccessCallback<OrderMarkerBean>() {
                @Override
                public void onSuccess(OrderMarkerBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().updateOrderMarkers(bean.getData());
                    } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        // login timeout: no toast
                    } else {
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }

    /**
     * Any non-SUCCESS code passes null to updateActivityData, so the view can clear its activity
     * content. A network error leaves whatever the view showed before.
     */
    public void loadActivities(String type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, Object> args = new HashMap<>();
            args.put("type", type);
            personApi.fetchActivity(args, new BaseRepository.SuccessCallback<ActivityBean>() {
                @Override
                public void onSuccess(ActivityBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().updateActivityData(bean.getData());
                    } else {
                        getView().updateActivityData(null);
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {

                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        personApi.cancelRequests();
    }
}
