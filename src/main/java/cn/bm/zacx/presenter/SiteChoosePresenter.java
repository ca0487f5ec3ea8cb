/*
 * Searches stations by city code and keyword for SiteChooseActivity, one page at a time. Each
 * search shows the loading dialog, and its reply either goes to onSearchResult or shows the
 * server's error as a toast. releaseResources cancels the TicketSiteApi requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketSiteApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.SearchSiteBean;
import cn.bm.zacx.ui.activity.SiteChooseActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 站点搜索
 */
public class SiteChoosePresenter extends BasePresenter<SiteChooseActivity> {
    private TicketSiteApi siteApi = new TicketSiteApi();

    public void searchSites(String cityCode, String keys, int pageIndex, int pageSize) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("keys", keys);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Shown after the network check; a success, a failure code and an error each close it.
        getView().showLoading();
        siteApi.searchSite(params, new BaseRepository.SuccessCallback<SearchSiteBean>() {
            @Override
            public void onSuccess(SearchSiteBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    // The data is passed on as received, with no null check here.
                    getView().onSearchResult(bean.getData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                // A network error closes the dialog without a message.
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        siteApi.cancelRequests();
    }
}
