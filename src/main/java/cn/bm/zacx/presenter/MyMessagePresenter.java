/*
 * Fetches city-and-line data from a CityRepository2 with optional filters and hands the list to
 * the view. A loading view covers the request. A response code other than "SUCCESS", or an empty
 * result, reaches the view as null.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.CityRepository2;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.ui.activity.MyMessageActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessagePresenter extends BasePresenter<MyMessageActivity> {

    private CityRepository2 repository = new CityRepository2();

    /**
     * Only positive values are sent, each as a string. For example, property 2, type 0 and
     * direction 1 send {"property":"2","direction":"1"}, and all three at 0 send an empty map.
     */
    public void loadCityLines(int property,int type,int direction) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Loading is shown only when a request is actually sent; it is dismissed in both
            // callbacks.
            getView().showLoading();
            Map params = new HashMap<>();
            if(property>0){
                params.put("property", property+"");
            }
            if(type>0){
                params.put("type", type+"");
            }
            if(direction>0){
                params.put("direction", direction+"");
            }
            repository.getCityAndLines(params, new BaseRepository.SuccessCallback<CityAndLineBean>() {
                @Override
                public void onSuccess(CityAndLineBean data) {
                    getView().dismissLoading();

                    if ("SUCCESS".equals(data.getCode())) {
                        // A null data object or an empty list reaches the view as null, the same
                        // as a failure code.
                        if (data.getData() != null && data.getData().getCityAndLines().size() > 0) {
                            getView().showCityLines(data.getData().getCityAndLines());
                        } else {
                            getView().showCityLines((List)null);
                        }
                    }else {
                        // A failure code clears the list through null and shows the server's error
                        // text.
                        getView().showCityLines((List)null);
                        ToastUtil.show(data.getError());
                    }

                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // A failed request only hides the loading view; showCityLines is not called,
                    // so the list keeps its earlier content.
                    getView().dismissLoading();
                }
            });
        } else {
            // Without a network only a toast is shown; the loading view never appears and the view
            // gets no data call.
            ToastUtil.show("请检查网络");

        }
    }

    @Override
    public void releaseResources() {
        repository.cancelRequests();
    }
}
