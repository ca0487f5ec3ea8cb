/*
 * Drives the launch screen. requestPermissions decides whether to jump straight to the main screen
 * or to start the splash countdown and fetch a splash ad. On Android M and later it first asks for
 * a fixed set of runtime permissions through PermissionRequester and finishes the activity on
 * denial; below M it skips that step. Once the request is made or skipped, loadSplashAd calls
 * showAd on each outcome it handles, passing null whenever no ad data is available, so the view
 * gets an answer on success, on server error, on call failure and when offline. releaseResources
 * cancels the ad request.
 */
package cn.bm.zacx.presenter;

import android.Manifest;
import android.os.Build;

import cn.bm.zacx.acp.PermissionListener;
import cn.bm.zacx.acp.PermissionRequester;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.ui.activity.LaunchActivity;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchPresenter extends BasePresenter<LaunchActivity> {

    private OrderApi api = new OrderApi();

    public void loadSplashAd() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "SYS_AD_START");
            // No loading indicator is shown for the ad request, unlike the other presenters, so
            // the countdown runs while the request is pending.
            api.fetchActivity(map, new BaseRepository.SuccessCallback<ActivityBean>() {
                @Override
                public void onSuccess(ActivityBean result) {
                    if ("SUCCESS".equals(result.getCode())) {
                        getView().showAd(result.getData());
                    } else {
                        // The cast types the null as ActivityData for the showAd call, and a
                        // non-SUCCESS code is handled the same way as having no ad.
                        getView().showAd((ActivityBean.ActivityData) null);
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    // The error is only logged under the dms tag; the view still receives null, as
                    // in the non-SUCCESS branch.
                    DebugLog.logText("dms", "Throwable=" + ex.getMessage());
                    getView().showAd((ActivityBean.ActivityData) null);
                }
            });
        } else {
            ToastUtil.show("请检查网络");
            // When offline, the toast and the null ad both happen at once and no request is made.
            getView().showAd((ActivityBean.ActivityData) null);
        }
    }

    public void requestPermissions() {
        // Runtime permission requests exist only from Android 6.0 (M) onward, so earlier versions
        // go straight to the routing below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A new install skips the countdown and the ad; other launches start both. The same
            // branch is repeated in onGranted, so any change to this routing has to be made in
            // both places.
            if (AppPrefs.isNewInstall()) {
                getView().jumpToMain();
            } else {
                // The countdown starts before the ad request, so it runs while the ad loads.
                getView().startCountdown();
                loadSplashAd();
            }
        } else {
            PermissionRequester.request(getView(), new PermissionListener() {
                @Override
                public void onGranted() {
                    if (AppPrefs.isNewInstall()) {
                        getView().jumpToMain();
                    } else {
                        getView().startCountdown();
                        loadSplashAd();
                    }
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    // On denial the toast is shown and the launch activity finishes; deniedList is
                    // not inspected, so it makes no difference which permission was refused.
                    ToastUtil.show("拒绝权限无法使用");
                    getView().finish();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void releaseResources() {
        api.cancelRequests();
    }
}
