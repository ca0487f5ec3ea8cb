/*
 * Sends a save or delete request for an address and reports the result through the bound activity.
 * Each public method builds a key-value request map, shows the loading indicator and passes the
 * map to the shared AddressCodeApi. Both the success and error callbacks dismiss the indicator. On
 * a "SUCCESS" code the method toasts and finishes the activity; any other code toasts the server's
 * error text.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.AddressCodeApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.ui.activity.AddAddressActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加地址Presenter
 */

public class AddAddressPresenter extends BasePresenter<AddAddressActivity> {
    /**
     * releaseResources calls cancelRequests on this single API instance.
     */
    private AddressCodeApi model = new AddressCodeApi();

    /**
     * 保存地址
     *
     * @param address
     * @param id
     * @param isDefault
     * @param name
     * @param phone
     */
    public void saveAddress(final String address, final int id, final boolean isDefault, final String name, final String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("id", id);
        map.put("isDefault", isDefault);
        map.put("name", name);
        map.put("phone", phone);
        getView().showLoading();
        model.requestCode(map, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    // One method serves both create and edit. An id of 0 means a new address and
                    // any other id means an edit. The id only changes the toast text, because the
                    // map is sent the same way in both cases.
                    if (id != 0) {
                        ToastUtil.show("修改地址成功");
                    } else {
                        ToastUtil.show("添加地址成功");
                    }
                    getView().finish();
                } else {
                    ToastUtil.show(bean.getError());
                }

            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                // A transport failure only closes the loading indicator: there is no toast, and
                // the activity stays open.
                getView().dismissLoading();
            }
        });
    }

    /**
     * 删除地址
     *
     * @param id
     */
    public void deleteAddress(final int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getView().showLoading();
        model.requestCodeAlt(map, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.show("删除地址成功");
                    getView().finish();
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

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }

}
