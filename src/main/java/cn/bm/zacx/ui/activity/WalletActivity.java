/*
 * Wallet screen that shows the balance and links to the coupon, recharge, PutForwardActivity and
 * bill screens. Each onResume asks WalletPresenter to load the wallet. showWalletInfo is the
 * public entry that stores a wallet and renders its balance, and the rl_put_forward click later
 * reads that stored balance. A FinishEvent delivered on the main thread closes the screen.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.WalletBean;
import cn.bm.zacx.event.FinishEvent;
import cn.bm.zacx.presenter.WalletPresenter;
import cn.bm.zacx.util.SpanUtil;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;

import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity<WalletPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.rl_put_forward)
    RelativeLayout rl_put_forward;

    /**
     * The last non-null wallet passed to showWalletInfo. Until one arrives it is null, and the
     * PutForwardActivity intent then carries no "walletmoney" extra.
     */
    private WalletBean.WalletInfo walletInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An alpha of 0 leaves the status bar the plain white resource color, with no darkening
        // overlay.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white) , 0);
        tv_header.setText("\u6715\u7684\u94b1\u5305");
        tv_title_right.setText("账单");
        // Wired here by hand because tv_title_right is not in the @OnClick id list below.
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this,BillActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again whenever the screen comes back to
        // the foreground.
        getPresenter().loadWallet();
    }

    public void showWalletInfo(WalletBean.WalletInfo wallet){
        // A null wallet leaves both walletInfo and the shown text as they were.
        if (wallet!=null){
            walletInfo = wallet;
            // The yen sign is prefixed to the balance and also passed as the substring to mark out
            // under the two style resources. For example, balance "12.50" becomes "¥12.50", with
            // "¥" as the marked part.
            SpannableStringBuilder spannableStringBuilder = SpanUtil.getSpannable(context, R.style.text_style10,
                    R.style.text_style11, "¥"+walletInfo.balance, new String[]{"¥"});
            tv_wallet.setText(spannableStringBuilder);
        }
    }

    @OnClick({R.id.iv_title_left, R.id.rl_coupon, R.id.rl_recharge, R.id.rl_put_forward})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.rl_coupon:
                Intent intent1 = new Intent(this,CouponActivity.class);
                intent1.putExtra("flagtype","wallet");
                startActivity(intent1);
                break;
            case R.id.rl_recharge:
                startActivity(new Intent(this,RechargeActivity.class));
                break;
            case R.id.rl_put_forward:
                // Users who are not real-name verified go to RealNameAuthenticationActivity
                // instead of PutForwardActivity.
                if (!AppPrefs.isRealName()) {
                    startActivity(new Intent(this, RealNameAuthenticationActivity.class));
                } else {
                    Intent intent = new Intent(WalletActivity.this, PutForwardActivity.class);
                    if (walletInfo!=null)
                        intent.putExtra("walletmoney",walletInfo.balance);
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void selectOrderFragment(FinishEvent MessageEvent){//用来接收eventbus的方法
        finish();
    }
    @Override
    public BasePresenter createPresenter() {
        return new WalletPresenter();
    }

}
