/*
 * Shows one day's order tickets in a RecyclerView, with previous and next buttons and a bottom
 * calendar popup to change the day. The tickets list backs the adapter, which renders each entry
 * through TicketListItem. Day state lives in three Date fields: today is fixed at start,
 * selectedDate is the day shown, and pickedDate is an unconfirmed calendar tap. The popup's OK
 * copies pickedDate into selectedDate, and every dismissal clears pickedDate. After each change of
 * day, tv_now is shown only when the selected day is today.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.item.TicketListItem;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.util.DateUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderQueryActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.tv_previous_day)
    TextView tv_previous_day;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_next_day)
    TextView tv_next_day;
    @BindView(R.id.recyclerView_ticket)
    RecyclerView recyclerView;
    @BindView(R.id.ll_choose_date)
    LinearLayout ll_choose_date;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private HeaderFooterAdapter ticketAdapter;
    /**
     * The adapter gets this list instance, so entries must be added to this same list for them to
     * appear.
     */
    private List<TicketBean.TecketList> tickets = new ArrayList<>();
    private PopupWindow datePopup;
    private TextView popCancelButton;
    private TextView popOkButton;
    private TextView popDateText;//日历弹框头部显示日期
    private ImageView previousMonthButton;//上个月
    private ImageView nextMonthButton;//下个月
    private MaterialCalendarView calendarView;//日历控件
    /**
     * The day shown in tv_day. The previous and next buttons move it, and a calendar pick confirmed
     * with OK sets it.
     */
    Date selectedDate;//选中的日期
    /**
     * Set by each calendar tap and read by OK. It is null when nothing has been tapped since the
     * popup last closed.
     */
    Date pickedDate;//日历中点选的日期
    SimpleDateFormat dateFormat;
    /**
     * Captured once in initData. It does not roll over if the screen stays open past midnight.
     */
    Date today;//今天的日期
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_query;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, so nothing here may call getPresenter().
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        tv_header.setText("订单查询");
        iv_title_right.setImageResource(R.drawable.icon_order_switch);
        recyclerView.setLayoutManager(LayoutManagers.createLinearLayoutManager(this));
        ticketAdapter = new HeaderFooterAdapter<TicketBean.TecketList>(context, tickets) {
            @Override
            public BaseItemBinder getItemBinder(int viewType) {
                return new TicketListItem(context);
            }
        };
        recyclerView.setAdapter(ticketAdapter);
        // The popup is built before dateFormat is assigned. This is fine because its listeners
        // read dateFormat only later, on user action.
        initView();
        // Month and day only, so two dates in different years get the same label.
        dateFormat=new SimpleDateFormat("MM月dd日");
         today = new Date(System.currentTimeMillis());
         selectedDate = today;
        tv_day.setText(dateFormat.format(today));



    }

    @OnClick({R.id.iv_title_left, R.id.ll_choose_date,R.id.tv_next_day,R.id.tv_previous_day})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.ll_choose_date:
                // The window is dimmed to half before the popup shows at the bottom of ll_root.
                // The popup's dismiss listener restores full alpha.
                setWindowAlpha(0.5f);
                datePopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_previous_day:
                // The minus is computed twice, once for the label and once for the field, and both
                // give the same day. For example, from 03月02日 a tap shows 03月01日. tv_now appears
                // only when the new day equals today.
                tv_day.setText(dateFormat.format(DateUtils.minusDays(selectedDate,1)));
                selectedDate=DateUtils.minusDays(selectedDate,1);
                if (DateUtils.isSameDay(today,selectedDate)){
                    Log.i("dms","previous是同一天");
                    tv_now.setVisibility(View.VISIBLE);

                }else {
                    if ( tv_now.getVisibility()==View.VISIBLE){
                        tv_now.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_next_day:
                // Mirror of the previous-day case, stepping one day forward.
                tv_day.setText(dateFormat.format(DateUtils.plusDays(selectedDate,1)));
                selectedDate=DateUtils.plusDays(selectedDate,1);
                if (DateUtils.isSameDay(today,selectedDate)){
                    Log.i("dms","next是同一天");
                    tv_now.setVisibility(View.VISIBLE);
                }else {
                    if ( tv_now.getVisibility()==View.VISIBLE){
                        tv_now.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 日历弹框初始化
     */
    public void initView() {
        View view = getLayoutInflater().inflate(R.layout.pop_date_layout, null);
        // The popup is focusable and outside-touchable, so a touch outside it dismisses it, and
        // that dismissal also runs the dismiss listener.
        datePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datePopup.setFocusable(true);
        datePopup.setTouchable(true);
        datePopup.setOutsideTouchable(true);
        //实例化控件
        popCancelButton = (TextView) view.findViewById(R.id.tv_pop_cancel);
        popOkButton = (TextView) view.findViewById(R.id.tv_pop_ok);
        previousMonthButton = (ImageView) view.findViewById(R.id.iv_previous);
        popDateText = (TextView) view.findViewById(R.id.tv_pop_date);
        nextMonthButton = (ImageView) view.findViewById(R.id.iv_next);
        calendarView = (MaterialCalendarView) view.findViewById(R.id.materialcalendarview);
        calendarView.setTopbarVisible(false);
        // The header starts from the calendar's current year and month. onMonthChanged keeps it in
        // step afterwards.
        popDateText.setText(calendarView.getCurrentDate().getYear() + "年" + calendarView.getCurrentDate().getMonth() + "月");
        //设置监听

        popOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK takes the day picked in the calendar, if any, then refreshes the label and
                // the today marker.
                if (pickedDate != null) {
                    selectedDate = pickedDate;
                }
                // With no pick, this rewrites the current selectedDate and leaves it unchanged.
                tv_day.setText(dateFormat.format(selectedDate));
                if (DateUtils.isSameDay(today,selectedDate)){
                    Log.i("dms","previous是同一天");
                    tv_now.setVisibility(View.VISIBLE);

                }else {
                    if ( tv_now.getVisibility()==View.VISIBLE){
                        tv_now.setVisibility(View.GONE);
                    }
                }
                // dismiss triggers the dismiss listener, which clears pickedDate. By then its
                // value has already been copied into selectedDate.
                datePopup.dismiss();
            }
        });

        popCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        previousMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging the calendar fires onMonthChanged, which updates popDateText. Both arrows
                // rely on this.
                calendarView.goToPrevious();
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.goToNext();
            }
        });
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                popDateText.setText(date.getYear() + "年" + date.getMonth() + "月");
            }
        });
        //设置日期选择事件
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Log.i("dms","当前日期="+date.getMonth());
                // The tapped day is written as text and parsed back with the same year-month-day
                // pattern to get a Date at local midnight.
                String time = date.getYear() + "年" + date.getMonth() + "月" + date.getDay() + "日";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");// 设置日期格式
                try {
                     pickedDate = sdf.parse(time);
                } catch (ParseException e) {
                    // On a parse failure, pickedDate keeps whatever value it had before this tap.
                    e.printStackTrace();
                }
                Log.i("dms","转换日期="+dateFormat.format(pickedDate));
            }

        });
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the alpha set before showing. This runs for OK, cancel and outside
                // touches alike.
                setWindowAlpha(1f);
                // A pick not confirmed with OK is forgotten.
                pickedDate = null;
            }
        });

    }
}
