/*
 * Handles real-name verification: authenticate sends name, id number, id type and user id, and on
 * SUCCESS records the verified state in AppPrefs and closes the screen. checkAuthStatus asks the
 * server for activity data of a given type and shows it, but closes the screen on any other
 * outcome, including being offline. cancelAuth sends a cancel request for an id and ignores the
 * result. All three share one AccountApi instance, whose requests releaseResources cancels.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.AccountApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.ui.activity.RealNameAuthenticationActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class RealNameAuthenticationPresenter extends BasePresenter<RealNameAuthenticationActivity> {

    private AccountApi userApi;

    public RealNameAuthenticationPresenter() {
        userApi = new AccountApi();
    }


    /**
     * A failure code leaves AppPrefs unchanged and keeps the screen open with the server error
     * toasted; a network error only dismisses loading.
     */
    public void authenticate(String name, String idCard, int idCardType, int userId) {
        if (NetworkUtils.isNetworkAvailable(context)){
            Map<String, Object> args = new HashMap<>();
            args.put("cardName", name);
            args.put("cardNo", idCard);
            args.put("cardType", idCardType);
            args.put("userId", userId);
            getView().showLoading();
            userApi.postJsonCode(args, new BaseRepository.SuccessCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())){
                        ToastUtil.showToast("认证成功");
                        AppPrefs.setRealName(true);
                        getView().finish();
                    }else {
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        }else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * No loading indicator is shown. Only a SUCCESS response keeps the screen open; an error code,
     * a network error or having no network each finish it.
     */
    public void checkAuthStatus(String type) {
        if (NetworkUtils.isNetworkAvailable(context)){
            Map<String, Object> args = new HashMap<>();
            args.put("type", type);
            userApi.checkActivity(args, new BaseRepository.SuccessCallback<ActivityCheckBean>() {
                @Override
                public void onSuccess(ActivityCheckBean bean) {
                    if ("SUCCESS".equals(bean.getCode())){
                        getView().showActivityCheck(bean.getData());
                    }else {
                        getView().finish();
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().finish();
                }
            });
        }else {
            getView().finish();
        }
    }

    /**
     * Fire-and-forget: there is no loading indicator and no feedback, and offline the request is
     * not sent at all.
     */
    public void cancelAuth(String id){
        if (NetworkUtils.isNetworkAvailable(context)){
            HashMap<String, Object> args = new HashMap<>();
            userApi.cancelOrder(id, args, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean bean) {

                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public void releaseResources() {
        userApi.cancelRequests();
    }
}
