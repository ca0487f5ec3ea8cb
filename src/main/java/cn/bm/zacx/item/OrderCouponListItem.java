/*
 * Renders one coupon card from a CouponBean.CouponInfo. bindData works through four independent
 * steps: the type label and amount, the name from range and type, the spending rule, then the
 * validity period and usable styling. Coupon type 1 is a cash coupon shown in yuan, and type 2 is
 * a discount shown as a percentage. Range 0 covers tickets and the mall, 1 tickets only, and 2 the
 * mall only. The Context from the constructor supplies styles and colours.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.CouponBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.SpanUtil;

public class OrderCouponListItem extends BaseItemBinder<CouponBean.CouponInfo> {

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

    private Context context;

    public OrderCouponListItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(CouponBean.CouponInfo info, int position, int viewType) {
        // Any type other than 1 or 2 leaves the type label and the amount untouched.
        if (1 == info.couponType) {
            tv_coupon_type.setText("现金券");
            // Whole amounts are shown without decimals
            if (info.couponMoney % 1.0 == 0) {
                // couponMoney is a double. 10.0 passes the whole-number test and prints as 10元,
                // while 10.5 falls to the else branch and prints as 10.5元.
                SpannableStringBuilder builder = SpanUtil.buildStyledText(context, R.style.text_style14, R.style.text_style15, (int) info.couponMoney + "元", new String[]{"元"});
                tv_coupon_money.setText(builder);
            } else {
                SpannableStringBuilder builder = SpanUtil.buildStyledText(context, R.style.text_style14, R.style.text_style15, info.couponMoney + "元", new String[]{"元"});
                tv_coupon_money.setText(builder);
            }
        } else if (2 == info.couponType) {
            tv_coupon_type.setText("折扣券");
            // The int cast drops any fraction before the % sign is appended.
            SpannableStringBuilder builder = SpanUtil.buildStyledText(context, R.style.text_style14, R.style.text_style15, (int) info.couponMoney + "%", new String[]{"%"});
            tv_coupon_money.setText(builder);
        }


        // The name depends on both range and type; a range or type outside these values leaves the
        // name unchanged.
        if (0 == info.couponRange) {
            if (1 == info.couponType) {
                tv_coupon_name.setText("车票、商城抵扣券");
            } else if (2 == info.couponType) {
                tv_coupon_name.setText("车票、商城折扣券");
            }
        } else if (1 == info.couponRange) {
            if (1 == info.couponType) {
                tv_coupon_name.setText("车票抵扣券");
            } else if (2 == info.couponType) {
                tv_coupon_name.setText("车票折扣券");
            }
        } else if (2 == info.couponRange) {
            if (1 == info.couponType) {
                tv_coupon_name.setText("商城抵扣券");
            } else if (2 == info.couponType) {
                tv_coupon_name.setText("商城折扣券");
            }
        }


        // A threshold of 0 means no minimum spend. Otherwise couponRuleFirst selects the
        // first-order-only wording; for example, 50.0 gives 限首单满50元使用.
        if (0 == info.couponRuleFull) {
            if (1 == info.couponType) {
                tv_coupon_rule.setText("无门槛抵扣券");
            } else if (2 == info.couponType) {
                tv_coupon_rule.setText("无门槛折扣券");
            }
        } else if (info.couponRuleFirst) {
            tv_coupon_rule.setText("限首单满" + (int) info.couponRuleFull + "元使用");
        } else {
            tv_coupon_rule.setText("订单满" + (int) info.couponRuleFull + "元使用");
        }
        // getTime and expiryTime are both epoch-millisecond strings, and the result reads as
        // start-end in yyyy.MM.dd form.
        tv_coupon_time.setText(DateUtils.formatTimestamp("yyyy.MM.dd", Long.parseLong(info.getTime))+"-"+ DateUtils.formatTimestamp("yyyy.MM.dd", Long.parseLong(info.expiryTime)));
        // usable 1 gets the usable background and dark name text, and 0 gets the pink background
        // and grey name. Any other value leaves both as they were.
        if (1 == info.usable) {
            iv_coupon_bg.setImageResource(R.drawable.icon_coupon_useable_bg);
            tv_coupon_name.setTextColor(context.getResources().getColor(R.color.C333333));
        } else if (0 == info.usable) {
            iv_coupon_bg.setImageResource(R.drawable.icon_coupon_pink_bg);
            tv_coupon_name.setTextColor(context.getResources().getColor(R.color.C999999));
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_new_coupon_list;
    }
}
