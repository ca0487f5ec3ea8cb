/*
 * Drives the home screen. It tracks the device position with an AMap location client, stores the
 * coordinates in AppPrefs, and loads banners, unread-message state, the last order, today's orders
 * and a car's position from one TripRepository. Fixes arrive in onLocationChanged, which is called
 * only after startLocation registers this presenter as the listener. The first good fix resolves
 * the city, moves the view's user marker and posts a LocationChangedEvent on EventBus. Once both
 * stored coordinates are positive, the client is stopped. releaseResources cancels repository
 * requests and tears down the client.
 */
package cn.bm.zacx.presenter;

import android.app.Activity;

import cn.bm.zacx.api.TripRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.ActivityCheckBean;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.CarLocationBean;
import cn.bm.zacx.bean.LastOrderBean;
import cn.bm.zacx.bean.LocationCityBean;
import cn.bm.zacx.bean.NoReadMessageBean;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.event.LocationChangedEvent;
import cn.bm.zacx.ui.fragment.HomeMainFragment;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class HomeMainPresenter extends BasePresenter<HomeMainFragment> implements AMapLocationListener {

    private TripRepository homeApi;

    private AMapLocationClient locationClient;

    /**
     * Stays true until the first successful fix is handled, so the city lookup, the marker update
     * and the event post happen once per presenter, not on every fix.
     */
    private boolean firstLocate = true;

    private Activity activity;

    public HomeMainPresenter(Activity activity) {
        this.activity = activity;
        homeApi = new TripRepository();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Creates a fresh client from the view's context on each call and registers this presenter
        // as the listener before starting.
        locationClient = new AMapLocationClient(getView().getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        //高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 10000 ms in high-accuracy mode until the client is stopped, either
        // in onLocationChanged or in releaseResources.
        option.setInterval(10000);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void releaseResources() {
        homeApi.cancelRequests();
        // The client exists only after startLocation, so this check covers a presenter released
        // before locating. Clearing the field stops a second release from touching the destroyed
        // client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Coordinates arrive as strings built in onLocationChanged. On "SUCCESS" with non-null data,
     * the city name is saved to AppPrefs. Only a success callback is passed.
     */
    public void fetchCity(String latitude, String longitude) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            homeApi.getLocationCity(params, new BaseRepository.SuccessCallback<LocationCityBean>() {
                @Override
                public void onSuccess(LocationCityBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        if (response.getData() != null)
                            AppPrefs.setLocationCity(response.getData().name);
                    } else {
                        ToastUtil.show(response.getError());
                    }
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }


    /**
     * The type is both sent to the server and used afterwards to pick the target:
     * "SYS_AD_HOME_HEAD" fills the banner and "SYS_AD_HOME_FOOT" fills the bottom ad. Any other
     * type, or a non-success code, is dropped without notice.
     */
    public void loadActivities(final String type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", type);
            homeApi.getActivities(params, new BaseRepository.SuccessCallback<ActivityBean>() {
                @Override
                public void onSuccess(ActivityBean activityBean) {
                    if ("SUCCESS".equals(activityBean.getCode())) {
                        if ("SYS_AD_HOME_HEAD".equals(type)) {// 头部轮播图
                            getView().setBannerData(activityBean.getData());
                        } else if ("SYS_AD_HOME_FOOT".equals(type)) {// 底部活动数据
                            getView().setBottomAd(activityBean.getData());
                        }
                    }
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    public void loadUnreadMessages() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            // Sends an empty map and updates the message icon only on "SUCCESS"; any other code
            // leaves the icon as it was.
            homeApi.getNoReadMessages(params, new BaseRepository.SuccessCallback<NoReadMessageBean>() {
                @Override
                public void onSuccess(NoReadMessageBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        getView().updateMessageIcon(response.getData());
                    }
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * The view always gets a showLastOrder call: the order on "SUCCESS", and null for any other
     * code and also when offline, alongside the toast.
     */
    public void loadLastOrder() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            homeApi.getLastOrder(params, new BaseRepository.SuccessCallback<LastOrderBean>() {
                @Override
                public void onSuccess(LastOrderBean lastOrderBean) {
                    if ("SUCCESS".equals(lastOrderBean.getCode())) {
                        getView().showLastOrder(lastOrderBean.getData());
                    } else {
                        getView().showLastOrder(null);
                    }
                }
            });
        } else {
            ToastUtil.show("请检查网络");
            getView().showLastOrder(null);
        }
    }

    /**
     * The argument is sent under the key "type". Only a "SUCCESS" reply reaches showCheckData;
     * failures and the offline case produce no toast or view call.
     */
    public void checkActivities(final String checkData) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", checkData);
            homeApi.checkActivity(params, new BaseRepository.SuccessCallback<ActivityCheckBean>() {
                @Override
                public void onSuccess(ActivityCheckBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        getView().showCheckData(response.getData());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Passes orderId and an empty map to the repository's cancelOrder. Both callbacks ignore their
     * result, so the view is never updated by this call.
     */
    public void loadActivityStatus(final String orderId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            homeApi.cancelOrder(orderId, params, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean cancelBean) {

                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * 刷新今日订单状态
     */
    public void loadOrderList(int pageNumber, int pageSize, String statusGroup,
                              String startTravelAt, String version, String endTravelAt) {
        // Every outcome ends in showTodayOrder. It receives the data on "SUCCESS" with a non-null
        // body, and null for null data, a failure code, a transport error or no network.
        if(NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("pageNumber", pageNumber);
            maps.put("pageSize", pageSize);
            maps.put("version", version);
            maps.put("startTravelAt", startTravelAt);
            maps.put("endTravelAt", endTravelAt);
            // forSite and forTicket are always sent as 1, while the paging, date range, version
            // and status group come from the caller.
            maps.put("forSite", 1);
            maps.put("forTicket", 1);
            maps.put("statusGroup", statusGroup);
            homeApi.getOrderList(maps, new BaseRepository.SuccessCallback<OrderListBean>() {
                @Override
                public void onSuccess(OrderListBean orderListBean) {
                    if ("SUCCESS".equals(orderListBean.getCode())) {
                        if (orderListBean.getData() != null) {
                            getView().showTodayOrder(orderListBean.getData());
                        }else{
                            getView().showTodayOrder(null);
                        }
                    } else {
                        getView().showTodayOrder(null);
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {
                    getView().showTodayOrder(null);
                }
            });
        }else{
            getView().showTodayOrder(null);
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix. Non-zero codes and null locations are
            // ignored, so the client keeps running until a good fix comes in.
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Coordinates are saved as decimal strings by concatenation, for example latitude
                // 30.5 becomes "30.5". The check below parses these back with Double.parseDouble.
                AppPrefs.setLocationLat(aMapLocation.getLatitude() + "");
                AppPrefs.setLocationLon(aMapLocation.getLongitude() + "");
                DebugLog.logText("dms", "latLng=" + latLng.toString());
                DebugLog.logText("dms", "定位执行");
                // firstLocate is cleared only after the city request, the view update and the
                // event post, so later fixes only refresh the stored coordinates.
                if (firstLocate) {
                    fetchCity(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                    getView().updateUserLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    EventBus.getDefault().post(new LocationChangedEvent());
                    firstLocate = false;
                }
                // stop locating once a valid position has been stored
                if (EmptyUtils.isNotEmpty(AppPrefs.getLocationLon()) && Double.parseDouble(AppPrefs.getLocationLon()) > 0 &&
                        EmptyUtils.isNotEmpty(AppPrefs.getLocationLat()) && Double.parseDouble(AppPrefs.getLocationLat()) > 0) {
                    // For example, a fix at 30.5, 114.3 stores two positive strings, both
                    // comparisons pass, and the client is stopped after that fix. A fix with a
                    // zero or negative coordinate fails the test, so locating continues every
                    // interval.
                    if (locationClient != null) {
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }
                }

            }
        }
    }


    /**
     * Sends the car code and scheduling id. On "SUCCESS" the data goes to showCarDistance; other
     * codes toast the server's error text, and transport errors are ignored.
     */
    public void loadCarLocation(String carCode, int schedulingId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("carCode", carCode);
            maps.put("schedulingId", schedulingId);
            homeApi.getCarLocation(maps, new BaseRepository.SuccessCallback<CarLocationBean>() {
                @Override
                public void onSuccess(CarLocationBean bean) {
                    if ("SUCCESS".equals(bean.getCode())) {
                        getView().showCarDistance(bean.getData());
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }
}
