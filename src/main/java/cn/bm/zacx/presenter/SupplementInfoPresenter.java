/*
 * Sends a corrected bank card to the server for SupplementInfoActivity and, on success, closes the
 * page with the card the server stored. The request shows a loading dialog that every reply path
 * closes. An expired login opens WeChat login, other failure codes are shown as a toast, and
 * releaseResources cancels the BankCardApi requests.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.BankCardApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddBankBean;
import cn.bm.zacx.ui.activity.SupplementInfoActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 补充银行卡信息Presenter
 */
public class SupplementInfoPresenter extends BasePresenter<SupplementInfoActivity> {
    private BankCardApi model = new BankCardApi();

    /**
     * Saves the corrected card under its id. The stored card goes back to the view.
     */
    public void saveBankInfo(int id, String code, String userName, String bankDeposit, String abbreviation, String bankCardType) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // All six fields go into every request; id selects which card is updated.
        map.put("id", id);
        map.put("code", code);
        map.put("userName", userName);
        map.put("bankDeposit", bankDeposit);
        map.put("abbreviation", abbreviation);
        map.put("bankCardType", bankCardType);
        // Shown only after the network check, so an offline tap leaves no dialog open.
        getView().showLoading();
        model.updateBankCard(map, new BaseRepository.SuccessCallback<AddBankBean>() {
            @Override
            public void onSuccess(AddBankBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    // The view returns the server's copy from the reply, not the values the user
                    // typed.
                    getView().finishWithBankInfo(bean.getData());
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    // An expired login opens WeChat login rather than showing the error text.
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                // A network failure closes the dialog without any message.
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
