/*
 * Backs InvoiceInfoActivity with two calls on one InvoiceApi instance. submitInvoiceInfo sends a
 * map built by the caller and closes the screen on success, while loadCompanyInfo fills the view's
 * company list. Both check connectivity first and show a toast instead of calling when offline.
 * Each shows loading before its request and dismisses it in both callbacks. releaseResources
 * cancels any requests still running; because both calls share the api field, this covers both of
 * them.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BaseBean;
import cn.bm.zacx.bean.CompanyBean;
import cn.bm.zacx.api.InvoiceApi;
import cn.bm.zacx.ui.activity.InvoiceInfoActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InvoiceInfoPresenter extends BasePresenter<InvoiceInfoActivity> {

    private InvoiceApi api = new InvoiceApi();

    /**
     * The caller owns the map's contents, and the map is passed to fetchBaseInfo unchanged.
     */
    public void submitInvoiceInfo(Map<String, Object> map) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // A null map is ignored silently: no loading, no toast and no request.
            if (map != null) {
                getView().showLoading();
                api.fetchBaseInfo(map, new BaseRepository.SuccessCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        getView().dismissLoading();
                        if ("SUCCESS".equals(result.getCode())) {
                            // The server's data value becomes the confirmation toast, and the
                            // activity then finishes, so this screen is left only on SUCCESS.
                            ToastUtil.show(result.getData());
                            getView().finish();
                        } else {
                            ToastUtil.show(result.getError());
                        }
                    }
                }, new BaseRepository.ErrorCallback<Throwable>() {
                    @Override
                    public void onError(Throwable ex) {
                        getView().dismissLoading();
                    }
                });
            }
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    public void loadCompanyInfo() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            getView().showLoading();
            // The company query sends an empty map.
            Map<String, Object> map = new HashMap<>();
            api.fetchCompany(map, new BaseRepository.SuccessCallback<CompanyBean>() {
                @Override
                public void onSuccess(CompanyBean result) {
                    getView().dismissLoading();
                    // A non-SUCCESS code is not reported to the user here; the company list is
                    // simply left as it was.
                    if ("SUCCESS".equals(result.getCode())) {
                        getView().setCompanyList(result.getData());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        api.cancelRequests();
    }
}
