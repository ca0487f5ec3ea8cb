/*
 * Submits a withdrawal from the withdrawal screen: applyWithdraw sends the bound account id and
 * the amount through a BankCardApi instance. The callback toasts and closes the screen only when
 * the server returns SUCCESS with a true data flag. A login timeout opens the WeChat login screen,
 * other codes toast the server error, and releaseResources cancels pending requests.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.BankCardApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CodeBean;
import cn.bm.zacx.ui.activity.PutForwardActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PutForwardPresenter extends BasePresenter<PutForwardActivity> {
    private BankCardApi payApi;

    public PutForwardPresenter() {
        payApi = new BankCardApi();
    }


    /**
     * Only bankAccountId and money are sent; the withdrawType argument is not put into the map.
     */
    public void applyWithdraw(int bindId, int withdrawType, double sum) {
        Map<String, Object> args = new HashMap<>();
        args.put("bankAccountId", bindId);
        args.put("money", sum);
        getView().showLoading();
        payApi.getVerifyCode(args, new BaseRepository.SuccessCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())){
                    // SUCCESS with a false data flag only dismisses loading: there is no toast and
                    // the screen stays open.
                    if (bean.isData()){
                        ToastUtil.showToast("申请成功");
                        getView().finish();
                    }
                }else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())){
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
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
    }



    @Override
    public void releaseResources() {
        payApi.cancelRequests();
    }
}
