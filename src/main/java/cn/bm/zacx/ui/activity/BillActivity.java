/*
 * Shows the user's bills as a paged list with pull-to-refresh, load-more and a drop-down filter by
 * bill type. Every load goes through loadBills with the current typeCode, pageIndex and pageSize.
 * The presenter answers through showBills, which decides whether to replace or append the list
 * from the refresh layout's current state. Picking a filter in the popup sets typeCode, resets
 * pageIndex to 1, updates the title and reloads. Refresh also resets pageIndex, while load-more
 * increments it before loading. The empty-text view and the list swap visibility according to
 * whether any bills are held.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BillBean;
import cn.bm.zacx.presenter.BillPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.BillIListItem;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity<BillPresenter> implements OnLoadMoreListener, OnRefreshListener{

    @BindView(R.id.recyclerView_bill)
    RecyclerView recyclerView_bill;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_top_title)
    RelativeLayout rl_top_title;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_pop_icon)
    ImageView iv_pop_icon;
    @BindView(R.id.ll_sceen_bill)
    LinearLayout ll_sceen_bill;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_empty_bill)
    TextView tv_empty_bill;

    /**
     * Replaced on refresh and on a filter reload, and appended to on load-more. The item click
     * handler reads it, so it must match the adapter's items.
     */
    List<BillBean.BillInfo> billList = new ArrayList<>();
    HeaderFooterAdapter adapter;
    private PopupWindow screenPopup;

    private TextView tvAllBill;
    private TextView tvConsumptionBill;
    private TextView tvRechargeBill;
    private TextView tvPutForwardBill;
    private TextView tvCancelBill;
    private TextView tvShareBill;
    private TextView tvPutForwardBill2;

    /**
     * Only picks the title text in setTitleByType. The server request uses typeCode.
     */
    private String filterType = "ALL";
    /**
     * Null for the "all bills" choice and for the first load, so no type filter is sent then.
     */
    private Integer typeCode;
    /**
     * 1-based page number. The paging example in showBills uses pageSize 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_title.setText("全部账单");
        recyclerView_bill.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        adapter = new HeaderFooterAdapter<BillBean.BillInfo>(this, billList) {
            @Override
            public BaseItemBinder createItem(int type) {
                return new BillIListItem(BillActivity.this);
            }
        };
        recyclerView_bill.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(billList != null && billList.get(position)!= null){
                    Intent intent = new Intent(BillActivity.this, BillDetailsActivity.class);
                    intent.putExtra("billData",billList.get(position));
                    startActivity(intent);
                }
            }
        });
        initRefreshLayout();
        initView();
    }

    /**
     * autoRefresh starts the refreshing state, and onRefresh then asks for page 1; that is how the
     * first page gets loaded. Load-more is not triggered automatically or when the content doesn't
     * fill the screen, so it only happens when the user pulls up.
     */
    private void initRefreshLayout() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
    }


    /**
     * Builds the filter popup once. Setting a background drawable together with outside-touchable
     * lets a tap outside close it. Each filter row uses the activity as its click listener, so a
     * choice ends up in onClick. The dismiss listener turns the arrow back down however the popup
     * closes.
     */
    public void initView() {
        View view = getLayoutInflater().inflate(R.layout.pop_bill_screen_layout, null);
        screenPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        screenPopup.setFocusable(true);
        screenPopup.setTouchable(true);
        screenPopup.setOutsideTouchable(true);
        screenPopup.setBackgroundDrawable(new BitmapDrawable());

        tvAllBill = (TextView) view.findViewById(R.id.tv_all_bill);
        tvConsumptionBill = (TextView) view.findViewById(R.id.tv_consumption_bill);
        tvRechargeBill = (TextView) view.findViewById(R.id.tv_recharge_bill);
        tvPutForwardBill = (TextView) view.findViewById(R.id.tv_putfowarld_bill);
        tvShareBill = (TextView) view.findViewById(R.id.tv_share_bill);
        tvCancelBill = (TextView) view.findViewById(R.id.tv_cancel_bill);
        tvPutForwardBill2 = (TextView) view.findViewById(R.id.tv_putfowarld_bill2);
        tvAllBill.setOnClickListener(this);
        tvConsumptionBill.setOnClickListener(this);
        tvRechargeBill.setOnClickListener(this);
        tvPutForwardBill.setOnClickListener(this);
        tvShareBill.setOnClickListener(this);
        tvCancelBill.setOnClickListener(this);
        tvPutForwardBill2.setOnClickListener(this);

        screenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_pop_icon.setImageResource(R.drawable.icon_down_gray);
            }
        });
    }

    public void loadBills(Integer typeCode){
        getPresenter().loadBills(typeCode,pageIndex,pageSize);
    }

    /**
     * Which branch runs depends on the refresh layout's state when the result arrives. A refresh
     * replaces the list. A load-more appends to it. Any other state, such as a reload after
     * picking a filter, replaces it. More pages are assumed while the list holds fewer than
     * billData.count. With count 25: page 1 gives 10, which is under 25, so load-more stays
     * enabled. Page 2 gives 20, so loading finishes normally. Page 3 adds 5 to make 25, which is
     * no longer under 25, so no-more-data is set.
     */
    public void showBills(BillBean.BillData billData) {
        if(null != billData){
            if (mRefreshLayout != null && (mRefreshLayout.isRefreshing())) {
                mRefreshLayout.finishRefresh(10);
                billList = billData.list;
                if(billList != null && billList.size() < billData.count){
                    mRefreshLayout.setNoMoreData(false);
                }else{
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else if(mRefreshLayout != null && mRefreshLayout.isLoading()){
                billList.addAll(billData.list);
                if(billList != null && billList.size() < billData.count){
                    mRefreshLayout.finishLoadMore(10);
                }else{
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                billList = billData.list;
                if (mRefreshLayout!= null){
                    if(billList != null && billList.size() < billData.count){
                        mRefreshLayout.setNoMoreData(false);
                    }else{
                        mRefreshLayout.setNoMoreData(true);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            // The adapter only gets the list when it has entries. When it is empty, the stale rows
            // stay in the adapter but the RecyclerView is hidden behind the empty text.
            if(null != billList && billList.size() > 0){
                tv_empty_bill.setVisibility(View.GONE);
                recyclerView_bill.setVisibility(View.VISIBLE);
                adapter.setItems(billList);
            } else {
                recyclerView_bill.setVisibility(View.GONE);
                tv_empty_bill.setVisibility(View.VISIBLE);
            }

        }else{
            recyclerView_bill.setVisibility(View.GONE);
            tv_empty_bill.setVisibility(View.VISIBLE);
            // Even with no data, the active refresh or load animation is ended so the layout
            // doesn't stay stuck spinning.
            if(mRefreshLayout.isRefreshing()){
               mRefreshLayout.finishRefresh(10);
            }else if(mRefreshLayout.isLoading()){
                mRefreshLayout.finishLoadMore(10);
            }
        }
    }

    /**
     * Handles the back arrow and the filter bar. The bar toggles the popup below the title row and
     * flips the arrow icon to match.
     */
    @OnClick({R.id.iv_title_left, R.id.ll_sceen_bill})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_sceen_bill:
                if(!screenPopup.isShowing()){
                    iv_pop_icon.setImageResource(R.drawable.icon_up_gray);
                    screenPopup.showAsDropDown(rl_top_title);
                }else{
                    iv_pop_icon.setImageResource(R.drawable.icon_down_gray);
                    screenPopup.dismiss();
                }
                break;
        }
    }

    /**
     * Receives taps from the popup's filter rows. Each row sets the title key and the typeCode
     * sent to the server, for example the refund row sets typeCode 12. The choice is then loaded
     * from page 1. A view id not listed leaves both values as they were but still reloads.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all_bill:
                filterType = "ALL";
                typeCode = null;
                break;
            case R.id.tv_cancel_bill://退款记录
                filterType = "CANCEL";
                typeCode = 12;
                break;
            case R.id.tv_consumption_bill://消费记录
                filterType = "EVALUATE";
                typeCode = 21;
                break;
            case R.id.tv_putfowarld_bill://提现记录
                filterType = "UNPAID";
                typeCode = 20;
                break;
            case R.id.tv_putfowarld_bill2:
                filterType = "UNPAID2";
                typeCode = 19;
                break;
            case R.id.tv_recharge_bill://充值记录
                filterType = "READDEPART";
                typeCode = 10;
                break;
            case R.id.tv_share_bill://邀请奖励
                filterType = "SHARE";
                typeCode = 13;
                break;
        }
        //重置分页索引为初始值
        pageIndex = 1;
        setTitleByType(filterType);
        loadBills(typeCode);
        screenPopup.dismiss();
    }

    /**
     * Turns the filter key into the header text. An unknown key leaves the title blank.
     */
    public void setTitleByType(String filterType){
        String value = "";
        switch (filterType){
            case "ALL":
                value = "全部账单";
                break;
            case "EVALUATE":
                value = "消费记录";
                break;
            case "READDEPART":
                value = "充值记录";
                break;
            case "UNPAID":
                value = "提现记录";
                break;
            case "CANCEL":
                value = "退款记录";
                break;
            case "SHARE":
                value = "邀请奖励";
                break;
            case "UNPAID2":
                value = "提现手续费";
                break;
            default:
                break;
        }
        tv_title.setText(value);
    }

    @Override
    public BasePresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        loadBills(typeCode);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number goes up before the request. After pages 1 and 2 the next pull-up asks
        // for page 3, and showBills appends that result.
        pageIndex++;
        loadBills(typeCode);
    }
}
