/*
 * Runs a quick ticket purchase for the car whose code follows the first "=" in the "url" intent
 * extra. initData builds both lists before asking the presenter to load lines and bind the driver,
 * so the line adapter exists when showLines later fills the shared lines list. The user picks a
 * line from a vertical list and a count either from a 3-column grid of 1 to 6 or by typing one.
 * Each choice updates selectedLine or ticketNum and reprices as plan price times count into
 * et_money. The confirm button checks the amount and the line, then hands everything to
 * OrderPayActivity and closes this screen.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.triplist.adapter.FastBuyTicketsLineAdapter;
import cn.bm.triplist.adapter.FastBuyTicketsNumAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.LinesByCodeBean;
import cn.bm.zacx.bean.LinesByCodeBean.DataBean.LinesBean;
import cn.bm.zacx.bean.TestBean;
import cn.bm.zacx.presenter.FastBuyPresenter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.recycler.decoration.DividerDecoration;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.KeyboardUtil;
import cn.bm.zacx.util.PriceFormatUtil;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * description: 快捷购票
 */
public class FastBuyTicketsActivity extends BaseActivity<FastBuyPresenter> {


    /**
     * Pieces of url split on "="; only element 1, the car code, is used, both for the presenter
     * calls and as the "carCode" pay extra.
     */
    private String[] urlParts;
    /**
     * Backing list handed to lineAdapter; showLines replaces its contents in place so the adapter
     * sees the new rows.
     */
    private List<LinesBean> lines = new ArrayList<>();

    /**
     * Six preset counts named "1" to "6", shown in the grid.
     */
    private List<TestBean> numItems = new ArrayList<>();
    private FastBuyTicketsLineAdapter lineAdapter;
    private FastBuyTicketsNumAdapter numAdapter;
    /**
     * Grid item tapped last; cleared when a typed count replaces the grid choice.
     */
    private TestBean selectedNum;
    /**
     * Current ticket count, 0 until chosen; set by a grid tap or by a typed value in 1..100, and
     * pricing only runs while it is above 0.
     */
    private int ticketNum;
    /**
     * Line tapped last; stays null until a tap, and confirm refuses while it is null.
     */
    private LinesBean selectedLine;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.fl_bar)
    FrameLayout fl_bar;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.rv_line)
    RecyclerView rv_line;
    @BindView(R.id.rv_num)
    RecyclerView rv_num;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.main_line)
    ImageView mLine;
    @BindView(R.id.tv_line_name)
    TextView tvLineName;
    @BindView(R.id.btn_make_sure)
    FancyButton btnMakeSure;
    private boolean initialized;
    String url;
    ViewTreeObserver treeObserver;
    /**
     * Vertical scroll of rv_line in pixels, summed from every onScrolled delta and never reset.
     */
    float scrollY = 0.0f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_buy_tickets;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white),0);
        tv_header.setText("快捷购票");
        url = getIntent().getStringExtra("url");
        // For "a?code=X" the parts are ["a?code", "X"]; with more than one "=", everything after
        // the second is ignored.
        urlParts = url.split("=");

        // 二维码内容需包含 "=" 之后的车辆编码
        if (urlParts.length > 1) {
            // Adapters and listeners are set up before the loads below so arriving data has
            // somewhere to go.
            setupLineList();

            setupNumList();
            // Puts the cursor at the end of any text already in et_num.
            et_num.setSelection(et_num.getText().toString().length());

            initView();

            setupLineScrollListener();

            setupFocusListeners();

            getPresenter().loadLinesByCode(urlParts[1]);
            // Sends the same car code together with the stored user id.
            getPresenter().bindDriver(urlParts[1], AppPrefs.getUserId());

            // Three-page guide, each page inflating layout_guide and swapping in its own image;
            // alwaysShow(false) lets the library skip it once it has been shown under this label.
            NewbieGuide.with(this)
                    .setLabel("guide6")
                    .alwaysShow(false)
                    .addGuidePage(
                            GuidePage.newInstance()
                                    .setLayoutRes(R.layout.layout_guide)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            ImageView iv_guide = view.findViewById(R.id.iv_guide);
                                            iv_guide.setImageResource(R.mipmap.bg_fast_buy_guide_1);
                                        }
                                    }))
                    .addGuidePage(GuidePage
                            .newInstance()
                            .setLayoutRes(R.layout.layout_guide)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, Controller controller) {
                                    ImageView iv_guide = view.findViewById(R.id.iv_guide);
                                    iv_guide.setImageResource(R.mipmap.bg_fast_buy_guide_2);
                                }
                            }).setBackgroundColor(0))
                    .addGuidePage(GuidePage
                            .newInstance()
                            .setLayoutRes(R.layout.layout_guide)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, Controller controller) {
                                    ImageView iv_guide = view.findViewById(R.id.iv_guide);
                                    iv_guide.setImageResource(R.mipmap.bg_fast_buy_guide_3);
                                }
                            }).setBackgroundColor(0)).show();

        } else {
            // The scanned text had nothing after "=", so the user is told how to rescan and the
            // screen closes.
            ToastUtil.show("请按司机提示将二维码置于扫描框中");
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new FastBuyPresenter();
    }


    /**
     * Both views reach this method through the debounced listeners set in the view binding.
     */
    @OnClick({R.id.iv_title_left, R.id.btn_make_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_make_sure:
                // 付款
                if (EmptyUtils.isNotEmpty(et_money.getText().toString()) && !et_money.getText().toString().matches("\\d*\\.?\\d+|\\d+\\.")) {
                    ToastUtil.show("请输入正确的金额");
                    break;
                }
                // Catches amounts such as "0" or "0.00" that pass the format check.
                if (EmptyUtils.isNotEmpty(et_money.getText().toString()) && Double.valueOf(et_money.getText().toString()) <= 0) {
                    ToastUtil.show("金额不能为零");
                    break;
                }
                // A line is required even when an amount was typed by hand.
                if (selectedLine == null) {
                    ToastUtil.show("请选择线路");
                    break;
                }
                // The amount passed is the raw et_money text, which may differ from planPrice
                // times ticketNum if the user edited it; finish() keeps back navigation from
                // returning here.
                Intent intent = new Intent(this, OrderPayActivity.class);
                intent.putExtra("quickLineName", selectedLine.getName());
                intent.putExtra("quickMoney", et_money.getText().toString());
                intent.putExtra("carCode", urlParts[1]);
                intent.putExtra("ticketPrice", selectedLine.getPlanPrice());
                intent.putExtra("ticketNum", ticketNum);
                intent.putExtra("quickLineId", selectedLine.getId());
                intent.putExtra("isQuickPay", true);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 监听键盘
     */
    private void initView() {
        // Hiding the keyboard clears focus from both fields, which fires their focus listeners so
        // a typed count is committed and the confirm button is re-evaluated.
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {
            }

            @Override
            public void onKeyboardHide(int height) {
                et_num.clearFocus();
                et_money.clearFocus();
            }
        });
    }

    /**
     * 监听列表滚动，按滚动比例移动指示条
     */
    private void setupLineScrollListener() {
        rv_line.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: a content range of 1000px with 160dp equal to 480px gives a target of
                // 520; after 260px of scrolling, percent is 0.5.
                float target = rv_line.computeVerticalScrollRange() - DisplayUtils.dpToPx(160.0f);
                scrollY += dy;
                float percent = scrollY / target;
                ViewGroup parent = (ViewGroup) mLine.getParent();
                // Room the indicator can travel inside its parent; a 300px parent and a 60px
                // indicator give 240, so percent 0.5 moves it 120px.
                int height = parent.getHeight() - mLine.getHeight();
                float move = height * percent;
                mLine.setTranslationY(move);
            }
        });
    }

    private void setupNumList() {
        for (int i = 0; i < 6; i++) {
            TestBean t = new TestBean();
            t.setName(i + 1 + "");
            numItems.add(t);
        }
        rv_num.setLayoutManager(LayoutManagers.createGridLayoutManager(this, 3));
        numAdapter = new FastBuyTicketsNumAdapter(numItems);
        rv_num.setAdapter(numAdapter);
        rv_num.addItemDecoration(DividerDecoration.create(this, getResources().getColor(R.color.transparent), DisplayUtils.dpToPx(15.0f)));

        numAdapter.setListener(new FastBuyTicketsNumAdapter.NumListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the already selected cell does nothing; defaultPosition keeps the
                // previous selection for the adapter.
                if (position != numAdapter.selectedPosition) {
                    numAdapter.defaultPosition = numAdapter.selectedPosition;
                    numAdapter.selectedPosition = position;
                    numAdapter.notifyDataSetChanged();
                    selectedNum = numItems.get(position);
                    // The cell's name is the count as text, so the cell "3" sets ticketNum to 3.
                    ticketNum = Integer.valueOf(selectedNum.getName());
                    et_num.setBackground(getResources().getDrawable(R.drawable.bg_cfff0e8_radius5));
                    // Clearing the typed count makes the grid choice the only one.
                    et_num.setText("");
                    updateMoney();
                }
            }
        });
    }

    private void setupLineList() {
        LinearLayoutManager linearLayoutManager = LayoutManagers.createLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_line.setLayoutManager(linearLayoutManager);
        lineAdapter = new FastBuyTicketsLineAdapter(lines);
        rv_line.setAdapter(lineAdapter);
        lineAdapter.setListener(new FastBuyTicketsLineAdapter.LineListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Same pattern as the count grid: ignore re-taps, remember the old position, then
                // reprice with the new line.
                if (position != lineAdapter.selectedPosition) {
                    lineAdapter.defaultPosition = lineAdapter.selectedPosition;
                    lineAdapter.selectedPosition = position;
                    lineAdapter.notifyDataSetChanged();
                    selectedLine = lines.get(position);
                    updateMoney();
                }
            }
        });
    }

    /**
     * Null data or an empty line list leaves the current rows untouched and shows a no-data toast;
     * the header name is still set whenever data is non-null.
     */
    public void showLines(LinesByCodeBean.DataBean data) {
        if (data != null) {
            tvLineName.setText(data.getName());
        }
        List<LinesBean> lineList = data != null ? data.getLines() : null;
        if (lineList != null && lineList.size() > 0) {
            lines.clear();
            lines.addAll(lineList);
            lineAdapter.notifyDataSetChanged();
            // Posted so the check runs after the new rows are laid out; the bar shows only while
            // content extends below the visible area.
            rv_line.post(new Runnable() {
                @Override
                public void run() {
                    if (rv_line.canScrollVertically(1)) {
                        fl_bar.setVisibility(View.VISIBLE);
                    } else {
                        //滑动到底时消失
                        fl_bar.setVisibility(View.GONE);
                    }
                }
            });
        } else
            ToastUtil.show("暂无线路数据");
    }

    /**
     * Example: a plan price of "12.5" and 3 tickets give 37.5, formatted by PriceFormatUtil;
     * without a line or a count the amount is cleared and confirm disabled.
     */
    private void updateMoney() {
        boolean canPay = false;
        if (selectedLine != null && ticketNum > 0) canPay = true;
        if (canPay) {
            String price = "" + Float.valueOf(selectedLine.getPlanPrice()) * ticketNum;
            price = PriceFormatUtil.format(price);
            et_money.setText(price);
            btnMakeSure.setEnabled(true);
        } else {
            et_money.setText("");
            btnMakeSure.setEnabled(false);
        }
    }

    /**
     * Unlike updateMoney, a failed check leaves the amount and button as they were.
     */
    private void updateNumFromInput() {
        boolean canPay = false;
        if (selectedLine != null && EmptyUtils.isNotEmpty(et_num.getText().toString())) {
            // A value of 0 or above 100 is replaced with "100" and the method runs again, which
            // then passes, so it recurses at most once; typing 150 therefore prices 100 tickets.
            if (Integer.valueOf(et_num.getText().toString()) != 0 && Integer.valueOf(et_num.getText().toString()) <= 100) {
                canPay = true;
            } else {
                ToastUtil.show("票数不能超过100");
                et_num.setText("100");
                updateNumFromInput();
            }
        }
        if (canPay) {
            String price = "" + Float.valueOf(selectedLine.getPlanPrice()) * Integer.valueOf(et_num.getText().toString());
            price = PriceFormatUtil.format(price);
            // The typed count becomes the shared ticketNum used by confirm.
            ticketNum = Integer.valueOf(et_num.getText().toString());
            et_num.setTextColor(getResources().getColor(R.color.white));
            et_money.setText(price);
            btnMakeSure.setEnabled(true);
        }
    }

    /**
     * Reprices like updateMoney but never clears the amount or disables confirm.
     */
    private void refreshMoney() {
        boolean canPay = false;
        if (selectedLine != null && ticketNum > 0) canPay = true;
        if (canPay) {
            String price = "" + Float.valueOf(selectedLine.getPlanPrice()) * ticketNum;
            price = PriceFormatUtil.format(price);
            et_money.setText(price);
            btnMakeSure.setEnabled(true);
        }
    }

    /**
     * 监听编辑框焦点变化，切换输入框背景和文字颜色并更新金额
     */
    private void setupFocusListeners() {
        // Losing focus with text drops the grid selection (selectedPosition -1) so the typed count
        // replaces it; losing focus while empty restores the editing style and keeps the grid
        // choice.
        et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_num.setBackground(getResources().getDrawable(R.drawable.bg_cfff0e8_radius5));
                    et_num.setTextColor(getResources().getColor(R.color.CFF7010));
                } else if (EmptyUtils.isNotEmpty(et_num.getText().toString())) {
                    et_num.setBackground(getResources().getDrawable(R.drawable.bg_cff9d4d_radius5));
                    numAdapter.defaultPosition = numAdapter.selectedPosition;
                    numAdapter.selectedPosition = -1;
                    numAdapter.notifyDataSetChanged();
                    selectedNum = null;
                    if (EmptyUtils.isNotEmpty(et_num.getText().toString())) {
                        // Only a count within 1..100 is kept here; updateNumFromInput then checks
                        // the range and reprices.
                        int typedNum = Integer.valueOf(et_num.getText().toString());
                        ticketNum = typedNum > 0 && typedNum <= 100 ? typedNum : 0;
                        et_num.setTextColor(getResources().getColor(R.color.white));
                    }
                    updateNumFromInput();
                } else {
                    et_num.setBackground(getResources().getDrawable(R.drawable.bg_cfff0e8_radius5));
                    et_num.setTextColor(getResources().getColor(R.color.CFF7010));
                }
            }
        });

        // Leaving et_money with text and a count enables confirm without repricing, keeping a
        // hand-typed amount; otherwise confirm is disabled and refreshMoney may refill the price
        // and re-enable it.
        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (EmptyUtils.isNotEmpty(et_money.getText().toString()) && ticketNum > 0) {
                        btnMakeSure.setEnabled(true);
                    } else {
                        btnMakeSure.setEnabled(false);
                        refreshMoney();
                    }
                }
            }
        });
    }

    /**
     * True once the visible extent plus scroll offset reaches the full range; a null view returns
     * false.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange();
    }
}
