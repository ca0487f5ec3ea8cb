/*
 * Loads the insurance list for InsuranceActivity through InsuranceApi, using an empty parameter
 * map. No connectivity check runs first, so the request is sent even when offline. Loading is
 * shown before the call and dismissed in both callbacks; a non-SUCCESS code shows the server's
 * error text. releaseResources cancels pending requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.api.InsuranceApi;
import cn.bm.zacx.ui.activity.InsuranceActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;

public class InsurancePresenter extends BasePresenter<InsuranceActivity> {

    private InsuranceApi api = new InsuranceApi();

    public void loadInsurance() {
        HashMap<String, Object> map = new HashMap<>();
        getView().showLoading();
        // The map stays empty, so the query carries no filters.
        api.queryInsurance(map, new BaseRepository.SuccessCallback<InsuranceBean>() {
            @Override
            public void onSuccess(InsuranceBean result) {
                getView().dismissLoading();
                if ("SUCCESS".equals(result.getCode())) {
                    getView().showInsuranceList(result.getData());
                } else {
                    ToastUtil.show(result.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable ex) {
                // Failures are silent apart from closing the loading indicator.
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        api.cancelRequests();
    }
}
