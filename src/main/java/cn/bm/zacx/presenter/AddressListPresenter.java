/*
 * Loads the user's receiving addresses through AddressCodeApi and hands them to
 * AddressListActivity.setAddressList, toasting the server's error text when the code is not
 * "SUCCESS".
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.AddressCodeApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.ui.activity.AddressListActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;

public class AddressListPresenter extends BasePresenter<AddressListActivity> {

    private AddressCodeApi addressRepository = new AddressCodeApi();

    public void loadAddressList() {
        // The request carries an empty parameter map, and no network availability check is made
        // before the loading indicator is shown.
        HashMap<String, Object> params = new HashMap<>();
        getView().showLoading();
        addressRepository.getReceivingAddress(params, new BaseRepository.SuccessCallback<ReceivingAddressBean>() {
            @Override
            public void onSuccess(ReceivingAddressBean response) {
                getView().dismissLoading();
                if ("SUCCESS".equals(response.getCode())) {
                    getView().setAddressList(response.getData());
                } else {
                    ToastUtil.show(response.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                // A failed request only hides the indicator; setAddressList is not called, so the
                // view keeps whatever it already showed.
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        // Cancels any request still pending on addressRepository when the presenter is released.
        addressRepository.cancelRequests();
    }
}
