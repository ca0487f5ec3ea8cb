/*
 * Loads the emergency contacts of the signed-in user, identified by the user id from AppPrefs, and
 * shows them through showRelatives. A login-timeout code sends the user to WechatLoginActivity and
 * finishes the current screen. Other failure codes show the error as a toast, and transport errors
 * only dismiss loading. The request is sent without a connectivity check.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.ContactRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ContastListBean;
import cn.bm.zacx.ui.activity.EmergencyContactActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class EmergencyContactPresenter extends BasePresenter<EmergencyContactActivity> {
    /**
     * Created in the constructor and told to cancel its requests in releaseResources.
     */
    ContactRepository model;

    public EmergencyContactPresenter(){
        model = new ContactRepository();
    }

    public void loadContacts() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppPrefs.getUserId());
        // 显示进度条
        getView().showLoading();
        model.getContactList(params, new BaseRepository.SuccessCallback<ContastListBean>(){
            @Override
            public void onSuccess(ContastListBean response) {
                getView().dismissLoading();
                if ("SUCCESS".equals(response.getCode())) {
                    getView().showRelatives(response.getData());
                } else if("ERROR_LOGIN_TIMEOUT".equals(response.getCode())) {
                    // The intent is built from the presenter's context, and finish() follows so
                    // the contacts screen closes once the login screen has been started.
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
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
