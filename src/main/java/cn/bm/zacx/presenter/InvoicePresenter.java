/*
 * Loads one page of orders for InvoiceActivity through OrderApi. The filters are fixed to the
 * SETTLED status group with invoice status group APPLY, and only the paging values come from the
 * caller. When offline it only shows a toast. Online, it shows loading and dismisses it in both
 * callbacks; it passes non-null data to onOrdersLoaded and toasts the server error for other
 * codes. releaseResources cancels pending requests.
 */
package cn.bm.zacx.presenter;

import cn.bm.zacx.base.BaseRepository;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.api.OrderApi;
import cn.bm.zacx.ui.activity.InvoiceActivity;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class InvoicePresenter extends BasePresenter<InvoiceActivity> {

    private OrderApi api = new OrderApi();

    public void loadSettledOrders(int pageNumber, int pageSize) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> map = new HashMap<>();
            // This request names its paging keys pageNumber and pageSize, unlike the pageIndex key
            // that HotZonePresenter sends.
            map.put("pageNumber", pageNumber);
            map.put("pageSize", pageSize);
            // Both status filters are hard-coded, so callers cannot ask for other groups.
            map.put("invoiceStatusGroupName", "APPLY");
            map.put("statusGroup", "SETTLED");
            getView().showLoading();
            api.getOrderList(map, new BaseRepository.SuccessCallback<OrderListBean>() {
                @Override
                public void onSuccess(OrderListBean result) {
                    getView().dismissLoading();
                    if ("SUCCESS".equals(result.getCode())) {
                        // A SUCCESS reply with null data leaves the view unchanged and shows
                        // nothing.
                        if (result.getData() != null) {
                            getView().onOrdersLoaded(result.getData());
                        }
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
        } else {
            ToastUtil.show("请检查网络");
        }
    }

    @Override
    public void releaseResources() {
        api.cancelRequests();
    }
}
