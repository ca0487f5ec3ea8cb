package cn.bm.zacx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bm.zacx.bean.BoardingPointBean;
import cn.bm.zacx.bean.OrderPayRequestBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.ui.activity.AddOrderActivity;
import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.ChooseCityActivity;
import cn.bm.zacx.ui.activity.InsuranceActivity;
import cn.bm.zacx.ui.activity.OrderCouponActivity;
import cn.bm.zacx.ui.activity.OrderDetailsNewActivity;
import cn.bm.zacx.ui.activity.OrderListActivity;
import cn.bm.zacx.ui.activity.OrderPayActivity;
import cn.bm.zacx.ui.activity.OrderPaySuccessActivity;
import cn.bm.zacx.ui.activity.TravelConfirmationActivity;
import cn.bm.zacx.ui.activity.UpAndDownPointActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.HomeMainFragment;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, the plan search, boarding and alighting points on the map, the order
 * form and paying for the order. The user stands in Guangzhou's Tianhe district; the host's GPS
 * gives that fix (Robolectric's LocationManager), which the AMap location client picks up.
 */
public class BookingJobsTest extends AppTest {

    /**
     * Searches the whole window's decor view, so an id anywhere in the screen's layout is found.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Fixes from the host's GPS until the condition holds. The AMap client starts listening a
     * moment after startLocation, on its own thread, so the fix is given again each second.
     */
    static void locate(Callable<Boolean> condition) {
        // The fix is at latitude 23.13 and longitude 113.32 with 10 m accuracy. It is built once,
        // and only its times change from round to round.
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.32);
        fix.setAccuracy(10);
        // The limit is twenty seconds of real time, twice that of waitFor. The condition is
        // checked before any fix, so a condition that already holds sends none.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("no location", System.currentTimeMillis() < end);
                // Both clocks are stamped again on each round, so every simulated fix carries the
                // current time rather than the time of the first round.
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(fix);
                // Moves the main looper's clock forward a second and runs the tasks that fall due
                // within it. The real 50 ms sleep gives other threads time to post.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps row `position` of a list, laid out as on the screen. */
    static void clickRow(RecyclerView list, int position) {
        // Waits until the row exists; position 1 needs at least two items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // The list is measured and laid out at 1080 by 6000 pixels so that rows down to that depth
        // get view holders. A row further down has no holder, and the click below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs what the click posted to the main looper, such as a finish or a started screen.
        idle();
    }

    /** Taps a day in the date popup's calendar, turning to its month first. */
    static void pickDay(View popup, LocalDate day) {
        // Days are found by their tag, which find compares with equals, so a LocalDate of the same
        // value matches.
        View calendar = popup.findViewById(R.id.materialcalendarview);
        // Turns back at most twice, then forward at most four times, and stops as soon as the day
        // is shown. From month M this reaches M-2 to M+2. A day of last month is found after one
        // turn back; one two months ahead after two turns back and four forward. If no month shows
        // it, find returns null and the click throws.
        for (int i = 0; i < 2 && find(calendar, day) == null; i++) {
            popup.findViewById(R.id.iv_previous).performClick();
        }
        for (int i = 0; i < 4 && find(calendar, day) == null; i++) {
            popup.findViewById(R.id.iv_next).performClick();
        }
        find(calendar, day).performClick();
    }

    /**
     * Searches depth first, parent before children, and returns the first match. Returns null when
     * nothing in the tree carries the tag.
     */
    static View find(View root, Object tag) {
        if (tag.equals(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view that shows the text, or null. */
    static View findText(View root, String label) {
        // Only the whole text matches, and it must match exactly; the first match in depth-first
        // order wins.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String label) {
        // Throws a NullPointerException when no view shows the label.
        findText(root, label).performClick();
    }

    /** The train line's number and departure time, as the order form asks for them. */
    static void trainNumberAndTime(AddOrderActivity order) {
        ((EditText) order.findViewById(R.id.et_class)).setText("G6101");
        // Lets whatever the text change posted run before the time row is tapped.
        idle();
        // The number has to come before the time: the order-form test shows pay refusing with a
        // toast for each one that is missing.
        order.findViewById(R.id.ll_2).performClick();
        // 确定 is tapped in the latest dialog, the one the time row opened, which takes the time it
        // shows.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idle();
    }

    /** A call to the backend stand-in's test paths (a pay provider's notify). */
    static void testCall(String path) {
        Request request = new Request.Builder().url(server.root() + "test/" + path).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any status other than 200 fails the test.
            assertEquals(200, response.code());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static View home(MainActivity main) {
        // Takes the first fragment registered with Main's fragment manager as home; its view is
        // the root that the home helpers search.
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** A passenger of the logged-in user, with a valid ID card number built from its first 17 digits. */
    static void addPassenger(String name, String first17) {
        // Builds the 18th character: each of the 17 digits is weighted, and the sum mod 11 picks
        // the check character. For "44010619900101001" the sum is 174, and 174 % 11 = 9. Index 9
        // of "10X98765432" is '3', giving 440106199001010013.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * w[i];
        }
        String cardNo = first17 + "10X98765432".charAt(sum % 11);
        // The passenger is stored under the session's token from login. The JSON is built by
        // joining strings, so names must not contain quotes.
        String answer = post("PassengerEndpoints/queryPassengers", "{\"name\":\"" + name + "\",\"cardNo\":\"" + cardNo
                + "\",\"cardType\":1,\"phone\":\"13900000001\",\"personGroup\":1}");
        assertTrue(answer, answer.contains("SUCCESS"));
    }

    /** Home: 班车 去, the first line from Guangzhou, travelling tomorrow; then 确定. */
    static TravelConfirmationActivity searchTomorrow(View home) {
        // Runs work queued by building Main before the first tap.
        idle();
        // Selects 班车 去. The line row then opens the city list as a plain start, which next(...)
        // reads.
        home.findViewById(R.id.rb_1).performClick();
        home.findViewById(R.id.ll_up).performClick();
        ChooseCityActivity choose = next(ChooseCityActivity.class);
        // Picks row 1 of the line list; the assertion checks that the list screen finishes once a
        // row is tapped.
        clickRow((RecyclerView) choose.findViewById(R.id.rv_city_line), 1);
        assertTrue(choose.isFinishing());
        home.findViewById(R.id.ll_time).performClick();
        // The date popup is the latest popup window the application recorded. Tomorrow lies inside
        // the 15-day limit that the home test checks.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        pickDay(popup, LocalDate.now().plusDays(1));
        popup.findViewById(R.id.tv_pop_ok).performClick();
        idle();
        // 确定 opens the plan list only once a line is chosen; the home test shows that it opens
        // nothing before.
        home.findViewById(R.id.btn_make_sure).performClick();
        return next(TravelConfirmationActivity.class);
    }

    /** From home to the map of the first plan of tomorrow, located. */
    static UpAndDownPointActivity openPoints(View home) {
        TravelConfirmationActivity travel = searchTomorrow(home);
        RecyclerView plans = travel.findViewById(R.id.rv_travel_confirmation);
        // Waits for more than one item because the list also ends in a footer row. Row 0 is the
        // earliest plan.
        waitFor(() -> plans.getAdapter().getItemCount() > 1);
        clickRow(plans, 0);
        UpAndDownPointActivity points = next(UpAndDownPointActivity.class);
        // located: the start side is filled, then the end side's service area is listed
        RecyclerView areas = points.findViewById(R.id.rv_geo_fence);
        // The location fills the boarding side; tv_boarding_point stays empty until a fix arrives.
        locate(() -> !text(points, R.id.tv_boarding_point).isEmpty());
        waitFor(() -> {
            // Laid out again on every poll because the rows arrive later. A list 400 pixels tall
            // is enough for the service-area row to be bound and found by its text.
            areas.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            areas.layout(0, 0, 1080, 400);
            return findText(areas, "福田服务区") != null;
        });
        return points;
    }

    /**
     * The user drags the map so that its centre rests on the point (the SDK reports the camera
     * move), and the alighting point takes the name of the place found there.
     */
    static void dragTo(UpAndDownPointActivity points, double lat, double lng, String place) {
        // Zoom 16 with no tilt or bearing. The activity's callback is called directly, as the map
        // SDK calls it once the camera stops.
        points.onCameraChangeFinish(new CameraPosition(new LatLng(lat, lng), 16, 0, 0));
        // The name of the place arrives later, so the test waits until the alighting text equals
        // it.
        waitFor(() -> place.equals(text(points, R.id.tv_breakout_point)));
    }

    /** From home to the order form, with both points confirmed (the alighting point moved to 福田口岸). */
    static AddOrderActivity openOrder(View home) {
        UpAndDownPointActivity points = openPoints(home);
        // The same two moves the map test makes: after the first alone, 确认 only shows a toast and
        // opens nothing.
        dragTo(points, 22.54, 114.055, "深圳市民中心");
        dragTo(points, 22.5166, 114.0694, "福田口岸");
        idle();
        points.findViewById(R.id.tv_confirm).performClick();
        return next(AddOrderActivity.class);
    }

    /** Ticks the first `count` passengers in the popup and confirms. */
    static void choosePassengers(AddOrderActivity order, int count) {
        // Runs pending work on the form before its passenger row is tapped.
        idle();
        order.findViewById(R.id.ll_add_passenger).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView_pop);
        for (int i = 0; i < count; i++) {
            // i changes in the loop, so the lambda needs a final copy.
            final int rows = i;
            // Waits for row i: row 0 needs one item, row 1 needs two.
            waitFor(() -> list.getAdapter().getItemCount() > rows);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            // The list is laid out again each time so the holder for row i exists. Only its tick
            // area ll_check is clicked, not the whole row.
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_check).performClick();
        }
        // The popup's OK hands the ticked passengers to the form. idle lets the price request
        // start.
        popup.getContentView().findViewById(R.id.tv_pop_ok).performClick();
        idle();
    }

    // ------------------------------------------------------------------------------ the home tab

    @Test
    public void homeLocatesTheUserAndChoosesTripLineAndDate() {
        login("13800001101");
        // Cleared so that the city and latitude checked below come from this test's fix, not from
        // an earlier test's preferences.
        AppPrefs.setLocationCity("");
        AppPrefs.setLocationLat("");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        View home = home(main);
        assertFalse(home.findViewById(R.id.iv_delete).isShown());
        // 确定 with no line chosen yet opens nothing
        home.findViewById(R.id.btn_make_sure).performClick();
        idle();
        // Null means no screen was started.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // no trip of today is known yet: the tip bar stays hidden
        assertFalse(home.findViewById(R.id.rl_tips).isShown());
        // the fix names the city at the backend; today's trips are asked for once located
        locate(() -> "广州".equals(AppPrefs.getLocationCity()));
        // Only the first six characters are compared, so 23.127 followed by any further digits
        // passes.
        assertEquals("23.127", AppPrefs.getLocationLat().substring(0, 6));

        // the welcome message is unread: the badge; the second banner opens the server's page
        waitFor(() -> shadowOf(((ImageView) home.findViewById(R.id.iv_message_right)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_message_red_point);
        // The banner's first child is taken as its ViewPager. Page 1 is shown without smooth
        // scrolling, then the pager's child at index 1 is clicked.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        RecyclerView ads = home.findViewById(R.id.rv_ad);
        waitFor(() -> pages.getAdapter().getCount() == 2 && ads.getAdapter().getItemCount() > 0);
        pages.setCurrentItem(1, false);
        idle();
        pages.getChildAt(1).performClick();
        // Read straight from the queue instead of through next(...), so BridgeWebAct is checked
        // but never built.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(BridgeWebAct.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("activityH5/invite.html?navTitle=邀请有礼"));

        // 高铁 离开: the lines for leaving the station; none is picked, so 确定 stays off
        home.findViewById(R.id.rb_3).performClick();
        // With no line picked on this tab, 确定 is disabled rather than merely without effect.
        assertFalse(home.findViewById(R.id.btn_make_sure).isEnabled());
        home.findViewById(R.id.ll_up).performClick();
        idle();
        // Only the extras of the train-line start are checked; the intent is consumed without
        // building its screen.
        Intent trainLines = shadowOf(app()).getNextStartedActivity();
        assertEquals("31", trainLines.getStringExtra("idflag"));
        assertEquals(1, trainLines.getIntExtra("property", 0));

        // 接送机 送机: the lines to the airport are listed, the one picked fills the row
        home.findViewById(R.id.rb_2).performClick();
        // rb_2 picks the airport tab and rb_22 its drop-off side before the line row is opened.
        home.findViewById(R.id.rb_22).performClick();
        home.findViewById(R.id.ll_up).performClick();
        clickRow((RecyclerView) next(ChooseCityActivity.class).findViewById(R.id.rv_city_line), 1);
        assertEquals("深圳", text(home, R.id.tv_end_city_select));

        // the date: more than 15 days ahead is refused, tomorrow is taken
        home.findViewById(R.id.ll_time).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Today plus 20 days is past the 15-day limit, and pickDay may first turn the calendar to
        // the next month. Both refusals reuse the same open popup.
        pickDay(popup, LocalDate.now().plusDays(20));
        popup.findViewById(R.id.tv_pop_ok).performClick();
        assertEquals("选择日期不能大于15天", toast());
        // a day of last month is refused too
        pickDay(popup, LocalDate.now().minusMonths(1));
        popup.findViewById(R.id.tv_pop_ok).performClick();
        assertEquals("选择日期不能小于今天日期", toast());
        // Closes this popup before searchTomorrow opens its own.
        popup.findViewById(R.id.tv_pop_cancel).performClick();

        // 班车 去: a line from the list fills the row and 确定 searches it
        TravelConfirmationActivity travel = searchTomorrow(home);
        assertEquals("广州", text(home, R.id.tv_start_city_select));
        assertEquals("深圳", text(home, R.id.tv_end_city_select));
        assertEquals("440100", travel.getIntent().getStringExtra("mStartCityCode"));
        assertEquals("440300", travel.getIntent().getStringExtra("mEndCityCode"));
        java.util.Date day = (java.util.Date) travel.getIntent().getSerializableExtra("intentDate");
        // The intent's Date is formatted as yyyy-MM-dd, the same form that LocalDate.toString
        // gives, so tomorrow can be compared as text.
        assertEquals(LocalDate.now().plusDays(1).toString(), new java.text.SimpleDateFormat("yyyy-MM-dd").format(day));

        idle();
        // 选择线路 asks for a start city: the picked line's city comes back (result 17)
        home.findViewById(R.id.ll_line_seclect).performClick();
        // This start asks for a result, so it is read from Main's own queue of results rather than
        // with next(...).
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, ask.intent).setup().get();
        // Picks row 6 of the bus city list. Result code 17 and the result intent are then handed
        // back to Main by hand.
        clickRow((RecyclerView) choose.findViewById(R.id.rv_bus_city_line), 6);
        assertEquals(17, shadowOf(choose).getResultCode());
        shadowOf(main).receiveResult(ask.intent, 17, shadowOf(choose).getResultIntent());
        assertEquals("深圳", text(home, R.id.tv_start_city));
        // back on home: the searched route is its history chip and the quick query's line
        screen.pause().stop().restart().start().resume();
        // The history list is checked only after the stop and restart above, which run Main's
        // restart and resume callbacks.
        assertTrue(home.findViewById(R.id.rv_city_history).isShown());
        home.findViewById(R.id.tv_query_ticket).performClick();
        // The quick query passes line id "1", the line searched above.
        assertEquals("1", next(TravelConfirmationActivity.class).getIntent().getStringExtra("lineId"));
        // recreated (as after a configuration change), Main holds one home page, not a second on top
        screen.recreate();
        idle();
        // Counts only fragments of type HomeMainFragment among those the recreated Main holds.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMainFragment).count());
    }

    // --------------------------------------------------------------------------- the plan search

    static String firstPlan(TravelConfirmationActivity travel) {
        // Lays the list out so that row 0 has a holder, then joins its time, cities and price into
        // one string, e.g. "<time> 广州-深圳 ¥55".
        RecyclerView plans = travel.findViewById(R.id.rv_travel_confirmation);
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 6000);
        View row = plans.findViewHolderForAdapterPosition(0).itemView;
        return text(row, R.id.tv_l_time) + " " + text(row, R.id.tv_start_city) + "-" + text(row, R.id.tv_end_city) + " " + text(row, R.id.tv_money);
    }

    @Test
    public void searchesPlansForTheRouteAndDate() {
        login("13800001102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TravelConfirmationActivity travel = searchTomorrow(home(main));
        RecyclerView plans = travel.findViewById(R.id.rv_travel_confirmation);
        // tomorrow's plans from Guangzhou to Shenzhen, earliest first, 60 less 5 off; the tab's lowest price
        waitFor(() -> plans.getAdapter().getItemCount() > 1);
        // the line's five departures and the footer: the chartered cars are on their own tab
        assertEquals(6, plans.getAdapter().getItemCount());
        // Kept so the test can tell when the new order has replaced the first row.
        String earliest = firstPlan(travel);
        // 60 less 5 off gives the 55 shown on the first row.
        assertTrue(earliest, earliest.endsWith("广州-深圳 ¥55"));
        // The tab label shows the lowest price with one decimal, 55.0.
        waitFor(() -> "55.0元起".equals(text(travel, R.id.tv_tab_1)));
        assertFalse(travel.findViewById(R.id.tv_view_tomorrow).isShown());
        // sorted the other way, then the way back (深圳 to 广州), then the day after
        idle();
        travel.findViewById(R.id.ll_time).performClick();
        // ll_time reverses the time order, so the first row stops being the earliest departure.
        waitFor(() -> !firstPlan(travel).equals(earliest));
        idle();
        travel.findViewById(R.id.ll_sort).performClick();
        // Waits for the reverse direction: the first row now runs 深圳-广州 at the full 60.
        waitFor(() -> firstPlan(travel).contains("深圳-广州 ¥60"));
        assertEquals("深圳", text(travel, R.id.tv_header_start_city));
        idle();
        travel.findViewById(R.id.tv_after_day).performClick();
        LocalDate after = LocalDate.now().plusDays(2);
        // The header date is checked by month and day with two digits each. For example, if the
        // day after tomorrow is the 5th of March, the header begins "03月05日".
        assertTrue(text(travel, R.id.tv_c_time).startsWith(String.format("%02d月%02d日", after.getMonthValue(), after.getDayOfMonth())));
        // a day before today is refused in the calendar
        idle();
        travel.findViewById(R.id.rl_calendar).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // If today is the first of a month, yesterday lies in the previous month, and pickDay
        // turns back once to reach it.
        pickDay(popup, LocalDate.now().minusDays(1));
        popup.findViewById(R.id.tv_pop_ok).performClick();
        assertEquals("选择日期不能小于今天日期", toast());
        // no chartered car goes back: the fixed-route tab shows its list without a word of it
        assertFalse(ShadowToast.showedToast("当天暂无包车班次"));
    }

    // -------------------------------------------------- boarding and alighting points on the map

    @Test
    public void choosesBoardingAndAlightingPointsOnTheMap() {
        login("13800001103");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpAndDownPointActivity points = openPoints(home(main));
        // the start side is the fixed centre of the Tianhe service area; the end side waits on
        // the Futian area's default point, which the user must confirm by moving the map
        assertEquals("天河区", text(points, R.id.tv_boarding_point));
        dragTo(points, 22.54, 114.055, "深圳市民中心");
        // The button is clickable even before the point is confirmed; the refusal comes as a toast
        // on the click.
        assertTrue(points.findViewById(R.id.tv_confirm).isClickable());
        points.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请地图上确认下车点位置是否正确", toast());
        // The toast is the only effect; no screen was started.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        dragTo(points, 22.5166, 114.0694, "福田口岸");
        idle();
        points.findViewById(R.id.tv_confirm).performClick();
        AddOrderActivity order = next(AddOrderActivity.class);
        BoardingPointBean up = (BoardingPointBean) order.getIntent().getSerializableExtra("boarding_point");
        BoardingPointBean down = (BoardingPointBean) order.getIntent().getSerializableExtra("breakout_point");
        // The boarding latitude is the service area's centre, 23.1375, not the fix's 23.13.
        assertEquals(23.1375, up.latitude, 1e-6);
        assertEquals(22.5166, down.latitude, 1e-6);
        assertEquals("福田口岸", down.name);
        // The ticket extra carries line id 1, the line searched on home.
        assertEquals(1, ((TicketBean.TecketList) order.getIntent().getSerializableExtra("ticket")).lineId);
        // signed out, 确认 asks for the login first
        AppPrefs.setToken("");
        // The empty token counts as signed out. Pending work runs before 确认 is tapped again on the
        // same map screen.
        idle();
        points.findViewById(R.id.tv_confirm).performClick();
        // Read straight from the queue, so the login screen is checked but never built.
        assertEquals(WechatLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------------------- the order form

    @Test
    public void fillsInTheOrderWithPassengersAndInsurance() {
        login("13800001104");
        // Two passengers are stored at the backend for this user before the form loads its list.
        // Their ID numbers get check characters from addPassenger.
        addPassenger("张三", "44010619900101001");
        addPassenger("李四", "44030519851212002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddOrderActivity order = openOrder(home(main));
        // nobody chosen yet
        order.findViewById(R.id.tv_order_pay).performClick();
        // With no passenger chosen, pay only shows this toast.
        assertEquals("请选择乘客", toast());
        // both passengers: the backend's quote for two tickets with the hot-zone fees, less 5 a ticket
        choosePassengers(order, 2);
        // The price comes from the backend's quote, so the test waits for it rather than reading
        // it at once.
        waitFor(() -> text(order, R.id.tv_order_price).equals("¥135"));
        RecyclerView chosen = order.findViewById(R.id.recyclerView);
        // getChildCount counts the laid-out rows, one for each chosen passenger.
        assertEquals(2, chosen.getChildCount());
        assertFalse(chosen.getChildAt(0).findViewById(R.id.tv_half_price).isShown());
        // the insurance offered first, 3 a person; declined in the insurance list, its row goes;
        // then the other one from the list, 8 a person
        idle();
        order.findViewById(R.id.ll_insurance).performClick();
        // Insurance at 3 a person for two passengers: 135 + 6 = 141.
        waitFor(() -> text(order, R.id.tv_order_price).equals("¥141"));
        idle();
        order.findViewById(R.id.ll_more).performClick();
        // The insurance list is started for a result. The next line pops the application's record
        // of that start and drops it, so a later next(...) reads only later starts.
        ShadowActivity.IntentForResult ask = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(app()).getNextStartedActivity();
        InsuranceActivity none = Robolectric.buildActivity(InsuranceActivity.class, ask.intent).setup().get();
        // Choosing not to buy sets the list's result, which is handed back by hand with the
        // screen's own code and intent.
        none.findViewById(R.id.tv_not_buy_insurance).performClick();
        shadowOf(order).receiveResult(ask.intent, shadowOf(none).getResultCode(), shadowOf(none).getResultIntent());
        // Back to the bare 135, and the insurance row is hidden.
        waitFor(() -> text(order, R.id.tv_order_price).equals("¥135"));
        assertFalse(order.findViewById(R.id.ll_insurance).isShown());
        idle();
        order.findViewById(R.id.ll_more).performClick();
        ask = shadowOf(order).getNextStartedActivityForResult();
        shadowOf(app()).getNextStartedActivity();
        InsuranceActivity insurance = Robolectric.buildActivity(InsuranceActivity.class, ask.intent).setup().get();
        AbsListView list = insurance.findViewById(R.id.recyclerView);
        // The list holds two offers; position 1 is the second one, at 8 a person.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(ask.intent, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
        // 135 + 2 × 8 = 151.
        waitFor(() -> text(order, R.id.tv_order_price).equals("¥151"));
        assertEquals("乘意险（尊享）", text(order, R.id.tv_insurance_name));
        // a train line: the train number, then the train's departure time
        idle();
        order.findViewById(R.id.tv_order_pay).performClick();
        // With neither field filled, the toast asks for the train number first.
        assertEquals("请填写高铁车次或者航班号", toast());
        ((EditText) order.findViewById(R.id.et_class)).setText("G6101");
        idle();
        order.findViewById(R.id.tv_order_pay).performClick();
        // With the number filled, the toast now asks for the departure time.
        assertEquals("请选择高铁离开时间", toast());
        idle();
        order.findViewById(R.id.ll_2).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The dialog's 确定 fills the time as two-digit hours and minutes.
        assertTrue(text(order, R.id.tv_class_time).matches("\\d\\d:\\d\\d"));
        idle();
        order.findViewById(R.id.tv_order_pay).performClick();
        OrderPayActivity pay = next(OrderPayActivity.class);
        assertFalse(pay.findViewById(R.id.cb_vip).isShown());
        assertEquals("G6101", pay.getIntent().getStringExtra("edittext"));
        // The time extra is the travel date (tomorrow, in ISO form), a space and the chosen time.
        assertEquals(LocalDate.now().plusDays(1) + " " + text(order, R.id.tv_class_time), pay.getIntent().getStringExtra("selectt1Time"));
        OrderPayRequestBean request = (OrderPayRequestBean) pay.getIntent().getSerializableExtra("requestorder");
        // The order request carries the total with the chosen insurance, 151, to within 0.001.
        assertEquals(151, request.getOrderMoney(), 0.001);
        assertEquals(2, request.getInsuranceId());
        assertEquals(2, request.getPassenerInfoList().size());
        assertEquals("福田口岸", request.getEndAddressName());
        assertEquals(1, pay.getIntent().getIntExtra("type", 0));
    }

    // ---------------------------------------------------------------------- paying for the order

    @Test
    public void paysTheOrderWithACouponFromTheWallet() {
        login("13800001105");
        // 300 in the wallet, topped up through Alipay earlier
        assertTrue(post("WalletService/getCommonInfo", "{\"money\":300,\"rechargeType\":\"ALIPAY\"}").contains("SUCCESS"));
        testCall("notifyPaid");
        addPassenger("王五", "44010619920303003");
        addPassenger("赵六", "44010619930404004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddOrderActivity order = openOrder(home(main));
        choosePassengers(order, 2);
        // The same quote as in the order-form test: two tickets for 135.
        waitFor(() -> text(order, R.id.tv_order_price).equals("¥135"));
        trainNumberAndTime(order);
        order.findViewById(R.id.tv_order_pay).performClick();
        OrderPayActivity pay = next(OrderPayActivity.class);
        // The balance and the coupon count arrive separately from the backend, so each one is
        // waited for.
        waitFor(() -> text(pay, R.id.tv_wallet_money).equals("余额¥300"));
        waitFor(() -> text(pay, R.id.tv_coupon_useable).equals("2张可用"));
        assertEquals("¥135", text(pay, R.id.tv_all_money));

        // the coupon: the first usable one comes back and the order is priced again
        idle();
        pay.findViewById(R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(pay).getNextStartedActivityForResult();
        // Pops and drops the application's record of the coupon list's start, so a later next(...)
        // reads only later starts.
        shadowOf(app()).getNextStartedActivity();
        OrderCouponActivity coupons = Robolectric.buildActivity(OrderCouponActivity.class, ask.intent).setup().get();
        clickRow((RecyclerView) coupons.findViewById(R.id.recyclerView_coupon), 0);
        assertTrue(coupons.isFinishing());
        shadowOf(pay).receiveResult(ask.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Once the result is handed back, the coupon row shows its 10% off.
        assertEquals("10%", text(pay, R.id.tv_coupon));

        // a session that has run out is sent to the login; nothing is ordered
        String token = AppPrefs.getToken();
        // The real token is kept and put back after this check, so the later payments run in the
        // logged-in session.
        AppPrefs.setToken("expired");
        idle();
        pay.findViewById(R.id.tv_pay).performClick();
        // Polls the queue and drops any other started screen until the login screen turns up. If
        // none does, the wait times out.
        waitFor(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && WechatLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        AppPrefs.setToken(token);
        // WeChat (the default) is not on this device: the order is made but stays unpaid
        idle();
        pay.findViewById(R.id.tv_pay).performClick();
        // Robolectric's device has no WeChat client, so the default method stops at this toast.
        waitFor(() -> "当前未安装微信客户端!".equals(toast()));
        // Alipay answers that it was not paid: the order stays open
        idle();
        pay.findViewById(R.id.ll_alipay).performClick();
        idle();
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        // A failed Alipay payment keeps the pay screen open for another try.
        assertFalse(pay.isFinishing());
        // the wallet pays the same order from its details (去付款 on the person tab, then 去支付)
        main.tabLayout.getChildAt(2).performClick();
        idle();
        main.findViewById(R.id.ll_to_pay).performClick();
        // Row 0 of the order list is this test's unpaid order.
        clickRow(next(OrderListActivity.class).findViewById(R.id.recyclerView_order), 0);
        OrderDetailsNewActivity details = next(OrderDetailsNewActivity.class);
        waitFor(() -> text(details, R.id.tv_order_no).startsWith("订单号"));
        // The pay row is shown while the order is unpaid.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_pay).getVisibility());
        details.findViewById(R.id.ll_pay).performClick();
        OrderPayActivity again = next(OrderPayActivity.class);
        // The reopened pay screen prices the order with the coupon: 135 less 10% is 121.5.
        waitFor(() -> text(again, R.id.tv_all_money).equals("¥121.5"));
        // The wallet is picked as the way to pay before 去支付 is tapped.
        again.findViewById(R.id.rl_walletpay).performClick();
        idle();
        again.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付成功".equals(toast()));
        OrderPaySuccessActivity success = next(OrderPaySuccessActivity.class);
        waitFor(() -> text(success, R.id.tv_pay_money).startsWith("实付金额"));
        // 135 (145 less the 5 off a ticket) less 10%: what the wallet paid
        assertEquals("实付金额：¥121.5", text(success, R.id.tv_pay_money));
        assertEquals("广州-深圳", text(success, R.id.tv_line));
        assertTrue(text(success, R.id.tv_start_time), text(success, R.id.tv_start_time).matches(".* - \\d\\d:\\d\\d  出发"));
        // The balance after paying: 300 − 121.5 = 178.5.
        assertTrue(post("UserService/queryUserInfo", "{}").contains("\"wallet\":178.5"));
    }
}
