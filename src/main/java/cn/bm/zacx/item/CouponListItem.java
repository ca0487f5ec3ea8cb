/*
 * Fills one coupon row from a CouponBean.CouponInfo: bindData sets, in turn, the type label and
 * amount, the name, the use threshold, the validity range and the status look, and getLayoutId
 * names the row layout. The codes couponType, couponRange and status each pick one fixed text or
 * style, and a code outside the handled values leaves that view as it was. The Context from the
 * constructor is used for the styled amount and for color lookups.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.SpanUtil;

public class CouponListItem extends BaseItemBinder<CouponBean.CouponInfo> {
    /**
     * Context from the constructor; bindData needs it for SpanUtil and for resolving colors, so it
     * must not be null.
     */
    private Context context;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.tv_coupon_type)
    TextView tv_coupon_type;
    @BindView(R.id.tv_coupon_rule)
    TextView tv_coupon_rule;
    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R.id.tv_coupon_time)
    TextView tv_coupon_time;
    @BindView(R.id.tv_useable)
    TextView tv_useable;
    @BindView(R.id.iv_coupon_bg)
    ImageView iv_coupon_bg;

    public CouponListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(CouponBean.CouponInfo couponInfo, int position, int type) {
        // The action label is made visible on every bind; its text and colors come from the status
        // branch below.
        tv_useable.setVisibility(View.VISIBLE);
        /**
         * 优惠券种类
         */
        if (1 == couponInfo.couponType) {
            tv_coupon_type.setText("现金券");
            double money = couponInfo.couponMoney;
            // A remainder of zero marks a whole amount, which is shown without decimals: 10.0
            // becomes "10元", while 10.5 stays "10.5元".
            if (money % 1 == 0) {
                SpannableStringBuilder builder = SpanUtil.createSpannable(context, R.style.text_style14, R.style.text_style15,
                        (int) couponInfo.couponMoney + "元", new String[]{"元"});
                tv_coupon_money.setText(builder);
            } else {
                SpannableStringBuilder builder = SpanUtil.createSpannable(context, R.style.text_style14, R.style.text_style15,
                        couponInfo.couponMoney + "元", new String[]{"元"});
                tv_coupon_money.setText(builder);
            }
        } else if (2 == couponInfo.couponType) {
            tv_coupon_type.setText("折扣券");
            // The cast drops any fraction instead of rounding, so 85.9 is shown as "85%".
            SpannableStringBuilder builder = SpanUtil.createSpannable(context, R.style.text_style14, R.style.text_style15,
                    (int) couponInfo.couponMoney + "%", new String[]{"%"});
            tv_coupon_money.setText(builder);
        }
        /**
         * 优惠券名称
         * */
        if (couponInfo.couponRange == 0) {
            if (1 == couponInfo.couponType) {
                tv_coupon_name.setText("车票、商城抵扣券");
            } else if (2 == couponInfo.couponType) {
                tv_coupon_name.setText("车票、商城折扣券");
            }
        } else if (1 == couponInfo.couponRange) {
            if (1 == couponInfo.couponType) {
                tv_coupon_name.setText("车票抵扣券");
            } else if (2 == couponInfo.couponType) {
                tv_coupon_name.setText("车票折扣券");
            }
        } else if (2 == couponInfo.couponRange) {
            if (1 == couponInfo.couponType) {
                tv_coupon_name.setText("商城抵扣券");
            } else if (2 == couponInfo.couponType) {
                tv_coupon_name.setText("商城折扣券");
            }
        }
        /**
         * 优惠券适用门槛
         */
        if (couponInfo.couponRuleFull == 0) {
            if (1 == couponInfo.couponType) {
                tv_coupon_rule.setText("无门槛抵扣券");
            } else if (2 == couponInfo.couponType) {
                tv_coupon_rule.setText("无门槛折扣券");
            }
        } else {
            if (couponInfo.couponRuleFirst) {
                tv_coupon_rule.setText("限首单满" + (int) couponInfo.couponRuleFull + "元使用");
            } else {
                tv_coupon_rule.setText("订单满" + (int) couponInfo.couponRuleFull + "元使用");
            }
        }
        // Both fields go through Long.parseLong, which throws NumberFormatException when either is
        // null or not a plain integer; the two formatted values are joined as start-end.
        tv_coupon_time.setText(DateUtils.formatTimestamp("yyyy.MM.dd", Long.parseLong(couponInfo.getTime)) + "-" + DateUtils.formatTimestamp("yyyy.MM.dd", Long.parseLong(couponInfo.expiryTime)));

        // Status 1 gets the highlighted button and background; statuses 2, 3 and 4 share the grey
        // style and differ only in the label text.
        if (1 == couponInfo.status) {
            tv_useable.setText("立即使用");
            tv_useable.setTextColor(context.getResources().getColor(R.color.CFF100A));
            tv_useable.setBackgroundResource(R.drawable.bg_cffffff_radius12_cff100a);
            iv_coupon_bg.setImageResource(R.drawable.icon_coupon_useable_bg);
            tv_coupon_name.setTextColor(context.getResources().getColor(R.color.C333333));
        } else if (2 == couponInfo.status) {
            tv_useable.setText("已使用");
            tv_useable.setTextColor(context.getResources().getColor(R.color.C999999));
            tv_useable.setBackgroundResource(R.drawable.bg_cffffff_radius4);
            iv_coupon_bg.setImageResource(R.drawable.icon_coupon_gray_bg);
            tv_coupon_name.setTextColor(context.getResources().getColor(R.color.C999999));
        } else if (3 == couponInfo.status) {
            tv_useable.setText("已过期");
            tv_useable.setTextColor(context.getResources().getColor(R.color.C999999));
            tv_useable.setBackgroundResource(R.drawable.bg_cffffff_radius4);
            iv_coupon_bg.setImageResource(R.drawable.icon_coupon_gray_bg);
            tv_coupon_name.setTextColor(context.getResources().getColor(R.color.C999999));
        } else if (4 == couponInfo.status) {
            tv_useable.setText("已失效");
            tv_useable.setTextColor(context.getResources().getColor(R.color.C999999));
            tv_useable.setBackgroundResource(R.drawable.bg_cffffff_radius4);
            iv_coupon_bg.setImageResource(R.drawable.icon_coupon_gray_bg);
            tv_coupon_name.setTextColor(context.getResources().getColor(R.color.C999999));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_coupon_list;
    }
}
