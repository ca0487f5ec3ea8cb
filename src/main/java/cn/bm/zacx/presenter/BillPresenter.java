/*
 * Fetches one page of bills filtered by business type through BillApi and passes the result to
 * BillActivity.showBills. Every failure path passes null to showBills instead: no network, a
 * non-SUCCESS code or a request error. The activity therefore handles an absent page in one place.
 * This presenter uses no loading indicator and no toast.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.BillApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BillBean;
import cn.bm.zacx.ui.activity.BillActivity;
import cn.bm.zacx.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class BillPresenter extends BasePresenter<BillActivity> {

    /**
     * A package-private field holding the one BillApi whose pending requests releaseResources
     * cancels.
     */
    BillApi billRepository = new BillApi();

    /**
     * businessType is a boxed Integer, so a null value goes into the map as null. page and size
     * are sent under the keys pageNum and pageSize.
     */
    public void loadBills(Integer businessType, int page, int size) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("businessType", businessType);
            params.put("pageNum", page);
            params.put("pageSize", size);
            billRepository.queryBills(params, new BaseRepository.SuccessCallback<BillBean>() {
                @Override
                public void onSuccess(BillBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        getView().showBills(response.getData());
                    } else {
                        // The cast fixes which showBills signature receives the null argument; the
                        // same cast is repeated in the error and offline branches.
                        getView().showBills((BillBean.BillData)null);
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    getView().showBills((BillBean.BillData)null);
                }
            });
        } else {
            getView().showBills((BillBean.BillData)null);
        }
    }

    @Override
    public void releaseResources() {
        billRepository.cancelRequests();
    }
}
