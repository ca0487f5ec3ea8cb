/*
 * Loads ticket lists, chartered plans, prices and city codes for the travel confirmation screen,
 * and sends the results to the TravelConfirmationActivity view. Each public method checks that the
 * network is up, builds a key-value request body from its arguments and passes it to one shared
 * TicketApi with a success callback and an error callback. A reply counts as successful only when
 * its code equals the string SUCCESS; any other code toasts the server's error text. The ticket
 * and chartered-plan loaders also write the view's loadFailed flag: true when offline or on the
 * error callback, false once any reply arrives. releaseResources cancels the outstanding requests
 * on the shared repository.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.TicketApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CharteredPlanBean;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.CityCodeRequestBean;
import cn.bm.zacx.bean.PriceBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.ui.activity.TravelConfirmationActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旅行确认界面
 */
public class TravelConfirmationPresenter extends BasePresenter<TravelConfirmationActivity> {
    /**
     * The single TicketApi is created in the constructor and used by every request method here, so
     * cancelling its requests in releaseResources affects all of them at once.
     */
    private TicketApi travelRepository;

    public TravelConfirmationPresenter() {
        this.travelRepository = new TicketApi();
    }

    /**
     * 加载购票车次数据
     */
    public void loadTickets(String cityCodeStart, String cityCodeEnd, int pageIndex, int pageSize, String queryTimeStart, String queryTimeEnd, final String aseOrDesc, String isExist, final int type) {
        // When offline, no request is sent, but the view still gets a showTickets call with null
        // for this type and has loadFailed set to true, in addition to the toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().loadFailed = true;
            getView().showTickets(null, type);
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("cityCodeEnd", cityCodeEnd);
        body.put("cityCodeStart", cityCodeStart);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);
        body.put("queryTimeStart", queryTimeStart);
        body.put("queryTimeEnd", queryTimeEnd);
        body.put("aseOrDesc", aseOrDesc);
        body.put("isExist", isExist);
        // type goes into the body only when it is positive. For example, type 2 adds type=2, while
        // type 0 sends no type key at all. The view still receives the caller's type in every
        // branch below.
        if (type>0){
            body.put("type", type);
        }
        // Both callbacks call dismissLoading to match this showLoading. The offline branch returns
        // before this line, so it never shows the loader.
        getView().showLoading();
        travelRepository.fetchTickets(body, new BaseRepository.SuccessCallback<TicketBean>() {
            @Override
            public void onSuccess(TicketBean data) {
                // Any reply from the server clears loadFailed, even one whose code is not SUCCESS.
                // Only the error callback sets it back to true.
                getView().loadFailed = false;
                getView().dismissLoading();
                // The constant comes first in equals, so a null code falls into the else branch
                // and shows the error toast instead of throwing.
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        // Only the list field of the payload reaches the view. A SUCCESS reply
                        // with null data is shown the same way as a failure, as a null list.
                        getView().showTickets(data.getData().list, type);
                    } else {
                        getView().showTickets(null, type);
                    }
                } else {
                    getView().showTickets(null, type);
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                // A transport-level failure shows no toast. It only marks loadFailed, closes the
                // loader and clears the list for this type.
                getView().loadFailed = true;
                getView().dismissLoading();
                getView().showTickets(null, type);
            }
        });
    }

    /**
     * 获取展示价格
     */
    public void loadPrice(String cityCodeStart, String cityCodeEnd, String queryTime) {
        // Unlike loadTickets, this method leaves loadFailed alone when offline and never shows a
        // loader.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            getView().showPrices((PriceBean.DataBean) null);
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("cityCodeEnd", cityCodeEnd);
        body.put("cityCodeStart", cityCodeStart);
        body.put("queryTime", queryTime);
        travelRepository.fetchPrice(body, new BaseRepository.SuccessCallback<PriceBean>() {
            @Override
            public void onSuccess(PriceBean data) {
                // A reply sets loadFailed to false, but nothing in this method ever sets it to
                // true, not even the error callback.
                getView().loadFailed = false;
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        getView().showPrices(data.getData());
                    } else {
                        getView().showPrices((PriceBean.DataBean) null);
                    }
                } else {
                    ToastUtil.show(data.getError());
                    getView().showPrices((PriceBean.DataBean) null);
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                // A failed request clears the price display with null and shows no toast.
                getView().showPrices((PriceBean.DataBean) null);
            }
        });
    }

    /**
     * 加载包车api
     */
    public void loadCharteredPlans(String cityCodeStart, String cityCodeEnd, int pageIndex, int pageSize, String queryTimeStart, String queryTimeEnd, final String aseOrDesc, String isExist, final int type) {
        // The body fields and the loader and loadFailed handling match loadTickets. The
        // differences are that the request goes to fetchCharteredPlan and the reply carries a
        // single item.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().loadFailed = true;
            getView().showTickets(null, type);
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("cityCodeEnd", cityCodeEnd);
        body.put("cityCodeStart", cityCodeStart);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);
        body.put("queryTimeStart", queryTimeStart);
        body.put("queryTimeEnd", queryTimeEnd);
        body.put("aseOrDesc", aseOrDesc);
        body.put("isExist", isExist);
        if (type > 0) {
            body.put("type", type);
        }
        getView().showLoading();
        travelRepository.fetchCharteredPlan(body, new BaseRepository.SuccessCallback<CharteredPlanBean>() {
            @Override
            public void onSuccess(CharteredPlanBean data) {
                getView().loadFailed = false;
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                        // The single TecketList returned for the plan is wrapped in a one-element
                        // list. This lets it reach the view through the same showTickets path that
                        // multi-item ticket searches use.
                        List<TicketBean.TecketList> tickets = new ArrayList<>();
                        tickets.add(data.getData());
                        getView().showTickets(tickets, type);
                    } else {
                        getView().showTickets(null, type);
                    }
                } else {
                    getView().showTickets(null, type);
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().loadFailed = true;
                getView().dismissLoading();
                getView().showTickets(null, type);
            }
        });
    }

    /**
     * 根据站点信息获取车次数据
     */
    public void loadSiteTickets(String cityCode, int startSiteId, int endSiteId, int pageIndex, int pageSize, String queryTimeStart, String queryTimeEnd) {
        // When offline, this method only toasts. Unlike the other list loaders, it does not call
        // showTickets or touch loadFailed.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // The body is keyed by one cityCode plus start and end site ids, instead of a pair of
        // start and end city codes, and it is sent to fetchTicket rather than fetchTickets.
        body.put("cityCode", cityCode);
        body.put("startSiteId", startSiteId);
        body.put("endSiteId", endSiteId);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);
        body.put("queryTimeStart", queryTimeStart);
        body.put("queryTimeEnd", queryTimeEnd);
        getView().showLoading();
        travelRepository.fetchTicket(body, new BaseRepository.SuccessCallback<TicketBean>() {
            @Override
            public void onSuccess(TicketBean data) {
                // The loader closes before the code is checked, so it is dismissed for every
                // reply, whether or not the code is SUCCESS.
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null) {
                    }
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 加载城市编码
     */
    public void loadCityCodes(String cityCode, int type) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        // The endpoint takes a list of requests. Here it always holds exactly one
        // CityCodeRequestBean, built from the caller's code and type.
        List<CityCodeRequestBean> body = new ArrayList<>();
        body.add(new CityCodeRequestBean(cityCode, type));
        travelRepository.fetchCityCodes(body, new BaseRepository.SuccessCallback<CityCodeBean>() {
            @Override
            public void onSuccess(CityCodeBean data) {
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        List<CityCodeBean.CityCodeInfo> resList = new ArrayList<>();
                        // Flattens the nested reply. The loop walks each group's data list in
                        // order and appends every non-null CityCodeInfo to resList, skipping
                        // groups whose list is null or empty.
                        for (CityCodeBean.CityDataBean item : data.getData()) {
                            if (item.data != null && item.data.size() > 0) {
                                for (CityCodeBean.CityCodeInfo codeInfo : item.data) {
                                    if (codeInfo != null) {
                                        resList.add(codeInfo);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * 加载城市编码（显示加载框）
     */
    public void loadCityCodesWithLoading(String cityCode, int type) {
        // Sends the same request as loadCityCodes and flattens the reply the same way. The only
        // difference is that the call is bracketed by showLoading and dismissLoading.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.show("请检查网络");
            return;
        }
        List<CityCodeRequestBean> body = new ArrayList<>();
        body.add(new CityCodeRequestBean(cityCode, type));
        getView().showLoading();
        travelRepository.fetchCityCodes(body, new BaseRepository.SuccessCallback<CityCodeBean>() {
            @Override
            public void onSuccess(CityCodeBean data) {
                // The loader is dismissed first, so it also closes for non-SUCCESS replies and for
                // replies with empty data.
                getView().dismissLoading();
                if ("SUCCESS".equals(data.getCode())) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        List<CityCodeBean.CityCodeInfo> resList = new ArrayList<>();
                        for (CityCodeBean.CityDataBean item : data.getData()) {
                            if (item.data != null && item.data.size() > 0) {
                                for (CityCodeBean.CityCodeInfo codeInfo : item.data) {
                                    if (codeInfo != null) {
                                        resList.add(codeInfo);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    ToastUtil.show(data.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable err) {
                getView().dismissLoading();
            }
        });
    }

    /**
     * Delegates cleanup to cancelRequests on the shared TicketApi.
     */
    @Override
    public void releaseResources() {
        this.travelRepository.cancelRequests();
    }
}
