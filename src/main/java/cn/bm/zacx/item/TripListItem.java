/*
 * Renders one trip row from an OrderListBean.OrderListInfo and routes its buttons to a
 * TripItemListener. bind fills the departure date line, route, start and end stop names, times and
 * photo thumbnails, driver and car. It then attaches click handlers that forward the current item,
 * or its photo list, to the listener. It ends by calling updateActionButtons, which picks the
 * visible action areas from status and schedulingStatus. updateScheduleState is a lighter variant
 * that mostly turns views on. The Context given to the constructor serves image loading and colour
 * lookups.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.bean.OrderSiteInfo;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.PictureLoader;

import java.util.Arrays;

/**
 * 行程列表
 */

public class TripListItem extends BaseItemBinder<OrderListBean.OrderListInfo> {
    /**
     * Passed to PictureLoader and used for colour lookups, so it must be set before bind.
     */
    private Context context;
    /**
     * Optional: every click handler checks it for null at click time. The handlers read this field
     * rather than a copy, so calling setListener after bind still takes effect for rows already
     * bound.
     */
    private TripItemListener listener;
    @BindView(R.id.tv_trip_tiem)
    TextView tv_trip_tiem;
    @BindView(R.id.tv_trip_state)
    TextView tv_trip_state;
    @BindView(R.id.tv_trip_line)
    TextView tv_trip_line;
    @BindView(R.id.tv_start_site_name)
    TextView tv_start_site_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.fl_start_site_images)
    FrameLayout fl_start_site_images;
    @BindView(R.id.iv_start_site_image)
    ImageView iv_start_site_image;
    @BindView(R.id.tv_start_site_iamge_number)
    TextView tv_start_site_iamge_number;
    @BindView(R.id.tv_end_site_name)
    TextView tv_end_site_name;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.fl_end_site_images)
    FrameLayout fl_end_site_images;
    @BindView(R.id.iv_end_site_image)
    ImageView iv_end_site_image;
    @BindView(R.id.tv_end_site_iamge_number)
    TextView tv_end_site_iamge_number;
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_cancel_trip)
    TextView tv_cancel_trip;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    @BindView(R.id.rl_alert)
    RelativeLayout rl_alert;
    @BindView(R.id.tv_trip_tip)
    TextView tv_trip_tip;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_call_police)
    LinearLayout ll_call_police;
    @BindView(R.id.ll_call_driver)
    LinearLayout ll_call_driver;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_title)
    TextView tv_pay_title;


    public TripListItem(Context context) {
        this.context = context;
    }

    public void setListener(TripItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(OrderListBean.OrderListInfo item, final int position, int itemCount) {
        if (item != null) {
            // Logs the start stop name, or null when siteInfo is missing, under the dms tag.
            DebugLog.logText("dms", "orderStartName=" + (item.siteInfo != null ? item.siteInfo.siteNameStart : null));
            // startTime is epoch milliseconds as text. The header joins three parts with spaces:
            // the month and day, the name that DateUtils.getRelativeDayName gives for the yy-MM-dd
            // form of the date, and HH:mm. With an empty startTime the header keeps its earlier
            // text.
            if (EmptyUtils.isNotEmpty(item.startTime)) {
                String format = "MM月dd日";
                String today = DateUtils.formatTimestamp(format, Long.parseLong(item.startTime));
                String time = DateUtils.formatTimestamp("yy-MM-dd", Long.parseLong(item.startTime));
                String todayName = DateUtils.getRelativeDayName(time);
                String todyTime = DateUtils.formatTimestamp("HH:mm", Long.parseLong(item.startTime));
                tv_trip_tiem.setText(today + " " + todayName + " " + todyTime);
            }
            // Java string concatenation prints a null place as the text null.
            tv_trip_line.setText(item.startPlace + " - " + item.endPlace);
            // Without siteInfo, no stop name, time or photo view is touched, so they keep their
            // earlier contents.
            if (item.siteInfo != null) {
                final OrderSiteInfo siteInfo = item.siteInfo;
                tv_start_site_name.setText(siteInfo.siteNameStart);
                // Site times are epoch milliseconds as text; an empty one leaves the time view
                // unchanged.
                if (EmptyUtils.isNotEmpty(siteInfo.siteTimeStart)) {
                    tv_start_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(siteInfo.siteTimeStart)));
                }
                // imagesStart is a comma-separated list. The first entry is loaded as the
                // thumbnail and the entry count is shown, so a.jpg,b.jpg loads a.jpg and shows 2张.
                // split drops trailing empty entries, so a.jpg,b.jpg, still counts 2.
                if (EmptyUtils.isNotEmpty(siteInfo.imagesStart)) {
                    fl_start_site_images.setVisibility(View.VISIBLE);
                    final String[] startImages = siteInfo.imagesStart.split(",");
                    PictureLoader.loadDefault(context, startImages[0], iv_start_site_image);
                    tv_start_site_iamge_number.setText(startImages.length + "张");
                } else {
                    fl_start_site_images.setVisibility(View.GONE);
                }

                tv_end_site_name.setText(siteInfo.siteNameEnd);
                if (EmptyUtils.isNotEmpty(siteInfo.siteTimeEnd)) {
                    tv_end_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(siteInfo.siteTimeEnd)));
                }
                // The end stop photos are handled the same way as the start photos.
                if (EmptyUtils.isNotEmpty(siteInfo.imagesEnd)) {
                    fl_end_site_images.setVisibility(View.VISIBLE);
                    final String[] endImages = siteInfo.imagesEnd.split(",");
                    PictureLoader.loadDefault(context, endImages[0], iv_end_site_image);
                    tv_end_site_iamge_number.setText(endImages.length + "张");
                } else {
                    fl_end_site_images.setVisibility(View.GONE);
                }
            }
            if (item.driverInfo != null) {
                tv_driver_name.setText(item.driverInfo.name);
            }
            if (item.carInfo != null) {
                tv_car_number.setText(item.carInfo.licensePlate);
                // Colour and brand are joined with no separator.
                tv_car_type.setText(item.carInfo.color + item.carInfo.brand);
            }
            // Handlers are replaced on every bind and capture this item, so a click always reports
            // the item most recently bound to the row.
            tv_cancel_trip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCancelTrip(item);
                    }
                }
            });
            tv_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOrderDetail(item);
                    }
                }
            });
            ll_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPay(item);
                    }
                }
            });

            ll_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onScan(item);
                    }
                }
            });
            // The photo list is split again from the item at click time, so the listener gets
            // every photo, not just the thumbnail. Nothing happens if siteInfo is null or the list
            // is empty.
            fl_start_site_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (item.siteInfo != null && EmptyUtils.isNotEmpty(item.siteInfo.imagesStart)) {
                        final String[] startImages = item.siteInfo.imagesStart.split(",");
                        if (listener != null) {
                            listener.showImages(Arrays.asList(startImages));
                        }
                    }
                }
            });

            fl_end_site_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (item.siteInfo != null && EmptyUtils.isNotEmpty(item.siteInfo.imagesEnd)) {
                        final String[] endImages = item.siteInfo.imagesEnd.split(",");
                        if (listener != null) {
                            listener.showImages(Arrays.asList(endImages));
                        }
                    }
                }
            });
            ll_call_police.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCallPolice(item);
                    }
                }
            });
            ll_call_driver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCallDriver(item);
                    }
                }
            });
            // Called on every non-null bind, so each of the six action views is set for this item.
            updateActionButtons(item);


        }

    }

    /**
     * Every branch sets all six views (scan, alert, trip tip, info, pay and cancel), so nothing
     * from a previously bound item carries over. Status 10 takes precedence over schedulingStatus
     * and shows only pay and cancel. Otherwise, a null schedulingStatus shows cancel and the tip.
     * A value of 1 shows cancel and info. A value of 4 hides cancel, then shows info and scan when
     * noSignNumber is nonzero, or only the alert when it is zero. Any other value hides all six.
     */
    public void updateActionButtons(OrderListBean.OrderListInfo item) {
        if (10 == item.status) {

            ll_scan.setVisibility(View.GONE);
            rl_alert.setVisibility(View.GONE);
            tv_trip_tip.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            tv_cancel_trip.setVisibility(View.VISIBLE);
        } else {
            if (item.schedulingStatus != null) {
                // The null check has to come first, because comparing a null boxed value with an
                // int unboxes it and throws.
                if (1 == item.schedulingStatus) {
                    tv_cancel_trip.setVisibility(View.VISIBLE);
                    ll_scan.setVisibility(View.GONE);
                    rl_alert.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    tv_trip_tip.setVisibility(View.GONE);
                    ll_info.setVisibility(View.VISIBLE);
                    // The state text and colour are written only for 1, and for 4 with a nonzero
                    // noSignNumber; every other branch leaves the text the view already had.
                    tv_trip_state.setText("将按时发车");
                    tv_trip_state.setTextColor(context.getResources().getColor(R.color.C333333));
                } else if (4 == item.schedulingStatus) {
                    tv_cancel_trip.setVisibility(View.GONE);
                    if (item.noSignNumber != 0) {
                        rl_alert.setVisibility(View.GONE);
                        ll_pay.setVisibility(View.GONE);
                        tv_trip_tip.setVisibility(View.GONE);
                        ll_info.setVisibility(View.VISIBLE);
                        ll_scan.setVisibility(View.VISIBLE);
                        tv_trip_state.setText("已开始接人");
                        tv_trip_state.setTextColor(context.getResources().getColor(R.color.CFEC240));
                    } else {
                        ll_scan.setVisibility(View.GONE);
                        rl_alert.setVisibility(View.VISIBLE);
                        ll_info.setVisibility(View.GONE);
                        ll_pay.setVisibility(View.GONE);
                        tv_trip_tip.setVisibility(View.GONE);
                    }
                } else {
                    ll_scan.setVisibility(View.GONE);
                    rl_alert.setVisibility(View.GONE);
                    ll_info.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.GONE);
                    tv_trip_tip.setVisibility(View.GONE);
                    tv_cancel_trip.setVisibility(View.GONE);
                }
            } else {
                tv_cancel_trip.setVisibility(View.VISIBLE);
                ll_scan.setVisibility(View.GONE);
                rl_alert.setVisibility(View.GONE);
                ll_info.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);
                tv_trip_tip.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Unlike updateActionButtons, it ignores status and only turns views on, apart from hiding
     * cancel for 4, so views made visible by another call stay visible. For example, a tip shown
     * for a null schedulingStatus stays shown after a later call with 1.
     */
    public void updateScheduleState(OrderListBean.OrderListInfo item) {
        if (item.schedulingStatus != null) {
            if (1 == item.schedulingStatus) {
                ll_info.setVisibility(View.VISIBLE);
                tv_trip_state.setText("将按时发车");
                tv_trip_state.setTextColor(context.getResources().getColor(R.color.C333333));
            } else if (4 == item.schedulingStatus) {
                tv_cancel_trip.setVisibility(View.GONE);
                if (item.noSignNumber != 0) {
                    ll_info.setVisibility(View.VISIBLE);
                    ll_scan.setVisibility(View.VISIBLE);
                    tv_trip_state.setText("已开始接人");
                    tv_trip_state.setTextColor(context.getResources().getColor(R.color.CFEC240));
                } else {
                    rl_alert.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_trip_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trip_list;
    }
}
