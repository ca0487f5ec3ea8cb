/*
 * Shows a paged list of the user's orders for invoicing, lets the user tick orders one by one or
 * all at once, and totals the ticked ones before opening InvoiceInfoActivity with them. Each
 * resume triggers a pull refresh; onRefresh and onLoadMore set pageIndex and ask the presenter for
 * a page. onOrdersLoaded takes a page of results, replaces or extends orderList, and pushes it to
 * the adapter. initView then rebuilds the count and totalMoney from the isCheck flags, so
 * orderList is the state shared by the rows, the totals bar and the apply button.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.item.InvoiceItem;
import cn.bm.zacx.presenter.InvoicePresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.MathUtil;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  申请发票
 */
public class InvoiceActivity extends BaseActivity<InvoicePresenter> implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.recyclerView_invoice)
    RecyclerView recyclerView; //申请发票列表
    /**
     * Built over orderList; every change to the list or to an isCheck flag is followed by setItems
     * so the rows redraw.
     */
    HeaderFooterAdapter<OrderListBean.OrderListInfo> adapter;
    @BindView(R.id.tv_apply_invoice)
    TextView tv_apply_invoice; //申请发票
    @BindView(R.id.tv_selected)
    TextView tv_selected; //全选/取消
    @BindView(R.id.tv_invoice_money)
    TextView tv_invoice_money; //总额
    @BindView(R.id.tv_order_size)
    TextView tv_order_size; //总数
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    /**
     * Holds the rows and their tick state. onOrdersLoaded may replace this reference, so setItems
     * is called to give the adapter the current list.
     */
    List<OrderListBean.OrderListInfo> orderList = new ArrayList<>();

    /**
     * 1-based page number: onRefresh resets it to 1 and onLoadMore advances it before requesting.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Sum of totalCost over ticked orders, rebuilt from zero by initView; the apply button only
     * opens the invoice form when it is above zero.
     */
    double totalMoney = 0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("申请发票");
        tv_title_right.setText("开票记录");

        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));

        // Every row, whatever its position, is drawn by an InvoiceItem bound to this activity.
        adapter = new HeaderFooterAdapter<OrderListBean.OrderListInfo>(this,orderList) {
            @Override
            public BaseItemBinder getItemBinder(int i) {
                return new InvoiceItem(InvoiceActivity.this);
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped order, then redraws the list and recomputes the totals;
                // position indexes orderList directly.
                orderList.get(position).isCheck = !orderList.get(position).isCheck;
                adapter.setItems(orderList);
                initView();
            }
        });

        initRefreshLayout();
    }

    private void initRefreshLayout(){
        // Load-more fires only on an explicit pull, and not while the list is shorter than the
        // screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //注册刷新和加载更多监听
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen calls onRefresh through autoRefresh, so the list restarts at
        // page 1.
        if(mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void initView(){
        // Recomputes the totals from orderList, skipping null entries, unticked orders and empty
        // totalCost. For example, ticked costs "12.5" and "7.5" give count 2 and add up through
        // MathUtil.add to 20.0.
        totalMoney = 0.0;
        int count = 0;
        for (OrderListBean.OrderListInfo info : orderList) {
            if (info != null && info.isCheck && EmptyUtils.isNotEmpty(info.totalCost)) {
                count++;
                totalMoney = MathUtil.add(totalMoney, Double.parseDouble(info.totalCost));
            }
        }

        // With nothing ticked, the apply button is greyed and made unclickable.
        if(count == 0){
            tv_apply_invoice.setBackgroundColor(getResources().getColor(R.color.C999999));
            tv_apply_invoice.setClickable(false);
        }else{
            tv_apply_invoice.setBackgroundColor(getResources().getColor(R.color.fec240));
            tv_apply_invoice.setClickable(true);
        }

        tv_order_size.setText("总计："+count+"单");
        // totalMoney is printed with Java's default double formatting, e.g. ¥20.0.
        tv_invoice_money.setText("共计：¥" + totalMoney);

    }

    /**
     * Handles one page of results. mRefreshLayout.isRefreshing() and isLoading() choose the branch: the first and
     * last replace orderList with data.list, the middle one appends to it.
     */
    public void onOrdersLoaded(OrderListBean.Data data) {
        if (data != null) {
            if(mRefreshLayout.isRefreshing()){
                // Closes the refresh header after a 10 ms delay.
                mRefreshLayout.finishRefresh(10 );
                orderList = data.list != null ? data.list : new ArrayList<OrderListBean.OrderListInfo>();
                // data.count is compared with the number of orders held: 10 held of count 23 keeps
                // load-more on, and 23 of 23 switches it off.
                if (orderList != null && orderList.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else if(mRefreshLayout.isLoading()){
                if (data.list != null) {
                    // A null page adds nothing, but the count check below still runs.
                    orderList.addAll(data.list);
                }
                // After appending, e.g. 20 held of count 23 ends this load normally; 23 of 23 ends
                // it and marks that no more data exists.
                if (orderList != null && orderList.size() < data.count) {
                    mRefreshLayout.finishLoadMore(10);
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else{
                // A result that arrives while neither a refresh nor a load is running is handled
                // like a refresh.
                orderList = data.list != null ? data.list : new ArrayList<OrderListBean.OrderListInfo>();
                if (orderList != null && orderList.size() < data.count) {
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            // A non-empty list brings the recycler back and recomputes the totals from the new
            // tick flags.
            if(orderList != null &&  orderList.size() > 0){
                recyclerView.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                if (adapter!=null){
                    adapter.setItems(orderList);
                }
                initView();
            }else{
                // An empty result resets the totals text directly instead of calling initView.
                totalMoney = 0.0;
                tv_order_size.setText("总计： 0单");
                tv_invoice_money.setText("共计：¥" + totalMoney);
                showEmptyView();
            }
        } else {
            totalMoney = 0.0;
            tv_order_size.setText("总计： 0单");
            tv_invoice_money.setText("共计：¥" + totalMoney);
            showEmptyView();
        }
    }

    //显示暂无数据
    public void showEmptyView() {
        // Closes whichever indicator is running so the spinner does not stay up when no rows
        // arrive, then swaps the list for the empty text.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(10);
        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore(10);
        }
        if(tv_empty.getVisibility() == View.GONE)
            tv_empty.setVisibility(View.VISIBLE);
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_title_left,R.id.tv_apply_invoice,R.id.tv_title_right,R.id.tv_selected})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_apply_invoice: //申请发票
                // Real-name verification comes first: an unverified user is sent to
                // RealNameAuthenticationActivity and no invoice form opens.
                if (!AppPrefs.isRealName()) {
                    startActivity(new Intent(InvoiceActivity.this,RealNameAuthenticationActivity.class)); //实名认证
                }else{
                    if(totalMoney > 0){
                        Intent intent = new Intent(InvoiceActivity.this,InvoiceInfoActivity.class);
                        intent.putExtra("invoicePrice",totalMoney);
                        // The whole orderList is passed, ticked and unticked, with isCheck on each
                        // entry; the cast requires a Serializable list implementation such as
                        // ArrayList.
                        intent.putExtra("invoiceList", (Serializable) orderList);
                        startActivity(intent);
                    }else{
                        ToastUtil.show("金额为零");
                    }

                }
                break;
            case R.id.tv_title_right: //开票记录
                startActivity(new Intent(InvoiceActivity.this,NvoiceListActivity.class));
                break;
            case R.id.tv_selected:
                // The label doubles as the toggle state. 全选 ticks every order and switches the
                // label to 取消, and 取消 unticks every order and switches it back. Any other text
                // changes nothing, but the totals are still recomputed.
                if("全选".equals(tv_selected.getText().toString().trim())){
                    for (OrderListBean.OrderListInfo info : orderList) {
                        info.isCheck = true;
                    }
                    adapter.setItems(orderList);
                    tv_selected.setText("取消");
                }else if("取消".equals(tv_selected.getText().toString().trim())){
                    for (OrderListBean.OrderListInfo info : orderList) {
                        info.isCheck = false;
                    }
                    adapter.setItems(orderList);
                    tv_selected.setText("全选");
                }
                initView();
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new InvoicePresenter();
    }

    /**
     * Uses the current pageIndex, so callers must set it first.
     */
    private void requestOrders(){
        getPresenter().loadSettledOrders(pageIndex,pageSize);
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without a stored token, no request is made and the header closes after 10 ms.
        pageIndex = 1;
        if(EmptyUtils.isNotEmpty(AppPrefs.getToken()))
            requestOrders();
        else
            refreshlayout.finishRefresh(10);
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number is advanced before the request is sent.
        pageIndex += 1;
        requestOrders();
    }

}
