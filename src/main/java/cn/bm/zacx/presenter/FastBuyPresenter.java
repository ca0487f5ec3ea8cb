/*
 * Fetches the lines linked to a car code for quick ticket purchase and sends a request to bind a
 * user to that car's driver, both through LineRepository. Unlike the other presenters shown, it
 * does not check connectivity before either call. releaseResources cancels requests that are still
 * running.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BoundDriverIdean;
import cn.bm.zacx.bean.LinesByCodeBean;
import cn.bm.zacx.api.LineRepository;
import cn.bm.zacx.ui.activity.FastBuyTicketsActivity;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FastBuyPresenter extends BasePresenter<FastBuyTicketsActivity> {
    /**
     * Package-private, unlike the private models in the other presenters; releaseResources cancels
     * its requests.
     */
    LineRepository model = new LineRepository();

    public void loadLinesByCode(String carCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("carCode", carCode);
        getView().showLoading();
        model.getLinesByCode(map, new BaseRepository.SuccessCallback<LinesByCodeBean>() {
            @Override
            public void onSuccess(LinesByCodeBean linesByCodeBean) {
                // Loading is dismissed first, then the lines are shown only when the code is
                // "SUCCESS"; otherwise the server error is toasted.
                getView().dismissLoading();
                if ("SUCCESS".equals(linesByCodeBean.getCode())) {
                    getView().showLines(linesByCodeBean.getData());
                } else {
                    ToastUtil.show(linesByCodeBean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                // On a transport failure only the loading indicator is cleared.
                getView().dismissLoading();
            }
        });
    }

    /**
     * Both values are sent as strings, and no loading indicator is shown for this request.
     */
    public void bindDriver(String carCode, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("carCode", carCode);
        map.put("userId", userId);
        model.getBoundDriverId(map, new BaseRepository.SuccessCallback<BoundDriverIdean>() {
            @Override
            public void onSuccess(BoundDriverIdean boundDriverIdean) {

            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
