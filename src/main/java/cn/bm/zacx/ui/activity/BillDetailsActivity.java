/*
 * Shows the details of one bill passed in the launching intent under "billData", filling a fixed
 * set of title/content row pairs and a header icon, type label and signed amount. initData reads
 * the bill once, hides the optional rows, then picks a layout first by businessType and, for types
 * 19 and 20, by status. Each branch relabels the titles, fills the matching contents and reveals
 * only the extra rows it needs. The type label and signed amount are set after the branches,
 * whichever one ran. The back button only finishes the activity.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BillBean;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;

import com.jaeger.library.StatusBarUtil;

public class BillDetailsActivity extends BaseActivity {
    private int retryCount;

    /**
     * Read once in initData; when the extra is missing it stays null and every view keeps the text
     * and visibility from the layout.
     */
    private BillBean.BillInfo billInfo;

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    //交易
    @BindView(R.id.tv_bill_title1)
    TextView tv_bill_title1;
    @BindView(R.id.tv_bill_title2)
    TextView tv_bill_title2;
    @BindView(R.id.tv_bill_title3)
    TextView tv_bill_title3;
    @BindView(R.id.tv_bill_title4)
    TextView tv_bill_title4;
    @BindView(R.id.tv_bill_title5)
    TextView tv_bill_title5;
    @BindView(R.id.tv_bill_title6)
    TextView tv_bill_title6;
    @BindView(R.id.tv_bill_title7)
    TextView tv_bill_title7;

    @BindView(R.id.tv_bill_content1)
    TextView tv_bill_content1;
    @BindView(R.id.tv_bill_content2)
    TextView tv_bill_content2;
    @BindView(R.id.tv_bill_content3)
    TextView tv_bill_content3;
    @BindView(R.id.tv_bill_content4)
    TextView tv_bill_content4;
    @BindView(R.id.tv_bill_content5)
    TextView tv_bill_content5;
    @BindView(R.id.tv_bill_content6)
    TextView tv_bill_content6;
    @BindView(R.id.tv_bill_content7)
    TextView tv_bill_content7;

    @BindView(R.id.ll_layout5)
    LinearLayout ll_layout5;
    @BindView(R.id.ll_layout6)
    LinearLayout ll_layout6;
    @BindView(R.id.ll_layout7)
    LinearLayout ll_layout7;

    @BindView(R.id.iv_bill_icon)
    ImageView iv_bill_icon;

    @BindView(R.id.tv_bill_type)
    TextView tv_bill_type;

    @BindView(R.id.tv_bill_money)
    TextView tv_bill_money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    /**
     * No presenter: everything shown comes from the intent extra, so nothing is loaded here.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Third argument is the status bar alpha; 0 keeps the white from being darkened by a
        // translucent overlay.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        tv_header.setText("账单详情");
        // The key must match the one the caller used, and the extra must be a BillBean.BillInfo or
        // the cast throws ClassCastException.
        billInfo = (BillBean.BillInfo) getIntent().getSerializableExtra("billData");
        if (billInfo != null) {
            // All optional rows start hidden so each branch below only has to reveal the rows it
            // fills; rows 1 to 4 are always visible.
            ll_layout5.setVisibility(View.GONE);
            ll_layout6.setVisibility(View.GONE);
            ll_layout7.setVisibility(View.GONE);

            // Reset to the normal colour first because only the failed-withdrawal branch switches
            // row 1 to CE96137.
            tv_bill_content1.setTextColor(getResources().getColor(R.color.C333333));
            // Types 10, 11 and 13 are matched first; 19 and 20 skip the next branch and are then
            // split by status instead of type.
            if (10 == billInfo.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_recharge_bill);
                tv_bill_title1.setText("充值状态");
                tv_bill_title2.setText("到账时间");
                tv_bill_title3.setText("充值方式");
                tv_bill_title4.setText("交易单号");

                tv_bill_content1.setText(billInfo.statusString);
                // rechargeTime must be a string of digits, since Long.parseLong throws
                // NumberFormatException otherwise; an empty value leaves row 2 with its layout
                // text.
                if (EmptyUtils.isNotEmpty(billInfo.rechargeTime)) {
                    tv_bill_content2.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.rechargeTime)));
                }

                tv_bill_content3.setText(billInfo.bankAccountTypeString);
                tv_bill_content4.setText(billInfo.code);
            } else if (11 == billInfo.businessType) {
                iv_bill_icon.setImageResource(R.drawable.icon_recharge_bill);
            } else if (13 == billInfo.businessType) {//活动奖励
                iv_bill_icon.setImageResource(R.drawable.icon_recharge_bill);
                tv_bill_title1.setText("交易类型");
                tv_bill_title2.setText("到账时间");
                tv_bill_title3.setText("受邀用户");
                tv_bill_title4.setText("交易单号");

                tv_bill_content1.setText("活动奖励");
                if (EmptyUtils.isNotEmpty(billInfo.createAt)) {
                    tv_bill_content2.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.createAt)));
                }

                tv_bill_content3.setText(billInfo.invitedUser);
                tv_bill_content4.setText(billInfo.code);
            } else if (20 != billInfo.businessType && 19 != billInfo.businessType) {
                if (12 == billInfo.businessType) {
                    // Refund is the only layout that uses all seven rows.
                    ll_layout5.setVisibility(View.VISIBLE);
                    ll_layout6.setVisibility(View.VISIBLE);
                    ll_layout7.setVisibility(View.VISIBLE);

                    //退款
                    iv_bill_icon.setImageResource(R.drawable.icon_refund_bill);
                    tv_bill_title1.setText("退款状态");
                    tv_bill_title2.setText("退款类型");
                    tv_bill_title3.setText("订单金额");
                    tv_bill_title4.setText("手续费");
                    tv_bill_title5.setText("订单号");
                    tv_bill_title6.setText("交易时间");
                    tv_bill_title7.setText("交易单号");

                    tv_bill_content1.setText(billInfo.statusString);
                    tv_bill_content2.setText(billInfo.subTypeString);
                    // The amounts are shown with a yen prefix, so a money value of 12.5 is
                    // displayed as "￥12.5".
                    tv_bill_content3.setText("￥" + billInfo.money);
                    tv_bill_content4.setText("￥" + billInfo.serviceCharge);
                    tv_bill_content5.setText(billInfo.orderCode);
                    if (EmptyUtils.isNotEmpty(billInfo.createAt)) {
                        tv_bill_content6.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.createAt)));
                    }
                    tv_bill_content7.setText(billInfo.code);
                } else if (21 == billInfo.businessType) {
                    // Consumption fills five rows, so only the fifth optional row is revealed.
                    ll_layout5.setVisibility(View.VISIBLE);
                    iv_bill_icon.setImageResource(R.drawable.icon_consumption_bill);
                    tv_bill_title1.setText("交易状态");
                    tv_bill_title2.setText("消费类型");
                    tv_bill_title3.setText("订单号");
                    tv_bill_title4.setText("交易时间");
                    tv_bill_title5.setText("交易单号");

                    tv_bill_content1.setText(billInfo.statusString);
                    tv_bill_content2.setText(billInfo.subTypeString);
                    tv_bill_content3.setText(billInfo.orderCode);
                    if (EmptyUtils.isNotEmpty(billInfo.createAt)) {
                        tv_bill_content4.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.createAt)));
                    }
                    tv_bill_content5.setText(billInfo.code);
                }
            } else if (3 == billInfo.status) {//提现, 账单提现异常
                // Only ll_layout6 and ll_layout7 are revealed here; ll_layout5 keeps the GONE set
                // at the top.
                ll_layout6.setVisibility(View.VISIBLE);
                ll_layout7.setVisibility(View.VISIBLE);

                iv_bill_icon.setImageResource(R.drawable.icon_put_forward_bill);
                tv_bill_title1.setText("提现状态");
                tv_bill_title2.setText("失败原因");
                tv_bill_title3.setText("申请时间");
                tv_bill_title4.setText("提现卡号");
                tv_bill_title5.setText("开户行");
                tv_bill_title6.setText("交易单号");

                tv_bill_content1.setTextColor(getResources().getColor(R.color.CE96137));
                tv_bill_content1.setText("提现失败");
                tv_bill_content2.setText(billInfo.refuseReason);
                if (EmptyUtils.isNotEmpty(billInfo.withdrawApplyTime)) {
                    tv_bill_content3.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.withdrawApplyTime)));
                }
                tv_bill_content4.setText(billInfo.withdrawCardNo);
                tv_bill_content5.setText(billInfo.bankAccountName);
                tv_bill_content6.setText(billInfo.code);

            } else if (1 == billInfo.status) {//账单提现成功
                iv_bill_icon.setImageResource(R.drawable.icon_put_forward_bill);
                tv_bill_title1.setText("提现状态");
                tv_bill_title2.setText("申请时间");
                tv_bill_title3.setText("提现卡号");
                tv_bill_title4.setText("开户行");
                tv_bill_title5.setText("交易单号");

                tv_bill_content1.setTextColor(getResources().getColor(R.color.C333333));
                tv_bill_content1.setText("成功");
                if (EmptyUtils.isNotEmpty(billInfo.withdrawApplyTime)) {
                    tv_bill_content2.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.withdrawApplyTime)));
                }
                tv_bill_content3.setText(billInfo.withdrawCardNo);
                tv_bill_content4.setText(billInfo.bankAccountName);
                tv_bill_content5.setText(billInfo.code);
            } else if (2 == billInfo.status) {//账单提现待审核
                iv_bill_icon.setImageResource(R.drawable.icon_put_forward_bill);
                tv_bill_title1.setText("提现状态");
                tv_bill_title2.setText("申请时间");
                tv_bill_title3.setText("提现卡号");
                tv_bill_title4.setText("开户行");
                tv_bill_title5.setText("交易单号");

                tv_bill_content1.setTextColor(getResources().getColor(R.color.C333333));
                tv_bill_content1.setText("提现审核中");
                if (EmptyUtils.isNotEmpty(billInfo.withdrawApplyTime)) {
                    tv_bill_content2.setText(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", Long.parseLong(billInfo.withdrawApplyTime)));
                }
                tv_bill_content3.setText(billInfo.withdrawCardNo);
                tv_bill_content4.setText(billInfo.bankAccountName);
                tv_bill_content5.setText(billInfo.code);
            }

            // Runs for every branch, so the type label and amount are set even for types that fill
            // no rows.
            tv_bill_type.setText(billInfo.businessTypeString);
            // exitEntryType 1 shows "+" in CE96137 and 0 shows "-" in C333333, so money 50 with
            // type 1 reads "+50"; any other value leaves the amount view as laid out.
            if (1 == billInfo.exitEntryType) {
                tv_bill_money.setTextColor(context.getResources().getColor(R.color.CE96137));
                tv_bill_money.setText("+" + billInfo.money);
            } else if (0 == billInfo.exitEntryType) {
                tv_bill_money.setTextColor(context.getResources().getColor(R.color.C333333));
                tv_bill_money.setText("-" + billInfo.money);
            }
        }
    }

    /**
     * Only the back button is bound, and it closes the screen without setting a result.
     */
    @OnClick({R.id.iv_title_left})
    public void onclickView(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
