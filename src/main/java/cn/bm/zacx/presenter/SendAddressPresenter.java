/*
 * Both requests go through TicketApi in the same steps: return early with a toast when offline,
 * build a keyed body, show loading, then on a SUCCESS code pass the data to SendAddressActivity,
 * and otherwise toast the server's error. drawHotZones receives the hot-zone list and
 * onCoordinateResult receives the coordinate data. A transport error only dismisses loading. The
 * two requests can run at once, and each callback dismisses loading on its own.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.ui.activity.SendAddressActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 送达地址
 */
public class SendAddressPresenter extends BasePresenter<SendAddressActivity> {
    private TicketApi travelRepository = new TicketApi();

    /**
     * 获取热区
     */
    public void loadHotZones(String keys, int planId, int pageIndex, int pageSize, int siteId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // pageIndex and pageSize go into the body as given, with no range check here.
        Map<String, Object> body = new HashMap<>();
        body.put("keys", keys);
        body.put("planId", planId);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);
        body.put("siteId", siteId);
        getView().showLoading();
        travelRepository.fetchHotZones(body, new BaseRepository.SuccessCallback<HotZoneBean>() {
            @Override
            public void onSuccess(HotZoneBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    // A SUCCESS answer whose data or list is null draws nothing and shows no
                    // message.
                    if (data.getData() != null && data.getData().list != null) {
                        getView().drawHotZones(data.getData().list);
                    }
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 校验坐标
     */
    public void loadCoordinate(double endLatitude, double endLongitude, int lineId, double startLatitude, double startLongitude) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("endLatitude", endLatitude);
        body.put("endLongitude", endLongitude);
        body.put("lineId", lineId);
        body.put("startLatitude", startLatitude);
        body.put("startLongitude", startLongitude);
        getView().showLoading();
        travelRepository.fetchCoordinates(body, new BaseRepository.SuccessCallback<CoordinateBean>() {
            @Override
            public void onSuccess(CoordinateBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    // Unlike loadHotZones, the data is passed on without a null check, so
                    // onCoordinateResult may receive null.
                    getView().onCoordinateResult(data.getData());
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                // Loading is dismissed with no toast, so a failed check gives the user no message.
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        // Both request kinds share this one TicketApi, so this single call is where their
        // cancellation is handed off.
        travelRepository.cancelRequests();
    }
}
