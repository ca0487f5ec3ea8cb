/*
 * Lists the user's coupons in two tabs, valid and expired, over one RecyclerView. initData binds
 * the adapter to displayedCoupons, asks CouponPresenter for coupons and builds the tabs.
 * loadCoupons takes a coupon list, sorts it by status into validCoupons and invalidCoupons, writes
 * the counts into the tab titles and fills displayedCoupons for the chosen tab. Switching tabs
 * copies the matching bucket into displayedCoupons again. Tapping a coupon with status 1 posts
 * FinishEvent and LoginEvent(0) and closes the screen.
 */
package cn.bm.zacx.ui.activity;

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
import cn.bm.zacx.event.FinishEvent;
import cn.bm.zacx.event.LoginEvent;
import cn.bm.zacx.item.CouponListItem;
import cn.bm.zacx.presenter.CouponPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.view.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_empty_content)
    TextView tv_empty_content;
    @BindView(R.id.recyclerView_coupon)
    RecyclerView recyclerView;

    @BindView(R.id.common_tablayout)
    CommonTabLayout common_tablayout;
    /**
     * The adapter is built over displayedCoupons, so every view update goes through that one list.
     */
    HeaderFooterAdapter<CouponBean.CouponInfo> adapter;
    private String flagType;
    /**
     * Tab switches and loadCoupons never replace this list; they clear it and refill it in place,
     * which keeps it the same list the adapter was given.
     */
    List<CouponBean.CouponInfo> displayedCoupons = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    /**
     * Kept as fields so loadCoupons can rewrite their titles with the current counts after the
     * tabs are built.
     */
    TabEntity validTab;
    TabEntity invalidTab;
    /**
     * Filled only by loadCoupons: status 1 goes to validCoupons, statuses 2, 3 and 4 go to
     * invalidCoupons, and any other status lands in neither.
     */
    List<CouponBean.CouponInfo> validCoupons = new ArrayList<>();
    List<CouponBean.CouponInfo> invalidCoupons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        flagType = getIntent().getStringExtra("flagtype");
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(context));
        adapter = new HeaderFooterAdapter<CouponBean.CouponInfo>(this, displayedCoupons) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new CouponListItem(context);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only status 1 coupons react to a tap, so tapping an entry in the expired tab
                // does nothing; the null check skips null entries in the list.
                if (displayedCoupons.get(position) != null && 1 == displayedCoupons.get(position).status) {
                    EventBus.getDefault().post(new FinishEvent());
                    EventBus.getDefault().post(new LoginEvent(0));
                    finish();
                }
            }
        });
        // loadCoupons writes validTab.title and invalidTab.title, so initView has to create those
        // tabs before any loadCoupons call reaches them.
        getPresenter().loadCoupons(null, null, 0);
        initView();
    }

    public void initView() {
        tabItems.clear();
        validTab = new TabEntity("优惠券", R.drawable.tab_abnormal_select, R.drawable.tab_abnormal_unselect);
        invalidTab = new TabEntity("已失效", R.drawable.tab_fault_select, R.drawable.tab_fault_unselect);
        tabItems.add(validTab);
        tabItems.add(invalidTab);
        // The tabs are added valid first and expired second, and onTabSelect and loadCoupons both
        // rely on that order: position 0 means validCoupons and position 1 means invalidCoupons.
        common_tablayout.setTabData(tabItems);
        common_tablayout.setCurrentTab(0);
        common_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    displayedCoupons.clear();
                    displayedCoupons.addAll(validCoupons);
                } else if (1 == position) {
                    displayedCoupons.clear();
                    displayedCoupons.addAll(invalidCoupons);
                }
                // The empty text follows the selected bucket, so an empty expired tab shows it
                // even when valid coupons exist.
                if (displayedCoupons != null && displayedCoupons.size() > 0) {
                    tv_empty_content.setVisibility(View.GONE);
                } else {
                    tv_empty_content.setVisibility(View.VISIBLE);
                }
                adapter.setItems(displayedCoupons);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Splits couponList by status into the two buckets, adding to what they already hold, and
     * shows the bucket given by position: 0 for valid, 1 for expired, any other value leaves the
     * list empty. couponList must not be null, because the loop iterates over it. Example:
     * statuses 1, 2, 1, 5 on empty buckets give two valid and one expired, titles 优惠券(2) and
     * 已失效(1), and the status 5 entry is dropped.
     */
    public void loadCoupons(List<CouponBean.CouponInfo> couponList, int position) {
        if (displayedCoupons != null) {
            tv_empty_content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            displayedCoupons.clear();
            for (CouponBean.CouponInfo couponInfo : couponList) {
                if (1 == couponInfo.status) {
                    validCoupons.add(couponInfo);
                } else if (2 == couponInfo.status || 3 == couponInfo.status || 4 == couponInfo.status) {
                    invalidCoupons.add(couponInfo);
                }

            }
            validTab.title = "优惠券" + "(" + validCoupons.size() + ")";
            invalidTab.title = "已失效" + "(" + invalidCoupons.size() + ")";
            if (common_tablayout != null) {
                // The tab titles were changed on the TabEntity objects in place, so the tab layout
                // has to be told to redraw them.
                common_tablayout.notifyDataSetChanged();
            }
            if (position == 0) {
                displayedCoupons.addAll(validCoupons);

            } else if (position == 1) {
                displayedCoupons.addAll(invalidCoupons);
            }
            // The adapter gets the same list object it already holds, after that list has been
            // refilled.
            adapter.setItems(displayedCoupons);
        } else {
            tv_empty_content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_title_left})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new CouponPresenter();
    }
}
