/*
 * Fetches one page of hot zones for HotChooseActivity through TicketApi and passes the returned
 * list to the view. loadHotZones first checks connectivity, then builds the request map and shows
 * the loading indicator. Both callbacks dismiss the indicator before doing anything else, and a
 * non-SUCCESS code shows the server's error text instead of data. releaseResources cancels any
 * requests still in flight on the shared api instance.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.ui.activity.HotChooseActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class HotZonePresenter extends BasePresenter<HotChooseActivity> {

    private TicketApi api = new TicketApi();

    /**
     * All five arguments go into the request map unchanged under their own names; no range or
     * paging checks happen here.
     */
    public void loadHotZones(String keys, int planId, int pageIndex, int pageSize, int siteId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("keys", keys);
            map.put("planId", planId);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("siteId", siteId);
            getView().showLoading();
            api.fetchHotZones(map, new BaseRepository.SuccessCallback<HotZoneBean>() {
                @Override
                public void onSuccess(HotZoneBean result) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(result.getCode())) {
                        // Only the list field of the data reaches the view, so a SUCCESS reply
                        // with null data would throw here.
                        getView().showHotZones(result.getData().list);
                    } else {
                        ToastUtil.show(result.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    // The throwable is dropped; the user only sees the loading indicator close.
                    getView().dismissLoading();
                }
            });
        } else {
            // When offline, no request is sent and the loading indicator is never shown.
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        api.cancelRequests();
    }
}
