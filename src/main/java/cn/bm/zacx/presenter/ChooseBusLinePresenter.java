/*
 * Loads the bus lines that run between a start city and an end city for the line picker. The
 * method checks connectivity, shows the loading indicator and queries the RouteBusApi model.
 * Non-null data goes to showBusLines, and any code other than SUCCESS shows the server's error
 * text as a toast. releaseResources cancels the model's outstanding requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.RouteBusApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.RouteBusBean;
import cn.bm.zacx.ui.activity.ChooseBusLineActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ChooseBusLinePresenter extends BasePresenter<ChooseBusLineActivity> {
    private RouteBusApi model;

    public ChooseBusLinePresenter() {
        this.model = new RouteBusApi();
    }

    public void loadRouteBuses(String cityCode, String cityEndCode) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("cityEndCode", cityEndCode);
            // cityCode is sent as the start code and cityEndCode as the end code.
            params.put("cityStartCode", cityCode);
            // 显示进度条
            getView().showLoading();
            model.queryRouteBus(params, new BaseRepository.SuccessCallback<RouteBusBean>() {
                @Override
                public void onSuccess(RouteBusBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        // A SUCCESS response with null data leaves the view untouched apart from
                        // dismissing loading.
                        if (response.getData() != null) {
                            getView().showBusLines(response.getData());
                        }
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    // Transport errors only dismiss loading, with no toast.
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
