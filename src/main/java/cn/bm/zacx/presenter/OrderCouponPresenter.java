/*
 * Puts the order amount and type into a request body, calls CouponRepository, and routes the
 * answer by its code: SUCCESS goes to showCoupons, ERROR_LOGIN_TIMEOUT to WechatLoginActivity, and
 * any other code to a toast of the server's error. A transport error only dismisses loading.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.api.CouponRepository;
import cn.bm.zacx.ui.activity.OrderCouponActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the coupons usable for an order of the given amount and type. Offline, no request is made
 * and only a toast is shown.
 */
public class OrderCouponPresenter extends BasePresenter<OrderCouponActivity> {

    private CouponRepository couponModel = new CouponRepository();

    public void loadCoupons(Double orderAmount, Integer orderType, final int selectedIndex) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String,Object> params = new HashMap<>();
            // The boxed values are put as given; a null amount or type still becomes a key with a
            // null value.
            params.put("orderAmount",orderAmount);
            params.put("orderType",orderType);
            getView().showLoading();
            couponModel.getCoupons(params, new BaseRepository.SuccessCallback<CouponBean>() {
                @Override
                public void onSuccess(CouponBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        // A null or empty list skips showCoupons entirely, so the view keeps
                        // whatever it already displays.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // selectedIndex is carried through the callback unchanged. It is not
                            // checked against the size of the returned list.
                            getView().showCoupons(bean.getData(), selectedIndex);
                        }
                    } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        // A login timeout opens WechatLoginActivity and finishes this screen, so
                        // the user goes to login instead of staying on the coupon list.
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                        getView().finish();
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    // Loading is dismissed with no toast, and the coupon list is left as it was.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Cancellation is handed to CouponRepository; the presenter keeps no request handles of
        // its own.
        couponModel.cancelRequests();
    }
}
