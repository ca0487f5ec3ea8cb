/*
 * Robolectric tests that open screens directly from hand-built intents, as a link or the host
 * would, and check them against the test backend. Helpers fetch tomorrow's first plan of a line
 * from the backend, build an activity for a class and set it up, count the rows of either an
 * AdapterView or a RecyclerView, and read the header text. Some tests first set up backend state
 * with post and testCall and then open the screen that shows it. Others swap RxJava's io
 * scheduler, or read private fields by reflection, to reach timing cases.
 */
package cn.bm.zacx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.bm.zacx.bean.ActivityBean;
import cn.bm.zacx.bean.AddressChooseBean;
import cn.bm.zacx.bean.TicketBean;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.ui.activity.AccountOperationActivity;
import cn.bm.zacx.ui.activity.ActivityInfoActivity;
import cn.bm.zacx.ui.activity.AddOrderActivity;
import cn.bm.zacx.ui.activity.BoardingPointActivity;
import cn.bm.zacx.ui.activity.BreakoutPointActivity;
import cn.bm.zacx.ui.activity.BuyTicketRuleActivity;
import cn.bm.zacx.ui.activity.CharteredCarOrderDetailsActivity;
import cn.bm.zacx.ui.activity.CharteredCarOrderRefundActivity;
import cn.bm.zacx.ui.activity.CollectInAdvancePayActivity;
import cn.bm.zacx.ui.activity.HotChooseActivity;
import cn.bm.zacx.ui.activity.MyMessageActivity;
import cn.bm.zacx.ui.activity.ObtainExplainActivity;
import cn.bm.zacx.ui.activity.OrderQueryActivity;
import cn.bm.zacx.ui.activity.OrderRefundActivity;
import cn.bm.zacx.ui.activity.OrderSupplementActivity;
import cn.bm.zacx.ui.activity.PhotoViewActivity;
import cn.bm.zacx.ui.activity.SendAddressActivity;
import cn.bm.zacx.ui.activity.ShuttleAddressActivity;
import cn.bm.zacx.ui.activity.SiteChooseActivity;
import cn.bm.zacx.ui.activity.SortCityActivity;
import cn.bm.zacx.ui.activity.TestActivity;
import cn.bm.zacx.ui.activity.TicketChangesPayActivity;
import cn.bm.zacx.ui.activity.TravelChoiceActivity;
import cn.bm.zacx.ui.activity.TripMapActivity;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.threeten.bp.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that no other screen starts, opened the way a server-driven link or the host opens them. */
public class OrphanScreensTest extends AppTest {

    private static TicketBean.TecketList ticket(int lineId) {
        // LocalDate's toString gives tomorrow as yyyy-MM-dd for the query. The first element of
        // data becomes the plan, so an empty array fails with an index error.
        String plans = post("BusApi/queryBusPlans", "{\"lineId\":" + lineId + ",\"queryTime\":\"" + LocalDate.now().plusDays(1) + "\"}");
        return new Gson().fromJson(JsonParser.parseString(plans).getAsJsonObject().getAsJsonArray("data").get(0), TicketBean.TecketList.class);
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setClass turns the given intent, which carries only extras, into an explicit one for
        // type; setup then takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, extras.setClass(app(), type)).setup().get();
    }

    private static int rows(Activity act, int id) {
        View view = act.findViewById(id);
        // -1 tells an adapter that is not set yet apart from an empty list (0), so a wait for an
        // exact count cannot pass before loading.
        if (view instanceof android.widget.AdapterView) {
            android.widget.Adapter adapter = ((android.widget.AdapterView<?>) view).getAdapter();
            return adapter == null ? -1 : adapter.getCount();
        }
        // Any other view is cast to RecyclerView, so an id of a different kind fails with
        // ClassCastException.
        RecyclerView list = (RecyclerView) view;
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String header(Activity act) {
        return text(act.getWindow().getDecorView(), R.id.tv_header);
    }

    @Test
    public void travelChoiceSiteSearchAndPhotos() {
        login("13917004501");
        // The date is 60 days of 86,400,000 ms ahead, and the long literal keeps the 5,184,000,000
        // ms product from overflowing an int. The backend has no plans then, so the screen
        // switches the date and shows the toast asserted below.
        Intent link = new Intent().putExtra("intentstart", "广州").putExtra("intentstartcode", "440100")
                .putExtra("intentend", "深圳").putExtra("intentendcode", "440300")
                .putExtra("intentstartlevel", 2).putExtra("intentendlevel", 2)
                .putExtra("intentDate", new Date(System.currentTimeMillis() + 60L * 86400000));
        TravelChoiceActivity travel = open(TravelChoiceActivity.class, link);
        View root = travel.getWindow().getDecorView();
        waitFor(() -> !text(root, R.id.tv_set_out_time).isEmpty());
        assertEquals("所选日期暂无班次，已为您切换时间", toast());
        assertEquals("深圳", text(root, R.id.tv_end_city));
        // the end side asks the site search for a place inside its service area
        travel.findViewById(R.id.tv_end_city).performClick();
        // The end side's scope dialog is recognised by its class together with a content text that
        // mentions 下车.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.bm.zacx.dialog.RemovalScopeDialog
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content).contains("下车"));
        travel.findViewById(R.id.rl_end).performClick();
        ShadowActivity.IntentForResult search = shadowOf(travel).getNextStartedActivityForResult();
        // The site search starts for a result with request code 1382, the end side as addRessFrom,
        // and an area of at least three points.
        assertEquals(1382, search.requestCode);
        assertEquals("end", search.intent.getStringExtra("addRessFrom"));
        assertTrue(((ArrayList<?>) search.intent.getSerializableExtra("posList")).size() >= 3);
        idle();
        travel.findViewById(R.id.tv_confirm).performClick();
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, ((TicketBean.TecketList) order.getSerializableExtra("ticket")).lineId);
        // the end side chosen before the start city's area came: only 深圳's area is on the end side
        TestScheduler io = new TestScheduler();
        // A TestScheduler takes the io scheduler so that network work runs only on triggerActions,
        // after the end city has been tapped. The handler is reset in finally so that later code
        // gets the real scheduler back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        TravelChoiceActivity early;
        try {
            early = open(TravelChoiceActivity.class, link);
            early.findViewById(R.id.tv_end_city).performClick();
            io.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // endFence is read by reflection and held as the live list, so the wait sees it fill.
        List<LatLng> endFence = ReflectionHelpers.getField(early, "endFence");
        waitFor(() -> !endFence.isEmpty());
        idle();
        // Every point lies below latitude 23, where this test's 深圳 coordinates are and its 广州 ones
        // are not.
        assertTrue(endFence.stream().allMatch(point -> point.latitude < 23));

        // the site search: places of the city inside the service area, the picked one goes back
        PrivacyPolicy.startCityName = "南京市";
        ArrayList<LatLng> area = new ArrayList<>(Arrays.asList(new LatLng(32.2, 118.6), new LatLng(32.2, 118.9),
                new LatLng(31.9, 118.9), new LatLng(31.9, 118.6)));
        // The history is a JSON object keyed by city name, holding one site for each of two
        // cities.
        AppPrefs.setCityHistorySite("{\"北京市\":[{\"siteName\":\"x\"}],\"南京市\":[{\"siteName\":\"y\"}]}");
        ActivityController<SiteChooseActivity> siteScreen = Robolectric.buildActivity(SiteChooseActivity.class,
                new Intent(app(), SiteChooseActivity.class).putExtra("posList", area)
                        .putExtra("addRessFrom", "start").putExtra("cityCode", "320100")).setup();
        SiteChooseActivity sites = siteScreen.get();
        // the history panel first: no result list, and the city's history to delete
        assertTrue(!sites.findViewById(R.id.recyclerView_search).isShown() && sites.findViewById(R.id.iv_delete).isShown());
        sites.findViewById(R.id.iv_delete).performClick();
        assertFalse(sites.findViewById(R.id.iv_delete).isShown());
        ((EditText) sites.findViewById(R.id.et_key_word)).setText("南京");
        waitFor(() -> rows(sites, R.id.recyclerView_search) >= 2);
        RecyclerView found = sites.findViewById(R.id.recyclerView_search);
        // measure and layout give the list its child views, so the first result row can be
        // clicked.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 2000);
        found.getChildAt(0).performClick();
        assertTrue(sites.isFinishing());
        AddressChooseBean picked = (AddressChooseBean) shadowOf(sites).getResultIntent().getSerializableExtra("searchSite");
        // The chosen place comes back as the searchSite extra, and its latitude has to lie inside
        // the area's band from 31.9 to 32.2.
        assertTrue(picked.getLat() > 31.9 && picked.getLat() < 32.2);
        // the deleted history of every city stays deleted once the pick is saved
        siteScreen.pause().stop();
        assertFalse(AppPrefs.getCityHistorySite().contains("北京市"));
        // an airport outside the area is not offered
        SiteChooseActivity again = open(SiteChooseActivity.class, new Intent().putExtra("posList", area)
                .putExtra("addRessFrom", "start").putExtra("cityCode", "320100"));
        ((EditText) again.findViewById(R.id.et_key_word)).setText("机场");
        // The search's loading dialog is taken right after typing; once it closes, the airport
        // search has to show zero rows and not -1.
        Dialog searching = ShadowDialog.getLatestDialog();
        waitFor(() -> !searching.isShowing());
        assertEquals(0, rows(again, R.id.recyclerView_search));

        PhotoViewActivity photos = open(PhotoViewActivity.class, new Intent().putExtra("images",
                new ArrayList<>(Arrays.asList(server.root() + "img/site_a.png", server.root() + "img/site_b.png"))));
        // Two image URLs on the test server give a pager with two pages.
        assertEquals(2, ((android.support.v4.view.ViewPager) photos.findViewById(R.id.viewpager_photo)).getAdapter().getCount());
    }

    @Test
    public void boardingAndAlightingChain() {
        login("13917004601");
        TicketBean.TecketList ticket = ticket(1);
        BoardingPointActivity boarding = open(BoardingPointActivity.class, new Intent().putExtra("ticket", ticket));
        waitFor(() -> rows(boarding, R.id.recyclerView_site) >= 2);
        idle();
        // a hot zone's row shows its opening hour and no second pick
        View zone = ((ListView) boarding.findViewById(R.id.recyclerView_site)).getChildAt(1);
        assertEquals("06:00", text(zone, R.id.tv_hot_time));
        assertFalse(zone.findViewById(R.id.cb_not_center).isShown());
        boarding.findViewById(R.id.iv_hot_list).performClick();
        ShadowActivity.IntentForResult hot = shadowOf(boarding).getNextStartedActivityForResult();
        // The hot list starts for a result with code 50, and its intent is used to build the
        // hot-choice screen directly.
        assertEquals(50, hot.requestCode);
        HotChooseActivity hotChoose = Robolectric.buildActivity(HotChooseActivity.class, hot.intent).setup().get();
        waitFor(() -> rows(hotChoose, R.id.recyclerView_search) >= 1);
        idle();
        boarding.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShuttleAddressActivity.class.getName(), next.getComponent().getClassName());
        // After boarding, the next screen is the address step for the end side.
        assertEquals("end", next.getStringExtra("siteType"));
        Robolectric.buildActivity(ShuttleAddressActivity.class, next).setup().get();
        idle();

        BreakoutPointActivity breakout = open(BreakoutPointActivity.class, new Intent().putExtra("ticketInfo", ticket));
        waitFor(() -> rows(breakout, R.id.recyclerView_site) >= 2);
        SendAddressActivity send = open(SendAddressActivity.class, new Intent().putExtra("site_info", ticket)
                .putExtra("lat", 23.15).putExtra("log", 113.32).putExtra("startaddress", "广州东站").putExtra("endaddressCity", "深圳"));
        // the map stops on the drop-off place (as the map reports it); submitting checks it with the line
        send.onCameraChangeFinish(new com.amap.api.maps.model.CameraPosition(new LatLng(22.537, 114.056), 16, 0, 0));
        idle();
        send.findViewById(R.id.bt_submit).performClick();
        // The screen finishes only after the submitted place passes the line check, which ends the
        // wait.
        waitFor(() -> send.isFinishing());
    }

    @Test
    public void accountOperationRecords() {
        login("13917004701");
        // Four calls set up the records: a top-up of 50 by ALIPAY left unpaid, a top-up of 30 by
        // WXPAY marked paid, a new bank card, and a verify-code request of 20 against that card.
        post("WalletService/getCommonInfo", "{\"money\":50,\"rechargeType\":\"ALIPAY\"}");
        // data is itself a JSON string, so it is parsed a second time to read the prepayid that
        // the notify call needs.
        String wx = JsonParser.parseString(post("WalletService/getCommonInfo", "{\"money\":30,\"rechargeType\":\"WXPAY\"}"))
                .getAsJsonObject().get("data").getAsString();
        testCall("notifyPaid?tradeNo=" + JsonParser.parseString(wx).getAsJsonObject().get("prepayid").getAsString());
        int card = JsonParser.parseString(post("WalletService/addBankCard", "{\"code\":\"6222021234567894\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        post("WalletService/getVerifyCode", "{\"bankAccountId\":" + card + ",\"money\":20}");
        AccountOperationActivity records = open(AccountOperationActivity.class, new Intent());
        assertEquals("操作记录", header(records));
        waitFor(() -> rows(records, R.id.recyclerView_operation) == 2);
        ((android.view.ViewGroup) records.findViewById(R.id.common_tablayout)).getChildAt(1).performClick();
        // Switching to the second tab cuts the list from two records to one.
        waitFor(() -> rows(records, R.id.recyclerView_operation) == 1);
        // a session that has ended: the server's answer is shown
        AppPrefs.setToken("expired");
        ((android.view.ViewGroup) records.findViewById(R.id.common_tablayout)).getChildAt(0).performClick();
        waitFor(() -> "登录已过期，请重新登录".equals(toast()));
        // After the failed reload, the list keeps the one row of the tab shown before.
        assertEquals(1, rows(records, R.id.recyclerView_operation));
    }

    private static void testCall(String what) {
        // Posts an empty body to the backend's test path. A reply without SUCCESS fails the
        // assertion, an IO failure is rethrown as AssertionError, and try-with-resources closes
        // the response.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.root() + "test/" + what)
                .post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("SUCCESS"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void sortCityPickerSearchAndResult() {
        SortCityActivity cities = open(SortCityActivity.class, new Intent());
        ListView list = cities.findViewById(R.id.country_lvcountry);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 6);
        EditText name = cities.findViewById(R.id.et_city_name);
        name.setText("深");
        // The filter runs synchronously, with one match for 深 and none for 北京, so rows is read
        // without a wait.
        assertEquals(1, rows(cities, R.id.recyclerView));
        name.setText("北京");
        assertEquals(0, rows(cities, R.id.recyclerView));
        list.performItemClick(null, 2, 0);
        assertTrue(cities.isFinishing());
        // Picking the city at position 2 finishes the screen with result code 17 and a six-digit
        // city code.
        assertEquals(17, shadowOf(cities).getResultCode());
        assertTrue(shadowOf(cities).getResultIntent().getStringExtra("selectedcode").matches("\\d{6}"));
    }

    @Test
    public void activityDetail() {
        login("13917004901");
        // The payload for the home header type is fetched from the backend and passed in as the
        // activityData extra.
        ActivityBean bean = new Gson().fromJson(post("CodeEndpoints/activity", "{\"type\":\"SYS_AD_HOME_HEAD\"}"), ActivityBean.class);
        ActivityInfoActivity info = open(ActivityInfoActivity.class, new Intent().putExtra("activityData", bean.getData()));
        assertEquals("活动详情", header(info));
        assertEquals("首页轮播", text(info.getWindow().getDecorView(), R.id.tv_activity_title));
    }

    @Test
    public void orderSubPagesAndQueryAndRouteMap() {
        // Each order sub-page opens with an empty intent and still shows its own title.
        assertEquals("改签支付", header(open(TicketChangesPayActivity.class, new Intent())));
        assertEquals("订单退款", header(open(OrderRefundActivity.class, new Intent())));
        assertEquals("预收支付", header(open(CollectInAdvancePayActivity.class, new Intent())));
        OrderSupplementActivity supplement = open(OrderSupplementActivity.class, new Intent());
        assertEquals("订单补款", header(supplement));
        // Paying on the supplement page opens the chartered refund page, and refunding there opens
        // the chartered order details.
        supplement.findViewById(R.id.tv_order_pay).performClick();
        CharteredCarOrderRefundActivity refund = next(CharteredCarOrderRefundActivity.class);
        idle();
        refund.findViewById(R.id.tv_refund).performClick();
        next(CharteredCarOrderDetailsActivity.class);
        idle();

        OrderQueryActivity query = open(OrderQueryActivity.class, new Intent());
        View root = query.getWindow().getDecorView();
        String today = text(root, R.id.tv_day);
        query.findViewById(R.id.tv_next_day).performClick();
        idle();
        query.findViewById(R.id.tv_next_day).performClick();
        idle();
        // Two steps past today hide tv_now; two steps back restore today's text and show it again.
        assertEquals(View.GONE, query.findViewById(R.id.tv_now).getVisibility());
        query.findViewById(R.id.tv_previous_day).performClick();
        idle();
        query.findViewById(R.id.tv_previous_day).performClick();
        assertEquals(today, text(root, R.id.tv_day));
        assertEquals(View.VISIBLE, query.findViewById(R.id.tv_now).getVisibility());
        // a day picked in the calendar and then cancelled is not where 后一天 steps from
        idle();
        query.findViewById(R.id.ll_choose_date).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        BookingJobsTest.pickDay(popup, LocalDate.now().plusDays(5));
        popup.findViewById(R.id.tv_pop_cancel).performClick();
        idle();
        query.findViewById(R.id.tv_next_day).performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // %02d pads the month and the day, so month 3, day 9 shows as 03月09日.
        assertEquals(String.format("%02d月%02d日", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()), text(root, R.id.tv_day));

        login("13917005001");
        TripMapActivity map = open(TripMapActivity.class, new Intent().putExtra("ticket_info", ticket(1)));
        assertEquals("线路地图", header(map));
    }

    @Test
    public void informationPages() {
        BuyTicketRuleActivity rule = open(BuyTicketRuleActivity.class, new Intent());
        // The rules text starts with its first numbered item.
        assertTrue(text(rule.getWindow().getDecorView(), R.id.tv_take).startsWith("1、"));
        ObtainExplainActivity explain = open(ObtainExplainActivity.class, new Intent());
        assertEquals("获取说明", header(explain));
        assertTrue(text(explain.getWindow().getDecorView(), R.id.tv_explain).contains("积分"));
    }

    @Test
    public void demoScreens() {
        MyMessageActivity message = open(MyMessageActivity.class, new Intent());
        assertEquals("朕的消息", header(message));
        // The message page lists at least two messages once its data has loaded.
        waitFor(() -> rows(message, R.id.rv_my_message) >= 2);
        open(TestActivity.class, new Intent());
    }
}
