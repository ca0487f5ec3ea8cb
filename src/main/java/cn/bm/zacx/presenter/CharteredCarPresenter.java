/*
 * Drives the chartered-car screen. Each load method checks connectivity, builds a parameter map,
 * shows the view's loading indicator and passes the request to the CharterApi model. The model's
 * callbacks dismiss the indicator and route the result to the view. A response counts as
 * successful only when its code equals "SUCCESS"; any other code shows the server's error text as
 * a toast. loadCars and loadCarPrices send the same two keys, lineId and date, to different
 * queries. loadTickets ends in a goToAddOrder call on every path, with the first ticket or with
 * null, so the order flow can continue either way.
 */
package cn.bm.zacx.presenter;

import io.reactivex.disposables.Disposable;
import cn.bm.zacx.api.CharterApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CharteredCarBean;
import cn.bm.zacx.bean.CharteredCarPriceBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.ui.activity.CharteredCarActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CharteredCarPresenter extends BasePresenter<CharteredCarActivity> {
    /**
     * Repository that runs the charter queries; it is created once in the constructor and told to
     * cancel its requests in releaseResources.
     */
    private CharterApi model;
    /**
     * Optional subscription handle; releaseResources disposes it only when it is non-null.
     */
    private Disposable disposable;

    public CharteredCarPresenter() {
        this.model = new CharterApi();
    }

    /**
     * 加载车辆信息
     *
     * @param lineId    线路ID
     * @param startDate 包车时间
     */
    public void loadCars(String lineId, String startDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Both arguments must be non-empty. If either is null or empty, the method returns
            // quietly: no request, no loading indicator and no toast.
            if (EmptyUtils.isNotEmpty(lineId) && EmptyUtils.isNotEmpty(startDate)) {
                Map<String, Object> params = new HashMap<>();
                params.put("lineId", lineId);
                params.put("date", startDate);
                // 显示Loading
                getView().showLoading();
                // Loading is shown before the call, so each callback path has to dismiss it; both
                // the success and error callbacks do this first.
                model.queryCharteredCars(params, new BaseRepository.SuccessCallback<CharteredCarBean>() {
                    @Override
                    public void onSuccess(CharteredCarBean response) {
                        getView().dismissLoading();
                        // The constant sits on the left so that a null code falls to the else
                        // branch instead of throwing.
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().showPlan(response.getData());
                        } else {
                            ToastUtil.showToast(response.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable t) {
                        // A transport failure here only clears the loading indicator; no toast or
                        // view update follows.
                        getView().dismissLoading();
                    }
                });
            }
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * 加载包车价格
     *
     * @param code   包车线路
     * @param period 时间
     */
    public void loadCarPrices(String code, String period) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Same guard as loadCars: a null or empty code or period skips the whole request
            // silently.
            if (EmptyUtils.isNotEmpty(code) && EmptyUtils.isNotEmpty(period)) {
                Map<String, Object> params = new HashMap<>();
                // The route code goes under the same lineId key as in loadCars, and period goes
                // under date, so the server receives the same shape of request.
                params.put("lineId", code);
                params.put("date", period);
                // 显示Loading
                getView().showLoading();
                model.queryCharteredPrice(params, new BaseRepository.SuccessCallback<CharteredCarPriceBean>() {
                    @Override
                    public void onSuccess(CharteredCarPriceBean response) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().showPriceList(response.getData());
                        } else {
                            ToastUtil.showToast(response.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable t) {
                        getView().dismissLoading();
                        // Unlike loadCars, a failed request here also shows a generic failure
                        // toast after loading is dismissed.
                        ToastUtil.showToast("请求失败");
                    }
                });
            }
        } else {
            ToastUtil.showToast("请检查网络");
        }
    }

    /**
     * 加载订票得票信息
     */
    public void loadTickets(String code, String endCode, int pageNum, int pageSize, String minDate, String maxDate, String way, String end) {
        // No argument checks here: each value, null included, goes into the map as given.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("cityCodeEnd", endCode);
            params.put("cityCodeStart", code);
            // Page index and size are boxed as Integer values, so the map mixes strings and
            // numbers.
            params.put("pageIndex", pageNum);
            params.put("pageSize", pageSize);
            params.put("queryTimeStart", minDate);
            params.put("queryTimeEnd", maxDate);
            params.put("aseOrDesc", way);
            params.put("isExist", end);
            // The type key is fixed at 2 for every call from this presenter.
            params.put("type", 2);
            // 显示进度条
            getView().showLoading();
            model.queryTickets(params, new BaseRepository.SuccessCallback<TicketBean>() {
                @Override
                public void onSuccess(TicketBean response) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(response.getCode())) {
                        // Only the first ticket of the returned list is used. A null data object,
                        // a null list or an empty list all lead to null instead. For example, a
                        // list of three tickets passes only element 0.
                        if (response.getData() != null && response.getData().list != null && !response.getData().list.isEmpty()) {
                            getView().goToAddOrder(response.getData().list.get(0));
                        } else {
                            // The cast types the bare null as a TecketList for the goToAddOrder
                            // call.
                            getView().goToAddOrder((TicketBean.TecketList) null);
                        }
                    } else {
                        // A failure code still hands null to goToAddOrder before the server's
                        // error text is toasted.
                        getView().goToAddOrder((TicketBean.TecketList) null);
                        ToastUtil.showToast(response.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable t) {
                    getView().dismissLoading();
                    // Transport errors end the same way as empty results: loading is dismissed and
                    // goToAddOrder receives null, with no toast.
                    getView().goToAddOrder((TicketBean.TecketList) null);
                }
            });
        } else {
            // Without a network the view still receives null, so the add-order path runs, and the
            // network toast follows.
            getView().goToAddOrder((TicketBean.TecketList) null);
            ToastUtil.showToast("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        // The null check lets release run when no subscription was stored.
        if (disposable != null) {
            disposable.dispose();
        }
        // Asks the model to cancel its outstanding requests.
        model.cancelRequests();
    }
}
