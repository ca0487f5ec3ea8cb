/*
 * Fetches the coupons that apply to an order amount and order type and hands them to
 * CouponActivity. The request is sent only when NetworkUtils reports a connection; otherwise a
 * check-network toast appears. On success with a non-empty list, the view's loadCoupons is called
 * with the caller's mode. A login-timeout code opens WechatLoginActivity and finishes the screen,
 * and other codes toast the server error.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.CouponRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.ui.activity.CouponActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CouponPresenter extends BasePresenter<CouponActivity> {
    private CouponRepository model;

    public CouponPresenter() {
        this.model = new CouponRepository();
    }

    /**
     * mode is never sent to the server; it is carried in the callback back to the view. Both order
     * values are boxed, so a null goes into the map as null. A successful response with null or
     * empty data only hides the indicator.
     */
    public void loadCoupons(Double orderAmount, Integer orderType, int mode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderAmount", orderAmount);
            params.put("orderType", orderType);
            getView().showLoading();
            model.getCoupons(params, new BaseRepository.SuccessCallback<CouponBean>() {
                @Override
                public void onSuccess(CouponBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if(response.getData() != null && response.getData().size()>0) {
                            getView().loadCoupons(response.getData(), mode);
                        }
                    } else if("ERROR_LOGIN_TIMEOUT".equals(response.getCode())) {
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));//跳转到登录页
                        getView().finish();
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
