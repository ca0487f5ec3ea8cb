/*
 * Drives the new-order screen: loads passengers and insurances, deletes passengers, quotes prices
 * and looks up hot zones. queryPrice, queryPlanPrice and createOrder all build the same
 * thirteen-key map. It holds the site ids, the give and take addresses and coordinates, the
 * insurance and passenger id arrays, and the plan id, with both hot-zone ids fixed at 0. The three
 * methods differ only in the PassengerApi endpoint they call and in createOrder's extra keys. An
 * "ERROR_LOGIN_TIMEOUT" code opens WechatLoginActivity. The three quote methods also call
 * resetPrice on any code other than "SUCCESS".
 */
package cn.bm.zacx.presenter;

import android.content.Intent;

import cn.bm.zacx.api.PassengerApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.AddPlanOrderBean;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.HotZoneBean;
import cn.bm.zacx.bean.InsuranceBean;
import cn.bm.zacx.bean.OrderPriceBean;
import cn.bm.zacx.bean.PassengerListBean;
import cn.bm.zacx.ui.activity.AddOrderActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建订单Presenter
 */

public class AddOrderPresenter extends BasePresenter<AddOrderActivity> {
    /**
     * Every request in this presenter goes through this PassengerApi instance, and
     * releaseResources cancels requests on it.
     */
    private PassengerApi model = new PassengerApi();


    /**
     * 加载乘客列表
     */
    public void loadPassengers() {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from AppPrefs at call time, so the list follows whichever user is
        // stored when the method runs.
        map.put("userId", AppPrefs.getUserId());
        getView().showLoading();
        model.loadPassengers(map, new BaseRepository.SuccessCallback<PassengerListBean>() {
            @Override
            public void onSuccess(PassengerListBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setPassengers(bean.getData());
                } else if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                    // On login timeout this method finishes the screen after opening
                    // WechatLoginActivity. The price queries do not; they leave AddOrderActivity
                    // open underneath.
                    getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    getView().finish();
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
     * 删除乘客
     *
     * @param id
     */
    public void deletePassenger(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("passengerId", id);
        getView().showLoading();
        // Deletion goes through loadBaseInfo with the key passengerId. On success, loadPassengers
        // re-fetches the list and shows its own loading indicator after this one has been
        // dismissed.
        model.loadBaseInfo(map, new BaseRepository.SuccessCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    ToastUtil.show("删除成功");
                    loadPassengers();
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
     * 查询价格
     *
     * @param startSiteId
     * @param endSiteId
     * @param giveAddress
     * @param giveLat
     * @param giveLng
     * @param insuranceIds
     * @param passengerIds
     * @param planId
     * @param takeAddress
     * @param takeLat
     * @param takeLng
     */
    public void queryPrice(int startSiteId, int endSiteId, final String giveAddress, double giveLat, double
            giveLng, final int[] insuranceIds, int[] passengerIds, final int planId, String takeAddress, double takeLat, double takeLng) {
        Map<String, Object> map = new HashMap<>();
        map.put("giveAddress", giveAddress);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        // Hot-zone ids are always sent as 0. The stops are identified only by startSiteId,
        // endSiteId and the coordinates.
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("endSiteId", endSiteId);
        map.put("startSiteId", startSiteId);
        getView().showLoading();
        model.loadOrderPrice(map, new BaseRepository.SuccessCallback<OrderPriceBean>() {
            @Override
            public void onSuccess(OrderPriceBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showOrderPrice(bean.getData());
                } else {
                    if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                    // resetPrice runs for every code other than "SUCCESS", both after a login
                    // redirect and after an error toast. It does not run in onError, where only
                    // loading is dismissed.
                    getView().resetPrice();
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
     * 查询包车实时价格
     *
     * @param startSiteId
     * @param endSiteId
     * @param giveAddress
     * @param giveLat
     * @param giveLng
     * @param insuranceIds
     * @param passengerIds
     * @param planId
     * @param takeAddress
     * @param takeLat
     * @param takeLng
     */
    public void queryPlanPrice(int startSiteId, int endSiteId, final String giveAddress, double giveLat, double
            giveLng, final int[] insuranceIds, int[] passengerIds, final int planId, String takeAddress, double takeLat, double takeLng) {
        Map<String, Object> map = new HashMap<>();
        map.put("giveAddress", giveAddress);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("endSiteId", endSiteId);
        map.put("startSiteId", startSiteId);
        getView().showLoading();
        // The map is the same as in queryPrice; only the endpoint differs (loadPriceDetail instead
        // of loadOrderPrice). The reply goes through the same showOrderPrice and resetPrice
        // handling.
        model.loadPriceDetail(map, new BaseRepository.SuccessCallback<OrderPriceBean>() {
            @Override
            public void onSuccess(OrderPriceBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showOrderPrice(bean.getData());
                } else {
                    if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                    getView().resetPrice();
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
     * 查询价格
     *
     * @param startSiteId
     * @param endSiteId
     * @param giveAddress
     * @param giveLat
     * @param giveLng
     * @param insuranceIds
     * @param passengerIds
     * @param planId
     * @param takeAddress
     * @param takeLat
     * @param takeLng
     * @param startTime
     */
    public void createOrder(int startSiteId, int endSiteId, final String giveAddress, double giveLat, double
            giveLng, final int[] insuranceIds, int[] passengerIds, final int planId, String takeAddress, double takeLat, double takeLng, String startTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("giveAddress", giveAddress);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        map.put("startHotZoneId", 0);
        map.put("endHotZoneId", 0);
        map.put("endSiteId", endSiteId);
        map.put("startSiteId", startSiteId);
        // startTime is passed on as given, with no formatting or checking in this method.
        map.put("startTime", startTime);
        // ticketNumber is the passenger count: passengerIds {4, 7, 9} gives 3. A null or empty
        // array gives 0, and the null check keeps .length from throwing.
        if (passengerIds != null && passengerIds.length > 0) {
            map.put("ticketNumber", passengerIds.length);
        } else {
            map.put("ticketNumber", 0);
        }
        // This method always sends isShare as false.
        map.put("isShare", false);

        getView().showLoading();
        // The reply is handled like a quote: showOrderPrice on success and resetPrice otherwise,
        // the same as the other two price methods.
        model.loadFare(map, new BaseRepository.SuccessCallback<OrderPriceBean>() {
            @Override
            public void onSuccess(OrderPriceBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().showOrderPrice(bean.getData());
                } else {
                    if ("ERROR_LOGIN_TIMEOUT".equals(bean.getCode())) {
                        getView().startActivity(new Intent(context, WechatLoginActivity.class));
                    } else {
                        ToastUtil.show(bean.getError());
                    }
                    getView().resetPrice();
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
     * 加载保险
     */
    public void loadInsurances() {
        // loadInsurance is called with an empty map, so the request sends no filter.
        HashMap<String, Object> map = new HashMap<>();
        getView().showLoading();
        model.loadInsurance(map, new BaseRepository.SuccessCallback<InsuranceBean>() {
            @Override
            public void onSuccess(InsuranceBean bean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(bean.getCode())) {
                    getView().setInsurances(bean.getData());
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
     * 添加包车订单
     *
     * @param giveAddress
     * @param giveLat
     * @param giveLng
     * @param insuranceIds
     * @param passengerIds
     * @param planId
     * @param takeAddress
     * @param takeLat
     * @param takeLng
     */
    public void addPlanOrder(String giveAddress, double giveLat, double giveLng, int[] insuranceIds, int[] passengerIds, int planId, String takeAddress, double takeLat, double takeLng) {
        // Unlike the price methods, this request has no site ids, hot-zone ids or startTime, and
        // no loading indicator is shown before it is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("giveAddress", giveAddress);
        map.put("giveLat", giveLat);
        map.put("giveLng", giveLng);
        map.put("insuranceIds", insuranceIds);
        map.put("passengerIds", passengerIds);
        map.put("planId", planId);
        map.put("takeAddress", takeAddress);
        map.put("takeLat", takeLat);
        map.put("takeLng", takeLng);
        model.loadAddPlanOrder(map, new BaseRepository.SuccessCallback<AddPlanOrderBean>() {
            @Override
            public void onSuccess(AddPlanOrderBean bean) {
                if ("SUCCESS".equals(bean.getCode())) {
                    if (bean.getData() != null) {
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
     * 加载停车点
     *
     * @param keys
     * @param planId
     * @param pageIndex
     * @param pageSize
     * @param siteId
     */
    public void loadHotZones(String keys, final int planId, int pageIndex, int pageSize, int siteId, final int count) {
        // The network is checked first. When it is unavailable, only a toast appears: no loading
        // indicator is shown and no request is built.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("keys", keys);
            map.put("planId", planId);
            map.put("pageIndex", pageIndex);
            map.put("pageSize", pageSize);
            map.put("siteId", siteId);
            getView().showLoading();
            model.loadHotZones(map, new BaseRepository.SuccessCallback<HotZoneBean>() {
                @Override
                public void onSuccess(HotZoneBean bean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(bean.getCode())) {
                        if (bean.getData() != null) {
                            // count is never sent to the server. The callback carries it unchanged
                            // and passes it to setHotZoneCount together with the returned list, so
                            // the view gets the caller's value alongside this page of results.
                            getView().setHotZoneCount(bean.getData().list, count);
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
        } else {
            ToastUtil.show("请检查网络");
        }

    }


    @Override
    public void releaseResources() {
        model.cancelRequests();
    }
}
