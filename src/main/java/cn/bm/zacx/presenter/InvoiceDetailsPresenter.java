/*
 * Fetches the details of one invoice application, keyed by invoiceApplyId, for
 * InvoiceDetailsActivity through InvoiceApi. When offline it only shows a toast asking to check
 * the network and sends nothing. Otherwise it shows loading, and each callback dismisses it first.
 * On SUCCESS the whole data object goes to showInvoiceDetails; on any other code the server error
 * is toasted. releaseResources cancels outstanding requests on the api field.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.InvoiceDetailsBean;
import cn.bm.zacx.api.InvoiceApi;
import cn.bm.zacx.ui.activity.InvoiceDetailsActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailsPresenter extends BasePresenter<InvoiceDetailsActivity> {

    private InvoiceApi api = new InvoiceApi();

    public void loadInvoiceDetails(int invoiceApplyId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            // The id is sent as given; zero or negative values are not checked here.
            map.put("invoiceApplyId", invoiceApplyId);
            getView().showLoading();
            api.fetchInvoiceDetails(map, new BaseRepository.SuccessCallback<InvoiceDetailsBean>() {
                @Override
                public void onSuccess(InvoiceDetailsBean result) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(result.getCode())) {
                        getView().showInvoiceDetails(result.getData());
                    } else {
                        ToastUtil.show(result.getError());
                    }
                }
            }, new BaseRepository.ErrorCallback<Throwable>() {
                @Override
                public void onError(Throwable ex) {
                    // A failed call only hides the loading indicator, and the screen keeps
                    // whatever it showed before.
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
