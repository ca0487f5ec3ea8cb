/*
 * Drives AddressChooseActivity through two network requests made with one TicketApi instance. The
 * first is a paged keyword search for hot zones. The second is a coordinate lookup for a chosen
 * start and end point on a line. Each request checks network availability, shows the view's
 * loading indicator and dismisses it in both the success and the error callback. A response counts
 * as successful only when its code equals "SUCCESS"; any other code toasts its error text. Results
 * reach the activity through showHotZones or finishWithSite, and releaseResources cancels whatever
 * the shared TicketApi has in flight.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.ui.activity.AddressChooseActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddressChoosePresenter extends BasePresenter<AddressChooseActivity> {
    /**
     * A single TicketApi serves both requests, so the one cancelRequests call in releaseResources
     * covers either of them.
     */
    private TicketApi lineRepository = new TicketApi();


    /**
     * @param keyword: String
     * @param planId: Int
     * @param pageIndex: Int
     * @param pageSize: Int
     * @param stationType: Int
     */
    public void searchHotZones(String keyword,int planId,int pageIndex, int pageSize,int stationType){
        // When no network is available, no request is sent and the loading indicator is never
        // shown, so there is nothing to dismiss; only the toast in the else branch appears.
        if (NetworkUtils.isNetworkAvailable(context)){
            Map<String, Object> params = new HashMap<>();
            params.put("keys",keyword);
            params.put("planId",planId);
            params.put("pageIndex",pageIndex);
            params.put("pageSize",pageSize);
            // The stationType argument is sent under the key siteId, not under a key matching the
            // parameter's name.
            params.put("siteId",stationType);
            getView().showLoading();

            lineRepository.fetchHotZones(params, new BaseRepository.SuccessCallback<HotZoneBean>() {
                @Override
                public void onSuccess(HotZoneBean response) {
                    getView().dismissLoading();
                    // Putting the constant on the left keeps a null code from throwing; a null
                    // code falls into the toast branch like any other failure.
                    if ("SUCCESS".equals(response.getCode())){
                        getView().showHotZones(response.getData().list);
                    }else {
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // A transport failure only hides the loading indicator; no message is shown
                    // and the view gets no data.
                    getView().dismissLoading();
                }
            });
        }else {
            ToastUtil.show("请检查网络");
        }
    }



    /**
     * 获取选择时的坐标
     *
     * @param endLoveLat
     * @param endLoveLng
     * @param lineId
     * @param startLoveLat
     * @param startLoveLng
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
                        // A SUCCESS response with null data calls nothing further, so
                        // finishWithSite is skipped and no toast appears.
                        if (response.getData() != null) {
                            getView().finishWithSite(response.getData());
                        }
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
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Releasing the presenter cancels the repository's requests.
        lineRepository.cancelRequests();
    }
}
