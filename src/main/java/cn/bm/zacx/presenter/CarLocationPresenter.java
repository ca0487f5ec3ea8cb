/*
 * Fetches a vehicle's current location for a scheduling id, and the hot zones along a line, both
 * through one OrderQueryApi, and passes the results to CarLocationActivity. The location request
 * shows no loading indicator and ignores request errors. The line request shows the indicator and
 * hides it in either callback. Both skip the request and toast a fixed message when no network is
 * available. Both toast the server's error text when the code is not SUCCESS.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.OrderQueryApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.ui.activity.CarLocationActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLocationPresenter extends BasePresenter<CarLocationActivity> {
    /**
     * Shared by both queries; releaseResources cancels anything still pending on it.
     */
    private OrderQueryApi carLocationRepository = new OrderQueryApi();

    /**
     * carCode and schedulingId are the only parameters. A SUCCESS response passes getData() to
     * onCarLocationUpdated as is, null included.
     */
    public void loadCarLocation(String carCode, int schedulingId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("carCode", carCode);
            params.put("schedulingId", schedulingId);
            carLocationRepository.queryCarLocation(params, new BaseRepository.SuccessCallback<CarLocationBean>() {
                @Override
                public void onSuccess(CarLocationBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        getView().onCarLocationUpdated(response.getData());
                    } else {
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // request failures are ignored silently
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Only lineId is sent; the reply is a HotZoneBean whose list goes to showHotZones.
     */
    public void loadLineStops(int lineId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("lineId", lineId);

            getView().showLoading();
            carLocationRepository.queryHotZone(params, new BaseRepository.SuccessCallback<HotZoneBean>() {
                @Override
                public void onSuccess(HotZoneBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if (response.getData() != null) {
                            getView().showHotZones(response.getData().list);
                        } else {
                            // When data is null, the view still gets a showHotZones call with null
                            // rather than being left unchanged.
                            getView().showHotZones((List<HotZoneBean.HotZoneInfo>) null);
                        }
                    } else {
                        ToastUtil.show(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // A request error only hides the indicator; showHotZones is not called.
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
        carLocationRepository.cancelRequests();
    }
}
