/*
 * Shows a two-column grid of goods that the user can browse in full or narrow to the items their
 * coin balance can pay for. Whenever the fragment becomes visible and a token is stored, it asks
 * ShoppingPresenter for user info and goods. setUserInfo and setGoodsList are the public entry
 * points that store the balance and the list and refresh the screen. The switch control toggles
 * switchType between 1 and 2: mode 1 requests the goods again, while mode 2 filters goodsList in
 * place by comparing each priceIntegral with userIntegral. Tapping an item opens GoodsActivity
 * with that item.
 */
package cn.bm.zacx.ui.fragment;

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
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.bean.GoodsBean;
import cn.bm.zacx.bean.UserInfoBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.presenter.ShoppingPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.ShoppingListItem;
import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.GoodsActivity;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.config.AppPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment<ShoppingPresenter> {
    @BindView(R.id.recyclerView_shoping)
    RecyclerView mRecyclerView;
    /**
     * Created in initData around goodsList and null before that, so setGoodsList and
     * loadGoodsByType depend on initData having run first.
     */
    HeaderFooterAdapter<GoodsBean.GoodsList> goodsAdapter;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_shopping_right)
    TextView tv_shopping_right;

    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.ll_switch_type)
    LinearLayout ll_switch_type;
    @BindView(R.id.iv_all_goods)
    ImageView iv_all_goods;
    @BindView(R.id.tv_all_goods)
    TextView tv_all_goods;

    /**
     * Backs both the grid and the item-tap lookup; setGoodsList replaces it, and mode 2 cuts it
     * down in place.
     */
    private List<GoodsBean.GoodsList> goodsList = new ArrayList<>();
    private int switchType = 1;//1:全部  2: 可兑换
    /**
     * Stays 0 until setUserInfo runs with data, so mode 2 before then keeps only goods priced at 0
     * or less.
     */
    private int userIntegral = 0;//用户拥有的金币

    @Override
    public BasePresenter createPresenter() {
        return new ShoppingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.logText("dms", "ShoppingFragment---init");
        mRecyclerView.setLayoutManager(createLayoutManager());
        // 创建适配器
        goodsAdapter = new HeaderFooterAdapter<GoodsBean.GoodsList>(getActivity(),goodsList) {
            @Override
            public BaseItemBinder getItemBinder(int itemType) {
                // Every row uses the same ShoppingListItem binder, whatever itemType is requested.
                return new ShoppingListItem(getContext());
            }
        };
        // 设置适配器
        mRecyclerView.setAdapter(goodsAdapter);

        // 注册监听器
        goodsAdapter.setClickListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsActivity.class);
                // The position indexes goodsList, so after a mode-2 filter it picks from the
                // filtered items. The item is passed under the "goodsinfo" key and must be
                // Serializable for the cast to succeed.
                intent.putExtra("goodsinfo", (Serializable) goodsList.get(position));
                startActivity(intent);
            }
        });
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagers.createGridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        DebugLog.logText("dms", "ShoppingFragment懒加载");
        showLoading();
    }

    /**
     * Null data is ignored, which leaves the shown balance and userIntegral unchanged. Otherwise
     * the wallet value is also copied into the shared static PrivacyPolicy.walletBalance.
     */
    public void setUserInfo(UserInfoBean.UserInfoData data) {
        if (data != null) {
            PrivacyPolicy.walletBalance = data.wallet;
            // Appending an empty string turns the int into text; passing the int on its own would
            // be read as a string resource id.
            tv_integral.setText(data.integral + "");
            userIntegral = data.integral;
        }
    }

    public void setGoodsList(List<GoodsBean.GoodsList> newList) {
        // Any fresh list puts the page back into mode 1, its icon and label.
        switchType = 1;
        iv_all_goods.setImageResource(R.drawable.icon_all_goods);
        tv_all_goods.setText("全部");

        // A null or empty list shows the empty text but keeps the previous goodsList, so a later
        // mode-2 filter still works on the old items.
        if (newList != null && newList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // goodsList now refers to the caller's list, so a later mode-2 filter clears and
            // refills that same list object.
            goodsList = newList;
            goodsAdapter.setItems(goodsList);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_shopping_right, R.id.ll_switch_type})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_shopping_right:
                // Opens the web screen with fixed "data" and "url" extras.
                Intent intent = new Intent(getActivity(), BridgeWebAct.class);
                intent.putExtra("data", "zacx");
                intent.putExtra("url", "instruction");
                startActivity(intent);
                break;
            case R.id.ll_switch_type:
                // Flips 1 to 2 or 2 to 1 and updates the icon and label before loading, so the
                // label shows the new mode even when mode 2 has nothing to filter.
                if (1 == switchType) {
                    switchType = 2;
                    iv_all_goods.setImageResource(R.drawable.icon_convertible);
                    tv_all_goods.setText("可兑换");
                } else if (2 == switchType) {
                    switchType = 1;
                    iv_all_goods.setImageResource(R.drawable.icon_all_goods);
                    tv_all_goods.setText("全部");
                }
                loadGoodsByType(switchType);
                break;
        }
    }

    /**
     * 切换加载商品类型：1：全部商品 2：可兑换的
     */
    public void loadGoodsByType(int type) {
        // Mode 1 does not restore a saved copy. It sends the same loadGoods(1, 100) request as
        // setUserVisible, because mode 2 may already have removed items from goodsList.
        if (1 == type) {
            getPresenter().loadGoods(1, 100);
        } else if (2 == type && goodsList != null && goodsList.size() > 0) {
            List<GoodsBean.GoodsList> goodsLists = new ArrayList<>();
            for (GoodsBean.GoodsList goods : goodsList) {
                // Example: with userIntegral 300 and prices 100, 300 and 500, the first two are
                // kept, since a price equal to the balance counts as affordable.
                if (goods.priceIntegral <= userIntegral) {
                    goodsLists.add(goods);
                }
            }
            if (goodsLists != null && goodsLists.size() > 0) {
                tv_empty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // goodsLists is built before goodsList is cleared, so clearing does not lose the
                // items being copied. The same list object is refilled rather than replaced.
                goodsList.clear();
                goodsList.addAll(goodsLists);
                goodsAdapter.setItems(goodsList);
            } else {
                // When nothing is affordable, goodsList is left whole and only the empty text is
                // shown.
                tv_empty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setUserVisible(boolean isVisibleToUser) {
        super.setUserVisible(isVisibleToUser);
        // Runs only when the fragment becomes visible with a non-empty saved token, and both
        // requests repeat on every such visit.
        if (isVisibleToUser) {
            if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                getPresenter().loadUserInfo();
                getPresenter().loadGoods(1, 100);
            }
        }
    }
}
