/*
 * Shows the user's orders in a pull-to-refresh list that pages through results and can be filtered
 * by status from a drop-down popup. Refresh, load-more and filter choices all end in
 * requestOrders, which asks the presenter for one page. showOrderData takes a page of results and
 * replaces or extends orderList depending on whether a refresh, a load-more or neither is in
 * progress. Views, adapter, dialog and popup are created in lazyLoad, so the handlers that use
 * them rely on it having run. The fragment is on the EventBus from initData to onDestroy to
 * receive driver-call requests, and it posts an order-count event after counting unread markers.
 */
package cn.bm.zacx.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderMarkerBean;
import cn.bm.zacx.presenter.OrdersFragmentPresenter;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.event.DriverCallEvent;
import cn.bm.zacx.event.OrderCountEvent;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.OrderListItem;
import cn.bm.zacx.ui.activity.OrderDetailsActivity;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdersFragment extends BaseFragment<OrdersFragmentPresenter> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerView_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_sceen_order)
    LinearLayout ll_sceen_order;
    @BindView(R.id.ll_top_title)
    FrameLayout ll_top_title;
    @BindView(R.id.iv_pop_icon)
    ImageView iv_pop_icon;
    HeaderFooterAdapter orderAdapter;
    /**
     * Backing list shared by the adapter, the item click handler and callDriver, which all index
     * it by row position; a refresh or filter swaps in the list from the response, while a
     * load-more appends to it.
     */
    List<OrderListBean.OrderListInfo> orderList = new ArrayList<>();
    NoticeDialog noticeDialog;
    private PopupWindow screenPopup;
    private TextView allOrderText, toTravelOrderText, toEvaluatedOrderText, toPayOrderText, cancelOrderText;
    /**
     * Current filter, one of the five codes set in onClick; it is sent with each request and
     * mapped to the title by updateStatusTitle.
     */
    private String orderStatus = "ALL";
    /**
     * pageNumber counts from 1, is reset to 1 on refresh, filter change and becoming visible, and
     * goes up by one per load-more; pageSize stays 10.
     */
    private int pageNumber = 1, pageSize = 10;


    @Override
    public BasePresenter createPresenter() {
        return new OrdersFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.logText("dms","OrdersFragment---init");
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the filter popup, called from lazyLoad; each of its five entries reports to this
     * fragment's onClick, and any dismissal, including a tap outside, turns the arrow icon back
     * down.
     */
    public void setupScreenPopup() {
        View popView = getLayoutInflater().inflate(R.layout.pop_order_screen_layout, null);
        screenPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        screenPopup.setFocusable(true);
        screenPopup.setTouchable(true);
        screenPopup.setOutsideTouchable(true);

        screenPopup.setBackgroundDrawable(new BitmapDrawable());

        allOrderText = (TextView) popView.findViewById(R.id.tv_all_order);
        toTravelOrderText = (TextView) popView.findViewById(R.id.tv_to_travel_order);
        toEvaluatedOrderText = (TextView) popView.findViewById(R.id.tv_to_evaluated_order);
        toPayOrderText = (TextView) popView.findViewById(R.id.tv_to_pay_order);
        cancelOrderText = (TextView) popView.findViewById(R.id.tv_cancel_order);
        allOrderText.setOnClickListener(this);
        toTravelOrderText.setOnClickListener(this);
        toEvaluatedOrderText.setOnClickListener(this);
        toPayOrderText.setOnClickListener(this);
        cancelOrderText.setOnClickListener(this);

        screenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_pop_icon.setImageResource(R.drawable.icon_down);
            }
        });

    }

    // Configures the refresh layout and registers this fragment as its listener
    private void setupRefreshLayout() {
        // More rows load only on an explicit pull, not automatically on reaching the end, and not
        // while the list is shorter than the screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Toggles the filter popup below the title bar and flips the arrow icon to match; screenPopup
     * exists only after lazyLoad, so this handler depends on that having run.
     */
    @OnClick({R.id.ll_sceen_order})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_sceen_order:
                if (!screenPopup.isShowing()) {
                    iv_pop_icon.setImageResource(R.drawable.icon_up);
                    screenPopup.showAsDropDown(ll_top_title);
                } else {
                    iv_pop_icon.setImageResource(R.drawable.icon_down);
                    screenPopup.dismiss();
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        DebugLog.logText("dms","OrdersFragment懒加载");
        recyclerView_order.setLayoutManager(LayoutManagers.createLinearLayoutManager(getActivity()));
        noticeDialog = new NoticeDialog(getActivity());
        // The adapter starts on the same list object as orderList; a refresh later replaces
        // orderList with a new object, which is why showOrderData hands the current list to
        // setDataList.
        orderAdapter = new HeaderFooterAdapter<OrderListBean.OrderListInfo>(getActivity(), orderList) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new OrderListItem(getActivity());
            }
        };
        recyclerView_order.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("order_id",orderList.get(position).orderId);
                startActivity(intent);
            }
        });
        setupRefreshLayout();
        setupScreenPopup();
    }

    /**
     * Chooses how to merge a page from the layout's state. Example with count 25 and pageSize 10:
     * a refresh shows 10 and, as 10 is below 25, keeps loading more enabled; two load-mores bring
     * 20 and then 25, and the second stops further loading because 25 is not below 25.
     */
    public void showOrderData(OrderListBean.Data data) {
        if (data != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh(10);
                orderList = data.list;
                if (orderList != null && orderList.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else if (mRefreshLayout.isLoading()) {
                // A load-more adds the new page to the existing rows instead of replacing them.
                orderList.addAll(data.list);
                if (orderList != null && orderList.size() < data.count) {
                    mRefreshLayout.finishLoadMore(10);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Neither refreshing nor loading, as after a filter choice in onClick, which
                // requests directly without the refresh layout; the response replaces the list as
                // a refresh would, but there is no refresh animation to finish.
                orderList = data.list;
                if (orderList != null && orderList.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // A null or empty list, like a null response, ends in the empty view instead of the
            // list.
            if (orderList != null && orderList.size() > 0) {
                recyclerView_order.setVisibility(View.VISIBLE);
                tv_empty_order.setVisibility(View.GONE);
                if (orderAdapter != null) {
                    orderAdapter.setDataList(orderList);
                }
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Sums noMarkCount over the non-null markers and posts OrderCountEvent(2) if the sum is
     * positive, else OrderCountEvent(1); for counts 0 and 3 the sum is 3, so 2 is posted. A null
     * list posts nothing.
     */
    public void updateUnreadState(List<OrderMarkerBean.MarkerData> markerList) {
        if (markerList != null) {
            int counts = 0;
            for (OrderMarkerBean.MarkerData order : markerList) {
                if (order != null) {
                    counts += order.noMarkCount;
                }
            }
            if (counts > 0) {
                EventBus.getDefault().post(new OrderCountEvent(2));
            } else {
                EventBus.getDefault().post(new OrderCountEvent(1));
            }

        }
    }

    /**
     * Delivered on the main thread so it can show the dialog; the event position picks the order
     * from orderList, and confirming the dialog starts a call to that order's driver number
     * through ACTION_CALL with a tel: URI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callDriver(DriverCallEvent event) {
        if (event != null) {
            noticeDialog.setContent("司机电话", orderList.get(event.getPosition()).driverInfo.phone, "呼叫", "取消", true);
            noticeDialog.setCallback(new BaseDialog.DialogCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onResult(Object obj) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + orderList.get(event.getPosition()).driverInfo.phone);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            noticeDialog.show();
        }
    }

    /**
     * Finishes a pending refresh so the spinner stops, then shows the empty text and hides the
     * list, changing each only when its visibility differs.
     */
    public void showEmptyState() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(10);
        }
        if (tv_empty_order.getVisibility() == View.GONE) {
            tv_empty_order.setVisibility(View.VISIBLE);
        }
        if (recyclerView_order.getVisibility() == View.VISIBLE) {
            recyclerView_order.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        // Becoming visible starts over from page 1; autoRefresh triggers onRefresh, and the null
        // check covers calls made before the views are bound.
        if (isVisibleToUser) {
            pageNumber = 1;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing the registration made in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without a stored token no request is made and the refresh ends at once, leaving the
        // current list as it is.
        if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
            pageNumber = 1;
            updateStatusTitle(orderStatus);
            requestOrders(orderStatus);
        } else {
            refreshLayout.finishRefresh(10);
        }
    }

    public void requestOrders(String orderStatus) {
        // Page number and size are read from the fields at call time, so callers set pageNumber
        // before calling.
        getPresenter().loadOrders(pageNumber, pageSize, orderStatus, "2.0");
    }

    @Override
    public void onClick(View view) {
        // Any other id leaves orderStatus unchanged, but the request below still goes out.
        switch (view.getId()) {
            case R.id.tv_all_order:
                orderStatus = "ALL";
                break;
            case R.id.tv_to_travel_order:
                orderStatus = "READDEPART";
                break;
            case R.id.tv_to_evaluated_order:
                orderStatus = "EVALUATE";
                break;
            case R.id.tv_to_pay_order:
                orderStatus = "UNPAID";
                break;
            case R.id.tv_cancel_order:
                orderStatus = "CANCEL";
                break;
        }
        // A new filter always restarts at page 1, and the popup's dismiss listener then resets the
        // arrow icon.
        pageNumber = 1;
        updateStatusTitle(orderStatus);
        requestOrders(orderStatus);
        screenPopup.dismiss();
    }

    public void updateStatusTitle(String orderStatus) {
        String title = "";
        // A status not listed here leaves the title empty.
        switch (orderStatus) {
            case "ALL":
                title = "全部订单";
                break;
            case "READDEPART":
                title = "待出行";
                break;
            case "EVALUATE":
                title = "待评价";
                break;
            case "UNPAID":
                title = "待支付";
                break;
            case "CANCEL":
                title = "已取消";
                break;
        }
        tv_order.setText(title);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request; showOrderData appends the result because the
        // layout is then in its loading state.
        pageNumber++;
        requestOrders(orderStatus);
    }
}
