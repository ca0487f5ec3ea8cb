/*
 * Drives the passenger list screen: loadPassengers sends the stored user id and, on a response,
 * hands the list to the view, or opens the WeChat login screen and closes this one on a login
 * timeout, or toasts the server error. deletePassenger sends one passenger id and, on SUCCESS,
 * toasts and calls loadPassengers again so the view shows the server's current list. Each success
 * and error callback dismisses the loading indicator first. releaseResources cancels pending
 * requests made through the shared api instance.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.PassengerApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.PassengerListBean;
import cn.bm.zacx.ui.activity.PassengerListActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class PassengerListPresenter extends BasePresenter<PassengerListActivity> {

    /**
     * One api instance per presenter, so releaseResources can cancel the requests made through it.
     */
    private PassengerApi passengerApi;

    public PassengerListPresenter() {
        passengerApi = new PassengerApi();
    }


    public void loadPassengers() {
        final Map<String, Object> args = new HashMap<>();
        args.put("userId", AppPrefs.getUserId());
        getView().showLoading();
        passengerApi.loadPassengers(args, new BaseRepository.SuccessCallback<PassengerListBean>() {
            @Override
            public void onSuccess(PassengerListBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setPassengers(bean.getData());
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    // The login screen is started before finish(), so closing this screen does not
                    // return the user to the screen before it.
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    getView().finish();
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

    public void deletePassenger(int passengerId) {
        final Map<String, Object> args = new HashMap<>();
        args.put("passengerId", passengerId);
        getView().showLoading();
        passengerApi.loadBaseInfo(args, new BaseRepository.SuccessCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.showToast("删除成功");
                    // Reloading from the server, rather than dropping the row locally, keeps the
                    // list exactly as the server now holds it.
                    loadPassengers();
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

    @Override
    public void releaseResources() {
        passengerApi.cancelRequests();
    }
}
