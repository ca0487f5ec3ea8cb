/*
 * Lets a logged-in user set up a chartered-car trip on one of three tabs and shows whether a car
 * plan and price exist for it. Each tab keeps its own route: pick-up point, drop-off point, city
 * codes and departure time. The radio group switches the tab and lineType, redraws that route with
 * showLine and reloads cars. Points arrive through onNewIntent from the city chooser, and times
 * from a bottom time picker. The confirm button requires a login token and then a stored agreement
 * to the chartered-car terms before it loads tickets. The public methods showPlan, showPriceList
 * and goToAddOrder fill the screen and open the order page from loaded data.
 */
package cn.bm.zacx.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.CharteredCarBean;
import cn.bm.zacx.bean.CharteredCarLineBean;
import cn.bm.zacx.bean.CharteredCarPriceBean;
import cn.bm.zacx.bean.CharteredCarPriceListBean;
import cn.bm.zacx.bean.CityAndLineBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.presenter.CharteredCarPresenter;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.recycler.LayoutManagers;
import cn.bm.zacx.item.CharteredCarPriceItem;
import cn.bm.zacx.util.DateUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.SlideIndicator;
import cn.bm.zacx.util.ToastUtil;
import cn.bm.zacx.util.config.AppPrefs;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CharteredCarActivity extends BaseActivity<CharteredCarPresenter> {
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.ll_up)
    LinearLayout ll_up;

    @BindView(R.id.tv_start_city)
    TextView tv_start_city;

    @BindView(R.id.tv_start_address)
    TextView tv_start_address;

    //下车地点
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    @BindView(R.id.tv_end_city)
    TextView tv_end_city;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;

    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;

    //出发时间
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    //提示选择出发时间
    @BindView(R.id.tv_pre_time)
    TextView tv_pre_time;

    @BindView(R.id.rg_type)
    RadioGroup rg_type;

    //价格信息
    @BindView(R.id.view_car_line)
    View view_car_line;
    @BindView(R.id.tv_pre_money)
    TextView tv_pre_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_no_money)
    TextView tv_no_money;
    //计划价格
    @BindView(R.id.ll_car_price)
    LinearLayout ll_car_price;
    @BindView(R.id.tv_price_tips)
    TextView tv_price_tips;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.header_bar)
    AutoRelativeLayout header_bar;
    @BindView(R.id.iv_line)
    ImageView iv_line;
    /**
     * Slides the iv_line underline to the checked tab's index, 0 to 2. It is built in initData
     * before the radio listener that calls moveTo.
     */
    private SlideIndicator tabIndicator;

    /**
     * Built once in initView. Its selectable range is fixed at that moment, so onTimeSelect checks
     * the chosen time against the clock again.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;

    /**
     * Picks the active route: 1 uses routeLine1 (rb_1), 3 uses routeLine2 (rb_2) and 2 uses
     * routeLine3 (rb_3). Any other value, such as the default 0, matches no branch, so the
     * handlers that switch on it do nothing.
     */
    private int lineType;
    private BoardingPointBean boardingPoint;//上车地点
    private BoardingPointBean breakoutPoint;//下车地点
    /**
     * One route per tab, kept apart so that switching tabs shows that tab's own points and time
     * again. All three are created in initData before any listener can read them.
     */
    private CharteredCarLineBean routeLine1;
    private CharteredCarLineBean routeLine2;
    private CharteredCarLineBean routeLine3;
    /**
     * Set in onNewIntent and shared by all tabs, not stored per route. goToAddOrder forwards it
     * unchanged whatever tab is active.
     */
    private CityAndLineBean.DataBean.CityAndLinesBean.LinesBean linesBean;//包车线路，带给填写订单页

    //包车提示弹窗
    Dialog tipsDialog;
    //计划价格弹窗
    Dialog priceDialog;
    //计划价格列表适配器
    HeaderFooterAdapter<CharteredCarPriceListBean> priceAdapter;
    /**
     * The same list instance is given to priceAdapter when it is built. showPriceList clears and
     * refills it instead of replacing it.
     */
    List<CharteredCarPriceListBean> priceList = new ArrayList<>();
    //弹窗标题
    TextView tvPriceTitle;


    @Override
    public BasePresenter createPresenter() {
        return new CharteredCarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_chartered;
    }

    /**
     * Steps run in an order that matters. The routes exist before initView and the tab listener,
     * which both read them. The listener is attached before a button is checked, so the first
     * check already runs showLine and loadCars. The price dialog is built last, which sets
     * tvPriceTitle and priceAdapter before showPriceList uses them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.fec240), 0);
        tv_header.setText("包车服务");
        tv_header.setTextColor(getResources().getColor(R.color.white));
        header_bar.setBackgroundColor(0xfffec240);
        tv_end_address.setSelected(true);
        tv_start_address.setSelected(true);
        // The starting tab comes from the "property" extra. Without it the value is 0, no button
        // is checked below, and no route is drawn.
        lineType = getIntent().getIntExtra("property", 0);
        routeLine1 = new CharteredCarLineBean();
        routeLine3 = new CharteredCarLineBean();
        routeLine2 = new CharteredCarLineBean();
        initView();
        iv_title_left.setImageResource(R.mipmap.icon_left_white);
        tabIndicator = new SlideIndicator(this, iv_line, 3.0f, 32.0f);
        // Each tab sets lineType and redraws its own route. rb_2 sets lineType 3 and rb_3 sets 2,
        // so the numbers don't follow button order. Cars reload only when that route already has a
        // drop-off point, because loadCars reads the lineId from it.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_1:
                        tabIndicator.moveTo(0);
                        lineType = 1;
                        showLine(routeLine1);
                        if (routeLine1.getmEndPointBean() != null) {
                            getPresenter().loadCars(routeLine1.getmEndPointBean().lineId + "", routeLine1.getDate());
                        }
                        break;
                    case R.id.rb_2:
                        tabIndicator.moveTo(1);
                        lineType = 3;
                        showLine(routeLine2);
                        if (routeLine2.getmEndPointBean() != null) {
                            getPresenter().loadCars(routeLine2.getmEndPointBean().lineId + "", routeLine2.getDate());
                        }
                        break;
                    case R.id.rb_3:
                        tabIndicator.moveTo(2);
                        lineType = 2;
                        showLine(routeLine3);
                        if (routeLine3.getmEndPointBean() != null) {
                            getPresenter().loadCars(routeLine3.getmEndPointBean().lineId + "", routeLine3.getDate());
                        }
                        break;
                }
            }
        });
        // Same mapping in reverse: property 2 checks rb_3 and property 3 checks rb_2. Checking a
        // button fires the listener above.
        if (lineType == 1) {
            rb_1.setChecked(true);
        } else if (lineType == 2) {
            rb_3.setChecked(true);
        } else if (lineType == 3) {
            rb_2.setChecked(true);
        }
        initPriceDialog();
    }

    @OnClick({R.id.btn_ok, R.id.ll_down, R.id.ll_time, R.id.ll_up, R.id.iv_title_left, R.id.tv_price_tips})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            // The pick-up and drop-off rows open the same chooser with identical extras. Both
            // points come back together through onNewIntent.
            case R.id.ll_up:
                //上车地点
                startActivity(new Intent(this, ChooseCityActivity.class)
                        .putExtra("property", lineType)
                        .putExtra("type", 2));
                break;
            case R.id.ll_down:
                //下车地点
                startActivity(new Intent(this, ChooseCityActivity.class)
                        .putExtra("property", lineType)
                        .putExtra("type", 2));
                break;
            case R.id.ll_time:
                timePicker.show(v);
                break;
            case R.id.btn_ok:
                // Without a stored token the user is sent to log in and nothing more happens. The
                // button must be pressed again afterwards.
                if (EmptyUtils.isEmpty(AppPrefs.getToken())) {
                    startActivity(new Intent(this, WechatLoginActivity.class));
                } else {
                    // Once the terms are agreed, tickets load at once. Otherwise the terms dialog
                    // opens, and its confirm button sends this same request.
                    if (AppPrefs.isAgreeCharteredCar()) {
                        if (lineType == 1) {
                            // The route's "yyyy-MM-dd HH:mm" time, as written by formatTime, is
                            // parsed and passed through DateUtils.formatDate. The one result is
                            // used as both bounds of the ticket query.
                            String todayDate = DateUtils.formatDate(DateUtils.parseDateTimeMinute(routeLine1.getDate()));
                            getPresenter().loadTickets(routeLine1.getCityStartCode(), routeLine1.getCityEndCode(), 1, 200,
                                    todayDate, todayDate, "0", "0");
                        } else if (lineType == 2) {
                            String todayDate = DateUtils.formatDate(DateUtils.parseDateTimeMinute(routeLine3.getDate()));
                            getPresenter().loadTickets(routeLine3.getCityStartCode(), routeLine3.getCityEndCode(), 1, 200,
                                    todayDate, todayDate, "0", "0");
                        } else if (lineType == 3) {
                            String todayDate = DateUtils.formatDate(DateUtils.parseDateTimeMinute(routeLine2.getDate()));
                            getPresenter().loadTickets(routeLine2.getCityStartCode(), routeLine2.getCityEndCode(), 1, 200,
                                    todayDate, todayDate, "0", "0");
                        }
                    } else {
                        showTipsDialog();
                    }

                }
                break;
            //列表价格
            case R.id.tv_price_tips:
                // Prices always load for today's date, not the route's chosen time. They use the
                // drop-off point's lineId, so the active route needs a drop-off point before this
                // is tapped.
                if (lineType == 1) {
                    getPresenter().loadCarPrices(routeLine1.getmEndPointBean().lineId + "", DateUtils.getTodayDate());
                } else if (lineType == 2) {
                    getPresenter().loadCarPrices(routeLine3.getmEndPointBean().lineId + "", DateUtils.getTodayDate());
                } else if (lineType == 3) {
                    getPresenter().loadCarPrices(routeLine2.getmEndPointBean().lineId + "", DateUtils.getTodayDate());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Builds the time picker once. Its range runs from the moment this method runs to 15 days
     * later. A confirmed time is written only into the active tab's route.
     */
    private void initView() {
        Date mintDate = new Date(System.currentTimeMillis());
        Date dateCompute = DateUtils.plusDays(mintDate, 15);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(mintDate);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(dateCompute);

        //时间选择器
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both bounds are checked against the current clock, since the picker's range was
                // fixed at build time. For example, a picker built at 10:00 still offers 10:05 at
                // 10:30, and this branch rejects it as earlier than now.
                boolean after = DateUtils.plusDays(new Date(), 15).before(date);
                if (date.before(new Date())) {
                    ToastUtil.show("选择时间不能小于当前时间");
                } else if (after) {
                    ToastUtil.show("选择日期不能大于15天");
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_pre_time.setVisibility(View.GONE);
                    // Only the active route's date changes; the other tabs keep theirs. Cars
                    // reload for the new time only if the route has a drop-off point.
                    if (lineType == 1) {
                        routeLine1.setDate(formatTime(date));
                        tv_time.setText(routeLine1.getDate());
                        if (routeLine1.getmEndPointBean() != null) {
                            getPresenter().loadCars(routeLine1.getmEndPointBean().lineId + "", routeLine1.getDate());
                        }
                    } else if (lineType == 2) {
                        routeLine3.setDate(formatTime(date));
                        tv_time.setText(routeLine3.getDate());
                        if (routeLine3.getmEndPointBean() != null) {
                            getPresenter().loadCars(routeLine3.getmEndPointBean().lineId + "", routeLine3.getDate());
                        }
                    } else if (lineType == 3) {
                        routeLine2.setDate(formatTime(date));
                        tv_time.setText(routeLine2.getDate());
                        if (routeLine2.getmEndPointBean() != null) {
                            getPresenter().loadCars(routeLine2.getmEndPointBean().lineId + "", routeLine2.getDate());
                        }
                    }

                }
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setSubCalSize(16)
                .setTitleSize(18)
                .setTitleText("选择时间")//标题
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(selectedDate, endDate)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.fec240))
                .setCancelColor(getResources().getColor(R.color.C999999))
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // When the picker shows as a dialog, its container is pinned to the bottom at full width
        // with no side margins. It gets a slide animation and a light dim. The dialog and its
        // window are each null-checked before use.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰度
            }
        }

    }

    /**
     * Produces the "yyyy-MM-dd HH:mm" string kept in each route and shown in tv_time. Minutes are
     * the finest unit, matching the picker. btn_ok later parses this same string back.
     */
    private String formatTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    private String formatDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * Takes the points chosen in the city chooser and stores them only in the route of the current
     * lineType. It reads breakout_point and lineId without checks, so both extras must be present
     * and lineId must hold an integer string. If lineType is none of 1, 2 or 3, the points are
     * read but stored nowhere.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //根据传过来的类型，设置不同的数据
        boardingPoint = (BoardingPointBean) intent.getSerializableExtra("boarding_point");//上车地点
        breakoutPoint = (BoardingPointBean) intent.getSerializableExtra("breakout_point");//下车地点
        String mCityStartCode = intent.getStringExtra("mCityStartCode");//出发城市code
        String mCityEndCode = intent.getStringExtra("mCityEndCode");//到达城市code
        String lineId = intent.getStringExtra("lineId");//线路id
        linesBean = intent.getParcelableExtra("linesBean");
        // Copied onto the drop-off point because every loadCars and loadCarPrices call reads the
        // lineId from getmEndPointBean().
        breakoutPoint.lineId = Integer.valueOf(lineId);

        // Since the drop-off point was just set, the null check before loadCars passes whenever
        // breakout_point was supplied. Cars then load with whatever date the route already holds,
        // which may still be unset.
        if (lineType == 1) {
            routeLine1.setmStartPointBean(boardingPoint);
            routeLine1.setmEndPointBean(breakoutPoint);
            routeLine1.setCityStartCode(mCityStartCode);
            routeLine1.setCityEndCode(mCityEndCode);
            showLine(routeLine1);
            if (routeLine1.getmEndPointBean() != null) {
                getPresenter().loadCars(routeLine1.getmEndPointBean().lineId + "", routeLine1.getDate());
            }
        } else if (lineType == 2) {
            routeLine3.setmStartPointBean(boardingPoint);
            routeLine3.setmEndPointBean(breakoutPoint);
            routeLine3.setCityStartCode(mCityStartCode);
            routeLine3.setCityEndCode(mCityEndCode);
            showLine(routeLine3);
            if (routeLine3.getmEndPointBean() != null) {
                getPresenter().loadCars(routeLine3.getmEndPointBean().lineId + "", routeLine3.getDate());
            }

        } else if (lineType == 3) {
            routeLine2.setmStartPointBean(boardingPoint);
            routeLine2.setmEndPointBean(breakoutPoint);
            routeLine2.setCityStartCode(mCityStartCode);
            routeLine2.setCityEndCode(mCityEndCode);
            showLine(routeLine2);
            if (routeLine2.getmEndPointBean() != null) {
                getPresenter().loadCars(routeLine2.getmEndPointBean().lineId + "", routeLine2.getDate());
            }
        }

    }

    //展示线路信息
    private void showLine(CharteredCarLineBean routeLine1) {
        //上车地点
        if (routeLine1.getmStartPointBean() != null && !TextUtils.isEmpty(routeLine1.getmStartPointBean().name)) {
            // Both city labels are shown or hidden only by whether the start point has a name.
            // Without one, the pick-up address line shows a prompt.
            tv_start_city.setVisibility(View.VISIBLE);
            tv_end_city.setVisibility(View.VISIBLE);
            tv_start_city.setText(routeLine1.getmStartPointBean().name);
            tv_start_address.setText(routeLine1.getmStartPointBean().address);
        } else {
            tv_start_city.setVisibility(View.GONE);
            tv_end_city.setVisibility(View.GONE);
            tv_start_address.setText("请选择出发地");
        }
        //下车
        if (routeLine1.getmStartPointBean() != null && !TextUtils.isEmpty(routeLine1.getmStartPointBean().name)) {
            // Reached through the same start-point test as the pick-up branch, not a separate
            // end-point test. onNewIntent sets both points together.
            tv_end_city.setText(routeLine1.getmEndPointBean().name);
            tv_end_address.setText(routeLine1.getmEndPointBean().address);
        } else {
            tv_end_address.setText("请选择目的地");
        }
        //时间
        if (!TextUtils.isEmpty(routeLine1.getDate())) {
            tv_time.setVisibility(View.VISIBLE);
            tv_pre_time.setVisibility(View.GONE);
            tv_time.setText(routeLine1.getDate());
        } else {
            tv_time.setVisibility(View.GONE);
            tv_pre_time.setVisibility(View.VISIBLE);
        }
        // The price area is hidden on every redraw until showPlan reveals it again. btn_ok keeps
        // its last enabled state until then.
        view_car_line.setVisibility(View.GONE);
        ll_car_price.setVisibility(View.GONE);
    }

    /**
     * Does nothing on a null ticket. Otherwise it opens the order screen with the current tab's
     * points and time. It also sets the static PrivacyPolicy startCityName and endCityName to the start
     * and end city names before starting that screen.
     */
    public void goToAddOrder(TicketBean.TecketList ticket) {
        if (ticket != null) {
            Intent mIntent = new Intent();
            mIntent.setClass(this, AddOrderActivity.class);
            mIntent.putExtra("ticket", ticket);
            mIntent.putExtra("flag", 1);
            mIntent.putExtra("linesBean", linesBean);
            if (lineType == 1) {
                mIntent.putExtra("boarding_point", routeLine1.getmStartPointBean());
                mIntent.putExtra("breakout_point", routeLine1.getmEndPointBean());
                mIntent.putExtra("startTime", routeLine1.getDate());
                PrivacyPolicy.startCityName = routeLine1.getmStartPointBean().cityName;
                PrivacyPolicy.endCityName = routeLine1.getmEndPointBean().cityName;
            } else if (lineType == 2) {
                mIntent.putExtra("boarding_point", routeLine3.getmStartPointBean());
                mIntent.putExtra("breakout_point", routeLine3.getmEndPointBean());
                mIntent.putExtra("startTime", routeLine3.getDate());
                PrivacyPolicy.startCityName = routeLine3.getmStartPointBean().cityName;
                PrivacyPolicy.endCityName = routeLine3.getmEndPointBean().cityName;
            } else if (lineType == 3) {
                mIntent.putExtra("boarding_point", routeLine2.getmStartPointBean());
                mIntent.putExtra("breakout_point", routeLine2.getmEndPointBean());
                mIntent.putExtra("startTime", routeLine2.getDate());
                PrivacyPolicy.startCityName = routeLine2.getmStartPointBean().cityName;
                PrivacyPolicy.endCityName = routeLine2.getmEndPointBean().cityName;
            }
            startActivity(mIntent);
        }
    }

    //展示车
    public void showPlan(CharteredCarBean.DataBean carBean) {
        // A plan with its ticket price enables and colors the confirm button. No plan, or a null
        // result, shows the no-price text and disables and greys the button. The button's state
        // follows the latest result passed here.
        if (carBean != null) {
            view_car_line.setVisibility(View.VISIBLE);
            ll_car_price.setVisibility(View.VISIBLE);
            if (carBean.isHavePlan()) {
                tv_money.setText(carBean.getTicketPrice());
                tv_pre_money.setVisibility(View.VISIBLE);
                tv_money.setVisibility(View.VISIBLE);
                tv_no_money.setVisibility(View.GONE);
                btn_ok.setEnabled(true);
                btn_ok.setBackground(getResources().getDrawable(R.drawable.bg_fffec240_radius4));
                btn_ok.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_money.setVisibility(View.GONE);
                tv_pre_money.setVisibility(View.GONE);
                tv_no_money.setVisibility(View.VISIBLE);
                btn_ok.setEnabled(false);
                btn_ok.setBackground(getResources().getDrawable(R.drawable.bg_ffebebeb_radius4));
                btn_ok.setTextColor(getResources().getColor(R.color.col_999999));
            }
        } else {
            view_car_line.setVisibility(View.VISIBLE);
            ll_car_price.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.GONE);
            tv_pre_money.setVisibility(View.GONE);
            tv_no_money.setVisibility(View.VISIBLE);
            btn_ok.setEnabled(false);
            btn_ok.setBackground(getResources().getDrawable(R.drawable.bg_ffebebeb_radius4));
            btn_ok.setTextColor(getResources().getColor(R.color.col_999999));
        }

    }

    //展示价格列表
    public void showPriceList(List<CharteredCarPriceBean.DataBean> carPriceList) {
        // A null or empty list only shows a toast, and the dialog stays closed.
        if (carPriceList != null && carPriceList.size() > 0) {
            List<CharteredCarPriceListBean> carPriceLists = new ArrayList<>();
            int sum;
            // Lays the prices out as two columns, filling the left column first, in ceil(n/2)
            // rows. With 5 prices sum is 3, giving rows (0,3), (1,4), (2, none). With 4 prices sum
            // is 2, giving (0,2), (1,3).
            if (carPriceList.size() % 2 == 1) {
                sum = carPriceList.size() / 2 + 1;
            } else {
                sum = carPriceList.size() / 2;
            }

            for (int i = 0; i < sum; i++) {
                CharteredCarPriceListBean carPrice = new CharteredCarPriceListBean();
                carPrice.leftCharteredCarPriceBean = carPriceList.get(i);
                // Only the last row of an odd-sized list has no right item.
                if (i + sum < carPriceList.size()) {
                    carPrice.rightCharteredCarPriceBean = carPriceList.get(i + sum);
                }
                carPriceLists.add(carPrice);
            }
            // Reads city names from both points of the active route, so that route needs a pick-up
            // and a drop-off point before a price list is shown.
            if (lineType == 1) {
                PrivacyPolicy.startCityName = routeLine1.getmStartPointBean().cityName;
                PrivacyPolicy.endCityName = routeLine1.getmEndPointBean().cityName;
            } else if (lineType == 2) {
                PrivacyPolicy.startCityName = routeLine3.getmStartPointBean().cityName;
                PrivacyPolicy.endCityName = routeLine3.getmEndPointBean().cityName;
            } else if (lineType == 3) {
                PrivacyPolicy.startCityName = routeLine2.getmStartPointBean().cityName;
                PrivacyPolicy.endCityName = routeLine2.getmEndPointBean().cityName;
            }
            // The dialog title reuses the same static startCityName and endCityName that goToAddOrder sets.
            tvPriceTitle.setText(PrivacyPolicy.startCityName + " — " + PrivacyPolicy.endCityName);
            // Refills the list given to the adapter's constructor in place, then shows the dialog
            // and passes that same list to setItems.
            priceList.clear();
            priceList.addAll(carPriceLists);
            priceDialog.show();
            priceAdapter.setItems(priceList);

        } else {
            ToastUtil.show("暂无数据");
        }
    }

    /**
     * Builds the price dialog once and keeps the dialog, title view and adapter in fields for
     * showPriceList. The look button only dismisses it.
     */
    private void initPriceDialog() {
        priceDialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chartered_car_price, null);
        RecyclerView rvPriceList = (RecyclerView) view.findViewById(R.id.rv_price_list);
        Button btnLook = (Button) view.findViewById(R.id.btn_look);
        tvPriceTitle = (TextView) view.findViewById(R.id.tv_title);
        btnLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceDialog.dismiss();
            }
        });


        LinearLayoutManager layoutManager = LayoutManagers.createLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPriceList.setLayoutManager(layoutManager);
        // getItemBinder ignores the type, so every row binds with CharteredCarPriceItem.
        priceAdapter = new HeaderFooterAdapter<CharteredCarPriceListBean>(this, priceList) {
            @Override
            public BaseItemBinder getItemBinder(int type) {
                return new CharteredCarPriceItem(getApplicationContext());
            }
        };
        rvPriceList.setAdapter(priceAdapter);

        // Tapping outside closes the dialog. It is centred, unlike the bottom-anchored terms
        // dialog.
        priceDialog.setCanceledOnTouchOutside(true);
        priceDialog.setContentView(view);
        priceDialog.getWindow().setGravity(Gravity.CENTER);


    }

    /**
     * Builds a new terms dialog with fresh views and listeners on every call. It is reached only
     * from btn_ok when no agreement is stored.
     */
    private void showTipsDialog() {
        tipsDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chartered_car_tips_bottom, null);
        Button btnMakeSure = (Button) view.findViewById(R.id.btn_make_sure);
        CheckBox cbYcxy = (CheckBox) view.findViewById(R.id.cb_ycxy);
        ImageView ivDismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
        TextView tvRule = (TextView) view.findViewById(R.id.tv_rule);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });

        // Closes the dialog and opens a web page keyed by "VehicleAgreement". The stored agreement
        // is left as it is.
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                Intent intent = new Intent(CharteredCarActivity.this, BridgeWebAct.class);
                intent.putExtra("data", "VehicleAgreement");
                startActivity(intent);
            }
        });

        // Agreement is written to AppPrefs on every toggle, not on confirm. AppPrefs is the store
        // btn_ok reads with isAgreeCharteredCar.
        cbYcxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppPrefs.setAgreeCharteredCar(isChecked);
                    btnMakeSure.setEnabled(true);
                    btnMakeSure.setBackground(getResources().getDrawable(R.drawable.bg_fffec240_radius4));
                    btnMakeSure.setTextColor(getResources().getColor(R.color.white));
                } else {
                    AppPrefs.setAgreeCharteredCar(isChecked);
                    btnMakeSure.setEnabled(false);
                    btnMakeSure.setBackground(getResources().getDrawable(R.drawable.bg_ffebebeb_radius4));
                    btnMakeSure.setTextColor(getResources().getColor(R.color.col_999999));
                }
            }
        });
        // Set after the listener is attached, so a stored agreement also enables and colors the
        // confirm button.
        cbYcxy.setChecked(AppPrefs.isAgreeCharteredCar());
        // Closes the dialog, then sends the same ticket request as btn_ok, using the same mapping:
        // lineType 2 uses routeLine3 and 3 uses routeLine2.
        btnMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                if (lineType == 1) {
                    String todayDate = DateUtils.formatDate(DateUtils.parseDateTimeMinute(routeLine1.getDate()));
                    getPresenter().loadTickets(routeLine1.getCityStartCode(), routeLine1.getCityEndCode(), 1, 200,
                            todayDate, todayDate, "0", "0");
                } else if (lineType == 2) {
                    String todayDate = DateUtils.formatDate(DateUtils.parseDateTimeMinute(routeLine3.getDate()));
                    getPresenter().loadTickets(routeLine3.getCityStartCode(), routeLine3.getCityEndCode(), 1, 200,
                            todayDate, todayDate, "0", "0");
                } else if (lineType == 3) {
                    String todayDate = DateUtils.formatDate(DateUtils.parseDateTimeMinute(routeLine2.getDate()));
                    getPresenter().loadTickets(routeLine2.getCityStartCode(), routeLine2.getCityEndCode(), 1, 200,
                            todayDate, todayDate, "0", "0");
                }
            }
        });
        tipsDialog.setContentView(view);
        // Layout params are read after setContentView, which attaches the view and gives it
        // params. The width is then forced to the screen width so the bottom sheet spans the
        // display.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        tipsDialog.getWindow().setGravity(Gravity.BOTTOM);

        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        tipsDialog.show();


    }
}
