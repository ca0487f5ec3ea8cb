/*
 * Drives the passenger app's trip, order, car-map, check-in, evaluation and alarm screens under
 * Robolectric while seeding and inspecting a backend reached over HTTP. Each test logs in and
 * registers passengers with passenger(). It books seats with order() on plan ids computed by
 * plan(), then opens MainActivity on a tab with main() and polls with waitFor until the
 * asynchronously loaded list fills. Time-dependent states are reached by shifting the backend
 * clock with clock(), whose running total in clockMoved lets restoreClock undo it after each test.
 * minutesTo turns a departure time into such a shift, measured from the backend's own current
 * time.
 */
package cn.bm.zacx;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.bm.zacx.bean.OrderDetailBean;
import cn.bm.zacx.ui.activity.AboardInspectTicketActivity;
import cn.bm.zacx.ui.activity.CarLocationActivity;
import cn.bm.zacx.ui.activity.InspectTicketSuccessActivity;
import cn.bm.zacx.ui.activity.EvaluateActivity;
import cn.bm.zacx.ui.activity.OrderDetailsActivity;
import cn.bm.zacx.ui.activity.OrderDetailsNewActivity;
import cn.bm.zacx.ui.activity.OrderListActivity;
import cn.bm.zacx.ui.activity.OrderSupplementActivity;
import cn.bm.zacx.ui.activity.PhotoViewActivity;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;
import cn.bm.zacx.ui.activity.TicketChangesRefundActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.route.DriveRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trips, orders and their details, cancel and refund, car location, check-in, evaluation, calls, alarm. */
public class TripOrderJobsTest extends AppTest {

    /**
     * Net minutes the backend clock is currently shifted by this test; every clock call adds its
     * argument, so clock(30) followed by clock(-10) leaves 20 for restoreClock to reverse.
     */
    private double clockMoved;

    /**
     * Runs after every test, whether it passed or failed, so later tests start from an unshifted
     * backend clock.
     */
    @After
    public void restoreClock() {
        // One request with the negated total undoes all shifts at once; the zero check avoids a
        // request when a test never moved the clock or already moved it back, as the
        // refund-refusal step does.
        if (clockMoved != 0) clock(-clockMoved);
    }

    /** Moves the backend's clock (the test path of the stand-in). */
    private void clock(double minutes) {
        // The total is updated before the request is sent, so the sum restoreClock sends back
        // always includes this call.
        clockMoved += minutes;
        // The double is concatenated as Java formats it, so clock(30) sends plusMinutes=30.0 and a
        // fractional shift such as 12.5 stays fractional.
        testPath("clock?plusMinutes=" + minutes);
    }

    /**
     * Posts an empty JSON body to the backend's test/ area and hands back the raw response text,
     * leaving parsing to the caller; minutesTo, for one, reads data.now from it.
     */
    private static String testPath(String path) {
        Request request = new Request.Builder().url(server.root() + "test/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "")).build();
        // try-with-resources closes the response after the body is read, releasing its connection;
        // each call builds its own OkHttpClient.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // An I/O failure becomes an AssertionError, so the calling test fails at once and
            // callers need not declare IOException.
            throw new AssertionError(e);
        }
    }

    /**
     * Posts the name and card number with card type 1 and person group 1 and returns the id found
     * in the reply's data object; those ids are what order() puts in passengerIds.
     */
    private static int passenger(String name, String cardNo) {
        return data(post("PassengerEndpoints/queryPassengers", "{\"name\":\"" + name + "\",\"cardNo\":\"" + cardNo
                + "\",\"cardType\":1,\"personGroup\":1}")).get("id").getAsInt();
    }

    /** The id of line 1's plan on the given day (0 today) at its index-th departure time, as the backend numbers them. */
    private static int plan(int day, int index) {
        return ((10000 + (int) (LocalDate.now().plusDays(day).toEpochDay() % 10000)) * 10 + index);
    }

    /** An order made as OrderPayPresenter.createPlanOrderBasic makes it; paid if pay is set. */
    private static int order(int plan, boolean pay, int... passengerIds) {
        StringBuilder ids = new StringBuilder();
        // Comma-joins the ids for the JSON array; an empty argument list gives [] and a
        // ticketNumber of 0.
        for (int id : passengerIds) ids.append(ids.length() == 0 ? "" : ",").append(id);
        // Sites 101 to 103 with their names, zero coordinates, no coupon, no insurance and Alipay
        // are fixed for every order; only the plan and the passengers vary, and ticketNumber
        // always equals the passenger count.
        int orderId = data(post("EvaluateApi/createPlanOrder", "{\"planId\":" + plan + ",\"startSiteId\":101,\"endSiteId\":103,"
                + "\"startSiteName\":\"广州东站\",\"endSiteName\":\"深圳北站\",\"passengerIds\":[" + ids + "],\"insuranceIds\":[],"
                + "\"couponId\":0,\"payType\":\"ALIPAY\",\"takeLat\":0,\"takeLng\":0,\"giveLat\":0,\"giveLng\":0,"
                + "\"startHotZoneId\":0,\"endHotZoneId\":0,\"ticketNumber\":" + passengerIds.length + ",\"isShare\":false}"))
                .get("orderId").getAsInt();
        // Payment is recorded through the backend's notifyPaid test path, not through any pay
        // screen, so a paid order exists before the app ever shows it.
        if (pay) testPath("notifyPaid?orderId=" + orderId);
        return orderId;
    }

    /**
     * Fails the test unless the envelope's code is SUCCESS, using the whole answer as the failure
     * message so the backend's reply shows in the report, then unwraps the data object.
     */
    private static JsonObject data(String answer) {
        JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals(answer, "SUCCESS", o.get("code").getAsString());
        return o.getAsJsonObject("data");
    }

    /** The row at position, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView gets no layout pass of its own, so rows are never
        // bound; measuring at an exact 1080 by 5000 and laying out makes the layout manager bind
        // every row that fits. A row below 5000 px would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Called again before each lookup, so a row reflects adapter changes made since the last
        // call rather than a stale view.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static MainActivity main(int tab) {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabLayout.getChildAt(tab).performClick();
        // Lets work posted by the tab switch run, such as the first list request, before the
        // caller starts polling.
        idle();
        return main;
    }

    @Test
    public void tripTabListsUnderwayTripsAndCancelsOrRefundsThem() {
        // Without a session the tab's refresh ends at once.
        assertFalse(((SmartRefreshLayout) main(1).findViewById(R.id.refreshLayout)).isRefreshing());
        login("13700001901");
        int a = passenger("张三", "440106199003071231"), b = passenger("李四", "440305198506152340");
        // The unpaid order is created before the paid one, so with newest first the paid order is
        // row 0 and the unpaid one row 1.
        int unpaid = order(plan(1, 0), false, a, b);
        int paid = order(plan(1, 1), true, a);
        MainActivity main = main(1);
        final RecyclerView list = main.findViewById(R.id.recyclerView_trip);
        // The adapter is attached and filled asynchronously, so the null check guards the first
        // polls.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Newest first: the paid order will leave on time, the unpaid one waits for payment.
        View first = row(list, 0), second = row(list, 1);
        assertEquals("广州 - 深圳", text(first, R.id.tv_trip_line));
        assertEquals("将按时发车", text(first, R.id.tv_trip_state));
        assertEquals("粤B20002", text(first, R.id.tv_car_number));
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_pay).getVisibility());
        // Unpaid: no driver to call, no alarm; with trips, no 去预订.
        assertTrue(!second.findViewById(R.id.ll_call_driver).isShown() && !second.findViewById(R.id.ll_call_police).isShown());
        assertTrue(!main.findViewById(R.id.ll_add_order).isShown());
        // Lets the payment countdown post at least one update before its text is read.
        idle();
        // Either 14 or 15 whole minutes is accepted, since the countdown has already run for an
        // unknown number of seconds; the text is passed as the message so a mismatch shows it.
        assertTrue(text(second, R.id.tv_pay_time), text(second, R.id.tv_pay_time).matches("1[45]分\\d+秒"));
        // The unpaid one is cancelled through the dialog.
        second.findViewById(R.id.tv_cancel_trip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_button).performClick();
        // The count falling to 1 shows the cancelled order left the list, not merely that the
        // toast appeared.
        waitFor(() -> "取消订单成功".equals(toast()) && list.getAdapter().getItemCount() == 1);
        // A refund confirmed only after departure (the list still offers it) is refused by the backend.
        double late = minutesTo("10:00") + 1;
        clock(late);
        // After the cancellation only the paid order remains, so row 0 is it.
        row(list, 0).findViewById(R.id.tv_cancel_trip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_button).performClick();
        waitFor(() -> "该订单当前不能退票".equals(toast()));
        // Moving back by the same amount returns clockMoved to its earlier value, so the following
        // refund runs before departure again.
        clock(-late);
        // The paid one, before departure, is refunded; then the list is empty.
        row(list, 0).findViewById(R.id.tv_cancel_trip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_button).performClick();
        waitFor(() -> "退款申请成功".equals(toast()) && main.findViewById(R.id.ll_no_trip).getVisibility() == View.VISIBLE);
        // The status codes are checked as raw JSON text from the backend's order detail,
        // independent of what the app displays.
        assertTrue(post("EvaluateApi/orderDetail", "{\"orderId\":" + paid + "}").contains("\"status\":62"));
        assertTrue(post("EvaluateApi/orderDetail", "{\"orderId\":" + unpaid + "}").contains("\"status\":90"));
        // The empty page's link goes to booking on the home tab.
        assertTrue(main.findViewById(R.id.ll_no_trip).isShown() && !list.isShown());
        // The link switches MainActivity to another tab; idle lets that switch run before the
        // empty-trip view is checked as hidden.
        main.findViewById(R.id.ll_add_order).performClick();
        idle();
        assertTrue(!main.findViewById(R.id.ll_no_trip).isShown());
    }

    /** The view of the popup window shown last. */
    private static View popup() {
        // Reads the framework's WindowManagerGlobal singleton and its private mViews list through
        // reflection, because the popup is not reachable from the activity's view tree. Views are
        // appended as windows are added, so the last entry is the most recently shown window; with
        // no windows at all, get(-1) throws.
        Object windows = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        return views.get(views.size() - 1);
    }

    @Test
    public void ordersTabFiltersOrdersAndRefundsAPaidOneFromItsDetails() {
        // Without a session the tab's refresh ends at once.
        assertFalse(((SmartRefreshLayout) main(3).findViewById(R.id.refreshLayout)).isRefreshing());
        login("13700002001");
        int a = passenger("王五", "440106199003071231"), b = passenger("赵六", "440305198506152340");
        order(plan(2, 0), false, a);
        int paid = order(plan(2, 1), true, a, b);
        MainActivity main = main(3);
        final RecyclerView list = main.findViewById(R.id.recyclerView_order);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // tv_order shows the name of the active filter; it reads 全部订单 before any filter is chosen.
        assertEquals("全部订单", text(main.getWindow().getDecorView(), R.id.tv_order));
        assertEquals("已付款", text(row(list, 0), R.id.tv_order_pay_state));
        assertEquals("退单", text(row(list, 0), R.id.bt_order_details_right));
        assertEquals("待付款", text(row(list, 1), R.id.tv_order_pay_state));
        // The paid order's driver is called from its row.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_driver_phone).getVisibility());
        row(list, 0).findViewById(R.id.tv_driver_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog's text is read from its decor view, and confirming it must start a tel:
        // intent with the same number.
        assertEquals("13800000072", text(call.getWindow().getDecorView(), R.id.tv_dialog_info));
        call.findViewById(R.id.tv_dialog_determine).performClick();
        assertEquals("tel:13800000072", shadowOf(app()).getNextStartedActivity().getDataString());
        // The filter popup: only the unpaid order, then only the one waiting to leave.
        main.findViewById(R.id.ll_sceen_order).performClick();
        // Choosing an entry in the popup reloads the list with that filter, which is why the next
        // step polls for both the count and the row's state.
        popup().findViewById(R.id.tv_to_pay_order).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "待付款".equals(text(row(list, 0), R.id.tv_order_pay_state)));
        assertEquals("待支付", text(main.getWindow().getDecorView(), R.id.tv_order));
        // Its details: 去支付 hands the pay page the arrival time its success page shows.
        row(list, 0).performClick();
        final OrderDetailsActivity toPay = next(OrderDetailsActivity.class);
        waitFor(() -> "去支付".equals(text(toPay.getWindow().getDecorView(), R.id.bt_order_details_right)));
        toPay.findViewById(R.id.bt_order_details_right).performClick();
        // The pay page is started as an intent and not built here; only the HH:mm shape of its
        // startArriveTime extra is checked.
        assertTrue(shadowOf(app()).getNextStartedActivity().getStringExtra("startArriveTime").matches("\\d\\d:\\d\\d"));
        // They also cancel it (去取消) and close.
        row(list, 0).performClick();
        final OrderDetailsActivity unpaid = next(OrderDetailsActivity.class);
        waitFor(() -> "去取消".equals(text(unpaid.getWindow().getDecorView(), R.id.bt_order_details_left)));
        unpaid.findViewById(R.id.bt_order_details_left).performClick();
        // Polls until the toast appears and the details screen finishes itself after the
        // cancellation.
        waitFor(() -> "取消订单成功".equals(toast()) && unpaid.isFinishing());
        main.findViewById(R.id.ll_sceen_order).performClick();
        popup().findViewById(R.id.tv_to_travel_order).performClick();
        // The second filter leaves only the paid order, whose details are opened next.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "已付款".equals(text(row(list, 0), R.id.tv_order_pay_state)));
        // Its details, then 退单 opens the refund page with the amounts; the refund closes it.
        row(list, 0).performClick();
        final OrderDetailsActivity details = next(OrderDetailsActivity.class);
        // Waits on the start city because the details load asynchronously; until it reads 广州, the
        // other fields are not filled yet.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_start_city).equals("广州"));
        assertEquals("退单", text(details.getWindow().getDecorView(), R.id.bt_order_details_right));
        // Two rows, one per passenger booked on the paid order.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // No meet-and-send service booked: its row stays hidden.
        assertTrue(!details.findViewById(R.id.tv_meet_address).isShown());
        // Three hours before departure 10% is kept back: 110 less 11, the order having no service fee.
        clock(minutesTo("10:00") + 24 * 60 - 180);
        details.findViewById(R.id.bt_order_details_right).performClick();
        final TicketChangesRefundActivity refund = next(TicketChangesRefundActivity.class);
        final View page = refund.getWindow().getDecorView();
        waitFor(() -> text(page, R.id.tv_line).contains("深圳"));
        // Worked numbers: order 110.0, service 0.0, 10% kept back gives 11.0, and 110.0 − 11.0 −
        // 0.0 = 99.0 returned.
        assertEquals("￥110.0", text(page, R.id.tv_order_money));
        assertEquals("￥0.0", text(page, R.id.tv_service_money));
        assertEquals("￥11.0", text(page, R.id.tv_breakCost));
        assertEquals("￥99.0", text(page, R.id.tv_return_money));
        refund.findViewById(R.id.tv_refund).performClick();
        waitFor(() -> "退单成功".equals(toast()) && refund.isFinishing());
        assertTrue(post("EvaluateApi/orderDetail", "{\"orderId\":" + paid + "}").contains("\"status\":62"));
        // an order that owes a balance: 补款 opens the supplement page
        details.showOrderDetail(new Gson().fromJson("{\"status\":21,\"startTime\":\"0\"}", OrderDetailBean.OrderDetailInfo.class));
        assertEquals("补款", text(details.getWindow().getDecorView(), R.id.bt_order_details_right));
        details.findViewById(R.id.bt_order_details_right).performClick();
        // Only the started intent's target class is checked; the supplement page itself is not
        // built.
        assertEquals(OrderSupplementActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Minutes from the backend's now to the given departure of line 1 tomorrow. */
    private static double minutesTo(String hhmm) {
        // The departure is built in the JVM's default time zone and converted to epoch
        // milliseconds for comparison with the backend's clock.
        long dep = LocalDate.now().plusDays(1).atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // plusMinutes=0 reads the backend's current time, including any shift already applied,
        // without going through clock(), so clockMoved is untouched.
        long now = JsonParser.parseString(testPath("clock?plusMinutes=0")).getAsJsonObject().getAsJsonObject("data").get("now").getAsLong();
        // Fractional minutes: a gap of 90,000 ms gives 1.5, so a clock shift from this value lands
        // on the departure to the millisecond.
        return (dep - now) / 60000.0;
    }

    @Test
    public void detailsShowTheCarOnTheMapAndCheckInByScanningTheCar() {
        login("13700002201");
        int a = passenger("孙七", "440106199003071231"), b = passenger("周八", "440305198506152340");
        int paid = order(plan(1, 0), true, a, b);
        // plan(1, 0) leaves at 07:30 tomorrow, so this places the backend clock 30 minutes before
        // that departure.
        clock(minutesTo("07:30") - 30);
        MainActivity main = main(3);
        final RecyclerView list = main.findViewById(R.id.recyclerView_order);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        final OrderDetailsActivity details = next(OrderDetailsActivity.class);
        final View page = details.getWindow().getDecorView();
        // Waits for the left button's label, since the details load asynchronously and the button
        // texts depend on the order's state.
        waitFor(() -> "车辆位置".equals(text(page, R.id.bt_order_details_left)));
        assertEquals("扫码验票", text(page, R.id.bt_order_details_right));
        // 车辆位置: the map screen gets the order and, at the first fix, marks both sites.
        details.findViewById(R.id.bt_order_details_left).performClick();
        // The map screen's site names are set from the order it is started with, before any
        // location update arrives.
        CarLocationActivity map = next(CarLocationActivity.class);
        View mapPage = map.getWindow().getDecorView();
        assertEquals("广州东站", text(mapPage, R.id.tv_start_address_name));
        assertEquals("深圳北站", text(mapPage, R.id.tv_end_address_name));
        assertEquals("司机已排班，请提前安排好出行计划", text(mapPage, R.id.tv_header));
        // Scheduled only: the driver panel and its call button stay hidden.
        assertTrue(!mapPage.findViewById(R.id.ll_call_driver).isShown());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.15);
        fix.setLongitude(113.2252);
        // Calls the location listener directly with a hand-made location, as no location service
        // runs in the test.
        map.onLocationChanged(fix);
        // Some 10 km from 广州东站.
        assertEquals("10", text(mapPage, R.id.tv_distance));
        // 扫码验票: one passenger's ticket; first the wrong car, then the trip's own.
        details.findViewById(R.id.bt_order_details_right).performClick();
        final AboardInspectTicketActivity inspect = next(AboardInspectTicketActivity.class);
        final RecyclerView passengers = inspect.findViewById(R.id.recyclerView);
        // Both passengers of the order are listed for individual check-in.
        waitFor(() -> passengers.getAdapter().getItemCount() == 2);
        row(passengers, 0).performClick();
        // The row starts the scanner for a result; the test takes that intent and builds the
        // scanner itself.
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScannerCodeActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<ScannerCodeActivity> scanner = Robolectric.buildActivity(ScannerCodeActivity.class,
                scan.putExtra("scan_text", "https://car.example/qr?code=C1002")).setup();
        waitFor(() -> "请扫描本班次车辆(粤A10001)上的二维码".equals(toast()));
        // The second scan reaches the same scanner through newIntent; the right car's code makes
        // it finish and open the success screen.
        scanner.newIntent(new Intent(scan).putExtra("scan_text", "https://car.example/qr?code=C1001"));
        waitFor(() -> scanner.get().isFinishing());
        InspectTicketSuccessActivity done = next(InspectTicketSuccessActivity.class);
        assertEquals("签到确认", text(done.getWindow().getDecorView(), R.id.tv_header));
        assertTrue(text(done.getWindow().getDecorView(), R.id.tv_passenger_name).startsWith("乘客 孙七 已验票"));
        // Back on the list the checked ticket only says so; the other can still check in.
        final AboardInspectTicketActivity again = Robolectric.buildActivity(AboardInspectTicketActivity.class, inspect.getIntent()).setup().get();
        final RecyclerView rows = again.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        assertEquals("已验票", toast());
        String detail = post("EvaluateApi/orderDetail", "{\"orderId\":" + paid + "}");
        // One of the two passengers is still unchecked in the backend's record.
        assertTrue(detail, detail.contains("\"noSignNumber\":1"));
        // At departure, one passenger still to board: the map from the details shows the pick-up and its 验票.
        clock(35);
        final OrderDetailsActivity later = Robolectric.buildActivity(OrderDetailsActivity.class, details.getIntent()).setup().get();
        waitFor(() -> "车辆位置".equals(text(later.getWindow().getDecorView(), R.id.bt_order_details_left)));
        later.findViewById(R.id.bt_order_details_left).performClick();
        CarLocationActivity pickUp = next(CarLocationActivity.class);
        assertEquals("司机正在接人中，请耐心等待！", text(pickUp.getWindow().getDecorView(), R.id.tv_header));
        pickUp.findViewById(R.id.iv_inspect_ticket).performClick();
        // The inspect button passes every passenger's name, comma-joined in order, to the next
        // screen.
        assertEquals("孙七,周八", shadowOf(app()).getNextStartedActivity().getStringExtra("passengers"));
    }

    @Test
    public void aFinishedTripIsEvaluatedFromThePersonTab() {
        login("13700002401");
        int a = passenger("吴九", "440106199003071231"), b = passenger("郑十", "440305198506152340");
        int done = order(plan(1, 0), true, a, b);
        // 151 minutes past the 07:30 departure, after the trip has finished, so the order shows as
        // completed.
        clock(minutesTo("07:30") + 151);
        MainActivity main = main(2);
        main.findViewById(R.id.ll_to_evaluated).performClick();
        OrderListActivity orders = next(OrderListActivity.class);
        final RecyclerView list = orders.findViewById(R.id.recyclerView_order);
        // The list and the row's state load asynchronously, so both are polled together.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "已完成".equals(text(row(list, 0), R.id.tv_order_pay_state)));
        row(list, 0).performClick();
        final OrderDetailsNewActivity details = next(OrderDetailsNewActivity.class);
        waitFor(() -> "评价".equals(text(details.getWindow().getDecorView(), R.id.tv_button)));
        // paid through Alipay; a trip taken keeps no fee back
        assertEquals("支付宝", text(details.getWindow().getDecorView(), R.id.tv_pay_type));
        assertTrue(details.findViewById(R.id.tv_pay_type).isShown());
        // The charge line shows a zero deduction for a completed trip.
        assertEquals("-￥0", text(details.getWindow().getDecorView(), R.id.tv_service_charge));
        details.findViewById(R.id.tv_button).performClick();
        final EvaluateActivity evaluate = next(EvaluateActivity.class);
        final RecyclerView ratings = evaluate.findViewById(R.id.recyclerView_v), labels = evaluate.findViewById(R.id.recyclerView_h);
        // Three rating rows and five label chips must be bound before rows can be read.
        waitFor(() -> ratings.getAdapter().getItemCount() == 3 && labels.getAdapter().getItemCount() == 5);
        assertEquals("司机服务", text(row(ratings, 0), R.id.tv_title));
        ((RatingBar) row(ratings, 0).findViewById(R.id.rating_bar)).setRating(5);
        ((RatingBar) row(ratings, 2).findViewById(R.id.rating_bar)).setRating(3);
        // Clicking two labels selects them for the submitted evaluation.
        row(labels, 0).performClick();
        row(labels, 3).performClick();
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("  司机很准时  ");
        // The comment text carries leading and trailing spaces, and submission still has to
        // succeed with them.
        evaluate.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "提交成功".equals(toast()) && evaluate.isFinishing());
        String detail = post("EvaluateApi/orderDetail", "{\"orderId\":" + done + "}");
        // The backend's order detail must now report the order as evaluated.
        assertTrue(detail, detail.contains("\"isEvaluated\":true"));
        // Opened without an order the screen sends nothing.
        EvaluateActivity bare = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        // Without an order extra the screen refuses to submit and reports an invalid order number
        // in a toast.
        bare.findViewById(R.id.bt_submit).performClick();
        assertEquals("订单编号有误", toast());
    }

    @Test
    public void aStartedTripCallsTheDriverChecksInFromItsRowAndRaisesTheAlarm() {
        login("13700002501");
        int a = passenger("钱一", "440106199003071231"), b = passenger("冯二", "440305198506152340");
        order(plan(1, 0), true, a, b);
        // Five minutes past the 07:30 departure, when the driver has started picking up.
        clock(minutesTo("07:30") + 5);
        MainActivity main = main(1);
        final RecyclerView list = main.findViewById(R.id.recyclerView_trip);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View trip = row(list, 0);
        assertEquals("已开始接人", text(trip, R.id.tv_trip_state));
        assertEquals("王师傅", text(trip, R.id.tv_driver_name));
        // The driver: the dialog shows the number, 呼叫 dials it.
        trip.findViewById(R.id.ll_call_driver).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("13800000071", text(notice.getWindow().getDecorView(), R.id.tv_dialog_info));
        notice.findViewById(R.id.tv_dialog_determine).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        // Confirming the dialog starts an ACTION_CALL intent to the driver's number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000071", call.getDataString());
        // The boarding site's pictures.
        trip.findViewById(R.id.fl_start_site_images).performClick();
        PhotoViewActivity photos = next(PhotoViewActivity.class);
        // The photo viewer receives the boarding site's image list as a serializable extra; this
        // site has one image.
        assertEquals(1, ((List<?>) photos.getIntent().getSerializableExtra("images")).size());
        // Scanning the car from the row checks both passengers in.
        assertEquals(View.VISIBLE, trip.findViewById(R.id.ll_scan).getVisibility());
        trip.findViewById(R.id.ll_scan).performClick();
        Intent scan = shadowOf(app()).getNextStartedActivity();
        // Here the scanned text is the bare car code, without a URL around it, and it checks in
        // both passengers at once.
        final ScannerCodeActivity scanner = Robolectric.buildActivity(ScannerCodeActivity.class, scan.putExtra("scan_text", "C1001")).setup().get();
        waitFor(() -> scanner.isFinishing());
        InspectTicketSuccessActivity done = next(InspectTicketSuccessActivity.class);
        assertTrue(text(done.getWindow().getDecorView(), R.id.tv_passenger_name).startsWith("乘客 钱一,冯二 已验票"));
        // Back on the tab everyone is aboard: the alarm shows; cancelling it sends nothing, confirming raises it.
        main.tabLayout.getChildAt(2).performClick();
        main.tabLayout.getChildAt(1).performClick();
        waitFor(() -> row(list, 0).findViewById(R.id.rl_alert).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.ll_call_police).performClick();
        // The first alarm dialog is cancelled; the messages check below finds the alarm message
        // only after the second one is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        row(list, 0).findViewById(R.id.ll_call_police).performClick();
        assertEquals("确定要报警吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_info));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_determine).performClick();
        waitFor(() -> "一键报警成功".equals(toast()));
        // The alarm is confirmed through the backend's message list of type 2, not only through
        // the toast.
        assertTrue(post("CodeEndpoints/messages", "{\"pageIndex\":1,\"pageSize\":20,\"type\":2}").contains("平台已收到您的报警"));
        // The row's map: on the way, the car's position comes from the backend once the phone has a fix.
        row(list, 0).performClick();
        CarLocationActivity map = next(CarLocationActivity.class);
        final View mapPage = map.getWindow().getDecorView();
        assertEquals("行程中，请注意安全！", text(mapPage, R.id.tv_header));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.1322);
        fix.setLongitude(113.3214);
        map.onLocationChanged(fix);
        // The distance line is filled once the backend's car position has arrived following the
        // location update.
        waitFor(() -> text(mapPage, R.id.tv_to_end_distance).matches("距离目的地  \\d+ 公里，预计 "));
        assertTrue(text(mapPage, R.id.tv_to_end_time).matches("\\d\\d:30"));
        // The route is searched from the boarding point through the line's stops to the destination.
        waitFor(() -> ReflectionHelpers.getField(map, "driveRouteResult") != null);
        DriveRouteResult route = ReflectionHelpers.getField(map, "driveRouteResult");
        // Start and target latitudes are compared within 1e-6 degrees.
        assertEquals(23.1507, route.getStartPos().getLatitude(), 1e-6);
        assertEquals(22.6097, route.getTargetPos().getLatitude(), 1e-6);
        // Every 20 s the screen asks for the car again by itself.
        final String before = text(mapPage, R.id.tv_to_end_distance);
        // The backend clock moves 30 minutes ahead so the next position differs; advancing the
        // main looper 20 seconds fires the screen's periodic request.
        clock(30);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        waitFor(() -> !before.equals(text(mapPage, R.id.tv_to_end_distance)));
        // An expired session sends the user to log in again.
        AppPrefs.setToken("expired");
        main.tabLayout.getChildAt(2).performClick();
        main.tabLayout.getChildAt(1).performClick();
        waitFor(() -> main.findViewById(R.id.ll_no_trip).getVisibility() == View.VISIBLE);
        Intent login;
        do {
            // getNextStartedActivity removes each intent as it returns it, so the loop drains
            // earlier starts until it reaches the login screen or runs out, which ends with null.
            login = shadowOf(app()).getNextStartedActivity();
        } while (login != null && !login.getComponent().getClassName().equals(WechatLoginActivity.class.getName()));
        assertTrue(login != null);
    }

    @Test
    public void aTripWithoutACarYetCallsTheLineDispatcher() {
        login("13700002502");
        int a = passenger("陈三", "440106199003071231"), b = passenger("褚四", "440305198506152340");
        // Line 5's 21:30 departure tomorrow has no car assigned yet.
        order((50000 + (int) (LocalDate.now().plusDays(1).toEpochDay() % 10000)) * 10 + 1, true, a, b);
        MainActivity main = main(1);
        final RecyclerView list = main.findViewById(R.id.recyclerView_trip);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View trip = row(list, 0);
        assertEquals("广州 - 长沙", text(trip, R.id.tv_trip_line));
        assertEquals(View.GONE, trip.findViewById(R.id.ll_info).getVisibility());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.ll_trip_tip).getVisibility());
        assertEquals(View.VISIBLE, trip.findViewById(R.id.iv_trip_phone).getVisibility());
        // The phone icon calls the line's dispatcher and not a driver, since no driver is assigned
        // yet.
        trip.findViewById(R.id.iv_trip_phone).performClick();
        Dialog notice = WebJobsTest.shown(R.id.tv_dialog_info);
        assertEquals("13800000095", text(notice.getWindow().getDecorView(), R.id.tv_dialog_info));
        notice.findViewById(R.id.tv_dialog_determine).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        // Confirming the dialog starts an ACTION_CALL intent to the dispatcher's number shown in
        // it.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000095", call.getDataString());
    }
}
