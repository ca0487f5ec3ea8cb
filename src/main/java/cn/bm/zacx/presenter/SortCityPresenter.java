/*
 * Feeds the city picker with three lists from CityRepository: the city found from the device's
 * coordinates, the hot cities, and the full sorted list. Each call is independent and checks the
 * network first. Only loadSortedCities shows a loading dialog; the other two fill parts of the
 * page quietly. A reply counts only when its code is "SUCCESS", and releaseResources cancels the
 * repository's requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.CityRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.bean.LocationCityBean;
import cn.bm.zacx.ui.activity.SortCityActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市选择：定位城市、热门城市和全部城市
 */
public class SortCityPresenter extends BasePresenter<SortCityActivity> {
    private CityRepository cityApi = new CityRepository();

    /**
     * The located city is shown as a city of the list, so name, code and level are carried over.
     */
    public void loadCityByLocation(String latitude, String longitude) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The coordinates travel as strings, exactly as the caller formatted them.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // Only a success callback is passed, so a failure here shows no toast and changes nothing
        // in the view.
        cityApi.getLocationCity(params, new BaseRepository.SuccessCallback<LocationCityBean>() {
            @Override
            public void onSuccess(LocationCityBean bean) {
                // Any other code, or a success without data, is ignored silently, so the location
                // row simply stays unset.
                if ("SUCCESS".equals(bean.getCode()) && bean.getData() != null) {
                    // Only name, code and level are copied into a fresh list entry, so the view
                    // can treat it like any other city it shows.
                    CityBean.cityInfo city = new CityBean.cityInfo();
                    city.name = bean.getData().name;
                    city.code = bean.getData().code;
                    city.level = bean.getData().level;
                    getView().setLocation(city);
                }
            }
        });
    }

    /**
     * 热门城市
     */
    public void loadCities() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // The parameter map is empty; no filter is sent.
        Map<String, Object> params = new HashMap<>();
        // This call shows no loading dialog and passes no error callback.
        cityApi.getCities(params, new BaseRepository.SuccessCallback<CityBean>() {
            @Override
            public void onSuccess(CityBean bean) {
                if ("SUCCESS".equals(bean.getCode())) {
                    // A success without data leaves the hot-city section unchanged.
                    if (bean.getData() != null) {
                        getView().setHotCities(bean.getData());
                    }
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        });
    }

    /**
     * 全部城市
     */
    public void loadSortedCities() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The full list is the page's main content, so the page blocks on it; a success, a failure
        // code and an error each close the dialog.
        getView().showLoading();
        cityApi.getCityList(params, new BaseRepository.SuccessCallback<CityBean>() {
            @Override
            public void onSuccess(CityBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        getView().setCityList(bean.getData());
                    }
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        cityApi.cancelRequests();
    }
}
