/*
 * Lists the user's bank cards and unbinds one card, both through a shared BankCardApi, and reports
 * back to BindCardActivity. Both requests show the loading indicator and hide it on success or
 * error. Both branch on the response code the same way: SUCCESS updates the view,
 * ERROR_LOGIN_TIMEOUT opens WechatLoginActivity, and any other code toasts the server's error
 * text. Neither request checks network availability first.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.BankCardApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BankCardBean;
import cn.bm.zacx.bean.DelectBankBean;
import cn.bm.zacx.ui.activity.BindCardActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindCardPresenter extends BasePresenter<BindCardActivity> {

    private BankCardApi bankCardRepository = new BankCardApi();

    public void loadBankCards() {
        Map<String, Object> params = new HashMap<>();
        getView().showLoading();
        bankCardRepository.queryBankCard(params, new BaseRepository.SuccessCallback<BankCardBean>() {
            @Override
            public void onSuccess(BankCardBean response) {
                getView().dismissLoading();
                if ("SUCCESS".equals(response.getCode())) {
                    getView().setCards(response.getData());
                } else if ("ERROR_LOGIN_TIMEOUT".equals(response.getCode())) {
                    // An expired login starts WechatLoginActivity from the view, using the
                    // presenter's context to build the Intent; the card list is not updated in
                    // this case.
                    getView().startActivity(new Intent(context,WechatLoginActivity.class));
                } else {
                    ToastUtil.show(response.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * bankAccountID is the only value sent to the server. position is declared final so the
     * anonymous callback can read it, and it is handed back unchanged to onUnbindSuccess.
     */
    public void deleteBankCard(int bankAccountID, final int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("bankAccountId", bankAccountID);
        getView().showLoading();
        bankCardRepository.deleteBankCard(param, new BaseRepository.SuccessCallback<DelectBankBean>() {
            @Override
            public void onSuccess(DelectBankBean response) {
                getView().dismissLoading();
                if ("SUCCESS".equals(response.getCode())) {
                    getView().onUnbindSuccess(position);
                } else if ("ERROR_LOGIN_TIMEOUT".equals(response.getCode())) {
                    getView().startActivity(new Intent(context,WechatLoginActivity.class));
                } else {
                    ToastUtil.show(response.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                // An error only hides the loading indicator; onUnbindSuccess is not called and no
                // message is shown.
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        bankCardRepository.cancelRequests();
    }
}
