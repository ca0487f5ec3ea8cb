/*
 * Loads wallet data for the wallet screen. When the network is available it sends an empty map
 * through WalletApi.queryWallet and passes the data to showWalletInfo on "SUCCESS". No loading
 * indicator is used, and the error callback does nothing.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.WalletApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.WalletBean;
import cn.bm.zacx.ui.activity.WalletActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包Presenter
 */

public class WalletPresenter extends BasePresenter<WalletActivity> {
    private WalletApi model = new WalletApi();

    /**
     * 钱包信息查询
     */
    public void loadWallet() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            model.queryWallet(map, new BaseRepository.SuccessCallback<WalletBean>() {
                @Override
                public void onSuccess(WalletBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().showWalletInfo(bean.getData());
                    } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        // On login timeout WechatLoginActivity is opened, but the wallet screen is
                        // not finished, so it stays beneath the login screen.
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                }
            });
        } else {
            // When offline, no request is built and only this toast appears.
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
