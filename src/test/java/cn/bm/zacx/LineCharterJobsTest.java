/*
 * Robolectric end-to-end tests that drive the app's real screens against the backend through
 * inherited helpers such as login, next, idle, waitFor, toast and text. Static helpers here lay
 * out recycler rows, walk view trees, find a showing dialog by its text, turn picker wheels
 * through their listener and feed scanned text to the scanner screen. Each test logs in under its
 * own number, opens MainActivity and follows one booking flow across activities, taking each
 * started intent with next. The scanning test moves the backend clock forward, and the @After hook
 * moves it back by the same number of minutes.
 */
package cn.bm.zacx;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bm.zacx.base.BaseFragment;
import cn.bm.zacx.bean.CityCodeBean;
import cn.bm.zacx.bean.OrderPayRequestBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.presenter.MapMainPresenter;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.ui.activity.ActivityInfoActivity;
import cn.bm.zacx.ui.activity.AddOrderActivity;
import cn.bm.zacx.ui.activity.BusClassSelectActivity;
import cn.bm.zacx.ui.activity.CharteredCarActivity;
import cn.bm.zacx.ui.activity.CheckTicketActivity;
import cn.bm.zacx.ui.activity.ChooseBusLineActivity;
import cn.bm.zacx.ui.activity.ChooseCityActivity;
import cn.bm.zacx.ui.activity.FastBuyTicketsActivity;
import cn.bm.zacx.ui.activity.MapViewActivity;
import cn.bm.zacx.ui.activity.OrderPayActivity;
import cn.bm.zacx.ui.activity.OrderPaySuccessActivity;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;
import cn.bm.zacx.ui.activity.UpAndDownPointActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.MapMainFragment;
import cn.bm.zacx.util.config.AppPrefs;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A bus line, a chartered car, quick buy by scanning the car, the map home. */
public class LineCharterJobsTest extends AppTest {

    /** The row at the adapter position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView makes no view holders until it has been measured and
        // laid out, so it is given a fixed 1080-pixel width and at most 4000 pixels of height
        // first. A row below that height gets no holder and fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a position that is not bound in the
        // current layout, hence the assertion that names the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Waits until the loading dialog that the last tap opened is gone. */
    static void loaded() {
        // The latest dialog is read right after the tap, so this must be called before anything
        // else opens a dialog. The lambda holds on to that one instance, not to whatever dialog is
        // latest later.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /**
     * A pre-order depth-first walk: the root first, then each child's subtree in child order.
     * Callers that return the first match therefore get the outermost, earliest view.
     */
    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static View withText(View root, String text) {
        for (View v : views(root)) {
            // The whole text has to match; a TextView whose text only contains the string is not
            // found.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // Throwing here makes a missing label fail the test at once instead of handing null to the
        // caller.
        throw new AssertionError("no " + text);
    }

    /** The showing dialog that holds the text, the latest first (a home popup may come in at any time). */
    static Dialog shown(String text) {
        // Walks the shown dialogs from the newest backwards, so when two dialogs carry the same
        // label, the one opened last wins.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            for (View v : views(d.getWindow().getDecorView())) {
                // isShowing is checked for each dialog, so a dismissed dialog still in the shown
                // list is skipped; the method returns null when no showing dialog has the text.
                if (d.isShowing() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Turns a wheel of the picker as a finger does. */
    static void turn(NumberPicker wheel, int value) {
        // NumberPicker.setValue does not notify listeners, so the registered listener is called by
        // hand with the old and new values, as a scroll by the user would do.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The scanner reads the text (the stand-in's extra) and hands it on to the quick-buy screen. */
    static FastBuyTicketsActivity scan(Intent scanner, String text) {
        // The scanner intent is copied so that the extra does not stay on the captured intent,
        // which the test passes in again for a second scan.
        Robolectric.buildActivity(ScannerCodeActivity.class, new Intent(scanner).putExtra("scan_text", text)).setup();
        // idle runs the scanner's hand-off before next looks for the quick-buy screen it started.
        idle();
        return next(FastBuyTicketsActivity.class);
    }

    @Test
    public void booksABusLine() {
        // The number is used by no other test here, so the line history checked below starts
        // empty.
        login("13800000015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_line_seclect).performClick();
        ChooseCityActivity city = next(ChooseCityActivity.class);
        RecyclerView lines = city.findViewById(R.id.rv_bus_city_line);
        // The adapter appears only once the city lines have loaded, so the wait checks it for null
        // before counting rows.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        // no line history yet: nothing to delete
        assertFalse(city.findViewById(R.id.iv_delete).isShown());
        // 广州-长沙 长途班线
        row(lines, 4).performClick();
        // idle runs the work the row click posted before the main screen's confirm button is
        // pressed.
        idle();
        main.findViewById(R.id.btn_make_sure).performClick();
        ChooseBusLineActivity busLine = next(ChooseBusLineActivity.class);
        RecyclerView routes = busLine.findViewById(R.id.rv_choose_bus_line);
        waitFor(() -> routes.getAdapter().getItemCount() > 0);
        // a row bound again lists its line's start sites once
        int starts = ((RecyclerView) row(routes, 0).findViewById(R.id.rv_start)).getAdapter().getItemCount();
        // notifyDataSetChanged makes every row bind again, and row measures and lays out once
        // more, so the second lookup reads the rebound holder's nested list.
        routes.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(starts, ((RecyclerView) row(routes, 0).findViewById(R.id.rv_start)).getAdapter().getItemCount());
        row(routes, 0).performClick();
        BusClassSelectActivity select = next(BusClassSelectActivity.class);
        RecyclerView plans = select.findViewById(R.id.rv_select_class);
        waitFor(() -> plans.getAdapter().getItemCount() > 0);
        // Before a plan is chosen, the filter bar is hidden and the map button only answers with a
        // toast.
        assertFalse(select.findViewById(R.id.ll_filfter).isShown());
        select.findViewById(R.id.tv_map).performClick();
        assertEquals("请先选择班次", toast());
        idle();
        // 后一天: tomorrow's plans all lie ahead
        select.findViewById(R.id.tv_after_day).performClick();
        // loaded waits on the dialog that the day switch opened, so row 1 is read from tomorrow's
        // list and not from today's.
        loaded();
        // Choosing a plan without sites is refused one step at a time: first the missing boarding
        // site is asked for, then the alighting site.
        row(plans, 1).performClick();
        assertEquals("请选择上车站点", toast());
        row(select.findViewById(R.id.rv_start), 0).performClick();
        assertEquals("请选择下车站点", toast());
        row(select.findViewById(R.id.rv_end), 0).performClick();
        View view = select.getWindow().getDecorView();
        // The total is computed asynchronously; it counts as priced once the text starts with the
        // yen sign.
        waitFor(() -> text(view, R.id.tv_total).startsWith("\u00a5"));
        select.findViewById(R.id.tv_map).performClick();
        // With a plan and both sites chosen, the map screen opens with the bus line in its extras.
        assertTrue(next(MapViewActivity.class).getIntent().hasExtra("busline"));
        select.findViewById(R.id.btn_make_sure).performClick();
        AddOrderActivity order = next(AddOrderActivity.class);
        // The order form gets both the chosen plan and the chosen end line as extras.
        assertTrue(order.getIntent().hasExtra("selectBusPlan") && order.getIntent().hasExtra("selectEndLine"));
        // the bus line's own form: no train or flight number asked
        assertEquals("站点接送", BookingJobsTest.text(order, R.id.tv_header));
        assertFalse(order.findViewById(R.id.et_class).isShown());
    }

    /** The wheels of the picker dialog that is showing, top to bottom. */
    static List<NumberPicker> wheels(View picker) {
        // The order follows the depth-first walk of views. booksACharteredCar relies on it:
        // indices 0 to 4 are year, month, day, hour and minute in the trip picker, and 0 and 1 are
        // hour and minute in the driver picker.
        List<NumberPicker> out = new ArrayList<>();
        for (View v : views(picker)) {
            if (v instanceof NumberPicker) out.add((NumberPicker) v);
        }
        return out;
    }

    @Test
    public void booksACharteredCar() {
        login("13800000016");
        // Two passengers are stored first so that the order form can later select two.
        BookingJobsTest.addPassenger("孙七", "44010619880808005");
        BookingJobsTest.addPassenger("钱八", "44010619890909006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_car).performClick();
        // The chartered screen is built from the intent the main screen started and is kept as a
        // controller, because the point picker later returns to it through newIntent.
        ActivityController<CharteredCarActivity> screen = Robolectric.buildActivity(CharteredCarActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        CharteredCarActivity charter = screen.get();
        View view = charter.getWindow().getDecorView();
        // The screen opens on the rb_3 tab, with no price notice shown yet.
        assertTrue(((RadioButton) charter.findViewById(R.id.rb_3)).isChecked());
        assertFalse(charter.findViewById(R.id.tv_no_money).isShown());
        // the minute the picker opens on has begun already; then tomorrow at 8:00
        charter.findViewById(R.id.ll_time).performClick();
        idle();
        // The picker's decor view is kept and used again after the second tap on ll_time, so the
        // test relies on the screen showing the same dialog both times.
        View picker = shown("确定").getWindow().getDecorView();
        withText(picker, "确定").performClick();
        assertEquals("选择时间不能小于当前时间", toast());
        idle();
        charter.findViewById(R.id.ll_time).performClick();
        idle();
        // The month wheel is turned to Calendar.MONTH as it is, which counts from zero (March is
        // 2), so the screen's month wheel counts from zero as well.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        List<NumberPicker> wheels = wheels(picker);
        turn(wheels.get(0), tomorrow.get(Calendar.YEAR));
        turn(wheels.get(1), tomorrow.get(Calendar.MONTH));
        turn(wheels.get(2), tomorrow.get(Calendar.DAY_OF_MONTH));
        turn(wheels.get(3), 8);
        turn(wheels.get(4), 0);
        withText(picker, "确定").performClick();
        // The expected text is the date as yyyy-MM-dd plus the 08:00 set on the hour and minute
        // wheels; day is used again for the driver time checked at payment.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(day + " 08:00", text(view, R.id.tv_time));
        idle();

        // 上车: the chartered line, its fixed pick-up point, and a drop-off point the user drags to
        charter.findViewById(R.id.ll_up).performClick();
        ChooseCityActivity city = next(ChooseCityActivity.class);
        RecyclerView lines = city.findViewById(R.id.rv_city_line);
        // This tab has to list exactly two chartered lines before the second one is chosen.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        row(lines, 1).performClick();
        UpAndDownPointActivity points = next(UpAndDownPointActivity.class);
        // locate waits until the located boarding point shows the line's fixed pick-up place.
        BookingJobsTest.locate(() -> "天河城".equals(BookingJobsTest.text(points, R.id.tv_boarding_point)));
        RecyclerView areas = points.findViewById(R.id.rv_geo_fence);
        // The area list has to name the drop-off area before the drags; the last drag sets the
        // drop-off place asserted below.
        waitFor(() -> areas.getAdapter().getItemCount() > 0 && BookingJobsTest.findText(row(areas, 0), "福田商务区") != null);
        BookingJobsTest.dragTo(points, 22.5431, 114.0579, "深圳市民中心");
        BookingJobsTest.dragTo(points, 22.556, 114.121, "深圳市人民医院");
        idle();
        points.findViewById(R.id.tv_confirm).performClick();
        // The point picker starts the chartered screen again; newIntent hands that intent to the
        // existing instance, as the framework would, and fills both city fields.
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(CharteredCarActivity.class.getName(), back.getComponent().getClassName());
        screen.newIntent(back);
        assertEquals("天河城", text(view, R.id.tv_start_city));
        assertEquals("深圳市人民医院", text(view, R.id.tv_end_city));
        waitFor(() -> charter.findViewById(R.id.ll_car_price).getVisibility() == View.VISIBLE);
        // The screen formats the whole-car amount as 680.0; the order form later shows the same
        // amount as ¥680.
        assertEquals("680.0", text(view, R.id.tv_money));

        // 价格表: the days ahead with a car, two to a row
        idle();
        charter.findViewById(R.id.tv_price_tips).performClick();
        // The price table opens asynchronously, so its dialog is looked up, once it is showing, by
        // the recycler it holds.
        waitFor(() -> WebJobsTest.shown(R.id.rv_price_list) != null);
        Dialog prices = WebJobsTest.shown(R.id.rv_price_list);
        assertEquals("广州 — 深圳", text(prices.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(((RecyclerView) prices.findViewById(R.id.rv_price_list)).getAdapter().getItemCount() >= 3);
        prices.findViewById(R.id.btn_look).performClick();

        // signed out, 预订 asks for the login; signed in, the agreement first, then the order form
        String token = AppPrefs.getToken();
        AppPrefs.setToken("");
        idle();
        charter.findViewById(R.id.btn_ok).performClick();
        assertEquals(WechatLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        AppPrefs.setToken(token);
        idle();
        charter.findViewById(R.id.btn_ok).performClick();
        View tips = WebJobsTest.shown(R.id.btn_make_sure).getWindow().getDecorView();
        // The agreement's confirm button stays disabled until its box is ticked.
        assertFalse(tips.findViewById(R.id.btn_make_sure).isEnabled());
        ((CheckBox) tips.findViewById(R.id.cb_ycxy)).setChecked(true);
        tips.findViewById(R.id.btn_make_sure).performClick();
        // The order screen starts only after asynchronous work, so the wait polls for a started
        // activity before next takes it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        AddOrderActivity order = next(AddOrderActivity.class);
        assertEquals("城际包车", BookingJobsTest.text(order, R.id.tv_header));
        // the order tips of a chartered car: no child ticket
        waitFor(() -> WebJobsTest.shown(R.id.tv_tips_1) != null);
        assertFalse(WebJobsTest.shown(R.id.tv_tips_1).findViewById(R.id.tv_tips_1).isShown());

        // two passengers; the driver's time: outside the car's hour is refused; 9:30 prices the whole car
        BookingJobsTest.choosePassengers(order, 2);
        // Selecting passengers before a driver time brings up this hint, and paying at that point
        // is refused because the amount is still 0.
        assertEquals("请先选择司机预约时间", toast());
        order.findViewById(R.id.tv_order_pay).performClick();
        assertEquals("金额为0无法下单", toast());
        idle();
        order.findViewById(R.id.ll_3).performClick();
        View driver = shown("确定").getWindow().getDecorView();
        // Hour 23 lies outside the car's hours and is refused; the dialog is opened again through
        // the same view and set to 9:30.
        turn(wheels(driver).get(0), 23);
        withText(driver, "确定").performClick();
        assertEquals("超出包车时间范围", toast());
        idle();
        order.findViewById(R.id.ll_3).performClick();
        turn(wheels(driver).get(0), 9);
        turn(wheels(driver).get(1), 30);
        withText(driver, "确定").performClick();
        // With the driver time set, the price is the whole-car amount of 680 for the two
        // passengers.
        waitFor(() -> BookingJobsTest.text(order, R.id.tv_order_price).equals("¥680"));
        idle();
        order.findViewById(R.id.tv_order_pay).performClick();
        OrderPayActivity pay = next(OrderPayActivity.class);
        // The pay screen receives type 2, the driver time built from tomorrow's date and 09:30,
        // and the drop-off place from the point picker.
        assertEquals(2, pay.getIntent().getIntExtra("type", 0));
        assertEquals(day + " 09:30", pay.getIntent().getStringExtra("selectDriverTime"));
        assertEquals("深圳市人民医院", ((OrderPayRequestBean) pay.getIntent().getSerializableExtra("requestorder")).getEndAddressName());
        pay.findViewById(R.id.ll_alipay).performClick();
        idle();
        // The status of the next pay call is set before the tap that triggers it; the test then
        // waits for the success toast.
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付成功".equals(toast()));
        next(OrderPaySuccessActivity.class);
        // the other tabs, 高铁 (rb_1) and 接送机 (rb_2), each list a chartered line of their own
        for (int tab : new int[] {R.id.rb_1, R.id.rb_2}) {
            // Each pass takes the city screen it started with next, so every tab's list is checked
            // on a fresh screen.
            charter.findViewById(tab).performClick();
            charter.findViewById(R.id.ll_up).performClick();
            RecyclerView other = next(ChooseCityActivity.class).findViewById(R.id.rv_city_line);
            waitFor(() -> other.getAdapter() != null && other.getAdapter().getItemCount() == 2);
        }
    }

    /** Minutes this test moved the backend's clock; set back afterwards. */
    private long moved;

    /**
     * JUnit makes a new instance for each test, so moved is zero unless the scanning test set it,
     * and only then is a call made.
     */
    @After
    public void setClockBack() {
        if (moved != 0) BookingJobsTest.testCall("clock?plusMinutes=" + -moved);
    }

    @Test
    public void quickBuysByScanningTheCar() {
        // Quick buy takes the car's trip of today that has not arrived yet: tomorrow at 9:00 on the backend's clock.
        moved = (LocalDate.now().plusDays(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis()) / 60000;
        // The shift is sent before login, so every backend call in this test runs on the moved
        // clock.
        BookingJobsTest.testCall("clock?plusMinutes=" + moved);
        login("13800000017");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(R.id.rv_service), 0).performClick();
        Intent scanner = shadowOf(app()).getNextStartedActivity();
        // The first service row opens the scanner with the intenttag fastbuy, and that captured
        // intent is used for both scans.
        assertEquals("fastbuy", scanner.getStringExtra("intenttag"));
        // A bare car code that is not a URL is refused: a toast appears and the quick-buy screen
        // finishes.
        FastBuyTicketsActivity wrong = scan(scanner, "C1001");
        assertEquals("请按司机提示将二维码置于扫描框中", toast());
        assertTrue(wrong.isFinishing());

        // The same captured intent is copied again, this time with a URL whose carCode names the
        // car.
        FastBuyTicketsActivity buy = scan(scanner, "http://127.0.0.1/car?carCode=C1001");
        RecyclerView lines = buy.findViewById(R.id.rv_line);
        waitFor(() -> lines.getAdapter().getItemCount() == 3);
        buy.findViewById(R.id.btn_make_sure).performClick();
        assertEquals("请选择线路", toast());
        idle();
        // The line details stay hidden until a line is chosen.
        assertFalse(buy.findViewById(R.id.main_line).isShown());
        // 150 typed before a line is chosen is not priced once the line is
        EditText num = buy.findViewById(R.id.et_num);
        // The focus is given and then taken away around setText, the way a user leaves the field.
        num.requestFocus();
        num.setText("150");
        num.clearFocus();
        // 深圳-广州 at 60, three tickets
        row(lines, 1).performClick();
        // With a line chosen but no ticket count, confirm stays disabled.
        assertFalse(buy.findViewById(R.id.btn_make_sure).isEnabled());
        row(buy.findViewById(R.id.rv_num), 2).performClick();
        EditText money = buy.findViewById(R.id.et_money);
        // Row 2 of the count list is three tickets, and at 60 each the money field shows 180.
        assertEquals("180", money.getText().toString());
        num.requestFocus();
        num.setText("0");
        num.clearFocus();
        assertEquals("票数不能超过100", toast());
        // 6000 is 100 tickets at 60, the count named in the toast.
        assertEquals("6000", money.getText().toString());
        num.requestFocus();
        num.setText("2");
        num.clearFocus();
        // Two tickets at 60 come to 120.
        assertEquals("120", money.getText().toString());
        buy.findViewById(R.id.btn_make_sure).performClick();
        OrderPayActivity pay = next(OrderPayActivity.class);
        // Quick buy reaches the pay screen with isQuickPay set.
        assertTrue(pay.getIntent().getBooleanExtra("isQuickPay", false));
        pay.findViewById(R.id.ll_alipay).performClick();
        idle();
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付成功".equals(toast()));
        next(OrderPaySuccessActivity.class);
    }

    @Test
    public void mapHomePicksCitiesAndBooksAPlan() throws Exception {
        login("13800000018");
        BookingJobsTest.addPassenger("周八", "44010619870707006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 5 of the main tab layout opens the map home, and the fragment is then found by its
        // type among the attached fragments.
        main.tabLayout.getChildAt(5).performClick();
        idle();
        MapMainFragment map = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapMainFragment) map = (MapMainFragment) f;
        }
        View root = map.getView();
        assertFalse(root.findViewById(R.id.fl_red_envelopes_message).isShown());
        root.findViewById(R.id.bt_query_ticket).performClick();
        assertEquals("请选择起始点", toast());
        idle();
        // the location service's first fix: the located city is the start, with its sites and hot zones
        Field field = BaseFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        MapMainPresenter presenter = (MapMainPresenter) field.get(map);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.13);
        fix.setLongitude(113.27);
        fix.setErrorCode(0);
        // A fix with error code 0 at 23.13, 113.27 is handed to the presenter as the location
        // callback would hand it.
        presenter.onLocationChanged(fix);
        waitFor(() -> "广州".equals(text(root, R.id.tv_start_city)));
        Field markers = MapMainPresenter.class.getDeclaredField("originMarkers");
        Field zones = MapMainPresenter.class.getDeclaredField("zeroLevelCircles");
        markers.setAccessible(true);
        zones.setAccessible(true);
        // Both private lists have to fill before the test goes on: the start sites' markers and
        // the zone circles.
        waitFor(() -> ((List<?>) markers.get(presenter)).size() > 0 && ((List<?>) zones.get(presenter)).size() > 0);
        root.findViewById(R.id.bt_query_ticket).performClick();
        assertEquals("请选择目的地", toast());
        idle();
        root.findViewById(R.id.tv_end_city).performClick();
        // Peeking leaves the for-result intent queued so that next can still start the city
        // screen; the request is kept so the result can be sent back under it.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseCityActivity city = next(ChooseCityActivity.class);
        RecyclerView lines = city.findViewById(R.id.rv_bus_city_line);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        row(lines, 1).performClick();
        // receiveResult hands the city screen's result code and data back to MainActivity under
        // the original request, as the framework does when that screen finishes.
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("深圳", text(root, R.id.tv_end_city));
        idle();
        // the date popup confirmed on the day it opens on: today
        root.findViewById(R.id.tv_date).performClick();
        // Confirming the date popup without choosing a day keeps the day it opened on.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        assertTrue(text(root, R.id.tv_date).startsWith("今日"));
        idle();
        root.findViewById(R.id.bt_query_ticket).performClick();
        CheckTicketActivity tickets = next(CheckTicketActivity.class);
        assertEquals("广州", tickets.getIntent().getStringExtra("intentstart"));
        RecyclerView list = tickets.findViewById(R.id.recyclerView_ticket);
        // The waits below rely on getItems returning the adapter's live list, which fills in place
        // as plans load.
        List<TicketBean.TecketList> plans = ((HeaderFooterAdapter<TicketBean.TecketList>) list.getAdapter()).getItems();
        waitFor(() -> !plans.isEmpty());
        idle();
        // tomorrow's first plan: its points lie in the two cities, then the order is made and paid
        tickets.findViewById(R.id.tv_next_day).performClick();
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // startTime holds epoch milliseconds as a string; the wait passes once the first plan
        // starts at or after tomorrow's local midnight.
        waitFor(() -> Long.parseLong(plans.get(0).startTime) >= tomorrow);
        row(list, 0).performClick();
        UpAndDownPointActivity points = next(UpAndDownPointActivity.class);
        BookingJobsTest.locate(() -> "天河区".equals(BookingJobsTest.text(points, R.id.tv_boarding_point)));
        RecyclerView areas = points.findViewById(R.id.rv_geo_fence);
        waitFor(() -> areas.getAdapter().getItemCount() > 0 && BookingJobsTest.findText(row(areas, 0), "福田服务区") != null);
        BookingJobsTest.dragTo(points, 22.54, 114.055, "深圳市民中心");
        BookingJobsTest.dragTo(points, 22.5166, 114.0694, "福田口岸");
        idle();
        points.findViewById(R.id.tv_confirm).performClick();
        AddOrderActivity order = next(AddOrderActivity.class);
        BookingJobsTest.choosePassengers(order, 1);
        // One passenger on this plan comes to ¥80.
        waitFor(() -> BookingJobsTest.text(order, R.id.tv_order_price).equals("¥80"));
        idle();
        order.findViewById(R.id.tv_order_pay).performClick();
        OrderPayActivity pay = next(OrderPayActivity.class);
        pay.findViewById(R.id.ll_alipay).performClick();
        idle();
        PayTask.setNextResultStatus("9000");
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付成功".equals(toast()));
        next(OrderPaySuccessActivity.class);
        // the activity row opens the activity's own page
        root.findViewById(R.id.ll_activity_item).performClick();
        ActivityInfoActivity activity = next(ActivityInfoActivity.class);
        // The activity row passes its data to the detail page as the activityData extra.
        assertFalse(activity.getIntent().getSerializableExtra("activityData") == null);
        // the other way, boarding only at 深圳北站: its departures
        root.findViewById(R.id.iv_exchange).performClick();
        idle();
        root.findViewById(R.id.bt_query_ticket).performClick();
        CheckTicketActivity back = next(CheckTicketActivity.class);
        List<TicketBean.TecketList> backPlans = ((HeaderFooterAdapter<TicketBean.TecketList>)
                ((RecyclerView) back.findViewById(R.id.recyclerView_ticket)).getAdapter()).getItems();
        waitFor(() -> !backPlans.isEmpty());
        back.findViewById(R.id.rb_home).performClick();
        View sites = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView starts = sites.findViewById(R.id.recyclerView_site_start);
        // More than one start site has to be loaded before one is chosen by name.
        waitFor(() -> starts.getAdapter().getCount() > 1);
        for (int i = 0; i < starts.getAdapter().getCount(); i++) {
            // performItemClick with a null view selects by position, and every row named 深圳北站 gets
            // clicked.
            if ("深圳北站".equals(((CityCodeBean.CityCodeInfo) starts.getAdapter().getItem(i)).getName())) starts.performItemClick(null, i, i);
        }
        sites.findViewById(R.id.tv_ok).performClick();
        loaded();
        // After the site filter is applied, the list of plans is still shown.
        assertTrue(back.findViewById(R.id.recyclerView_ticket).isShown());
        // with a drop-off too that none of its plans serves, the next day has none either
        back.findViewById(R.id.rb_home).performClick();
        ListView ends = sites.findViewById(R.id.recyclerView_site_end);
        for (int i = 0; i < ends.getAdapter().getCount(); i++) {
            if ("广州市区送达".equals(((CityCodeBean.CityCodeInfo) ends.getAdapter().getItem(i)).getName())) ends.performItemClick(null, i, i);
        }
        sites.findViewById(R.id.tv_ok).performClick();
        loaded();
        assertFalse(back.findViewById(R.id.recyclerView_ticket).isShown());
        // The day step goes through LaunchTest.settled, and the list is checked as hidden once
        // settled has returned.
        LaunchTest.settled(() -> back.findViewById(R.id.tv_next_day).performClick());
        assertFalse(back.findViewById(R.id.recyclerView_ticket).isShown());
    }
}
