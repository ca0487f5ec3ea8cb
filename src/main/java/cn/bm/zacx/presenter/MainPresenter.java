/*
 * Runs the main screen's requests through one TripRepository. The version check may ask the view
 * to show an update dialog. The other requests load order markers, bind a registration id and load
 * user info. The version check runs without a network test; the other three are skipped when
 * NetworkUtils reports no network. Callbacks act only on a "SUCCESS" code, except that
 * loadUserInfo also opens WechatLoginActivity on "ERROR_LOGIN_TIMEOUT".
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.MainActivity;
import cn.bm.zacx.api.TripRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BindUMBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.bean.VersionBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.DeviceInfo;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainActivity> {
    private TripRepository repository = new TripRepository();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 检查版本更新，服务器版本高于当前版本时提示更新
     */
    public void checkVersion() {
        // Device brand and model are the only request parameters sent with the version check.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceBrand", DeviceInfo.getBrand());
        map.put("deviceModel", DeviceInfo.getModel());
        repository.getVersion(map, new BaseRepository.SuccessCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean data) {
                if ("SUCCESS".equals(data.getCode())) {
                    // A missing data object or an empty appVersion ends the check with no dialog.
                    if (data.getData() != null && EmptyUtils.isNotEmpty(data.getData().appVersion)) {
                        // The two version names are compared part by part as numbers.
                        // The dialog appears only when the server's appVersion is higher than the
                        // installed name; an equal or lower version does nothing.
                        if (compareVersions(NetworkUtils.getVersionName(context), data.getData().appVersion) < 0) {
                            // isForce is compared as a string, so only the exact value "1" makes
                            // the update forced; any other value, null included, gives false.
                            getView().showUpdateDialog(data.getData(), "1".equals(data.getData().isForce));
                        }
                    }
                }
            }
        });

    }

    public void loadOrderMarkers() {
        // Without a network this request is skipped silently, with no toast and no view call.
        if (NetworkUtils.isNetworkAvailable(context)) {
            repository.getOrderMarkers(new HashMap<String, Object>(), new BaseRepository.SuccessCallback<OrderMarkerBean>() {
                @Override
                public void onSuccess(OrderMarkerBean data) {
                    if ("SUCCESS".equals(data.getCode())) {
                        getView().showOrderMarkers(data.getData());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }
    public void bindUmeng(String registrationId){
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object > params = new HashMap<>();
            params.put("code", registrationId);
            repository.bindUm(params, new BaseRepository.SuccessCallback<BindUMBean>() {
                @Override
                public void onSuccess(BindUMBean data) {
                    if("SUCCESS".equals(data.getCode())){
                    }
                }
            });
        }
    }

    public void loadUserInfo(){
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, Object > params = new HashMap<>();
            // Loading is shown before the request and dismissed in both the success and error
            // callbacks, so every finished request clears it.
            getView().showLoading();
            repository.getUserInfo(params, new BaseRepository.SuccessCallback<UserInfoBean>() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(data.getCode())) {
                        if(data.getData()!=null){
                            // Balance and name go into static fields of PrivacyPolicy rather than
                            // to the view; a null data object leaves the earlier values in place.
                            PrivacyPolicy.walletBalance=data.getData().wallet;//账户余额
                            PrivacyPolicy.realName=data.getData().realName;//用户名
                        }
                    }else if ("ERROR_LOGIN_TIMEOUT".equals(data.getCode())){
                        // An expired login opens WechatLoginActivity; any other failure code is
                        // ignored without a message.
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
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

    @Override
    public void releaseResources() {
        repository.cancelRequests();
    }

    /**
     * Returns -1, 0 or 1 as a is lower than, equal to or higher than b, comparing dot-separated
     * parts as numbers. For example, "1.2.10" against "1.2.9" meets 10 against 9 in the third part
     * and returns 1, and "1.2" against "1.2.0" returns 0 because a missing part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = versionPart(x, i);
            long q = versionPart(y, i);
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Keeps only the leading digits of a part: "3-beta" becomes "3", and "rc1" becomes empty
        // and counts as 0.
        String digits = parts[i].trim().replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
