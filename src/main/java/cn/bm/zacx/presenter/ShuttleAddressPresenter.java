/*
 * Backs the pick-up and drop-off address screen. It fetches a plan's hot zones for the map, checks
 * a chosen point before returning it, and prices the map centre while the user pans. Both
 * coordinate calls post the same body from coordinateBody but report differently: loadCoordinate
 * blocks with a loading dialog and hands back the checked site, while loadCoordinateInRange is
 * silent and tells the view whether the point lies in a zone. Replies are read through their
 * "SUCCESS" code, and releaseResources cancels the TicketApi requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.ui.activity.ShuttleAddressActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 接送地址
 */
public class ShuttleAddressPresenter extends BasePresenter<ShuttleAddressActivity> {
    private TicketApi travelRepository = new TicketApi();

    /**
     * 获取热区
     */
    public void loadHotZones(String keys, int planId, int pageIndex, int pageSize, int siteId) {
        // An offline call returns before showLoading, so no dialog is left open.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("keys", keys);
        body.put("planId", planId);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);
        body.put("siteId", siteId);
        // Shown only after the network check passes; every reply path and the error path close it.
        getView().showLoading();
        travelRepository.fetchHotZones(body, new BaseRepository.SuccessCallback<HotZoneBean>() {
            @Override
            public void onSuccess(HotZoneBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    // A successful reply without data leaves the map untouched; only the list
                    // inside the data reaches the view.
                    if (data.getData() != null) {
                        getView().showHotZoneCircles(data.getData().list);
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
     * 校验选中的地址，通过后返回上一页
     */
    public void loadCoordinate(double endLatitude, double endLongitude, int lineId, double startLatitude, double startLongitude) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // A blocking dialog, so the user waits for the check before leaving the page.
        getView().showLoading();
        travelRepository.fetchCoordinates(coordinateBody(endLatitude, endLongitude, lineId, startLatitude, startLongitude),
                new BaseRepository.SuccessCallback<CoordinateBean>() {
                    @Override
                    public void onSuccess(CoordinateBean data) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(data.getCode())) {
                            // Only a checked point is returned; any other code keeps the user on
                            // the page and shows the server's message.
                            getView().returnSelectedSite(data.getData());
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
     * 获取地图中心点的服务费。A point outside every hot zone is reported as (null, false), so the
     * view moves to the nearest zone.
     */
    public void loadCoordinateInRange(double endLatitude, double endLongitude, int lineId, double startLatitude, double startLongitude) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // No loading dialog here, because this runs as the map moves and must not block it.
        travelRepository.fetchCoordinates(coordinateBody(endLatitude, endLongitude, lineId, startLatitude, startLongitude),
                new BaseRepository.SuccessCallback<CoordinateBean>() {
                    @Override
                    public void onSuccess(CoordinateBean data) {
                        if ("SUCCESS".equals(data.getCode())) {
                            getView().showServiceFee(data.getData(), true);
                        } else if (EmptyUtils.isNotEmpty(data.getError())) {
                            // The out-of-zone case is recognised only by this phrase in the error
                            // text. Any other non-empty error becomes a toast, and a failing reply
                            // with an empty error does nothing.
                            if (data.getError().contains("坐标不在热区范围内")) {
                                getView().showServiceFee(null, false);
                            } else {
                                ToastUtil.show(data.getError());
                            }
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    // Network failures are ignored, so the last fee shown stays on screen.
                    @Override
                    public void onError(Throwable err) {
                    }
                });
    }

    /**
     * Shared by both coordinate calls so they send the same keys. For example, lineId 7 with end
     * (31.2, 121.5) and start (31.0, 121.3) gives five entries: endLatitude 31.2, endLongitude
     * 121.5, lineId 7, startLatitude 31.0, startLongitude 121.3.
     */
    private Map<String, Object> coordinateBody(double endLatitude, double endLongitude, int lineId, double startLatitude, double startLongitude) {
        Map<String, Object> body = new HashMap<>();
        body.put("endLatitude", endLatitude);
        body.put("endLongitude", endLongitude);
        body.put("lineId", lineId);
        body.put("startLatitude", startLatitude);
        body.put("startLongitude", startLongitude);
        return body;
    }

    @Override
    public void releaseResources() {
        travelRepository.cancelRequests();
    }
}
