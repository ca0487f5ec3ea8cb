/*
 * Supplies BoardingPointActivity with two TicketApi lookups: a paged keyword search of hot zones,
 * and route coordinates between a chosen start and end on a line. Both follow the same sequence:
 * check the network, build the parameter map, show the loading indicator, then dismiss it in
 * whichever callback runs. Only a "SUCCESS" code forwards data, to onHotZonesLoaded or
 * onCoordinateLoaded. Other codes toast the server's error, and request errors do nothing beyond
 * hiding the indicator.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.ui.activity.BoardingPointActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BoardingPointPresenter extends BasePresenter<BoardingPointActivity> {
    /**
     * One TicketApi serves both lookups, so the single cancelRequests call in releaseResources
     * stops either one.
     */
    private TicketApi lineRepository = new TicketApi();

    /**
     * @param keyword: String
     * @param planId: Int
     * @param pageIndex: Int
     * @param pageSize: Int
     * @param stationType: Int
     */
    public void loadBoardingPoints(String keyword,int planId,int pageIndex, int pageSize,int stationType){
        if (NetworkUtils.isNetworkAvailable(context)){
            Map<String, Object> params = new HashMap<>();
            params.put("keys",keyword);
            params.put("planId",planId);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
            // stationType travels under the key siteId, while pageIndex and pageSize select which
            // slice of the matches comes back.
            params.put("siteId",stationType);
            getView().showLoading();

            lineRepository.fetchHotZones(params, new BaseRepository.SuccessCallback<HotZoneBean>() {
                @Override
                public void onSuccess(HotZoneBean response) {
                    getView().dismissLoading();
                    // This is a null-safe code comparison: a missing code is treated like any
                    // other failure and toasts the error text.
                    if ("SUCCESS".equals(response.getCode())){
                        getView().onHotZonesLoaded(response.getData().list);
                    }else {
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().dismissLoading();
                }
            });
        }else {
            ToastUtil.show("请检查网络");
        }
    }



    /**
     * The end coordinates come before lineId and the start coordinates in the argument list.
     * Callers must pass the end point first, or the start and end keys receive swapped values.
     */
    public void loadRouteCoordinates(double endLoveLat, double endLoveLng, int lineId, double startLoveLat, double startLoveLng) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("endLatitude", endLoveLat);
            params.put("endLongitude", endLoveLng);
            params.put("lineId", lineId);
            params.put("startLatitude", startLoveLat);
            params.put("startLongitude", startLoveLng);

            getView().showLoading();
            lineRepository.fetchCoordinates(params, new BaseRepository.SuccessCallback<CoordinateBean>() {
                @Override
                public void onSuccess(CoordinateBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        // A SUCCESS response with null data neither calls the view nor shows a
                        // toast; the indicator has already been dismissed.
                        if (response.getData() != null) {
                            getView().onCoordinateLoaded(response.getData());
                        }
                    } else {
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // A request error hides the indicator and leaves the view unchanged.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Cancels outstanding TicketApi requests when the presenter is released.
        lineRepository.cancelRequests();
    }
}
