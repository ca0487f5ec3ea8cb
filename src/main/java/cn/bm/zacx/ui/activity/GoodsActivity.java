/*
 * Shows one points-mall gift passed in under the "goodsinfo" extra: a header banner, a paged body
 * gallery with a position counter, the name, points price and description, and a vertical list of
 * body images. A popup lets the user set a quantity, see the total points, choose a receiving
 * address and submit an order through GoodsPresenter. The consignee fields are written by three
 * paths: setDefaultAddress and fillAddressFromHistory, which are public and not called within this
 * class, and the address-list result in onActivityResult. Whichever of these runs last supplies
 * the address. initData sets everything up in order and ends by asking the presenter for the saved
 * addresses.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.ImagePagerAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.ExchangeHistoryBean;
import cn.bm.zacx.bean.GoodsBean;
import cn.bm.zacx.bean.GoodsOrderBean;
import cn.bm.zacx.bean.ReceivingAddressBean;
import cn.bm.zacx.presenter.GoodsPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.item.GoodsListItem;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.BannerImageLoader;
import cn.bm.zacx.view.ScalePageTransformer;

import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 功 能：礼品信息
 */

public class GoodsActivity extends BaseActivity<GoodsPresenter> {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.banner_good)
    Banner banner_good;
    @BindView(R.id.viewpager)
    ViewPager viewpager;//主体部分轮播banner
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;//名称
    @BindView(R.id.tv_goods_integral)
    TextView tv_goods_integral;//积分
    @BindView(R.id.tv_goods_explain)
    TextView tv_goods_explain;//说明
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;//兑换记录
    @BindView(R.id.nested_scrollview)
    NestedScrollView nested_scrollview;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_exchange)
    Button tv_exchange;//兑换
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_image_count)
    TextView tv_image_count;//主体部分轮播图当前选中位置及总图片数
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top; //返回顶部

    private PopupWindow popupWindow;
    private TextView popGoodsName;//名称
    private TextView popGoodsNum;//数量
    private TextView popIntegral;//积分
    private TextView commitAddressView;//提交收货地址
    private TextView addressView;//收货地址
    private ImageView addGoodsView;//增加数量
    private ImageView minusGoodsView;//减少数量
    private ImageView popGoodsPicture;//商品图片
    /**
     * Read from the intent in initData and possibly null; initData and loadBannerImages check it
     * before use.
     */
    GoodsBean.GoodsList goodsInfo;
    private GoodsListItem goodsListItem;
    /**
     * Built on bodyImages; loadBannerImages later replaces that list with the gift's body images
     * and pushes it in through setItems.
     */
    HeaderFooterAdapter<String> goodsAdapter;
    List<String> bodyImages = new ArrayList<>();
    int[] placeholderImages = {R.drawable.goods, R.drawable.goods, R.drawable.goods, R.drawable.goods,
            R.drawable.goods};
    /**
     * Public and passed straight into submitOrder when the popup's confirm button is tapped.
     */
    public String consigneeName;//收货人姓名
    public String consigneePhone;//收货人电话
    public String consigneeAddress;//收货人地址
    ReceivingAddressBean.ReceivingAddressData defaultAddress;//获取收货人默认地址
    /**
     * Kept in step with totalIntegral so that total = buyCount × priceIntegral, for example 3 × 50
     * = 150.
     */
    private int buyCount = 1; //兑换商品数

    private int totalIntegral = 0;
    private List headImages = new ArrayList<>();
    /**
     * Records whether the bottom bar is showing, so the slide animation starts only when the
     * scroll direction changes and not on every scroll event.
     */
    private boolean isBottomVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        // The "goodsinfo" key must match the extra the caller puts into the intent.
        goodsInfo = (GoodsBean.GoodsList) getIntent().getSerializableExtra("goodsinfo");
        tv_header.setText("积分商城");
        tv_title_right.setText("兑换记录");
        // 初始化banner轮播
        initView();
        // The gallery is set up only when at least one body image exists; otherwise the pager has
        // no adapter and the counter keeps its layout text.
        if (goodsInfo != null && goodsInfo.bodyImagesList != null && goodsInfo.bodyImagesList.size() > 0) {
            // A negative 10dp margin makes neighbouring pages overlap and peek in, the offscreen
            // limit keeps up to three pages on each side built, and the transformer scales pages
            // by 0.7.
            viewpager.setPageMargin(-DisplayUtils.dpToPx(10f));
            viewpager.setOffscreenPageLimit(3);
            viewpager.setPageTransformer(false, new ScalePageTransformer(0.7f));
            viewpager.setAdapter(new ImagePagerAdapter(createImageViews(goodsInfo.bodyImagesList)));
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Converts the 0-based page index to a 1-based label, so page 0 of 4 shows
                    // "1/4".
                    tv_image_count.setText(i + 1 + "/" + goodsInfo.bodyImagesList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            tv_image_count.setText("1/" + goodsInfo.bodyImagesList.size());
        }
        if (goodsInfo != null) {
            //设置商品名称，积分及其它说明
            tv_goods_name.setText(goodsInfo.name);
            tv_goods_integral.setText(goodsInfo.priceIntegral + "积分");
            tv_goods_explain.setText(goodsInfo.description);
        }

        // The adapter returns the same GoodsListItem binder for every view type. Nested scrolling
        // is off so the list scrolls along with the outer NestedScrollView.
        recycler_view.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        goodsListItem = new GoodsListItem(this, this);
        goodsAdapter = new HeaderFooterAdapter<String>(this, bodyImages) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return goodsListItem;
            }
        };
        recycler_view.setAdapter(goodsAdapter);
        recycler_view.setNestedScrollingEnabled(false);
        //查看兑换记录
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GoodsActivity.this, ExchangeHistoryActivity.class));
            }
        });
        nested_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                //dY > 0表示向上滚动
                int dY = y - oldY;
                if (dY > 0 && isBottomVisible) {
                    isBottomVisible = false;
                    ll_bottom.animate().translationY(ll_bottom.getHeight());
                } else if (dY < 0 && !isBottomVisible) {
                    isBottomVisible = true;
                    ll_bottom.animate().translationY(0);
                }
            }
        });
        // Runs after goodsAdapter exists so that setItems reaches it, and initPopup runs after
        // goodsInfo has been read so the popup can fill in the gift's details.
        loadBannerImages();//加载头部背景图
        initPopup();
        getPresenter().loadReceivingAddresses();//获取收获地址列表
    }

    public void initView() {
        banner_good.setImageLoader(new BannerImageLoader());
        //设置指示器位置
        banner_good.setIndicatorGravity(6);
        // The header banner changes pages only when the user swipes.
        banner_good.isAutoPlay(false);
    }

    /**
     * 初始化弹窗
     */
    public void initPopup() {
        // A focusable popup with outside touch enabled closes when the user taps outside it, and
        // the dismiss listener then restores the window dimming set in onClickView.
        View contentView = getLayoutInflater().inflate(R.layout.pop_buy_goods, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        final TextView view1 = contentView.findViewById(R.id.tv_pop_ok);
        final TextView view2 = contentView.findViewById(R.id.tv_pop_cancel);
        popGoodsName = contentView.findViewById(R.id.tv_goods_name_pop);
        popGoodsNum = contentView.findViewById(R.id.tv_goods_num);
        popIntegral = contentView.findViewById(R.id.tv_goods_integral_pop);
        addGoodsView = contentView.findViewById(R.id.iv_add_goods);
        minusGoodsView = contentView.findViewById(R.id.iv_jian_goods);
        popGoodsPicture = contentView.findViewById(R.id.iv_goods_picture_pop);
        commitAddressView = contentView.findViewById(R.id.tv_commit_address);
        addressView = contentView.findViewById(R.id.tv_saddress);
        //赋值
        if (goodsInfo != null) {
            popGoodsName.setText(goodsInfo.name);
            popIntegral.setText(goodsInfo.priceIntegral + "分");
            // The total starts at one unit's price, matching buyCount's initial value of 1.
            totalIntegral = goodsInfo.priceIntegral;
            popGoodsNum.setText(buyCount + "");
            PictureLoader.loadFromActivityNoPlaceholder(this, goodsInfo.image2, popGoodsPicture);
        }
        //添加
        addGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击添加进行变化
                buyCount++;
                totalIntegral += goodsInfo.priceIntegral;
                popIntegral.setText(totalIntegral + "分");
                popGoodsNum.setText(buyCount + "");
            }
        });
        //减少
        minusGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击减少进行变化
                if (buyCount > 1) {
                    buyCount--;
                    totalIntegral -= goodsInfo.priceIntegral;
                    popIntegral.setText(totalIntegral + "分");
                    popGoodsNum.setText(buyCount + "");
                }
            }
        });
        commitAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 85 is matched in onActivityResult. The known default address is
                // passed along only when one has been found.
                Intent intent = new Intent(GoodsActivity.this, AddressListActivity.class);
                if (null != defaultAddress) {
                    intent.putExtra("addressData", defaultAddress);
                }
                intent.putExtra("addressFrom", "addressLis");
                startActivityForResult(intent, 85);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当PopupWindow消失时，恢复其为原来的颜色
                setWindowAlpha(1f);
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order goes ahead only if the address label shows non-blank text. It sends a
                // single GoodsOrderBean carrying the gift id, quantity and total, plus the
                // consignee fields and the stored user id parsed to an int.
                if (EmptyUtils.isEmpty(addressView.getText().toString().trim())) {
                    ToastUtil.show("请填写收货地址");
                } else {
                    popupWindow.dismiss();
                    List<GoodsOrderBean> list = new ArrayList<>();
                    list.add(new GoodsOrderBean(goodsInfo.id, buyCount, totalIntegral));
                    getPresenter().submitOrder(consigneeAddress, consigneeName, "000000",
                            consigneePhone, 1, "", Integer.parseInt(AppPrefs.getUserId()), "", list);
                }
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 为底部图片列表及头部轮播图赋值
     */
    public void loadBannerImages() {
        // The body list is replaced outright, while the header images are appended to headImages,
        // and the banner starts only when header images exist.
        if (goodsInfo != null && goodsInfo.bodyImagesList != null && goodsInfo.bodyImagesList.size() > 0) {
            bodyImages = goodsInfo.bodyImagesList;
            if (goodsAdapter != null) {
                goodsAdapter.setItems(bodyImages);
            }
        }
        if (goodsInfo != null && goodsInfo.headImagesList != null && goodsInfo.headImagesList.size() > 0) {
            headImages.addAll(goodsInfo.headImagesList);
            banner_good.setImages(headImages);
            banner_good.start();
        }
    }


    /**
     * 获取之前填写数据
     */
    public void fillAddressFromHistory(List<ExchangeHistoryBean.GoodsExChangeInfo> list) {
        // Only the first history entry is used, and only when it is non-null.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            consigneeName = list.get(0).name;
            consigneePhone = list.get(0).phone;
            consigneeAddress = list.get(0).address;
            addressView.setText(consigneeAddress);
        }
    }


    /**
     * 设置默认收货地址
     */
    public void setDefaultAddress(List<ReceivingAddressBean.ReceivingAddressData> list) {
        // Every entry flagged default overwrites the previous one, so if several are flagged the
        // last one wins. If none is flagged, the fields keep their earlier values.
        if (list != null) {
            for (ReceivingAddressBean.ReceivingAddressData addressData : list) {
                if (addressData.isDefault) {
                    defaultAddress = addressData;
                    consigneeName = addressData.name;
                    consigneePhone = addressData.phone;
                    consigneeAddress = addressData.address;
                    addressView.setText(consigneeAddress);
                }
            }
        }
    }

    //返回刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 85 is handled. If "chooseAddress" is absent,
        // defaultAddress becomes null while the consignee fields keep their earlier values.
        if (85 == requestCode && RESULT_OK == resultCode) {
            //接收地址填写页面返回
            defaultAddress = (ReceivingAddressBean.ReceivingAddressData) data.getSerializableExtra("chooseAddress");
            if (defaultAddress != null) {
                consigneeName = defaultAddress.name;
                consigneePhone = defaultAddress.phone;
                consigneeAddress = defaultAddress.address;
                addressView.setText(consigneeAddress);
            }
        }
    }

    /**
     * The back icon, the exchange button and back-to-top have cases below; any other id falls to
     * default.
     */
    @OnClick({2131296551, 2131296645, 2131297444, 2131297223})
    public void onClickView(View view) {
        // Dispatches on the clicked view's id. Ids without a case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_exchange:
                //兑换  点击兑换显示 PopupWindow
                setWindowAlpha(0.5f);
                // The window is dimmed to half opacity before the popup appears at the bottom of
                // rl_root, and the popup's dismiss listener resets it to 1.
                popupWindow.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_back_top:
                // Jumps straight to the top without animating.
                nested_scrollview.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new GoodsPresenter();
    }

    /**
     * 遍历轮播图赋值
     */
    private List<ImageView> createImageViews(List<String> urls) {
        // Creates one ImageView per URL, in the same order, for ImagePagerAdapter. The views are
        // made with the application context, while the images are loaded through this activity.
        List<ImageView> data = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView iv_h = new ImageView(getApplicationContext());
            PictureLoader.loadFromActivityNoPlaceholder(this, urls.get(i), iv_h);
            data.add(iv_h);
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class's teardown.
        super.onDestroy();
    }
}
