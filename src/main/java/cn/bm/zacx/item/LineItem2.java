/*
 * Renders one trip row from a TicketBean.TecketList, with behaviour split by businessType. Type 1
 * takes its shown price from realityMoney and its sale deadline from lastTimeOfSell. Any other
 * type uses endTime as its deadline and shows ticketPrice. A positive exempt adds a struck-through
 * original price and a discount label in place of the availability text. The last block then picks
 * one of three states (stopped, available, sold out) and sets colors, icons and label visibility
 * for it, overriding the earlier visibility choices. The constructor's Context resolves the
 * colors.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.SpanUtil;

public class LineItem2 extends BaseItemBinder<TicketBean.TecketList> {

    @BindView(R.id.iv_car_type)
    ImageView ivCarType;
    @BindView(R.id.tv_l_time)
    TextView tvLTime;
    @BindView(R.id.tv_start_city)
    AppCompatTextView tvStartCity;
    @BindView(R.id.tv_end_city)
    AppCompatTextView tvEndCity;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_has_ticket)
    TextView tvHasTicket;
    @BindView(R.id.tv_exempt)
    AppCompatTextView tvExempt;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_seven)
    ImageView ivSeven;
    @BindView(R.id.iv_jt)
    ImageView ivJt;

    private Context context;


    public LineItem2(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(TicketBean.TecketList bean, int holderPosition, int itemPosition) {
        if (bean != null) {

            if (EmptyUtils.isNotEmpty(bean.startTime)) {
                // Type 1 ends the range at startArriveTime. Other types parse endTime when it is
                // given.
                if (bean.businessType == 1) {
                    tvLTime.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(bean.startTime)) + " - " + DateUtils.formatTimestamp("HH:mm", bean.startArriveTime));
                } else if (EmptyUtils.isNotEmpty(bean.endTime)) {
                    tvLTime.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(bean.startTime)) + " - " + DateUtils.formatTimestamp("HH:mm", Long.parseLong(bean.endTime)));
                }
            }
            // An empty site name leaves the previous text in place.
            if (EmptyUtils.isNotEmpty(bean.siteStartName)) {
                tvStartCity.setText(bean.siteStartName);
            }
            if (EmptyUtils.isNotEmpty(bean.siteEndName)) {
                tvEndCity.setText(bean.siteEndName);
            }

            // strike through the original price
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Paint.setFlags replaces every flag at once, so anti-aliasing is OR-ed in together
            // with the strike-through. ticketPrice fills the old price without decimals when it is
            // whole: 40.0 shows as "¥40" and 39.5 as "¥39.5".
            if (bean.ticketPrice > 0) {
                if (bean.ticketPrice % 1 == 0) {
                    DebugLog.logText("dms", "整数");
                    int j = (int) bean.ticketPrice;
                    tvOldPrice.setText("¥" + j);
                } else {
                    DebugLog.logText("dms", "小数");
                    tvOldPrice.setText("¥" + bean.ticketPrice);
                }
            }

            // A positive exempt shows the discount label and the struck old price and hides the
            // availability text; zero or less does the reverse. The sale-state block below can
            // still change the label and availability visibility.
            if (bean.exempt > 0) {
                tvExempt.setVisibility(View.VISIBLE);
                tvHasTicket.setVisibility(View.GONE);
                tvOldPrice.setVisibility(View.VISIBLE);
                if (bean.exempt % 1 == 0) {
                    DebugLog.logText("dms", "整数");
                    int j = (int) bean.exempt;
                    // The prefix 限时立减 ("limited-time reduction") is four characters, so the
                    // colored range starts at index 4 and ends at length-1, the index of the
                    // closing 元. For exempt 5, the text "限时立减5元" has length 6 and the range is 4
                    // to 5, which covers just the amount. 0xFFFF7019 is an opaque ARGB color.
                    String ss = "限时立减" + j + "元";

                    SpannableStringBuilder builder2 = SpanUtil.foregroundColor(
                            4, ss.length() - 1, ss, 0xFFFF7019);
                    tvExempt.setText(builder2);
                } else {
                    DebugLog.logText("dms", "小数");
                    // A fractional exempt is printed as Java prints the double: 2.5 gives
                    // "限时立减2.5元", length 8, with the range 4 to 7.
                    String ss = "限时立减" + bean.exempt + "元";
                    SpannableStringBuilder builder2 = SpanUtil.foregroundColor(
                            4, ss.length() - 1, ss, 0xFFFF7019);
                    tvExempt.setText(builder2);
                }
            } else {
                tvExempt.setVisibility(View.GONE);
                tvHasTicket.setVisibility(View.VISIBLE);
                tvOldPrice.setVisibility(View.GONE);
            }

            // tvMoney shows realityMoney for type 1 and ticketPrice for every other type. Each is
            // printed without decimals when whole, so 28.0 becomes "¥28".
            if (bean.businessType == 1) {
                if (EmptyUtils.isNotEmpty(bean.realityMoney)) {
                    if (bean.realityMoney % 1 == 0) {
                        DebugLog.logText("dms", "整数");
                        int j = (int) bean.realityMoney;
                        tvMoney.setText("¥" + j);
                    } else {
                        DebugLog.logText("dms", "小数");
                        tvMoney.setText("¥" + bean.realityMoney);
                    }
                }
            } else {

                if (EmptyUtils.isNotEmpty(bean.ticketPrice)) {
                    if (bean.ticketPrice % 1 == 0) {
                        DebugLog.logText("dms", "整数");
                        int j = (int) bean.ticketPrice;
                        tvMoney.setText("¥" + j);
                    } else {
                        DebugLog.logText("dms", "小数");
                        tvMoney.setText("¥" + bean.ticketPrice);
                    }
                }
            }


            // The deadline that triggers the stopped state is lastTimeOfSell for type 1 and
            // endTime otherwise. Either one must be a numeric string of epoch milliseconds,
            // because it is parsed and compared with currentTimeMillis.
            String lastTimeOfSell;
            if (bean.businessType == 1) {
                lastTimeOfSell = bean.lastTimeOfSell;
            } else {
                lastTimeOfSell = bean.endTime;
            }

            // Once the deadline has passed, the row shows 停止售票 ("stop selling") in grey with
            // disabled icons whatever the seat count, and the discount label is hidden even when
            // exempt is positive. tvOldPrice keeps the visibility set above.
            if (EmptyUtils.isNotEmpty(lastTimeOfSell) && System.currentTimeMillis() >= Long.parseLong(lastTimeOfSell)) {
                tvLTime.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvStartCity.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvEndCity.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvMoney.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvHasTicket.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                if (bean.businessType == 1) {
                    ivCarType.setImageResource(R.drawable.ic_pc_disable);
                } else {
                    ivCarType.setImageResource(R.drawable.ic_bc_disable);
                }
                ivLocation.setImageResource(R.drawable.icon_location_disable);
                ivTime.setImageResource(R.drawable.icon_lishijil);
                ivSeven.setImageResource(R.drawable.icon_seven_disable);
                ivJt.setImageResource(R.drawable.icon_dd_disable);
                tvHasTicket.setText("停止售票");
                tvExempt.setVisibility(View.GONE);
                tvHasTicket.setVisibility(View.VISIBLE);
            } else if (bean.surplusNumber > 0) {
                if (bean.exempt > 0) {
                    tvExempt.setVisibility(View.VISIBLE);
                    tvHasTicket.setVisibility(View.GONE);
                } else {
                    tvExempt.setVisibility(View.GONE);
                    tvHasTicket.setVisibility(View.VISIBLE);
                }
                tvHasTicket.setText("有票");
                tvLTime.setTextColor(context.getResources().getColor(R.color.C333333));
                tvStartCity.setTextColor(context.getResources().getColor(R.color.C333333));
                tvEndCity.setTextColor(context.getResources().getColor(R.color.C333333));
                tvMoney.setTextColor(context.getResources().getColor(R.color.CFF7019));
                tvHasTicket.setTextColor(context.getResources().getColor(R.color.C333333));
                if (bean.businessType == 1) {
                    ivCarType.setImageResource(R.drawable.ic_pc);
                } else {
                    ivCarType.setImageResource(R.drawable.ic_bc);
                }
                ivLocation.setImageResource(R.drawable.ic_t_dd);
                ivTime.setImageResource(R.drawable.ic_t_t);
                ivSeven.setImageResource(R.drawable.icon_seven);
                ivJt.setImageResource(R.drawable.icon_dd);
            } else {
                tvExempt.setVisibility(View.GONE);
                tvHasTicket.setVisibility(View.VISIBLE);
                tvHasTicket.setText("售罄");
                tvLTime.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvStartCity.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvEndCity.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvEndCity.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvHasTicket.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                tvMoney.setTextColor(context.getResources().getColor(R.color.Cffa3a2b2));
                if (bean.businessType == 1) {
                    ivCarType.setImageResource(R.drawable.ic_pc_disable);
                } else {
                    ivCarType.setImageResource(R.drawable.ic_bc_disable);
                }
                ivLocation.setImageResource(R.drawable.icon_location_disable);
                ivTime.setImageResource(R.drawable.icon_lishijil);
                ivSeven.setImageResource(R.drawable.icon_seven_disable);
                ivJt.setImageResource(R.drawable.icon_dd_disable);
            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_travel_confirmation2;
    }
}
