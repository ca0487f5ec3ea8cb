/*
 * Lets the user pick a coupon for an order from two tabs, usable and unusable. initData reads the
 * order amount from the intent, sets up an adapter over displayedCoupons and asks the presenter to
 * load coupons. showCoupons splits a delivered list into usableCoupons and unusableCoupons, puts
 * the counts in the tab titles and fills displayedCoupons. Switching tabs copies the matching list
 * into displayedCoupons. Tapping a usable coupon returns it to the caller as the "couponInfo"
 * extra with RESULT_OK.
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
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.item.OrderCouponListItem;
import cn.bm.zacx.presenter.OrderCouponPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.view.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponActivity extends BaseActivity<OrderCouponPresenter> {
    @BindView(R.id.recyclerView_coupon)
    RecyclerView recyclerView;
    @BindView(R.id.common_tablayout)
    CommonTabLayout common_tablayout;
    HeaderFooterAdapter<CouponBean.CouponInfo> couponAdapter;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_empty_content)
    TextView tv_empty_content;
    private String flagType;


    /**
     * The same list object is held by the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<CouponBean.CouponInfo> displayedCoupons = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * showCoupons fills these by the usable flag: 1 goes here, 0 goes to unusableCoupons, and any
     * other value goes to neither.
     */
    List<CouponBean.CouponInfo> usableCoupons = new ArrayList<>();
    List<CouponBean.CouponInfo> unusableCoupons = new ArrayList<>();

    /**
     * Kept as fields so that showCoupons can rewrite their titles after the tab bar is built.
     */
    TabEntity usableTab;
    TabEntity unusableTab;
    private String orderMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        flagType = getIntent().getStringExtra("flagtype");
        orderMoney = getIntent().getStringExtra("orderMoney");

        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        couponAdapter = new HeaderFooterAdapter<CouponBean.CouponInfo>(this, displayedCoupons) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new OrderCouponListItem(context);
            }
        };

        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Only a coupon whose usable flag is 1 is returned; tapping any other row leaves
                // the screen open.
                if (displayedCoupons.get(pos) != null && 1 ==displayedCoupons.get(pos).usable ){
                    Intent intent=new Intent();
                    intent.putExtra("couponInfo",displayedCoupons.get(pos));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        // Coupons are requested only when an amount was passed; a non-numeric amount makes
        // parseDouble throw NumberFormatException.
        if (EmptyUtils.isNotEmpty(orderMoney)) {
            getPresenter().loadCoupons(Double.parseDouble(orderMoney), 1, 0);
        }
        initView();
    }

    /**
     * Builds the two tabs, selects the usable tab first, and swaps the list contents when the tab
     * changes.
     */
    public void initView() {
        tabItems.clear();
        usableTab = new TabEntity("可用", R.drawable.tab_abnormal_select, R.drawable.tab_abnormal_unselect);
        unusableTab = new TabEntity( "不可用", R.drawable.tab_fault_select, R.drawable.tab_fault_unselect);
        tabItems.add(usableTab);
        tabItems.add(unusableTab);
        common_tablayout.setTabData(tabItems);
        common_tablayout.setCurrentTab(0);
        common_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    displayedCoupons.clear();
                    displayedCoupons.addAll(usableCoupons);
                } else if (1 == position) {
                    displayedCoupons.clear();
                    displayedCoupons.addAll(unusableCoupons);
                }

                // For example, choosing the unusable tab when there are no unusable coupons leaves
                // the list empty and shows the empty-content label.
                if (displayedCoupons != null && displayedCoupons.size() > 0) {
                    tv_empty_content.setVisibility(View.GONE);
                } else {
                    tv_empty_content.setVisibility(View.VISIBLE);
                }

                couponAdapter.setItems(displayedCoupons);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Override
    public BasePresenter createPresenter() {
        return new OrderCouponPresenter();
    }

    public void showCoupons(List<CouponBean.CouponInfo> coupons, int flagType) {
        if (displayedCoupons != null) {
            tv_empty_content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            displayedCoupons.clear();

            // Example: flags 1, 0, 1 give two usable coupons and one unusable one, so the titles
            // become 可用(2) and 不可用(1).
            for (CouponBean.CouponInfo info : coupons) {
                if (1 ==info.usable) {
                    usableCoupons.add(info);
                } else if (info.usable == 0) {
                    unusableCoupons.add(info);
                }
            }

            // Relies on initView having already created both tabs; notifyDataSetChanged then
            // redraws the new titles.
            usableTab.title = "可用" + "(" + usableCoupons.size() +")";
            unusableTab.title = "不可用" + "(" + unusableCoupons.size() +")";

            if (common_tablayout!=null){
                common_tablayout.notifyDataSetChanged();
            }
            // The int parameter picks the starting list: 0 shows usable coupons, 1 shows unusable
            // ones, and any other value leaves the list empty.
            if (flagType == 0) {
                displayedCoupons.addAll(usableCoupons);
            } else if (1 == flagType) {
                displayedCoupons.addAll(unusableCoupons);
            }
            couponAdapter.setItems(displayedCoupons);
        } else {
            tv_empty_content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * No result is set before finish here, so no coupon is handed back on this path.
     */
    @OnClick(R.id.iv_title_left)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
