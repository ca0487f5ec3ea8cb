/*
 * Supports choosing boarding and drop-off points by fetching hot zones, checking a start and end
 * coordinate pair against a line, and fetching geo-fence polygons through one TicketApi. Each
 * payload goes to the UpAndDownPointActivity view. Two pairs of methods call the same endpoint but
 * report back differently. One coordinate check runs without a loader and turns an out-of-zone
 * error into a false result, while the other shows a loader and passes on only successful data.
 * One geo-fence loader reports null to the view on every failure path and echoes a type, while the
 * other only toasts.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CoordinateBean;
import cn.bm.zacx.bean.GeoFenceBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.ui.activity.UpAndDownPointActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 上下车点
 */
public class UpAndDownPointPresenter extends BasePresenter<UpAndDownPointActivity> {
    /**
     * The single TicketApi is created in the constructor and shared by all requests here.
     * releaseResources cancels its pending requests.
     */
    private TicketApi travelRepository;

    public UpAndDownPointPresenter() {
        this.travelRepository = new TicketApi();
    }

    /**
     * 获取热区
     */
    public void loadHotZones(String keys, int planId, int pageIndex, int pageSize, int siteId, final int type) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // type is not put in the body. It is only passed along to showHotZones with the result.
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
                    if (data.getData() != null) {
                        // Only the list field is passed on. A SUCCESS reply with null data makes
                        // no view call, apart from closing the loader.
                        getView().showHotZones(data.getData().list, type);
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
        // This check runs without a loader, and a failed request is silently ignored.
        travelRepository.fetchCoordinates(body, new BaseRepository.SuccessCallback<CoordinateBean>() {
            @Override
            public void onSuccess(CoordinateBean data) {
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        // true marks a coordinate pair the server accepted, and it is sent along
                        // with its payload.
                        getView().onCoordinateResult(data.getData(), true);
                    }
                } else {
                    // An error message containing the out-of-zone text becomes
                    // onCoordinateResult(null, false) instead of a toast. Any other non-empty
                    // message is toasted, and an empty or null message is dropped without any
                    // output.
                    if (EmptyUtils.isNotEmpty(data.getError())) {
                        if (data.getError().contains("坐标不在热区范围内")) {
                            getView().onCoordinateResult(null, false);
                        }else{
                            ToastUtil.show(data.getError());
                        }
                    }
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
            }
        });
    }

    /**
     * 校验坐标
     */
    public void loadCoordinateWithLoading(double endLatitude, double endLongitude, int lineId, double startLatitude, double startLongitude) {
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
        // The body is the same as in loadCoordinate, but this version shows a loader and sends
        // successful data to onCoordinateDataLoaded. Every non-SUCCESS reply is just toasted, with
        // no out-of-zone special case.
        getView().showLoading();
        travelRepository.fetchCoordinates(body, new BaseRepository.SuccessCallback<CoordinateBean>() {
            @Override
            public void onSuccess(CoordinateBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        getView().onCoordinateDataLoaded(data.getData());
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
     * 获取热区多边形
     */
    public void loadGeoFenceForSite(String adcode, String lineId, final int type) {
        // When offline, the view still gets onGeoFenceLoaded with null for this type before the
        // toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().onGeoFenceLoaded(null, type);
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("adcode", adcode);
        // Here lineId is passed as a String, while the coordinate checks send an int lineId.
        body.put("lineId", lineId);
        getView().showLoading();
        travelRepository.fetchGeoFences(body, new BaseRepository.SuccessCallback<GeoFenceBean>() {
            @Override
            public void onSuccess(GeoFenceBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    // A SUCCESS reply with null data is the one outcome that makes no
                    // onGeoFenceLoaded call.
                    if (data.getData() != null) {
                        getView().onGeoFenceLoaded(data.getData(), type);
                    }
                } else {
                    getView().onGeoFenceLoaded(null, type);
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                // A failed request reports null for this type first and then closes the loader, so
                // the view hears about every failure path.
                getView().onGeoFenceLoaded(null, type);
                getView().dismissLoading();
            }
        });
    }

    /**
     * 获取热区多边形
     */
    public void loadGeoFence(String adcode, String lineId) {
        // Sends the same request as loadGeoFenceForSite, but results go to showGeoFences. Failures
        // only toast or close the loader and never report null to the view.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("adcode", adcode);
        body.put("lineId", lineId);
        getView().showLoading();
        travelRepository.fetchGeoFences(body, new BaseRepository.SuccessCallback<GeoFenceBean>() {
            @Override
            public void onSuccess(GeoFenceBean data) {
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        getView().showGeoFences(data.getData());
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
     * Delegates cleanup to cancelRequests on the shared TicketApi.
     */
    @Override
    public void releaseResources() {
        this.travelRepository.cancelRequests();
    }
}
