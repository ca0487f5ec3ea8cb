/*
 * Exchanges a WeChat login code for user data and then moves on to LoginActivity. loginByCode
 * sends the code as "xcxCode". On "SUCCESS" it stores the data in userInfo and calls bindWechat,
 * which passes the union id with isWechatLoginBind set to true. Any failure calls goToLogin, which
 * sets that flag to false. Both routes reset the application's process name and status code in the
 * same way, start LoginActivity and finish this screen. checkRealName reads loginResult and does
 * nothing while it is null.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import io.reactivex.disposables.Disposable;
import cn.bm.zacx.api.UserApi;
import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.bean.AppUserInfoBean;
import cn.bm.zacx.ui.activity.LoginActivity;
import cn.bm.zacx.ui.activity.RealNameAuthenticationActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登陆Presenter
 */

public class WechatLoginPresenter extends BasePresenter<WechatLoginActivity> {
    private UserApi model = new UserApi();
    /**
     * releaseResources disposes this only when it is not null.
     */
    private Disposable disposable;
    private ALoginBean.Result loginResult;
    private AppUserInfoBean.DataBean userInfo;


    /**
     * 根据code登陆
     *
     * @param code
     */
    public void loginByCode(String code) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // An empty code returns with no toast, no loading and no navigation, so the user stays
            // on this screen.
            if (EmptyUtils.isNotEmpty(code)) {
                Map<String, Object> map = new HashMap<>();
                map.put("xcxCode", code);
                getView().showLoading();
                model.queryUserInfo(map, new BaseRepository.SuccessCallback<AppUserInfoBean>() {
                    @Override
                    public void onSuccess(AppUserInfoBean bean) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(bean.getCode())) {
                            // userInfo must be set before bindWechat runs, because bindWechat
                            // reads its union id without a null check.
                            userInfo = bean.getData();
                            bindWechat();

                        } else {
                            goToLogin();
                            ToastUtil.show(bean.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().dismissLoading();
                        // Transport errors also fall back to the plain login route, with no toast.
                        goToLogin();
                    }
                });

            }
        } else {
            ToastUtil.show("请检查网络");
        }

    }

    /**
     * 绑定微信
     */
    public void bindWechat() {
        // Expects userInfo to be set, as loginByCode does on success. The method is public, so any
        // other caller has to set userInfo first.
        BaseApplication.getInstance().setProcessName("");
        BaseApplication.getInstance().setStatusCode(-10);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isWechatLoginBind", true);
        intent.putExtra("UnionId", userInfo.getUnionId());
        getView().startActivity(intent);
        getView().finish();
    }

    /**
     * 跳转登陆页面
     */
    public void goToLogin() {
        BaseApplication.getInstance().setProcessName("");
        BaseApplication.getInstance().setStatusCode(-10);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isWechatLoginBind", false);
        // 请求失败时用户信息可能尚未获取
        intent.putExtra("UnionId", userInfo != null ? userInfo.getUnionId() : null);
        getView().startActivity(intent);
        getView().finish();
    }

    /**
     * 验证实名
     */
    public void checkRealName() {
        if (loginResult != null) {
            // The prefs flag is written in both branches; authentication opens only when isEmpty
            // reports no card number.
            if (EmptyUtils.isEmpty(loginResult.cardNo)) {
                AppPrefs.setRealName(false);
                getView().startActivity(new Intent(context, RealNameAuthenticationActivity.class));
            } else {
                AppPrefs.setRealName(true);
            }
            getView().finish();
        }
    }

    @Override
    public void releaseResources() {
        // The disposable is released only when it is not null, and then requests on the API
        // instance are cancelled.
        if (disposable != null) {
            disposable.dispose();
        }
        model.cancelRequests();
    }
}
