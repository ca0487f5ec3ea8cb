/*
 * Supplies the ticket search screen with ticket pages and city-code lists. Each method checks
 * connectivity, calls the TicketApi model and passes the result to the view. Results from both
 * ticket queries land in onTicketsLoaded. loadTicketPage sends null on a failure code, a transport
 * error or no network. loadSiteTickets shows a loading indicator and, on failure, only toasts or
 * dismisses it. The two city-code methods build the same one-entry request and flatten the nested
 * groups into one list; they differ only in whether the start or the end city list receives it.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.CityCodeRequestBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.ui.activity.CheckTicketActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckTicketPresenter extends BasePresenter<CheckTicketActivity> {
    private TicketApi model;

    public CheckTicketPresenter() {
        this.model = new TicketApi();
    }

    /**
     * Queries tickets by start and end city codes within a time window, with no loading indicator;
     * page index and size are sent as Integers.
     */
    public void loadTicketPage(String code, String endCode, int pageNum, int pageSize, String minDate, String maxDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("cityCodeEnd", endCode);
            params.put("cityCodeStart", code);
            params.put("pageIndex", pageNum);
            params.put("pageSize", pageSize);
            params.put("queryTimeStart", minDate);
            params.put("queryTimeEnd", maxDate);
            model.fetchTickets(params, new BaseRepository.SuccessCallback<TicketBean>() {
                @Override
                public void onSuccess(TicketBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        // A SUCCESS response with null data leads to no view call at all. A
                        // non-null data object passes its list through as is, and that list may
                        // itself be null.
                        if (response.getData() != null) {
                            getView().onTicketsLoaded(response.getData().list);
                        }
                    } else {
                        // The view is still called, with null, before the server's error text is
                        // toasted.
                        getView().onTicketsLoaded(null);
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    // Transport errors also end with null being passed to the view, and no toast
                    // is shown.
                    getView().onTicketsLoaded(null);
                }
            });
        } else {
            // With no network the view receives null first, then the network toast is shown.
            getView().onTicketsLoaded(null);
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Queries by one city code plus start and end site ids, through fetchTicket rather than
     * fetchTickets, and sends its results to the same onTicketsLoaded as loadTicketPage.
     */
    public void loadSiteTickets(String code, int id, int endId, int pageNo, int pageSize, String minDate, String maxDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("cityCode", code);
            params.put("startSiteId", id);
            params.put("endSiteId", endId);
            params.put("pageIndex", pageNo);
            params.put("pageSize", pageSize);
            params.put("queryTimeStart", minDate);
            params.put("queryTimeEnd", maxDate);
            // 显示进度条
            getView().showLoading();
            // Loading is shown just before this call, so both callbacks dismiss it before doing
            // anything else.
            model.fetchTicket(params, new BaseRepository.SuccessCallback<TicketBean>() {
                @Override
                public void onSuccess(TicketBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        if (response.getData() != null) {
                            getView().onTicketsLoaded(response.getData().list);
                        }
                    } else {
                        // On a failure code only the toast is shown; onTicketsLoaded is not called
                        // on this path.
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                    // A transport error only dismisses loading; the view receives no list and no
                    // null.
                    getView().dismissLoading();
                }
            });
        } else {
            // Without a network no view method is called; only the toast appears.
            ToastUtil.showToast("请检查网络");
        }
    }

    public void loadCityCodes(String cityCode, int type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The service takes a list of requests; here it always holds one entry built from the
            // given code and type.
            List<CityCodeRequestBean> params = new ArrayList<>();
            params.add(new CityCodeRequestBean(cityCode, type));
            model.fetchCityCodes(params, new BaseRepository.SuccessCallback<CityCodeBean>() {
                @Override
                public void onSuccess(CityCodeBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // Flattens the groups: the non-null entries of each non-empty group
                            // are appended in order. For example, groups holding [A, null] and [B]
                            // give [A, B].
                            List<CityCodeBean.CityCodeInfo> list = new ArrayList<>();
                            for (CityCodeBean.CityDataBean data : response.getData()) {
                                if (data.data != null && data.data.size() > 0) {
                                    for (CityCodeBean.CityCodeInfo info : data.data) {
                                        if (info != null) {
                                            list.add(info);
                                        }
                                    }
                                }
                            }
                            // Runs even when every group was null or empty, in which case the list
                            // is empty; a null or empty outer data list skips this call entirely.
                            getView().setStartCities(list);
                        }
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                // Errors are dropped: no toast and no view call, and there is no loading indicator
                // to dismiss because none was shown.
                @Override
                public void onError(Throwable t) {
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * Same request and flattening as loadCityCodes; the only difference is that the result fills
     * the end-city list.
     */
    public void loadCityInfo(String cityCode, int type) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            List<CityCodeRequestBean> params = new ArrayList<>();
            params.add(new CityCodeRequestBean(cityCode, type));
            model.fetchCityCodes(params, new BaseRepository.SuccessCallback<CityCodeBean>() {
                @Override
                public void onSuccess(CityCodeBean response) {
                    if ("SUCCESS".equals(response.getCode())) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            List<CityCodeBean.CityCodeInfo> list = new ArrayList<>();
                            for (CityCodeBean.CityDataBean data : response.getData()) {
                                if (data.data != null && data.data.size() > 0) {
                                    for (CityCodeBean.CityCodeInfo info : data.data) {
                                        if (info != null) {
                                            list.add(info);
                                        }
                                    }
                                }
                            }
                            getView().setEndCities(list);
                        }
                    } else {
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>(){
                @Override
                public void onError(Throwable t) {
                }
            });
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // Asks the model to cancel its outstanding requests.
        model.cancelRequests();
    }
}
