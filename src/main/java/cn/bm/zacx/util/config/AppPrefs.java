/*
 * Keeps the app's persisted settings in PrefsStore under fixed string keys and wraps each entry in
 * a static setter, getter and sometimes a clear method. Text values such as the token, phone,
 * coordinates and JSON histories are stored and returned exactly as passed in. Yes/no flags are
 * kept as an int: a set flag stores FLAG_VALUE, and a cleared flag has its key removed. The
 * logged-in user's ALoginBean.Result goes through PrefsStore's object storage. Every accessor
 * fetches PrefsStore.getInstance() again, so this class holds no state apart from FLAG_VALUE.
 */
package cn.bm.zacx.util.config;

import android.content.Context;

import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.util.EmptyUtils;

public class AppPrefs {
    /**
     * The Context reaches PrefsStore only here; every other method in this class goes through
     * PrefsStore.getInstance().
     */
    public static void init(Context context) {
        PrefsStore.init(context);
    }

    /**
     * The string value, not the constant name, names the saved entry, so changing a value makes
     * data saved under the old string unreachable.
     */
    public static final String KEY_IS_NOTICE = "isNotice";
    public static final String KEY_IS_HOME_SITE = "isHomeSite";

    public static final String KEY_IS_AGREE_CHARTERED_CAR = "isAgreeCherteredCar";
    public static final String KEY_SUBSCRIPTION_ID = "subscriptionId";
    public static final String KEY_LINE_BEAN = "lineBean";
    public static final String KEY_BUS_LINE_BEAN = "busLineBean";

    /**
     * Identity and session keys; token, umtoken, userId and phone are separate entries with no
     * link between them.
     */
    public static final String KEY_IMEI = "IMEI";
    public static final String KEY_IS_NEW_INSTALL = "isNewInstall";
    public static final String KEY_IS_NEW_SHOW_CONCEAL = "isNewShowConceal";
    public static final String KEY_USER_INFO = "userinfo";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_UM_TOKEN = "umtoken";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_HISTORY_CITY = "historycity";
    public static final String KEY_SEARCH_CITY_HISTORY = "searchcityhistory";
    public static final String KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR = "searchcityhistory_charteredcar";
    public static final String KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_ONE = "searchcityhistory_charteredcar_one";
    public static final String KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_TWO = "searchcityhistory_charteredcar_two";
    public static final String KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_THREE = "searchcityhistory_charteredcar_three";
    public final static String KEY_HISTORY_SITE = "historySite";
    public final static String KEY_CITY_HISTORY_SITE = "cityHistorySite";
    public final static String KEY_ALL_CITY = "allcity";
    public final static String KEY_LOCATION_LAT = "location_lat";
    public final static String KEY_LOCATION_LON = "location_lon";
    public final static String KEY_REAL_NAME = "realname";
    public static final String KEY_LOCATION_CITY = "locationcity";
    public static final String KEY_TIPS = "tips";
    public static final String KEY_WEBVIEW_DIALOG = "webviewdialog";
    public static final String KEY_IS_TIPS = "isTips";
    public static final String KEY_IS_SITE_TIPS = "isSiteTips";

    /**
     * Not final, and every flag reader compares against its current value. A flag written while it
     * held 100 reads as unset if it later changes.
     */
    public static int FLAG_VALUE = 100; //存储值做flag用

    public static void setSubscriptionId(String subid) {
        // Overwrites any earlier id; getSubscriptionId returns whatever PrefsStore.getString gives
        // for this key, including its result for a missing key.
        PrefsStore.getInstance().putString(KEY_SUBSCRIPTION_ID, subid);
    }

    public static String getSubscriptionId() {
        return PrefsStore.getInstance().getString(KEY_SUBSCRIPTION_ID);
    }

    //存放注册的phone
    public static void setPhone(String phone) {
        // Stored verbatim with no format check; a later call replaces the earlier number.
        PrefsStore.getInstance().putString(KEY_PHONE, phone);
    }

    public static String getPhone() {
        return PrefsStore.getInstance().getString(KEY_PHONE);
    }

    public static void setLocationCity(String name) {
        PrefsStore.getInstance().putString(KEY_LOCATION_CITY, name);
    }

    public static String getLocationCity() {
        return PrefsStore.getInstance().getString(KEY_LOCATION_CITY);
    }

    //保存读取历史站点
    public static void setHistorySite(String json) {
        // The JSON text is stored unparsed; callers build it and decode it, and an empty or
        // invalid string is kept as given.
        PrefsStore.getInstance().putString(KEY_HISTORY_SITE, json);
    }

    public static String getHistorySite() {
        return PrefsStore.getInstance().getString(KEY_HISTORY_SITE);
    }

    //保存读取城市历史站点
    public static void setCityHistorySite(String json) {
        // A separate entry from the plain site history, so clearing or overwriting one leaves the
        // other alone.
        PrefsStore.getInstance().putString(KEY_CITY_HISTORY_SITE, json);
    }

    public static String getCityHistorySite() {
        return PrefsStore.getInstance().getString(KEY_CITY_HISTORY_SITE);
    }

    //存放登陆token
    public static void setToken(String token) {
        // Overwrites the previous token; nothing here removes it, so a logout has to store a new
        // value itself.
        PrefsStore.getInstance().putString(KEY_TOKEN, token);
    }

    public static String getToken() {
        return PrefsStore.getInstance().getString(KEY_TOKEN);
    }

    //存放umtoken
    public static void setUmToken(String umtoken) {
        PrefsStore.getInstance().putString(KEY_UM_TOKEN, umtoken);
    }

    public static String getUmToken() {
        return PrefsStore.getInstance().getString(KEY_UM_TOKEN);
    }

    //存放UserId
    public static void setUserId(String userId) {
        // Stored raw; reading back through getUserId swaps an empty value for "0".
        PrefsStore.getInstance().putString(KEY_USER_ID, userId);
    }

    public static String getUserId() {
        // A userId that EmptyUtils.isEmpty treats as empty is reported as "0", so callers get "0"
        // instead of an empty id; the store is read twice.
        return EmptyUtils.isEmpty(PrefsStore.getInstance().getString(KEY_USER_ID)) ? "0" : PrefsStore.getInstance().getString(KEY_USER_ID);
    }

    //存放所有开通城市列表
    public static void setAllCity(String allCity) {
        // One string holding the whole city list; each call replaces it entirely.
        PrefsStore.getInstance().putString(KEY_ALL_CITY, allCity);
    }

    public static String getAllCity() {
        return PrefsStore.getInstance().getString(KEY_ALL_CITY);
    }

    //存放获取到的坐标位置
    public static void setLocationLat(String locationLat) {
        // Latitude and longitude are two independent keys, so updating only one leaves a pair
        // taken from different fixes.
        PrefsStore.getInstance().putString(KEY_LOCATION_LAT, locationLat);
    }

    public static String getLocationLat() {
        return PrefsStore.getInstance().getString(KEY_LOCATION_LAT);
    }

    public static void setLocationLon(String locationLon) {
        PrefsStore.getInstance().putString(KEY_LOCATION_LON, locationLon);
    }

    public static String getLocationLon() {
        return PrefsStore.getInstance().getString(KEY_LOCATION_LON);
    }

    public static void setImei(String imei) {
        // Stored verbatim under KEY_IMEI.
        PrefsStore.getInstance().putString(KEY_IMEI, imei);
    }

    public static String getImei() {
        return PrefsStore.getInstance().getString(KEY_IMEI);
    }


    //存放显示公益隐藏线路，传true时清除标记
    public static void setNewShowConceal(boolean isNewInstall) {
        // The meaning is reversed: true removes the marker, and false writes FLAG_VALUE to record
        // that the conceal screen has been handled.
        if (isNewInstall) {
            PrefsStore.getInstance().remove(KEY_IS_NEW_SHOW_CONCEAL);
        } else {
            PrefsStore.getInstance().putInt(KEY_IS_NEW_SHOW_CONCEAL, FLAG_VALUE);
        }
    }

    public static boolean isNewShowConceal() {
        // Any stored int other than FLAG_VALUE counts as "new", so a removed key reads true unless
        // getInt's missing-key result happens to equal FLAG_VALUE.
        if (PrefsStore.getInstance().getInt(KEY_IS_NEW_SHOW_CONCEAL) != FLAG_VALUE) {
            return true;
        }
        return false;
    }

    //存放APP是否第一次安装，传true时清除标记
    public static void setNewInstall(boolean isNewInstall) {
        // The same reversed pattern: true clears the marker so the app reads as freshly installed
        // again, and false records that install handling is done.
        if (isNewInstall) {
            PrefsStore.getInstance().remove(KEY_IS_NEW_INSTALL);
        } else {
            PrefsStore.getInstance().putInt(KEY_IS_NEW_INSTALL, FLAG_VALUE);
        }
    }

    public static boolean isNewInstall() {
        // True until setNewInstall(false) has stored FLAG_VALUE.
        if (PrefsStore.getInstance().getInt(KEY_IS_NEW_INSTALL) != FLAG_VALUE) {
            return true;
        }
        return false;
    }

    //存放是否已实名认证
    public static void setRealName(boolean isRealName) {
        // The normal flag pattern: true stores FLAG_VALUE, and false removes the key instead of
        // storing another number.
        if (isRealName) {
            PrefsStore.getInstance().putInt(KEY_REAL_NAME, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_REAL_NAME);
        }
    }

    public static boolean isRealName() {
        // Only an exact match with FLAG_VALUE counts as verified; a missing key or any other int
        // gives false.
        if (PrefsStore.getInstance().getInt(KEY_REAL_NAME) == FLAG_VALUE) {
            return true;
        }
        return false;
    }
    //首页用车红点
    public static void setTips(boolean isTips) {
        // Same store-or-remove pattern as setRealName, kept under KEY_TIPS.
        if (isTips) {
            PrefsStore.getInstance().putInt(KEY_TIPS, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_TIPS);
        }
    }

    public static boolean isTips() {
        if (PrefsStore.getInstance().getInt(KEY_TIPS) == FLAG_VALUE) {
            return true;
        }
        return false;
    }
    //首页站点红点
    public static void setTipsFlag(boolean isTips) {
        // KEY_IS_TIPS is a separate entry from KEY_TIPS, so the two dots are set and cleared on
        // their own.
        if (isTips) {
            PrefsStore.getInstance().putInt(KEY_IS_TIPS, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_IS_TIPS);
        }
    }

    public static boolean isTipsFlag() {
        if (PrefsStore.getInstance().getInt(KEY_IS_TIPS) == FLAG_VALUE) {
            return true;
        }
        return false;
    }

    //首页站点提示图片
    public static void setHomeSite(boolean isHomeSite) {
        // Same store-or-remove pattern under KEY_IS_HOME_SITE.
        if (isHomeSite) {
            PrefsStore.getInstance().putInt(KEY_IS_HOME_SITE, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_IS_HOME_SITE);
        }
    }

    public static boolean isHomeSite() {
        if (PrefsStore.getInstance().getInt(KEY_IS_HOME_SITE) == FLAG_VALUE) {
            return true;
        }
        return false;
    }


    public static void setSiteTips(boolean isTips) {
        // Same store-or-remove pattern under KEY_IS_SITE_TIPS, again independent of the other tip
        // flags.
        if (isTips) {
            PrefsStore.getInstance().putInt(KEY_IS_SITE_TIPS, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_IS_SITE_TIPS);
        }
    }

    public static boolean isSiteTips() {
        if (PrefsStore.getInstance().getInt(KEY_IS_SITE_TIPS) == FLAG_VALUE) {
            return true;
        }
        return false;
    }
    //是否网页反馈弹窗关闭
    public static void setNotice(boolean isNotice) {
        // Same store-or-remove pattern under KEY_IS_NOTICE.
        if (isNotice) {
            PrefsStore.getInstance().putInt(KEY_IS_NOTICE, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_IS_NOTICE);
        }
    }

    public static boolean isNotice() {
        if (PrefsStore.getInstance().getInt(KEY_IS_NOTICE) == FLAG_VALUE) {
            return true;
        }
        return false;
    }

    //首页是否弹出下载最新客户端页面关闭
    public static void setWebviewDialog(boolean isWebviewDialog) {
        // Same store-or-remove pattern under KEY_WEBVIEW_DIALOG.
        if (isWebviewDialog) {
            PrefsStore.getInstance().putInt(KEY_WEBVIEW_DIALOG, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_WEBVIEW_DIALOG);
        }
    }

    public static boolean isWebviewDialog() {
        if (PrefsStore.getInstance().getInt(KEY_WEBVIEW_DIALOG) == FLAG_VALUE) {
            return true;
        }
        return false;
    }

    //存放用户信息
    public static void setUserInfo(ALoginBean.Result result) {
        // How the object is turned into stored form depends on PrefsStore.putObject; passing null
        // is handled entirely by that call.
        PrefsStore.getInstance().putObject(KEY_USER_INFO, result);
    }

    public static ALoginBean.Result getUserInfo() {
        // The cast assumes whatever getObject returns for this key is an ALoginBean.Result; any
        // other stored type throws ClassCastException here.
        return (ALoginBean.Result) PrefsStore.getInstance().getObject(KEY_USER_INFO);
    }

    //用户曾经选择过的过去的城市
    public static void setHistoryCity(String city) {
        PrefsStore.getInstance().putString(KEY_HISTORY_CITY, city);
    }

    public static String getHistoryCity() {
        return PrefsStore.getInstance().getString(KEY_HISTORY_CITY);
    }

    //搜索结果起点历史
    public static void setSearchCityHistory(String history) {
        // Start-point search history as one caller-built string, overwritten on each call.
        PrefsStore.getInstance().putString(KEY_SEARCH_CITY_HISTORY, history);
    }

    public static void clearSearchCityHistory() {
        // Removes the key, so a later getSearchCityHistory returns the store's missing-key result
        // rather than an empty history.
        PrefsStore.getInstance().remove(KEY_SEARCH_CITY_HISTORY);
    }

    public static String getSearchCityHistory() {
        return PrefsStore.getInstance().getString(KEY_SEARCH_CITY_HISTORY);
    }

    //共享 包车 搜索结果历史
    public static void setSearchCityHistoryCharteredCar(String history) {
        // The shared/chartered history and the variants ending in One, Two and Three are four
        // separate keys, each with its own set, clear and get.
        PrefsStore.getInstance().putString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR, history);
    }

    public static void clearSearchCityHistoryCharteredCar() {
        PrefsStore.getInstance().remove(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR);
    }

    public static String getSearchCityHistoryCharteredCar() {
        return PrefsStore.getInstance().getString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR);
    }

    //中巴 共享 包车 搜索结果历史
    public static void setSearchCityHistoryCharteredCarOne(String history) {
        PrefsStore.getInstance().putString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_ONE, history);
    }

    public static void clearSearchCityHistoryCharteredCarOne() {
        PrefsStore.getInstance().remove(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_ONE);
    }

    public static String getSearchCityHistoryCharteredCarOne() {
        return PrefsStore.getInstance().getString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_ONE);
    }

    //共享包车坐车针对返回重新搜索--线路 站点 时间
    public static void setLineBean(String json) {
        // Holds the last search so it can be re-run; clearLineBean removes it, and it is
        // independent of the bus variant below.
        PrefsStore.getInstance().putString(KEY_LINE_BEAN, json);
    }

    public static String getLineBean() {
        return PrefsStore.getInstance().getString(KEY_LINE_BEAN);
    }

    //中巴定制车针对返回重新搜索--线路 站点 时间
    public static void setBusLineBean(String json) {
        // Bus counterpart of setLineBean, cleared only by clearBusLineBean.
        PrefsStore.getInstance().putString(KEY_BUS_LINE_BEAN, json);
    }

    public static String getBusLineBean() {
        return PrefsStore.getInstance().getString(KEY_BUS_LINE_BEAN);
    }

    public static void clearBusLineBean() {
        PrefsStore.getInstance().remove(KEY_BUS_LINE_BEAN);
    }


    public static void clearLineBean() {
        PrefsStore.getInstance().remove(KEY_LINE_BEAN);
    }

    //中巴定制车 搜索结果历史
    public static void setSearchCityHistoryCharteredCarTwo(String history) {
        PrefsStore.getInstance().putString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_TWO, history);
    }

    public static void clearSearchCityHistoryCharteredCarTwo() {
        PrefsStore.getInstance().remove(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_TWO);
    }

    public static String getSearchCityHistoryCharteredCarTwo() {
        return PrefsStore.getInstance().getString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_TWO);
    }

    //微定制包车 搜索结果历史
    public static void setSearchCityHistoryCharteredCarThree(String history) {
        PrefsStore.getInstance().putString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_THREE, history);
    }

    public static void clearSearchCityHistoryCharteredCarThree() {
        PrefsStore.getInstance().remove(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_THREE);
    }

    public static String getSearchCityHistoryCharteredCarThree() {
        return PrefsStore.getInstance().getString(KEY_SEARCH_CITY_HISTORY_CHARTERED_CAR_THREE);
    }

    public static boolean hasUserInfo() {
        // True whenever getObject returns anything non-null for the key; the stored fields are not
        // checked.
        if (PrefsStore.getInstance().getObject(KEY_USER_INFO) != null) {
            return true;
        }
        return false;
    }

    public static boolean clearUserInfo() {
        // Passes back PrefsStore.remove's boolean unchanged.
        return PrefsStore.getInstance().remove(KEY_USER_INFO);
    }
    //共享、包车是否同意协议
    public static void setAgreeCharteredCar(boolean isAgreeCherteredCar) {
        if (isAgreeCherteredCar) {
            // Agreement is recorded only by FLAG_VALUE; passing false removes the key, so the
            // agreement has to be given again.
            PrefsStore.getInstance().putInt(KEY_IS_AGREE_CHARTERED_CAR, FLAG_VALUE);
        } else {
            PrefsStore.getInstance().remove(KEY_IS_AGREE_CHARTERED_CAR);
        }
    }

    public static boolean isAgreeCharteredCar() {
        // Only an exact FLAG_VALUE match counts as agreed.
        if (PrefsStore.getInstance().getInt(KEY_IS_AGREE_CHARTERED_CAR) == FLAG_VALUE) {
            return true;
        }
        return false;
    }

}
