/*
 * Binds a list of trip orders to RecyclerView rows and turns row taps into calls on two optional
 * listeners. Each bind picks one of two layouts. Orders with sourceType 7 show a compact fast-pay
 * summary. All others first reset their sections to visible, then let updateStatusViews and
 * updateCancelButton hide what the order's status rules out, then fill in times, sites, driver and
 * car. Unpaid orders (status 10) get a payment countdown that runs until 15 minutes after
 * createAt. Each countdown lives on its holder and is also recorded in countDownTimers, so that
 * cancelCountDownTimers can stop all of them when the owner is finished with the list.
 */
package cn.bm.triplist.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.recycler.listener.OnItemClickListener;
import cn.bm.zacx.item.TripItemListener;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.TimeFormatter;

import java.util.Arrays;
import java.util.List;

public class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. Changes the caller makes to this list show up on the next
     * bind.
     */
    private List<OrderListBean.OrderListInfo> orders;
    private Context context;
    /**
     * Running pay countdowns, keyed by the hashCode of the holder's tv_pay_time view. Each holder
     * therefore owns one slot, and rebinding the same holder overwrites its entry instead of
     * adding a new one.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    public TripListAdapter(Context context, List<OrderListBean.OrderListInfo> orders) {
        this.context = context;
        this.orders = orders;
        countDownTimers = new SparseArray<>();
    }

    /**
     * Cancels every timer recorded in countDownTimers by walking the array by index. The entries
     * themselves stay in the array afterwards. Nothing happens if no timer was ever started.
     */
    public void cancelCountDownTimers() {
        if (countDownTimers != null) {
            Log.e("TAG", "size :  " + countDownTimers.size());
            int size = countDownTimers.size();
            for (int i = 0; i < size; i++) {
                // keyAt turns the index into the stored key, and get fetches that key's timer.
                CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Replaces the list and redraws all rows with a full data-set refresh. Passing null makes
     * getItemCount return 0.
     */
    public void setOrders(List<OrderListBean.OrderListInfo> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Optional; when it is null, taps on a whole row do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives every per-action tap: cancel, detail, pay, scan, site images, police, driver call
     * and phone. When it is null, those taps are ignored.
     */
    private TripItemListener operationListener;

    public void setOperationListener(TripItemListener operationListener) {
        this.operationListener = operationListener;
    }

    @NonNull
    @Override
    public TripListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, whatever viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list, null);
        return new ViewHolder(view);
    }

    /**
     * Fills a recycled holder for one order. Holders are reused across rows, so every view whose
     * state differs between order kinds must be set on each bind. That is why the normal branch
     * resets visibility before applying the status rules.
     */
    @Override
    public void onBindViewHolder(@NonNull final TripListAdapter.ViewHolder holder, final int position) {
        // A null entry leaves the holder exactly as its previous bind left it.
        if (orders.get(position) == null) {
            return;
        }
        final OrderListBean.OrderListInfo info = orders.get(position);
        if (null == info) {
            return;
        }
        // Fast-pay orders get no row click, no detail or cancel actions, and only the compact
        // content block.
        if (info.sourceType == 7) {
            holder.itemView.setOnClickListener(null);
            holder.ll_normal_layout.setVisibility(View.GONE);
            holder.tv_order_detail.setVisibility(View.GONE);
            holder.tv_cancel_trip.setVisibility(View.GONE);
            holder.ll_fast_pay_content.setVisibility(View.VISIBLE);
            // 20dp left and 10dp right padding, the same as business types 1 and 3 use below.
            holder.ll_top.setPadding(DisplayUtils.dpToPx(20f), 0, DisplayUtils.dpToPx(10f), 0);
            holder.tv_trip_line.setText(info.startPlace + " - " + info.endPlace);
            // Appending to a string means setText receives text, so a numeric count is shown as
            // digits rather than looked up as a resource id.
            holder.tv_fast_pay_tickets_num.setText(info.ticketNumber + "");
            holder.tv_fast_pay_money.setText(info.totalCost + "元");
            // startTime must hold a numeric millisecond timestamp; parseLong throws
            // NumberFormatException otherwise. The shown text joins the month/day form, the
            // relative-day name for the yy-MM-dd form, the HH:mm time and "出发" (depart), separated
            // by spaces.
            if (EmptyUtils.isNotEmpty(info.startTime)) {
                String startTime = DateUtils.formatTimestamp("MM月dd日", Long.parseLong(info.startTime));
                String week = DateUtils.getRelativeDayName(DateUtils.formatTimestamp("yy-MM-dd", Long.parseLong(info.startTime)));
                String time = DateUtils.formatTimestamp("HH:mm", Long.parseLong(info.startTime));
                String start_time = startTime + " " + week + " " + time + " 出发";
                holder.tv_trip_tiem.setText(start_time);
            }
        } else {
            // Undo anything a previous fast-pay or status-limited bind hid. The two calls below
            // then hide sections again as the status requires, with the cancel rule applied last.
            holder.ll_normal_layout.setVisibility(View.VISIBLE);
            holder.ll_fast_pay_content.setVisibility(View.GONE);
            holder.tv_order_detail.setVisibility(View.VISIBLE);
            holder.tv_cancel_trip.setVisibility(View.VISIBLE);
            holder.ll_scan.setVisibility(View.VISIBLE);
            holder.rl_alert.setVisibility(View.VISIBLE);
            holder.tv_trip_tip.setVisibility(View.VISIBLE);
            holder.iv_trip_phone.setVisibility(View.VISIBLE);
            holder.ll_trip_tip.setVisibility(View.VISIBLE);
            holder.ll_info.setVisibility(View.VISIBLE);
            holder.ll_pay.setVisibility(View.VISIBLE);
            updateStatusViews(info, holder);
            updateCancelButton(info, holder);
            // Only unpaid orders with a creation time get a countdown.
            if (10 == info.status && EmptyUtils.isNotEmpty(info.createAt)) {
                // The deadline is createAt plus 15 × 60 × 1000 = 900,000 ms. For example, with
                // createAt at 1,000,000 and now at 1,300,000, the timer runs 600,000 ms (10
                // minutes). If now is 1,900,000 or later, the difference is not positive and no
                // timer is started.
                long expilryTime = Long.parseLong(info.createAt) + 15 * 60 * 1000;//过期时间
                long currentTime = System.currentTimeMillis();//当前时间
                long countDownTime = (expilryTime - currentTime);
                // Stops the countdown this holder ran for its previous row, so two timers never
                // write into the same tv_pay_time.
                if (holder.payCountDownTimer != null) {
                    holder.payCountDownTimer.cancel();
                }
                // While time remains, the pay area is clickable, styled as active, and shows the
                // title.
                if (countDownTime > 0) {
                    holder.ll_pay.setClickable(true);
                    holder.ll_pay.setBackgroundResource(R.drawable.bg_cfec240_radius4);
                    holder.tv_pay_time.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_pay_title.setVisibility(View.VISIBLE);
                    // Ticks every 1000 ms with the remaining milliseconds, formatted by
                    // TimeFormatter. onFinish locks the pay area, switches it to the grey style
                    // and shows "支付已截止" (payment closed). The timer is then stored under
                    // tv_pay_time's hash so that cancelCountDownTimers can reach it.
                    holder.payCountDownTimer = new CountDownTimer(countDownTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.tv_pay_time.setText(TimeFormatter.formatMillis(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            holder.ll_pay.setClickable(false);
                            holder.ll_pay.setBackgroundResource(R.drawable.bg_cebebeb_radius4);
                            holder.tv_pay_time.setText("支付已截止");
                            holder.tv_pay_time.setTextColor(context.getResources().getColor(R.color.C999999));
                            holder.tv_pay_title.setVisibility(View.GONE);
                        }
                    }.start();
                    //记录倒计时，便于统一取消
                    countDownTimers.put(holder.tv_pay_time.hashCode(), holder.payCountDownTimer);
                }
            }
            // Same date text as the fast-pay branch. businessType 1 also parses startArriveTime,
            // which must then be a numeric timestamp, and inserts " - " plus its HH:mm after the
            // start time.
            if (EmptyUtils.isNotEmpty(info.startTime)) {
                String startTime = DateUtils.formatTimestamp("MM月dd日", Long.parseLong(info.startTime));
                String week = DateUtils.getRelativeDayName(DateUtils.formatTimestamp("yy-MM-dd", Long.parseLong(info.startTime)));
                if (info.businessType == 1) {
                    String arriveTime = DateUtils.formatTimestamp("HH:mm", Long.parseLong(info.startArriveTime));
                    String time = DateUtils.formatTimestamp("HH:mm", Long.parseLong(info.startTime));
                    String start_time = startTime + " " + week + " " + time + " - " + arriveTime + " 出发";
                    holder.tv_trip_tiem.setText(start_time);
                } else {
                    String time = DateUtils.formatTimestamp("HH:mm", Long.parseLong(info.startTime));
                    String start_time = startTime + " " + week + " " + time + " 出发";
                    holder.tv_trip_tiem.setText(start_time);
                }
            }
            holder.tv_trip_line.setText(info.startPlace + " - " + info.endPlace);
            String startSiteName = info.siteStartName;
            if (EmptyUtils.isNotEmpty(startSiteName)) {
                holder.tv_start_site_name.setText(startSiteName);
            }
            // The boarding-site time is shown as startTime minus DateUtils.MILLIS_PER_HOUR. Blank
            // sites or times keep whatever text the holder last had.
            if (EmptyUtils.isNotEmpty(info.startTime)) {
                String time = DateUtils.formatTimestamp("HH:mm", Long.parseLong(info.startTime) - DateUtils.MILLIS_PER_HOUR);
                holder.tv_start_time.setText(time);
            }
            String endSiteName = info.siteEndName;
            if (EmptyUtils.isNotEmpty(endSiteName)) {
                holder.tv_end_site_name.setText(endSiteName);
            }

            // Driver and car texts are only written when their objects are present.
            if (null != info.driverInfo) {
                holder.tv_driver_name.setText(info.driverInfo.name);
            }
            if (null != info.carInfo) {
                holder.tv_car_number.setText(info.carInfo.licensePlate);
                holder.tv_car_type.setText(info.carInfo.color + " " + info.carInfo.brand);
            }
            // Types 1 and 3 show the route line and hide the car row. Type 2 shows the car row
            // instead, with no left padding. Any other type keeps the previous bind's visibility
            // and padding.
            if (info.businessType == 1 || info.businessType == 3) {
                holder.ll_car.setVisibility(View.GONE);
                holder.tv_trip_line.setVisibility(View.VISIBLE);
                holder.ll_top.setPadding(DisplayUtils.dpToPx(20f), 0, DisplayUtils.dpToPx(10f), 0);
            } else if (info.businessType == 2) {
                holder.ll_car.setVisibility(View.VISIBLE);
                holder.tv_trip_line.setVisibility(View.GONE);
                holder.ll_top.setPadding(0, 0, DisplayUtils.dpToPx(10f), 0);
            }

            //取消行程
            holder.tv_cancel_trip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler hands over the order captured at bind time and does nothing
                    // while operationListener is null.
                    if (null != operationListener) {
                        operationListener.onCancelTrip(info);
                    }
                }
            });
            //订单详情
            holder.tv_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != operationListener) {
                        operationListener.onOrderDetail(info);
                    }
                }
            });
            //支付
            holder.ll_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != operationListener) {
                        operationListener.onPay(info);
                    }
                }
            });
            //扫一扫
            holder.ll_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != operationListener) {
                        operationListener.onScan(info);
                    }
                }
            });
            //上车点图片
            holder.fl_start_site_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image list is comma-separated, so "a,b" becomes ["a", "b"]. No call is
                    // made when siteInfo is missing or the string is empty.
                    if (info.siteInfo != null && EmptyUtils.isNotEmpty(info.siteInfo.imagesStart)) {
                        String[] startImages = info.siteInfo.imagesStart.split(",");
                        if (null != operationListener) {
                            operationListener.showImages(Arrays.asList(startImages));
                        }
                    }
                }
            });
            //下车点图片
            holder.fl_end_site_images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.siteInfo != null && EmptyUtils.isNotEmpty(info.siteInfo.imagesEnd)) {
                        String[] endImages = info.siteInfo.imagesEnd.split(",");
                        if (null != operationListener) {
                            operationListener.showImages(Arrays.asList(endImages));
                        }
                    }
                }
            });
            //报警
            holder.ll_call_police.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != operationListener) {
                        operationListener.onCallPolice(info);
                    }
                }
            });
            //拨打司机电话
            holder.ll_call_driver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != operationListener) {
                        operationListener.onCallDriver(info);
                    }
                }
            });
            //点击整个item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
            holder.iv_trip_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != operationListener) {
                        operationListener.onTripPhone(info);
                    }
                }
            });

        }
    }

    //刷新取消按钮
    private void updateCancelButton(OrderListBean.OrderListInfo info, ViewHolder holder) {
        // Decides the cancel action last, overriding the visibility reset in onBindViewHolder. For
        // businessType 2, it is shown when the order is unpaid (status 10) or noSignNumber > 0.
        // For other types, it is shown when the order is unpaid, or when status is 20 with
        // allowOrderCheck 0 and allowOrderReturn 1. For example, status 20 with allowOrderCheck 0
        // and allowOrderReturn 0 hides it.
        if (info.businessType == 2) {
            if (10 == info.status) {//待支付显示
                holder.tv_cancel_trip.setVisibility(View.VISIBLE);
            } else {
                if (info.noSignNumber > 0) {
                    holder.tv_cancel_trip.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_cancel_trip.setVisibility(View.GONE);
                }
            }
        } else {
            if (10 == info.status) {//待支付显示
                holder.tv_cancel_trip.setVisibility(View.VISIBLE);
            } else {
                if (20 == info.status) {
                    if (info.allowOrderCheck == 0) {
                        if (1 == info.allowOrderReturn) {
                            holder.tv_cancel_trip.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_cancel_trip.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_cancel_trip.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_cancel_trip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses which of the scan, alert, pay, tip, phone and info sections stay visible. Unpaid
     * orders show only pay. Otherwise schedulingStatus decides: 1 shows info with "将按时发车"
     * (departing on time); 4 splits on noSignNumber; any other value hides all of these; null
     * shows only the tip row and phone.
     */
    public void updateStatusViews(OrderListBean.OrderListInfo orderInfo, TripListAdapter.ViewHolder holder) {
        if (10 == orderInfo.status) {//待支付（支付需要加上倒计时，15分钟失效）
            holder.ll_scan.setVisibility(View.GONE);
            holder.rl_alert.setVisibility(View.GONE);
            holder.tv_trip_tip.setVisibility(View.GONE);
            holder.iv_trip_phone.setVisibility(View.GONE);
            holder.ll_trip_tip.setVisibility(View.GONE);
            holder.ll_info.setVisibility(View.GONE);
            holder.ll_pay.setVisibility(View.VISIBLE);
        } else {
            // schedulingStatus is a nullable boxed value. The null check must come before the ==
            // comparisons, which unbox it.
            if (orderInfo.schedulingStatus != null) {
                if (1 == orderInfo.schedulingStatus) {//将按时发车
                    holder.ll_scan.setVisibility(View.GONE);
                    holder.rl_alert.setVisibility(View.GONE);
                    holder.ll_pay.setVisibility(View.GONE);
                    holder.tv_trip_tip.setVisibility(View.GONE);
                    holder.iv_trip_phone.setVisibility(View.GONE);
                    holder.ll_trip_tip.setVisibility(View.GONE);
                    holder.ll_info.setVisibility(View.VISIBLE);
                    holder.tv_trip_state.setText("将按时发车");
                    holder.tv_trip_state.setTextColor(context.getResources().getColor(R.color.C333333));

                } else if (4 == orderInfo.schedulingStatus) {
                    // A nonzero noSignNumber shows scan and the "已开始接人" (pickup started) state.
                    // ll_info then follows allowShowDriveInfo: 0 shows driver info, and any other
                    // value hides it. A zero count shows only the alert.
                    if (orderInfo.noSignNumber != 0) {
                        holder.rl_alert.setVisibility(View.GONE);
                        holder.ll_pay.setVisibility(View.GONE);
                        holder.tv_trip_tip.setVisibility(View.GONE);
                        holder.iv_trip_phone.setVisibility(View.GONE);
                        holder.ll_trip_tip.setVisibility(View.GONE);
                        holder.ll_info.setVisibility(View.VISIBLE);
                        holder.ll_scan.setVisibility(View.VISIBLE);
                        holder.tv_trip_state.setText("已开始接人");
                        holder.tv_trip_state.setTextColor(context.getResources().getColor(R.color.CFEC240));
                        if (orderInfo.allowShowDriveInfo == 0) {//0：司机信息可见
                            holder.ll_info.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_info.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ll_scan.setVisibility(View.GONE);
                        holder.rl_alert.setVisibility(View.VISIBLE);
                        holder.ll_info.setVisibility(View.GONE);
                        holder.ll_pay.setVisibility(View.GONE);
                        holder.tv_trip_tip.setVisibility(View.GONE);
                        holder.iv_trip_phone.setVisibility(View.GONE);
                        holder.ll_trip_tip.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_scan.setVisibility(View.GONE);
                    holder.rl_alert.setVisibility(View.GONE);
                    holder.ll_info.setVisibility(View.GONE);
                    holder.ll_pay.setVisibility(View.GONE);
                    holder.tv_trip_tip.setVisibility(View.GONE);
                    holder.iv_trip_phone.setVisibility(View.GONE);
                    holder.ll_trip_tip.setVisibility(View.GONE);
                }
            } else {
                holder.ll_scan.setVisibility(View.GONE);
                holder.rl_alert.setVisibility(View.GONE);
                holder.ll_info.setVisibility(View.GONE);
                holder.ll_pay.setVisibility(View.GONE);
                holder.tv_trip_tip.setVisibility(View.VISIBLE);
                holder.iv_trip_phone.setVisibility(View.VISIBLE);
                holder.ll_trip_tip.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Applies the same schedulingStatus cases as updateStatusViews but also sets the cancel action
     * itself, and leaves ll_info unchanged. Unlike updateStatusViews, it does not check status 10
     * first.
     */
    public void updateSchedulingViews(OrderListBean.OrderListInfo orderInfo, TripListAdapter.ViewHolder holder) {
        if (orderInfo.schedulingStatus != null) {
            if (1 == orderInfo.schedulingStatus) {//将按时发车
                holder.tv_cancel_trip.setVisibility(View.VISIBLE);
                holder.ll_scan.setVisibility(View.GONE);
                holder.rl_alert.setVisibility(View.GONE);
                holder.ll_pay.setVisibility(View.GONE);
                holder.tv_trip_tip.setVisibility(View.GONE);
                holder.iv_trip_phone.setVisibility(View.GONE);
                holder.ll_trip_tip.setVisibility(View.GONE);
                holder.tv_trip_state.setText("将按时发车");
                holder.tv_trip_state.setTextColor(context.getResources().getColor(R.color.C333333));

            } else if (4 == orderInfo.schedulingStatus) {
                holder.tv_cancel_trip.setVisibility(View.GONE);
                if (orderInfo.noSignNumber != 0) {
                    holder.rl_alert.setVisibility(View.GONE);
                    holder.ll_pay.setVisibility(View.GONE);
                    holder.tv_trip_tip.setVisibility(View.GONE);
                    holder.iv_trip_phone.setVisibility(View.GONE);
                    holder.ll_trip_tip.setVisibility(View.GONE);
                    holder.ll_scan.setVisibility(View.VISIBLE);
                    holder.tv_trip_state.setText("已开始接人");
                    holder.tv_trip_state.setTextColor(context.getResources().getColor(R.color.CFEC240));
                } else {
                    holder.ll_scan.setVisibility(View.GONE);
                    holder.rl_alert.setVisibility(View.VISIBLE);
                    holder.ll_pay.setVisibility(View.GONE);
                    holder.tv_trip_tip.setVisibility(View.GONE);
                    holder.iv_trip_phone.setVisibility(View.GONE);
                    holder.ll_trip_tip.setVisibility(View.GONE);
                }
            } else {
                holder.ll_scan.setVisibility(View.GONE);
                holder.rl_alert.setVisibility(View.GONE);
                holder.ll_pay.setVisibility(View.GONE);
                holder.tv_trip_tip.setVisibility(View.GONE);
                holder.iv_trip_phone.setVisibility(View.GONE);
                holder.ll_trip_tip.setVisibility(View.GONE);
                holder.tv_cancel_trip.setVisibility(View.GONE);
            }
        } else {
            holder.tv_cancel_trip.setVisibility(View.VISIBLE);
            holder.ll_scan.setVisibility(View.GONE);
            holder.rl_alert.setVisibility(View.GONE);
            holder.ll_pay.setVisibility(View.GONE);
            holder.tv_trip_tip.setVisibility(View.VISIBLE);
            holder.iv_trip_phone.setVisibility(View.VISIBLE);
            holder.ll_trip_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return orders == null ? 0 : orders.size();
    }

    /**
     * An inner class, so every holder carries a reference to its adapter. Its fields are filled by
     * ButterKnife.bind in the constructor, through the matching binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_trip_tiem)
        TextView tv_trip_tiem;
        @BindView(R.id.tv_trip_line)
        TextView tv_trip_line;
        @BindView(R.id.tv_cancel_trip)
        TextView tv_cancel_trip;
        @BindView(R.id.tv_order_detail)
        TextView tv_order_detail;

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

        @BindView(R.id.ll_info)
        LinearLayout ll_info;
        @BindView(R.id.tv_car_number)
        TextView tv_car_number;
        @BindView(R.id.tv_car_type)
        TextView tv_car_type;
        @BindView(R.id.ll_call_driver)
        LinearLayout ll_call_driver;
        @BindView(R.id.tv_driver_name)
        TextView tv_driver_name;
        @BindView(R.id.tv_trip_state)
        TextView tv_trip_state;

        @BindView(R.id.ll_scan)
        LinearLayout ll_scan;
        @BindView(R.id.ll_pay)
        LinearLayout ll_pay;
        @BindView(R.id.tv_pay_title)
        TextView tv_pay_title;
        @BindView(R.id.tv_pay_time)
        TextView tv_pay_time;
        @BindView(R.id.tv_trip_tip)
        TextView tv_trip_tip;
        @BindView(R.id.rl_alert)
        RelativeLayout rl_alert;
        @BindView(R.id.ll_call_police)
        LinearLayout ll_call_police;
        @BindView(R.id.ll_car)
        LinearLayout ll_car;
        @BindView(R.id.ll_top)
        LinearLayout ll_top;
        @BindView(R.id.iv_trip_phone)
        ImageView iv_trip_phone;
        @BindView(R.id.ll_trip_tip)
        LinearLayout ll_trip_tip;
        @BindView(R.id.tv_fast_pay_tickets_num)
        TextView tv_fast_pay_tickets_num;
        @BindView(R.id.tv_fast_pay_money)
        TextView tv_fast_pay_money;
        @BindView(R.id.ll_normal_layout)
        LinearLayout ll_normal_layout;
        @BindView(R.id.ll_fast_pay_content)
        LinearLayout ll_fast_pay_content;

        /**
         * The countdown this holder currently runs, if any. onBindViewHolder cancels it before
         * starting a new one, so each holder has at most one active timer of its own.
         */
        public CountDownTimer payCountDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is read. Until it does, every view field below is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
