/*
 * Fetches the invoice list for NvoiceListActivity through InvoiceApi and shows a loading state
 * around the request. A SUCCESS code hands the data to showInvoices. A transport error only
 * dismisses loading, and when offline no request is made. releaseResources hands cancellation to
 * the api.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.api.InvoiceApi;
import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.InvoiceBean;
import cn.bm.zacx.ui.activity.NvoiceListActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;

public class InvoiceListPresenter extends BasePresenter<NvoiceListActivity> {
    private InvoiceApi repository = new InvoiceApi();

    public void loadInvoices() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Sent empty, so the request carries no filter or paging values.
            HashMap<String, Object> params = new HashMap<>();
            // Loading is shown only once the network check passes, and both callbacks dismiss it.
            getView().showLoading();
            repository.fetchInvoice(params, new BaseRepository.SuccessCallback<InvoiceBean>() {
                @Override
                public void onSuccess(InvoiceBean data) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(data.getCode())) {
                        getView().showInvoices(data.getData());
                    }else {
                        // A failure code shows the server's error text; showInvoices is not
                        // called, so the current list stays as it was.
                        ToastUtil.show(data.getError());

                    }

                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable error) {
                    // No toast here, so a failed request leaves the list unchanged and shows no
                    // message.
                    getView().dismissLoading();
                }
            });
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        repository.cancelRequests();
    }
}
