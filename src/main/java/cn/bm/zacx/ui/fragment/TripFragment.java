/*
 * Shows the signed-in user's ongoing trips in a pull-to-refresh list and sends each row action to
 * a dialog or another screen. Becoming visible, pulling to refresh and pulling to load more all
 * end in loadTrips, which asks TripPresenter for page pageIndex of "UNDERWAY" orders. showOrders
 * takes a page of results and rewrites the shared orders list that TripListAdapter draws. Row
 * buttons reach this fragment through the TripItemListener callbacks. onCancelTrip stores the
 * order in selectedOrder, and the cancel dialog's callback reads it to choose the presenter call.
 * initData builds the adapter, refresh layout and dialogs, and uses the bound view fields, so it
 * needs the views bound first.
 */
package cn.bm.zacx.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.TripListAdapter;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.dialog.CallPliceDialog;
import cn.bm.zacx.dialog.CancelOrderDialog;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.event.OrderCountEvent;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.TripItemListener;
import cn.bm.zacx.item.TripListItem;
import cn.bm.zacx.presenter.TripPresenter;
import cn.bm.zacx.ui.activity.CarLocationActivity;
import cn.bm.zacx.ui.activity.OrderDetailsNewActivity;
import cn.bm.zacx.ui.activity.OrderPayActivity;
import cn.bm.zacx.ui.activity.PhotoViewActivity;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripFragment extends BaseFragment<TripPresenter> implements TripItemListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * One-based page number sent to loadOrders. It is reset to 1 on refresh and when the fragment
     * becomes visible, and incremented on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 10;

    @Override
    public BasePresenter createPresenter() {
        return new TripPresenter();
    }

    @BindView(R.id.ll_have_trip)
    LinearLayout ll_have_trip;

    @BindView(R.id.ll_no_trip)
    LinearLayout ll_no_trip;

    @BindView(R.id.ll_add_order)
    LinearLayout ll_add_order;

    @BindView(R.id.recyclerView_trip)
    RecyclerView recyclerView_trip;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter holds this same list instance, so it is only ever changed in place with clear
     * and addAll, never reassigned, followed by notifyDataSetChanged.
     */
    List<OrderListBean.OrderListInfo> orders = new ArrayList<>();
    TripListAdapter adapter;

    TripListItem tripItem;

    CancelOrderDialog cancelOrderDialog;
    /**
     * Set by onCancelTrip and read later by the cancel dialog's callback. It keeps the last order
     * whose cancel button was tapped.
     */
    OrderListBean.OrderListInfo selectedOrder;
    CallPliceDialog callPliceDialog;
    NoticeDialog noticeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView_trip.setLayoutManager(LayoutManagers.createLinearLayoutManager(getActivity()));
        // The adapter gets the orders reference, so later edits to orders show up after a notify
        // call.
        adapter = new TripListAdapter(getActivity(), orders);
        adapter.setOperationListener(this);
        recyclerView_trip.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap opens the car-location screen only when the list is non-empty and the
                // tapped order has status other than 10 and sourceType other than 7. For example,
                // status 20 with sourceType 1 passes, while status 10 is ignored silently.
                if (orders != null && orders.size() > 0 && ((orders.get(position) == null || 10 != orders.get(position).status)
                        && (orders.get(position) == null || 7 != orders.get(position).sourceType))) {
                    // Both the pickup and drop-off coordinates must be non-empty. Otherwise a
                    // toast is shown and no screen is opened.
                    if (EmptyUtils.isEmpty(orders.get(position).takeCoordinate)) {
                        ToastUtil.show("起点经纬度为空");
                        return;
                    }
                    if (EmptyUtils.isEmpty(orders.get(position).giveCoordinate)) {
                        ToastUtil.show("终点经纬度为空");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CarLocationActivity.class);
                    // The whole order object is passed under "order_info", not just its id.
                    intent.putExtra("order_info", orders.get(position));
                    startActivity(intent);
                }
            }
        });
        ll_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts LoginEvent(0) on the default EventBus. Any subscriber elsewhere decides
                // what the add-order button leads to.
                EventBus.getDefault().post(new LoginEvent(0));
            }
        });

        //初始化刷新控件
        initRefreshLayout();

        initCallPliceDialog();

        //初始化Dialog
        initCancelOrderDialog();

        initNoticeDialog();

        //新手引导
        NewbieGuide.with(this)
                .setLabel("guide5")
                .alwaysShow(false)//总是显示，调试时可以打开
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.layout_guide).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    // Fills the guide layout's image once it is inflated. The guide is registered
                    // under label "guide5" with alwaysShow(false).
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        ((ImageView) view.findViewById(R.id.iv_guide)).setImageResource(R.mipmap.bg_trip_guide_1);
                    }
                }))
                .show();
    }

    /**
     * The confirm callback picks the request from selectedOrder.status. Status 10 sends "CANCEL".
     * Status 20 sends "REFUND" when businessType is 2, or otherwise when allowOrderCheck is 0 and
     * allowOrderReturn is 1. Any other case makes no request and leaves the dialog open until
     * onComplete dismisses it.
     */
    public void initCancelOrderDialog() {
        cancelOrderDialog = new CancelOrderDialog(getActivity());
        cancelOrderDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object obj) {
                if (selectedOrder != null) {
                    switch (selectedOrder.status) {
                        case 10:
                            getPresenter().cancelOrder(selectedOrder.orderId, "CANCEL");
                            cancelOrderDialog.dismiss();
                            break;
                        case 20:
                            if (selectedOrder.businessType == 2) {
                                getPresenter().cancelOrder(selectedOrder.orderId, "REFUND");
                                cancelOrderDialog.dismiss();
                            } else if (selectedOrder.allowOrderCheck == 0 && 1 == selectedOrder.allowOrderReturn) {
                                getPresenter().cancelOrder(selectedOrder.orderId, "REFUND");
                                cancelOrderDialog.dismiss();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                // The dialog's other action only closes it, with no request.
                cancelOrderDialog.dismiss();
            }
        });
    }

    /**
     * This single dialog is reused by onCallDriver, which replaces its content and callback on
     * every use.
     */
    public void initNoticeDialog() {
        noticeDialog = new NoticeDialog(getActivity());
    }

    public void initCallPliceDialog() {
        callPliceDialog = new CallPliceDialog(getActivity());
        callPliceDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object obj) {
                // Confirming sends the alarm through the presenter with no order data. This
                // callback does not dismiss the dialog.
                getPresenter().sendOneKeyAlarm();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each time the fragment becomes visible it restarts from page 1 and starts an automatic
     * refresh, which calls onRefresh. The null check covers calls made before the views are bound.
     */
    @Override
    protected void setUserVisible(boolean isVisible) {
        super.setUserVisible(isVisible);
        if (isVisible) {
            pageIndex = 1;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Loading more happens only through an explicit pull, never automatically or when the content
     * does not fill the screen. Both gesture listeners are this fragment.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Picks the merge mode from the refresh layout's state: while refreshing it replaces the list,
     * while loading it appends, and otherwise it replaces. More pages are assumed while
     * orders.size() is below data.count. Example with count 25: page 1 gives 10 < 25, so more is
     * allowed; page 3 brings the size to 25, so no more data is set.
     */
    public void showOrders(OrderListBean.Data data) {
        if (data != null) {
            if (mRefreshLayout.isRefreshing()) {
                orders.clear();
                orders.addAll(data.list);
                // Ends the refresh animation after a 10 ms delay.
                mRefreshLayout.finishRefresh(10);
                if (orders != null && orders.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else if (mRefreshLayout.isLoading()) {
                orders.addAll(data.list);
                if (orders != null && orders.size() < data.count) {
                    mRefreshLayout.finishLoadMore(10);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                orders.clear();
                orders.addAll(data.list);
                if (orders != null && orders.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            // Drops orders whose schedulingStatus is 5 by rebuilding the list. If nothing is left,
            // the empty view is shown instead. Example: 3 orders with one at 5 leaves 2 rows.
            if (orders != null && orders.size() > 0) {
                List<OrderListBean.OrderListInfo> orderList = new ArrayList<>();
                for (OrderListBean.OrderListInfo order : orders) {
                    // schedulingStatus is a boxed value, so null is checked first, and orders with
                    // null are kept.
                    if (order.schedulingStatus != null && 5 == order.schedulingStatus) {
                        continue;
                    }
                    orderList.add(order);
                }
                if (orderList != null && orderList.size() > 0) {
                    orders.clear();
                    orders.addAll(orderList);
                    ll_have_trip.setVisibility(View.VISIBLE);
                    ll_no_trip.setVisibility(View.GONE);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    showEmptyView();
                }
            } else {
                showEmptyView();
            }

        } else {
            showEmptyView();
        }
    }

    /**
     * Ends any running refresh, then shows the no-trip layout and hides the list layout. The
     * visibility checks avoid redundant set calls.
     */
    public void showEmptyView() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(10);
        }
        if (ll_no_trip.getVisibility() == View.GONE) {
            ll_no_trip.setVisibility(View.VISIBLE);
        }
        if (ll_have_trip.getVisibility() == View.VISIBLE) {
            ll_have_trip.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the current pageIndex without resetting it to 1.
     */
    public void refreshOrders() {
        loadTrips("");
    }

    /**
     * The end date is today's date from the device clock, formatted yyyy-MM-dd. It is sent with
     * pageIndex, pageSize, the "UNDERWAY" filter and PrivacyPolicy.appVersion.
     */
    public void loadTrips(String beginTime) {
        String endTime = DateUtils.formatTimestamp("yyyy-MM-dd", System.currentTimeMillis());
        getPresenter().loadOrders(pageIndex, pageSize, "UNDERWAY", endTime, PrivacyPolicy.appVersion);
    }

    /**
     * Sums noMarkCount over the non-null markers. It posts OrderCountEvent(2) when the sum is
     * positive and OrderCountEvent(1) otherwise. A null list posts nothing. Example: counts 0 and
     * 3 sum to 3, so 2 is posted.
     */
    public void postMarkerEvent(List<OrderMarkerBean.MarkerData> orders) {
        if (orders != null) {
            int noCount = 0;
            for (OrderMarkerBean.MarkerData order : orders) {
                if (order != null) {
                    noCount += order.noMarkCount;
                }
            }
            if (noCount > 0) {
                EventBus.getDefault().post(new OrderCountEvent(2));
            } else {
                EventBus.getDefault().post(new OrderCountEvent(1));
            }
        }
    }

    /**
     * Requests data only when a token is stored. Without one the refresh just ends after 10 ms and
     * the list stays as it is.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
            pageIndex = 1;
            loadTrips("");
        } else {
            refreshlayout.finishRefresh(10);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so page 1 becomes 2 and the next page is
        // fetched.
        pageIndex++;
        loadTrips("");
    }

    /**
     * Stores the order before showing the dialog, because the dialog callback reads selectedOrder.
     * The dialog is rebuilt if it is null.
     */
    @Override
    public void onCancelTrip(OrderListBean.OrderListInfo order) {
        DebugLog.logText("dms", "onCancelOrder");
        this.selectedOrder = order;
        if (cancelOrderDialog != null) {
            cancelOrderDialog.show();
        } else {
            initCancelOrderDialog();
            cancelOrderDialog.show();
        }
    }

    /**
     * startArriveTime is a string of epoch milliseconds, parsed to long and shown as HH:mm. "flag"
     * is set to 1 only for businessType 2.
     */
    @Override
    public void onOrderDetail(OrderListBean.OrderListInfo order) {
        DebugLog.logText("dms", "onOrderDetail");
        Intent intent = new Intent(getActivity(), OrderDetailsNewActivity.class);
        intent.putExtra("order_id", order.orderId);
        intent.putExtra("startArriveTime", DateUtils.formatTimestamp("HH:mm", Long.parseLong(order.startArriveTime)));
        if (order.businessType == 2) {
            intent.putExtra("flag", 1);
        }
        startActivity(intent);
    }

    /**
     * Same extras pattern as onOrderDetail, plus startTime passed through unchanged.
     */
    @Override
    public void onPay(OrderListBean.OrderListInfo order) {
        DebugLog.logText("dms", "onPayOrder");
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        intent.putExtra("orderId", order.orderId);
        intent.putExtra("startTime", order.startTime);
        intent.putExtra("startArriveTime", DateUtils.formatTimestamp("HH:mm", Long.parseLong(order.startArriveTime)));
        if (order.businessType == 2) {
            intent.putExtra("flag", 1);
        }
        startActivity(intent);
    }

    /**
     * The list is cast to Serializable so it can go into the intent as one extra.
     */
    @Override
    public void showImages(List<String> images) {
        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
        intent.putExtra("images", (Serializable) images);
        startActivity(intent);
    }

    /**
     * Does nothing when the order has no tickets. Otherwise it builds a ticket-id array parallel
     * to the tickets and a comma-joined passenger string.
     */
    @Override
    public void onScan(OrderListBean.OrderListInfo order) {
        if (order == null || order.tickets == null || order.tickets.size() <= 0)
            return;
        int[] id = new int[order.tickets.size()];
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < order.tickets.size(); i++) {
            id[i] = order.tickets.get(i).id;
            String name = order.tickets.get(i).passengerName + ",";
            builder.append(name);
        }
        // Removes the trailing comma after trimming. Example: names A and B give "A,B," and then
        // "A,B".
        String tip = builder.toString().trim().substring(0, builder.toString().trim().length() - 1);
        DebugLog.logText("dms", "onScan");
        Intent intent = new Intent(getActivity(), ScannerCodeActivity.class);
        intent.putExtra("codeorderid", order.orderId);
        intent.putExtra("ticketid", id);
        intent.putExtra("passengers", tip);
        startActivity(intent);
    }

    /**
     * The order argument is not used, and the shared alarm dialog is shown as is.
     */
    @Override
    public void onCallPolice(OrderListBean.OrderListInfo order) {
        if (callPliceDialog != null) {
            callPliceDialog.show();
        }
    }

    /**
     * The driver phone must be non-null and pass isPhoneNumber before the confirm dialog appears.
     * The call starts only if CALL_PHONE is already granted. Otherwise confirming does nothing,
     * and no permission is requested here.
     */
    @Override
    public void onCallDriver(OrderListBean.OrderListInfo order) {
        if (order != null && order.driverInfo != null) {
            if (order.driverInfo.phone == null) {
                ToastUtil.show("司机电话为空");
                return;
            }
            if (!NetworkUtils.isPhoneNumber(order.driverInfo.phone)) {
                ToastUtil.show("司机电话格式异常");
                return;
            }
            if (noticeDialog != null) {
                noticeDialog.setContent("司机电话", order.driverInfo.phone, "呼叫", "取消", true);
                noticeDialog.setCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onResult(Object o) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + order.driverInfo.phone);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            //授权成功，继续打电话
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                noticeDialog.show();
            }
        }
    }

    /**
     * Checks the line's scheduling phone the same way as onCallDriver, then hands it to callPhone.
     */
    @Override
    public void onTripPhone(OrderListBean.OrderListInfo order) {
        if (order != null) {
            if (order.lineSchedulingPhone == null) {
                ToastUtil.show("电话为空");
                return;
            }
            if (!NetworkUtils.isPhoneNumber(order.lineSchedulingPhone)) {
                ToastUtil.show("电话格式异常");
                return;
            }
            callPhone(order.lineSchedulingPhone);
        }
    }

    /**
     * Builds a new NoticeDialog on every call rather than using the shared field. Placing the call
     * again needs CALL_PHONE to be granted already.
     */
    public void callPhone(final String phone) {
        final NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.setContent("拨打电话", phone, "呼叫", "取消", true);
        noticeDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onResult(Object o) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    //授权成功，继续打电话
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
        noticeDialog.show();
    }

    /**
     * Cancels the adapter's countdown timers before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.cancelCountDownTimers();
        }
        super.onDestroy();
    }
}
