/*
 * Submits goods orders and loads exchange history and receiving addresses for the goods screen,
 * all through one ShopRepository created with the presenter. Each request builds a parameter map
 * and calls the repository with success and error callbacks. Replies are acted on only when the
 * code is "SUCCESS"; otherwise the server's error text is toasted. Where a loader is shown, it is
 * dismissed in both callbacks, so it cannot stay up after a reply. releaseResources cancels the
 * repository's outstanding requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.ShopRepository;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.CancelBean;
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.bean.GoodsOrderBean;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.ui.activity.GoodsActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPresenter extends BasePresenter<GoodsActivity> {

    private ShopRepository goodsApi;

    public GoodsPresenter() {
        goodsApi = new ShopRepository();
    }

    /**
     * Packs every argument into the request map under fixed keys, with the whole goods list stored
     * as a single value.
     */
    public void submitOrder(String address, String consignee, String expressCode, String phone, int platForm,
                            String remark, int userId, String userRemark, List<GoodsOrderBean> goodsList) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("address", address);
            params.put("consignee", consignee);
            params.put("expressCode", expressCode);
            params.put("phone", phone);
            params.put("platForm", platForm);
            params.put("remark", remark);
            params.put("userId", userId);
            params.put("userRemark", userRemark);
            params.put("goodsList", goodsList);
            getView().showLoading();
            goodsApi.cancelExchange(params, new BaseRepository.SuccessCallback<CancelBean>() {
                @Override
                public void onSuccess(CancelBean cancelBean) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(cancelBean.getCode())) {
                        ToastUtil.show("下单成功");
                        // Finishing happens only after the server confirms with "SUCCESS"; on any
                        // other code the form stays open and the error text is shown, so the user
                        // can retry.
                        getView().finish();
                    } else {
                        ToastUtil.show(cancelBean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable e) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Requests one page of the user's exchange history without showing a loader. A "SUCCESS" reply
     * with null data is ignored; otherwise the page's list is passed to fillAddressFromHistory.
     */
    public void loadExchangeHistory(int pageIndex, int PageSize, int userId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", pageIndex);
            params.put("pageSize", PageSize);
            params.put("userId", userId);
            goodsApi.getExchangeHistory(params, new BaseRepository.SuccessCallback<ExchangeHistoryBean>() {
                @Override
                public void onSuccess(ExchangeHistoryBean exchangeHistoryBean) {
                    if ("SUCCESS".equals(exchangeHistoryBean.getCode())) {
                        if (exchangeHistoryBean.getData() != null) {
                            getView().fillAddressFromHistory(exchangeHistoryBean.getData().list);
                        }
                    } else {
                        ToastUtil.show(exchangeHistoryBean.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                // A failed request leaves the screen unchanged and shows nothing.
                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    /**
     * Sends an empty parameter map and, unlike the other methods here, runs without a connectivity
     * check. On "SUCCESS" the data goes straight to setDefaultAddress, whether or not it is null.
     */
    public void loadReceivingAddresses() {
        Map<String, Object> params = new HashMap<>();
        getView().showLoading();
        goodsApi.getReceivingAddresses(params, new BaseRepository.SuccessCallback<ReceivingAddressBean>() {
            @Override
            public void onSuccess(ReceivingAddressBean receivingAddressBean) {
                getView().dismissLoading();
                if ("SUCCESS".equals(receivingAddressBean.getCode())) {
                    getView().setDefaultAddress(receivingAddressBean.getData());
                } else {
                    ToastUtil.show(receivingAddressBean.getError());
                }
            }
        }, new BaseRepository.ErrorCallback<Throwable>() {
            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void releaseResources() {
        goodsApi.cancelRequests();
    }
}
