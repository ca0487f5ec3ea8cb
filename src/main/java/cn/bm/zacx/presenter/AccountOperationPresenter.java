/*
 * Loads two account histories for AccountOperationActivity through one BankCardApi instance:
 * withdrawal records for a user, and a page of recharge records. Each load shows the loading
 * indicator first. Its success callback hides the indicator, then either hands the data to the
 * view when the response code is "SUCCESS" or toasts the server's error text. A transport failure
 * only hides the indicator, with no toast. releaseResources cancels requests on the shared API
 * object.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ChargeBean;
import cn.bm.zacx.bean.PutForwardBean;
import cn.bm.zacx.api.BankCardApi;
import cn.bm.zacx.ui.activity.AccountOperationActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountOperationPresenter extends BasePresenter<AccountOperationActivity> {

    /**
     * Both loads and releaseResources use this one instance, so cancelling it affects any request
     * still in flight from either method.
     */
    private BankCardApi accountModel = new BankCardApi();

    public void loadWithdrawInfo(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        getView().showLoading();
        accountModel.withdraw(params, new BaseRepository.SuccessCallback<PutForwardBean>() {
            @Override
            public void onSuccess(PutForwardBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showWithdrawHistory(bean.getData());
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
     * Only the list field of the response data reaches showChargeHistory. The page number and size
     * are sent as given, with no range check here.
     */
    public void loadChargeRecords(int pageNumber, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        getView().showLoading();
        accountModel.recharge(params, new BaseRepository.SuccessCallback<ChargeBean>() {
            @Override
            public void onSuccess(ChargeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showChargeHistory(bean.getData().list);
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
        accountModel.cancelRequests();
    }
}
