/*
 * Shows orders as a paged list that can be filtered by status, refreshed by pulling down and
 * extended by pulling up. Filter, page and list live in screenType, pageIndex and orders. A
 * refresh or a filter choice sets pageIndex to 1, load-more raises it, and every path goes through
 * requestOrders to the presenter with the current filter. showOrderData takes a returned page and
 * replaces or extends orders depending on whether the refresh layout is refreshing, loading or
 * idle. It then decides whether more pages remain by comparing the list size with the reported
 * total. onResume starts an automatic refresh, so the list is reloaded from the first page each
 * time the activity returns. Tapping an order opens its details, and a driver-call event opens a
 * confirm dialog that dials the driver.
 */
package cn.bm.zacx.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BaseDialog;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.dialog.NoticeDialog;
import cn.bm.zacx.event.ActivityDriverCallEvent;
import cn.bm.zacx.item.OrderListItem;
import cn.bm.zacx.presenter.OrderListPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_order)
    TextView tv_order;

    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;

    @BindView(R.id.rl_top_title)
    RelativeLayout rl_top_title;

    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerView_order;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_sceen_order)
    LinearLayout ll_sceen_order;
    @BindView(R.id.ll_top_title)
    FrameLayout ll_top_title;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.iv_pop_icon)
    ImageView iv_pop_icon;
    private TextView allOrderText;
    private TextView travelOrderText;
    private TextView evaluatedOrderText;
    private TextView payOrderText;
    private TextView cancelOrderText;
    HeaderFooterAdapter adapter;
    NoticeDialog noticeDialog;
    /**
     * Backing list for the adapter and for lookups by position. showOrderData replaces it with
     * each refreshed page, appends to it on load-more and hands it to adapter.setItems, so adapter
     * positions index this field.
     */
    List<OrderListBean.OrderListInfo> orders = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Once initData has run this holds ALL or the code from the intent; the popup sets it to ALL,
     * READDEPART, EVALUATE, UNPAID or CANCEL.
     */
    private String screenType="";//筛选的订单类型
    /**
     * 1-based number of the page last requested; pageSize is the page length sent with it.
     */
    private int pageIndex =1;
    private int pageSize = 10;
    @Override
    public BasePresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_top_title);
        // The extra key is spelled sceenType. If EmptyUtils.isNotEmpty accepts the value it
        // becomes the filter, otherwise the filter becomes ALL; both branches then set the title.
        screenType=getIntent().getStringExtra("sceenType");
        if(EmptyUtils.isNotEmpty(screenType)){
            showScreenTitle(screenType);
        }else{
            screenType="ALL";
            showScreenTitle(screenType);
        }
        recyclerView_order.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        noticeDialog = new NoticeDialog(this);
        // The adapter starts with the current orders list, and every row is built by OrderListItem
        // whatever the view type.
        adapter = new HeaderFooterAdapter<OrderListBean.OrderListInfo>(this, orders) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new OrderListItem(OrderListActivity.this);
            }
        };
        recyclerView_order.setAdapter(adapter);
        // Opens the details for the tapped row; position indexes the orders field, which matches
        // the adapter's rows because showOrderData hands the same list to setItems.
        adapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(OrderListActivity.this,OrderDetailsNewActivity.class);
                intent.putExtra("order_id",orders.get(position).orderId);
                // startArriveTime must be a numeric string, or Long.parseLong throws
                // NumberFormatException and no details screen opens; it is passed on already
                // formatted as HH:mm.
                intent.putExtra("startArriveTime",DateUtils.formatTimestamp("HH:mm",Long.parseLong(orders.get(position).startArriveTime)));
                // Only orders with businessType 2 carry flag 1; for the others the extra is
                // absent.
                if(orders.get(position).businessType == 2)
                {
                    intent.putExtra("flag",1);
                }
                startActivity(intent);
            }
        });
        initRefreshLayout();
        initView();
    }
    /**
     * Maps a filter code to its header title; a code not in the switch leaves the title empty.
     */
    public void showScreenTitle(String type){
        String title="";
        switch (type){
            case "ALL":
                title="全部订单";
                break;
            case "EVALUATE":
                title="待评价";
                break;
            case "READDEPART":
                title="待出行";
                break;
            case "UNPAID":
                title="待支付";
                break;
            case "CANCEL":
                title="已取消";
                break;
        }
        tv_order.setText(title);
    }

    /**
     * Builds the filter popup once; its five entries all use this activity as click listener, so a
     * choice arrives in onClick.
     */
    public void initView(){
        View view = getLayoutInflater().inflate(R.layout.pop_order_screen_layout,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is given so that outside touches can dismiss the popup, which
        // PopupWindow does not do without one on some platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        allOrderText = (TextView) view.findViewById(R.id.tv_all_order);
        travelOrderText = (TextView) view.findViewById(R.id.tv_to_travel_order);
        evaluatedOrderText = (TextView) view.findViewById(R.id.tv_to_evaluated_order);
        payOrderText = (TextView) view.findViewById(R.id.tv_to_pay_order);
        cancelOrderText = (TextView) view.findViewById(R.id.tv_cancel_order);
        allOrderText.setOnClickListener(this);
        travelOrderText.setOnClickListener(this);
        evaluatedOrderText.setOnClickListener(this);
        payOrderText.setOnClickListener(this);
        cancelOrderText.setOnClickListener(this);
        // Resets the arrow on every dismissal, whether it comes from an outside touch, the header
        // toggle or a filter choice.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_pop_icon.setImageResource(R.drawable.icon_down);
            }
        });
    }

    /**
     * 拨打司机电话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callDriver(final ActivityDriverCallEvent event) {
        // event.getPosition() must be a valid index into orders whose driverInfo is set; the
        // position is read again when the user confirms, so it indexes whatever list orders holds
        // at that moment.
        if (event != null) {
            noticeDialog.setContent("司机电话", orders.get(event.getPosition()).driverInfo.phone, "呼叫", "取消", true);
            noticeDialog.setCallback(new BaseDialog.DialogCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onResult(Object result) {
                    // The call starts only if CALL_PHONE is already granted; otherwise confirming
                    // does nothing, since no permission request is made here.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + orders.get(event.getPosition()).driverInfo.phone));
                    if (ActivityCompat.checkSelfPermission(OrderListActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
            });
            noticeDialog.show();
        }
    }
    private void initRefreshLayout(){
        // Load-more runs only on an explicit pull-up, never automatically at the end of the list,
        // and not at all while the rows do not fill the screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }


    @OnClick({R.id.iv_title_left,R.id.ll_sceen_order})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_sceen_order:
                // Toggles the popup below ll_top_title; the arrow points up while the popup is
                // open.
                if(!popupWindow.isShowing()){
                    iv_pop_icon.setImageResource(R.drawable.icon_up);
                    popupWindow.showAsDropDown(ll_top_title);
                }else{
                    iv_pop_icon.setImageResource(R.drawable.icon_down);
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * The branch depends on the refresh layout's state, not on pageIndex: refreshing and idle
     * replace orders with data.list, while loading appends to it. More pages are assumed while
     * orders.size() is below data.count. With pageSize 10 and count 25, a refresh leaves 10 rows
     * and load-more open. The first load-more reaches 20 and stays open. The second reaches 25, 25
     * < 25 fails, and load-more is closed with no more data.
     */
    public void showOrderData(OrderListBean.Data data){
        if(data!=null) {
            if (mRefreshLayout.isRefreshing()) {
                // The 10 passed to finishRefresh and finishLoadMore is the delay, in milliseconds,
                // before the header or footer closes.
                mRefreshLayout.finishRefresh(10);
                orders = data.list;
                if(orders!=null&&orders.size()<data.count){
                    mRefreshLayout.setNoMoreData(false);
                }else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else if (mRefreshLayout.isLoading()) {
                orders.addAll(data.list);
                if(orders!=null&&orders.size()<data.count){
                    mRefreshLayout.finishLoadMore(10);
                }else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else {
                orders = data.list;
                if(orders!=null&&orders.size()<data.count){
                    mRefreshLayout.setNoMoreData(false);
                }else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // A null or empty list hides the RecyclerView and shows the empty text, but the
            // adapter keeps its previous rows.
            if(orders!=null&&orders.size()>0){
                recyclerView_order.setVisibility(View.VISIBLE);
                tv_empty_order.setVisibility(View.GONE);
                if(adapter!=null) {
                    adapter.setItems(orders);
                }
            }else{
                showEmptyState();
            }
        }else{
            showEmptyState();
        }
    }

    /**
     * 空状态
     */
    public void showEmptyState(){
        // Ends whichever of refresh or load-more is in progress so its indicator stops, then swaps
        // the list for the empty text; the visibility changes are guarded, so calling it again
        // changes nothing further.
        if(mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(10);
        }else if(mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore(10);
        }
        if(tv_empty_order.getVisibility()==View.GONE){
            tv_empty_order.setVisibility(View.VISIBLE);
        }
        if(recyclerView_order.getVisibility()==View.VISIBLE){
            recyclerView_order.setVisibility(View.GONE);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        if(EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
            requestOrders(screenType);
        } else {
            refreshlayout.finishRefresh(10);
        }
    }


    public void requestOrders(String status){
        // Sends the current pageIndex and pageSize, so callers set pageIndex first; status is the
        // filter code.
        getPresenter().loadOrders(pageIndex,pageSize,status,"2.0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and leads to onRefresh, reloading page 1 on every
        // resume.
        if(mRefreshLayout!=null) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Receives the popup entries' clicks after BaseActivity's own handling. An id outside the
     * switch keeps the current filter, but still resets to page 1, re-requests and dismisses the
     * popup.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_all_order:
                screenType="ALL";
                break;
            case R.id.tv_to_travel_order:
                screenType="READDEPART";
                break;
            case R.id.tv_to_evaluated_order:
                screenType="EVALUATE";
                break;
            case R.id.tv_to_pay_order:
                screenType="UNPAID";
                break;
            case R.id.tv_cancel_order:
                screenType="CANCEL";
                break;
        }
        pageIndex = 1;
        showScreenTitle(screenType);
        requestOrders(screenType);
        popupWindow.dismiss();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request, so the first call of onLoadMore asks for page 2.
        pageIndex = pageIndex+1;
        requestOrders(screenType);

    }
}
