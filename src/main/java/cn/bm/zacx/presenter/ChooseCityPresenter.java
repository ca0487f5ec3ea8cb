/*
 * Serves the city chooser with three lists from the CityRepository model: cities for a route, bus
 * lines, and city-and-line entries that can be filtered. Each method checks connectivity, shows
 * loading, sends one request and dismisses loading in both callbacks. A SUCCESS code with a
 * non-empty list hands that list to the view. An empty or missing list, or any other code, sends
 * null instead, and the failure-code case also toasts the error text. Transport errors send
 * nothing to the view.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.CityRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BusBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.CityBean;
import cn.bm.zacx.ui.activity.ChooseCityActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCityPresenter extends BasePresenter<ChooseCityActivity> {
    private CityRepository model;

    public ChooseCityPresenter() {
        this.model = new CityRepository();
    }

    public void loadCitiesForRoute(String code, String cityEndCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // 显示进度条
            getView().showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("cityStartCode", code);
            params.put("cityEndCode", cityEndCode);
            // Start and end city codes are the only parameters; the loading indicator is already
            // up when the map is built.
            model.getCitiesWithError(params, new BaseRepository.SuccessCallback<CityBean>() {
                @Override
                public void onSuccess(CityBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if(response.getData() != null && response.getData().size()>0) {
                            getView().showCities(response.getData());
                        } else {
                            // The raw List cast types the null argument for showCities.
                            getView().showCities((List) null);
                        }
                    } else {
                        getView().showCities((List) null);
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    // A failed request dismisses loading without calling showCities, so the view
                    // receives neither data nor null.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Takes no parameters; the model call needs only the two callbacks.
     */
    public void loadBuses() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // 显示进度条
            getView().showLoading();
            model.getBuses(new BaseRepository.SuccessCallback<BusBean>() {
                @Override
                public void onSuccess(BusBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if(response.getData() != null && response.getData().size()>0) {
                            getView().showBusLines(response.getData());
                        } else {
                            getView().showBusLines(null);
                        }
                    } else {
                        getView().showBusLines(null);
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    public void loadCityAndLines(int ticketType, int filterType, int filterTime) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // 显示进度条
            getView().showLoading();
            // A raw map, filled only with the filters the caller actually set.
            Map params = new HashMap<>();
            // Zero or negative values mean "no filter" and leave the key out, while positive ones
            // are sent as strings. For example, ticketType 3 becomes property "3", and filterType
            // 0 sends no type key.
            if(ticketType>0) {
                params.put("property",""+ticketType);
            }
            if(filterType>0) {
                params.put("type",""+filterType);
            }
            if(filterTime>0) {
                params.put("direction",""+filterTime);
            }
            model.getCityAndLines(params, new BaseRepository.SuccessCallback<CityAndLineBean>() {
                @Override
                public void onSuccess(CityAndLineBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if(response.getData() != null && response.getData().getCityAndLines().size()>0) {
                            // The list comes from getCityAndLines on the data object rather than
                            // from the data itself.
                            getView().showCityLines(response.getData().getCityAndLines());
                        } else {
                            getView().showCityLines((List) null);
                        }
                    } else {
                        getView().showCityLines((List) null);
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    // As in the other two loaders, transport errors only dismiss loading.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
