/*
 * Adds, edits and deletes a passenger for the passenger form screen. Each method shows loading,
 * sends its map through PassengerApi and dismisses loading in both callbacks. On "SUCCESS" it
 * toasts, finishes the activity and posts AddPassengerEvent(true) on the default EventBus, so any
 * subscriber is told that the passenger list changed. Other codes toast the server error and keep
 * the form open. Transport errors only dismiss loading.
 */
package cn.bm.zacx.presenter;

import org.greenrobot.eventbus.EventBus;

import cn.bm.zacx.api.PassengerApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.PassenerBean;
import cn.bm.zacx.event.AddPassengerEvent;
import cn.bm.zacx.ui.activity.AddPassengerActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加乘客Presenter
 */

public class AddPassengerPresenter extends BasePresenter<AddPassengerActivity> {

    /**
     * All three requests go through this PassengerApi instance, and releaseResources cancels
     * requests on it.
     */
    private PassengerApi model = new PassengerApi();

    /**
     * 添加乘客
     *
     * @param cardNo
     * @param cardType
     * @param name
     * @param personGroup
     * @param phone
     * @param status
     * @param userId
     */
    public void addPassenger(String cardNo, int cardType, String name, int personGroup, String phone, int status, int userId) {
        // The add request has no id key. updatePassenger sends the same seven keys plus id, and
        // that extra key is what marks an edit.
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("cardType", cardType);
        map.put("name", name);
        map.put("personGroup", personGroup);
        map.put("phone", phone);
        map.put("status", status);
        map.put("userId", userId);
        getView().showLoading();
        // The create call goes through queryPassengers, and only the reply's code is read.
        model.queryPassengers(map, new BaseRepository.SuccessCallback<PassenerBean>() {
            @Override
            public void onSuccess(PassenerBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.show("添加成功");
                    getView().finish();
                    // The event is posted after finish. The post does not go through the view, so
                    // it does not depend on this activity.
                    EventBus.getDefault().post(new AddPassengerEvent(true));
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 修改乘客
     *
     * @param cardNo
     * @param cardType
     * @param name
     * @param id
     * @param personGroup
     * @param phone
     * @param status
     * @param userId
     */
    public void updatePassenger(String cardNo, int cardType, String name, int id, int personGroup, String phone, int status, int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("cardType", cardType);
        map.put("name", name);
        map.put("id", id);
        map.put("personGroup", personGroup);
        map.put("phone", phone);
        map.put("status", status);
        map.put("userId", userId);
        getView().showLoading();
        // Edits go through queryPassengerDetail with the full set of fields, including id.
        model.queryPassengerDetail(map, new BaseRepository.SuccessCallback<PassenerBean>() {
            @Override
            public void onSuccess(PassenerBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.show("修改成功");
                    getView().finish();
                    EventBus.getDefault().post(new AddPassengerEvent(true));
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 删除乘客
     *
     * @param id
     */
    public void deletePassenger(int id) {
        Map<String, Object> map = new HashMap<>();
        // Delete sends only the key passengerId, the same key AddOrderPresenter.deletePassenger
        // uses, but here the call goes through submitPassenger.
        map.put("passengerId", id);
        getView().showLoading();
        model.submitPassenger(map, new BaseRepository.SuccessCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(bean.getCode())) {
                            ToastUtil.show("删除成功");
                            getView().finish();
                            // Delete posts the same event as add and edit, so subscribers cannot
                            // tell the three actions apart.
                            EventBus.getDefault().post(new AddPassengerEvent(true));
                        } else {
                            ToastUtil.show(bean.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().dismissLoading();
                    }
                }
        );
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }

}
