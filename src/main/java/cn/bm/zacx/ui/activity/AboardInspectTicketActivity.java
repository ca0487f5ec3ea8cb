/*
 * Ticket-check screen that lists the passengers of one order. The order ID arrives as the int
 * extra "scancodeorderid". Each onResume asks the presenter for that order, and showOrderDetail
 * replaces the passenger list and pushes it into the adapter. Tapping a passenger whose ticket is
 * waiting opens ScannerCodeActivity for that ticket, while the other statuses only show a toast.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.item.AboardInspectTicketItem;
import cn.bm.zacx.presenter.AboardInspectTicketPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:上车验票
 */

public class AboardInspectTicketActivity extends BaseActivity<AboardInspectTicketPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    HeaderFooterAdapter<OrderDetailBean.OrderPassenger> adapter;
    /**
     * Starts empty, so the list shows nothing and cannot be tapped until showOrderDetail swaps in
     * the loaded passengers.
     */
    List<OrderDetailBean.OrderPassenger> passengers = new ArrayList<>();

    /**
     * Holds -1 when the extra is missing, which stops onResume from requesting any order.
     */
    private int scanCodeOrderId;
    /**
     * Set together with passengers in showOrderDetail, so it is non-null whenever a row exists to
     * click.
     */
    private OrderDetailBean.OrderDetailInfo orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboard_inspect_ticket;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        scanCodeOrderId = getIntent().getIntExtra("scancodeorderid", -1);

        tv_header.setText("验票上车");
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        adapter = new HeaderFooterAdapter<OrderDetailBean.OrderPassenger>(this, passengers) {

            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                // Every row uses the same binder, whatever the view type.
                return new AboardInspectTicketItem(AboardInspectTicketActivity.this);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setClickListeners(new OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                if(passengers != null && passengers.get(position) != null) {
                    // Status 1 opens the scanner; statuses 2 to 6 only show a toast, and any other
                    // value does nothing.
                    if(1 == passengers.get(position).ticketStatus) { //待验，跳转到扫码界面
                        Intent intent = new Intent(context, ScannerCodeActivity.class);
                        intent.putExtra("codeorderid", orderDetail.orderId);
                        // The scanner takes ticket IDs as an array, so the single ticket is
                        // wrapped in a one-element array.
                        intent.putExtra("ticketid", new int[]{passengers.get(position).ticketId});
                        intent.putExtra("passengers", passengers.get(position).name);
                        startActivity(intent);
                    } else if(2 == passengers.get(position).ticketStatus) {//已验
                        ToastUtil.showToast("已验票");
                    } else if(3 == passengers.get(position).ticketStatus) { // 已改签
                        ToastUtil.showToast("已改签");
                    } else if(4 == passengers.get(position).ticketStatus) {// 已退票
                        ToastUtil.showToast("已退票");
                    } else if(5 == passengers.get(position).ticketStatus) {// 已过期
                        ToastUtil.showToast("已过期");
                    } else if(6 == passengers.get(position).ticketStatus) { // 已作废
                        ToastUtil.showToast("已作废");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from the scanner reloads the
        // order and shows updated ticket statuses.
        if(-1 != scanCodeOrderId) getPresenter().loadOrderDetail(scanCodeOrderId);
    }

    @OnClick({R.id.iv_title_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    public void showOrderDetail(OrderDetailBean.OrderDetailInfo orderDetail) {

        // A null order or a null passenger list leaves the current list and orderDetail untouched.
        if(orderDetail == null || orderDetail.passengerList == null) {
            return;
        }
        this.orderDetail = orderDetail;
        // The field is reassigned as well as the adapter, so click positions index the same list
        // the adapter displays.
        passengers = orderDetail.passengerList;
        adapter.setItems(passengers);
    }

    @Override
    public BasePresenter createPresenter() {
        return new AboardInspectTicketPresenter();
    }
}
