/*
 * Binds one order record into a list row. It picks a vehicle icon from businessType, fills in the
 * fare, the stops, and the date and time, then hands the status label and the two action buttons
 * to updateButtons. The Context given at construction decides which event a tap on the
 * driver-phone view posts on the default EventBus, and that event carries only the row position.
 * OrderListItem_ViewBinding must inject the view fields before bindData runs. Each bind rewrites
 * the row from the entity, except where a branch below sets nothing.
 */
package cn.bm.zacx.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.bean.OrderListBean;
import cn.bm.zacx.event.ActivityDriverCallEvent;
import cn.bm.zacx.event.DriverCallEvent;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.ui.activity.OrderListActivity;
import cn.bm.zacx.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderListItem extends BaseItemBinder<OrderListBean.OrderListInfo>{
    /**
     * Used only to test whether the host is an OrderListActivity when the driver-phone view is
     * tapped.
     */
    private Context context;
    @BindView(R.id.tv_order_pay_state)
    TextView tv_order_pay_state;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.bt_order_details_left)
    TextView bt_order_details_left;
    @BindView(R.id.bt_order_details_right)
    TextView bt_order_details_right;
    @BindView(R.id.tv_driver_phone)
    TextView tv_driver_phone;
    @BindView(R.id.iv_car_type)
    ImageView iv_car_type;
    public OrderListItem(Context context) {
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_order_list_new;
    }

    @Override
    public void bindData(OrderListBean.OrderListInfo entity, int position, int type) {
        // A null entity leaves every view as it was, including the old click listener.
        if(entity!=null){
            // businessType 1 gets the bus icon and 2 the car icon; any other value sets no image,
            // so the icon from an earlier bind stays.
            if(1==entity.businessType){
                iv_car_type.setImageResource(R.drawable.icon_gray_bus);
            }else if(2==entity.businessType){
                iv_car_type.setImageResource(R.drawable.icon_gray_car);
            }
            // Concatenating with "" turns totalCost into text; if it were an int passed bare,
            // setText would read it as a string resource id instead.
            tv_order_money.setText(entity.totalCost+"");
            tv_start_address.setText(entity.siteStartName);
            tv_end_address.setText(entity.siteEndName);
            // startTime is text parsed with Long.parseLong, so null or non-numeric text throws
            // NumberFormatException; the same value feeds both the MM/dd date and the start time.
            tv_order_date.setText(DateUtils.formatTimestamp("MM/dd",Long.parseLong(entity.startTime)));
            // Type 2 shows one time, such as "08:30". Every other type shows a range, such as
            // "08:30 - 10:15", which also needs startArriveTime to parse as a long.
            if(entity.businessType==2){
                tv_start_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(entity.startTime)));
            }else{
                tv_start_time.setText(DateUtils.formatTimestamp("HH:mm", Long.parseLong(entity.startTime))+" - "+DateUtils.formatTimestamp("HH:mm", Long.parseLong(entity.startArriveTime)));
            }
            // Sets only the status label, the two buttons and the driver-phone visibility, so its
            // place relative to the car name and listener does not matter.
            updateButtons(entity);
            // Without carInfo, a fixed fallback text takes the place of the licence plate.
            if(entity.carInfo!=null){
                tv_car_name.setText(entity.carInfo.licensePlate);
            }else{
                tv_car_name.setText("司机已调度");
            }
            // Each bind attaches a new listener that replaces the old one, so the captured
            // position is always that of the latest bind.
            tv_driver_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the host type picks the event class, so an OrderListActivity and other
                    // hosts can subscribe to different events for the same tap.
                    if(context instanceof OrderListActivity){
                        EventBus.getDefault().post(new ActivityDriverCallEvent(position));
                    }else{
                        EventBus.getDefault().post(new DriverCallEvent(position));
                    }
                }
            });


        }


    }
    /**
     * Maps the order status code to the status label and the visibility and text of the left and
     * right buttons. It hides the driver-phone view first, so only status 20 with driverInfo
     * present shows it. Codes not listed leave the label and buttons as the previous bind left
     * them. Being public, it can refresh a row's status part alone.
     */
    public  void updateButtons(OrderListBean.OrderListInfo entity){
        if(entity!=null){
            tv_driver_phone.setVisibility(View.GONE);
            switch (entity.status){
                case 10:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.VISIBLE);
                    tv_order_pay_state.setText("待付款");
                    bt_order_details_right.setText("去支付");
                    break;
                // Status 20 makes both buttons visible, then narrows. A ticket check wins over a
                // return. A return hides only the left button, so the right one stays visible with
                // the return text. Neither hides both.
                case 20:
                    bt_order_details_left.setVisibility(View.VISIBLE);
                    bt_order_details_right.setVisibility(View.VISIBLE);
                    tv_order_pay_state.setText("已付款");
                    //验票
                    if(1 == entity.allowOrderCheck) {
                        bt_order_details_left.setVisibility(View.VISIBLE);
                        bt_order_details_right.setVisibility(View.VISIBLE);
                        bt_order_details_left.setText("车辆位置");
                        bt_order_details_right.setText("扫码验票");
                    } else if(1 == entity.allowOrderReturn) {
                        bt_order_details_left.setVisibility(View.GONE);
                        bt_order_details_right.setText("退单");
                    } else {
                        bt_order_details_left.setVisibility(View.GONE);
                        bt_order_details_right.setVisibility(View.GONE);
                    }
                    // This is the only branch that can make the driver-phone view visible.
                    if(entity.driverInfo != null) {
                        tv_driver_phone.setVisibility(View.VISIBLE);
                    } else {
                        tv_driver_phone.setVisibility(View.GONE);
                    }
                    break;
                // For 21 the label is set to empty text rather than left unchanged, and both
                // buttons are hidden.
                case 21:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("");
                    break;
                case 22:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("退票中");
                    break;
                case 30:
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("已验票");
                    break;
                // For 60 only the left button shows, and isEvaluated picks between the rate and
                // rated texts.
                case 60:
                    bt_order_details_left.setVisibility(View.VISIBLE);
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("已完成");
                    if(!entity.isEvaluated) {
                        bt_order_details_left.setText("评价");
                    } else {
                        bt_order_details_left.setText("已评价");
                    }
                    bt_order_details_right.setText("删除订单");
                    break;
                // For 61, 62, 90 and 91 both buttons end up hidden, and only the label text tells
                // these states apart.
                case 61:
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("已过期");
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setText("删除订单");
                    break;
                case 62:
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("已退票");
                    bt_order_details_left.setVisibility(View.GONE);
                    break;
                case 90:
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("已取消");
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setText("删除订单");
                    break;
                case 91:
                    bt_order_details_right.setVisibility(View.GONE);
                    tv_order_pay_state.setText("已作废");
                    bt_order_details_left.setVisibility(View.GONE);
                    bt_order_details_right.setText("删除订单");
                    break;
                // An unknown status only has the driver-phone view hidden by the first step.
                default:
                    break;

            }
        }




    }
}
