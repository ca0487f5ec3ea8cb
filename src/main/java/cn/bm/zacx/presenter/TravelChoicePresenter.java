/*
 * Fetches the data the travel-choice screen needs through one TicketSiteApi: the plan dates
 * between two cities, a city's service area, a day's tickets and the sites near a map point. Each
 * loader first checks the network and, when there is none, returns with a toast. Otherwise it
 * builds a parameter map and hands a success callback and an error callback to the API. Every
 * success handler treats only the code "SUCCESS" as data for the attached view and shows the
 * server's error text for any other code. The date and ticket loaders open the view's loading
 * dialog and close it on both outcomes, while the other two run silently.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketSiteApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.EnclosureBean;
import cn.bm.zacx.bean.PlanDateBean;
import cn.bm.zacx.bean.SiteBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.ui.activity.TravelChoiceActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 站点接送：日期、班次、服务范围和附近站点
 */
public class TravelChoicePresenter extends BasePresenter<TravelChoiceActivity> {
    /**
     * The one API object that all four loaders call; releaseResources asks this same object to
     * cancel its requests.
     */
    private TicketSiteApi siteApi = new TicketSiteApi();

    /**
     * Days with plans between the two cities, as "yy-MM-dd".
     */
    public void loadPlanDates(String cityCodeStart, String cityCodeEnd) {
        // With no network the method returns before any request or loading dialog, so the view
        // gets no callback at all for this call.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityCodeStart", cityCodeStart);
        params.put("cityCodeEnd", cityCodeEnd);
        // The dialog opens before the request so that both callbacks below can dismiss it; a path
        // that skipped dismissLoading would leave it showing.
        getView().showLoading();
        siteApi.queryPlanDate(params, new BaseRepository.SuccessCallback<PlanDateBean>() {
            @Override
            public void onSuccess(PlanDateBean bean) {
                getView().dismissLoading();
                // The constant is compared first, so a null code falls into the else branch
                // instead of throwing.
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showDates(bean.getData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
                // A transport failure only closes the dialog: no message is shown and the view
                // keeps the dates it already had.
                getView().dismissLoading();
            }
        });
    }

    /**
     * 服务范围
     */
    public void loadEnclosures(final String cityCode) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", cityCode);
        siteApi.queryEnclosure(params, new BaseRepository.SuccessCallback<EnclosureBean>() {
            @Override
            public void onSuccess(EnclosureBean bean) {
                if ("SUCCESS".equals(bean.getCode())) {
                    // cityCode is captured, hence final, and passed back with the data so that the
                    // view knows which city the area belongs to.
                    getView().applyEnclosureInfo(cityCode, bean.getData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * 按日获取班次; from is handed back to the view unchanged.
     */
    public void loadTickets(String cityCodeStart, String cityCodeEnd, int pageIndex, int pageSize,
                            String queryTimeStart, String queryTimeEnd, final int from) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityCodeStart", cityCodeStart);
        params.put("cityCodeEnd", cityCodeEnd);
        // The paging values go in as ints; the two time bounds are passed through as the caller's
        // strings, with no format check here.
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("queryTimeStart", queryTimeStart);
        params.put("queryTimeEnd", queryTimeEnd);
        getView().showLoading();
        siteApi.queryTicket(params, new BaseRepository.SuccessCallback<TicketBean>() {
            @Override
            public void onSuccess(TicketBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    // A SUCCESS reply without data leaves the list as it was instead of passing
                    // null on.
                    if (bean.getData() != null) {
                        // Passing from back unchanged lets one view handler serve several callers
                        // that ask for tickets.
                        getView().showTickets(bean.getData().list, from);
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

    /**
     * 附近站点; runs on every map stop, so without a loading dialog.
     */
    public void loadSites(String cityCode, double latitude, double longitude) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityCode", cityCode);
        // The coordinates are boxed as Double in the map, next to the city code string.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        siteApi.querySite(params, new BaseRepository.SuccessCallback<SiteBean>() {
            @Override
            public void onSuccess(SiteBean bean) {
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showSites(bean.getData());
                } else {
                    ToastUtil.show(bean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void releaseResources() {
        siteApi.cancelRequests();
    }
}
