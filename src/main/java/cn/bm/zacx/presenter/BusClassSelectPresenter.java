/*
 * Loads the bus plans for a line at a query time, then prices an order for a chosen plan, both
 * through one BusPlanApi. The plan request records its outcome in the view's public loadFailed
 * flag. The flag is false when any response arrives and true on a request error or when there is
 * no network. Every outcome without data passes null to showBusPlans. The price request sends
 * pickup and drop-off addresses, coordinates and site codes. A SUCCESS code shows the price, an
 * expired login opens WechatLoginActivity, and any other failure ends in resetPrice.
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.BusPlanApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BusPlanBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.ui.activity.BusClassSelectActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusClassSelectPresenter extends BasePresenter<BusClassSelectActivity> {
    private BusPlanApi busPlanRepository = new BusPlanApi();

    public void loadBusPlans(String lineId, String queryTime) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("lineId", lineId);
            params.put("queryTime", queryTime);

            getView().showLoading();
            busPlanRepository.queryBusPlans(params, new BaseRepository.SuccessCallback<BusPlanBean>() {
                @Override
                public void onSuccess(BusPlanBean response) {
                    // loadFailed is cleared for any response, including a non-SUCCESS code, so the
                    // flag separates a failed request from a server-side refusal.
                    getView().loadFailed = false;
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if (response.getData() != null) {
                            getView().showBusPlans(response.getData());
                        } else {
                            getView().showBusPlans((List<BusPlanBean.DataBean>) null);
                        }
                    } else {
                        // A refused query both clears the list with null and toasts the server's
                        // error text.
                        getView().showBusPlans((List<BusPlanBean.DataBean>) null);
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().loadFailed = true;
                    getView().dismissLoading();
                    getView().showBusPlans((List<BusPlanBean.DataBean>) null);
                }
            });
        } else {
            // Offline, loadFailed is set and the list is cleared with null without showing or
            // dismissing the loading indicator.
            getView().loadFailed = true;
            getView().showBusPlans((List<BusPlanBean.DataBean>) null);
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Parameter names map to differently named keys. loveAddress and the end coordinates become
     * giveAddress, giveLat and giveLng. personAddress and the start coordinates become
     * takeAddress, takeLat and takeLng. getOnCode goes to startSiteId and sendDownCode to
     * endSiteId.
     */
    public void loadOrderPrice(int getOnCode, int sendDownCode, String loveAddress, double endLoveLat, double endLoveLng, int planId, String personAddress, double startLoveLat, double startLoveLng) {

        Map<String, Object> params = new HashMap<>();
        params.put("giveAddress", loveAddress);
        params.put("giveLat", endLoveLat);
        params.put("giveLng", endLoveLng);
        params.put("planId", planId);
        params.put("takeAddress", personAddress);
        params.put("takeLat", startLoveLat);
        params.put("takeLng", startLoveLng);
        // Both hot-zone ids are sent as a fixed 0 on every price request.
        params.put("startHotZoneId", 0);
        params.put("endHotZoneId", 0);
        params.put("endSiteId", sendDownCode);
        params.put("startSiteId", getOnCode);
        // This request is sent without a network availability check.
        busPlanRepository.queryOrderPrice(params, new BaseRepository.SuccessCallback<OrderPriceBean>() {
            @Override
            public void onSuccess(OrderPriceBean response) {
                getView().dismissLoading();
                if ("SUCCESS".equals(response.getCode())) {
                    getView().showOrderPrice(response.getData());
                } else {
                    if ("ERROR_LOGIN_TIMEOUT".equals(response.getCode())) {
                        getView().startActivity(new Intent(context,WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(response.getError());
                    }
                    // resetPrice runs after either the login redirect or the toast, so every
                    // non-SUCCESS code ends in resetPrice, as a request error does.
                    getView().resetPrice();
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable error) {
                getView().dismissLoading();
                // A request error also calls resetPrice after dismissing the indicator, with no
                // message shown.
                getView().resetPrice();
            }
        });
    }

    @Override
    public void releaseResources() {
        busPlanRepository.cancelRequests();
    }
}
