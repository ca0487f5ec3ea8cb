/*
 * Loads one page of the user's exchange history through ShopRepository and passes the list to
 * ExchangeHistoryActivity. It shows a toast instead of requesting when offline. Loading is
 * dismissed on every response and on every failure. releaseResources cancels any pending requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.api.ShopRepository;
import cn.bm.zacx.ui.activity.ExchangeHistoryActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ExchangeHistoryPresenter extends BasePresenter<ExchangeHistoryActivity> {

    private ShopRepository model = new ShopRepository();

    /**
     * The presenter keeps no paging state; the caller decides which pageIndex and pageSize to
     * request each time.
     */
    public void loadExchangeHistory(int pageIndex, int pageSize, int userId) {
        if (NetworkUtils.isNetworkConnected(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("userId", userId);
            getView().showLoading();
            model.getExchangeHistory(map, new BaseRepository.SuccessCallback<ExchangeHistoryBean>() {
                @Override
                public void onSuccess(ExchangeHistoryBean exchangeHistoryBean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(exchangeHistoryBean.getCode())) {
                        // A "SUCCESS" response with null data does not call showExchangeHistory,
                        // so the screen keeps whatever it showed before.
                        if (exchangeHistoryBean.getData() != null)
                            getView().showExchangeHistory(exchangeHistoryBean.getData().list);
                    } else {
                        ToastUtil.show(exchangeHistoryBean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable throwable) {
                    // Failures only end the loading state; no toast is shown.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
