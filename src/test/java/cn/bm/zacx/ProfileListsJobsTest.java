/*
 * Robolectric tests of the profile area, reached from the tabs of MainActivity: passengers,
 * emergency contacts, addresses, invoices, messages, feedback with picked images, sharing and the
 * points shop. Each flow starts a list screen, follows the started intents to its child forms with
 * nextCtl, next or forResult, and sends results back with giveBack. It then calls pause().resume()
 * on the list's controller to bring it back to the front. State is shared in three places: the
 * main field holds the MainActivity that tab clicks on, the static shifted sums the minutes the
 * server clock was moved, and Media.images backs the media store that the image picker queries.
 * The @After method moves the clock back by shifted so that later tests see the server's real
 * time.
 */
package cn.bm.zacx;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bm.zacx.imagepick.ui.ImageGridActivity;
import cn.bm.zacx.imagepick.ui.ImagePreviewDelActivity;
import cn.bm.zacx.ui.activity.AddAddressActivity;
import cn.bm.zacx.ui.activity.AddPassengerActivity;
import cn.bm.zacx.ui.activity.AddressListActivity;
import cn.bm.zacx.ui.activity.EditConstactActivity;
import cn.bm.zacx.ui.activity.EmergencyContactActivity;
import cn.bm.zacx.ui.activity.ExchangeHistoryActivity;
import cn.bm.zacx.ui.activity.FeedBackActivity;
import cn.bm.zacx.ui.activity.GoodsActivity;
import cn.bm.zacx.ui.activity.InvoiceActivity;
import cn.bm.zacx.ui.activity.InvoiceDetailsActivity;
import cn.bm.zacx.ui.activity.InvoiceInfoActivity;
import cn.bm.zacx.ui.activity.InvoiceMoreInfoActivity;
import cn.bm.zacx.ui.activity.MessageActivity;
import cn.bm.zacx.ui.activity.NvoiceListActivity;
import cn.bm.zacx.ui.activity.PassengerListActivity;
import cn.bm.zacx.ui.activity.RealNameAuthenticationActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.wxapi.WXEntryActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Passengers, contacts, addresses, invoices, messages, feedback, sharing, points shop. */
public class ProfileListsJobsTest extends AppTest {

    /**
     * Set by personGrid or directly by a test before tab is called, since tab dereferences it.
     */
    private MainActivity main;
    /** Minutes this test moved the server's clock on; set back afterwards for the other tests. */
    private static long shifted;

    /**
     * Clicks the tab view at the position, idles so the fragment transaction runs, and returns the
     * first attached fragment of the type. Throws AssertionError when none is attached. Positions
     * used here: 0 home, 2 person, 4 shop.
     */
    private <T extends Fragment> T tab(int position, Class<T> type) {
        main.tabLayout.getChildAt(position).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type);
    }

    /** Starts the app's main screen and taps the Person tab's grid entry at the position. */
    private void personGrid(int position) {
        // Each call builds a fresh MainActivity and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View person = tab(2, cn.bm.zacx.ui.fragment.PersonFragment.class).getView();
        tap(row((RecyclerView) person.findViewById(R.id.recyclerView), position));
    }

    /** The row at the position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // Exact 480×4000 specs and layout let the RecyclerView bind holders far down the list.
        // findViewHolderForAdapterPosition returns null for an unbound position, so a row beyond
        // the laid-out height throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int listId) {
        // Assumes the adapter is already set; a list without one throws NullPointerException here.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The next started activity with its controller, so that a test can bring it back to the front. */
    private static <T extends Activity> ActivityController<T> nextCtl(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so successive calls walk
        // through the started activities in order.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activity started for a result by the caller, built and resumed. */
    private static <T extends Activity> T forResult(Activity caller, Class<T> type) {
        // Reads from the caller's own queue of started-for-result intents and checks the target
        // class before building it.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished child's result back to the caller, as the system does. */
    private static void giveBack(Activity caller, Activity child, Class<?> type) {
        // The child must have finished. receiveResult looks up the request code by matching this
        // intent's target against the intent the caller started, so only the class is needed, with
        // no extras.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(new Intent(caller, type), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** The content of the latest popup window shown over the activity. */
    private static View popup(Activity a) {
        // The window manager shadow lists added views in order, so the last one is the newest
        // popup; with no windows, get throws IndexOutOfBoundsException.
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        List<View> views = wm.getViews();
        return views.get(views.size() - 1);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap; idling lets ButterKnife's click debouncing take the next tap. */
    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Every tap is followed by idle, so queued work and the debounced click handler run before the
     * next step.
     */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * For answers that arrive from the server after the tap, where an immediate toast() check
     * would be too early.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Compares icons by the resource id they were created from, such as the red-point and black
     * message icons.
     */
    private static int drawableOf(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends the negated total, for example -122 after two clock(61) calls. The call is also made
     * when shifted is 0, as plusMinutes=0.
     */
    @After
    public void setClockBack() {
        testPath("clock?plusMinutes=" + -shifted);
        shifted = 0;
    }

    private static void clock(long minutes) {
        // Moves the server clock first and records the minutes only afterwards, so the total
        // always matches what was sent.
        testPath("clock?plusMinutes=" + minutes);
        shifted += minutes;
    }

    /** A call to a test-only path of the stand-in (relative to its root). */
    private static JsonObject testPath(String path) {
        // POSTs an empty body to the test path and parses the reply as a JSON object; a non-object
        // reply throws.
        Request request = new Request.Builder().url(server.root() + "test/" + path)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Books and pays two trips on the earliest bus still on sale and lets the clock run past their arrival. */
    private static void twoFinishedTrips() {
        // Scans tickets Guangzhou→Shenzhen (codes 440100→440300) from today to two days ahead and
        // keeps the first with saleStatus 1. With none on sale, bus stays null and the loop below
        // throws NullPointerException.
        JsonObject bus = null;
        for (JsonElement e : new JsonParser().parse(post("BusApi/queryTickets", "{\"cityCodeStart\":\"440100\","
                + "\"cityCodeEnd\":\"440300\",\"queryTimeStart\":\"" + org.threeten.bp.LocalDate.now() + "\",\"queryTimeEnd\":\""
                + org.threeten.bp.LocalDate.now().plusDays(2) + "\",\"isExist\":\"1\"}")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (bus == null && e.getAsJsonObject().get("saleStatus").getAsInt() == 1) bus = e.getAsJsonObject();
        }
        // Two orders of 1 and 2 tickets, each confirmed paid through notifyPaid.
        for (int i = 0; i < 2; i++) {
            JsonObject order = new JsonParser().parse(post("EvaluateApi/addPlanOrder", "{\"planId\":" + bus.get("id")
                    + ",\"ticketNumber\":" + (i + 1) + ",\"payType\":\"ALIPAY\"}")).getAsJsonObject().getAsJsonObject("data");
            assertEquals("SUCCESS", testPath("notifyPaid?orderId=" + order.get("orderId")).get("code").getAsString());
        }
        // A zero shift reads the server's current time without moving it or changing shifted.
        long now = testPath("clock?plusMinutes=0").getAsJsonObject("data").get("now").getAsLong();
        // Minutes until arrival, floored, plus 2. Arrival 90,000 ms ahead gives 1 + 2 = 3 minutes,
        // so the trips are always past.
        clock((bus.get("endArriveTime").getAsLong() - now) / 60000 + 2);
    }

    @Test
    public void passengersAreAddedEditedAndDeleted() {
        // Each test logs in with its own account number.
        login("13800001501");
        // Grid entry 1 of the Person tab opens the passenger list.
        personGrid(1);
        ActivityController<PassengerListActivity> list = nextCtl(PassengerListActivity.class);
        String[][] people = {{"张三", "11010519491231002X", "13800001502"}, {"李四", "440106199001011235", "13800001503"}};
        for (String[] p : people) {
            tap(list.get(), R.id.ll_add_passenger);
            AddPassengerActivity add = next(AddPassengerActivity.class);
            // A new passenger starts as an adult.
            assertTrue(((CheckBox) add.findViewById(R.id.cb_adult)).isChecked());
            type(add, R.id.et_passenger_name, p[0]);
            type(add, R.id.et_card_no, p[1]);
            type(add, R.id.et_passenger_phone, p[2]);
            // Only the second person is ticked as a child.
            if (p[0].equals("李四")) tap(add, R.id.cb_children);
            tap(add, R.id.tv_title_right);
            waitFor(add::isFinishing);
            assertEquals("添加成功", toast());
            // Pausing and resuming the list brings it back to the front after the form finishes.
            list.pause().resume();
        }
        waitFor(() -> count(list.get(), R.id.recyclerView_passenger) == 2);
        RecyclerView rv = list.get().findViewById(R.id.recyclerView_passenger);
        // Row 1 is the second passenger added.
        assertEquals("李四", text(row(rv, 1), R.id.tv_passenger_name));

        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_child).getVisibility());
        // Rename the child: it stays a child.
        tap(row(rv, 1));
        AddPassengerActivity edit = next(AddPassengerActivity.class);
        assertEquals("440106199001011235", text(edit, R.id.et_card_no));
        type(edit, R.id.et_passenger_name, "李小四");
        tap(edit, R.id.tv_title_right);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        list.pause().resume();
        waitFor(() -> "李小四".equals(text(row(rv, 1), R.id.tv_passenger_name)));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_child).getVisibility());

        // Delete the first.
        tap(row(rv, 0));
        AddPassengerActivity delete = next(AddPassengerActivity.class);
        tap(delete, R.id.tv_delete_contast);
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        list.pause().resume();
        waitFor(() -> count(list.get(), R.id.recyclerView_passenger) == 1);
    }

    @Test
    public void passengerFormChecksNameIdAndPhone() {
        login("13800001511");
        AddPassengerActivity add = Robolectric.buildActivity(AddPassengerActivity.class).setup().get();
        // The checks come in a fixed order: name, then an ID of 18 characters (17 is refused
        // locally), then an 11-digit phone. Only after those does the server see the form.
        tap(add, R.id.tv_title_right);
        assertEquals("请输入姓名", toast());
        type(add, R.id.et_passenger_name, "王五");
        type(add, R.id.et_card_no, "44010619900101123");
        tap(add, R.id.tv_title_right);
        assertEquals("请输入有效身份证号", toast());
        type(add, R.id.et_card_no, "440106199001011235");
        type(add, R.id.et_passenger_phone, "1380000");
        tap(add, R.id.tv_title_right);
        assertEquals("请输入正确手机号", toast());
        // An ID of the right length that the server finds wrong: its answer is shown, the form stays.
        type(add, R.id.et_card_no, "440106199001011234");
        type(add, R.id.et_passenger_phone, "13800001512");
        tap(add, R.id.tv_title_right);
        waitToast("身份证号码不正确");
        assertTrue(!add.isFinishing());
    }

    @Test
    public void emergencyContactsAreAddedEditedAndDeleted() {
        login("13800001521");
        // Grid entry 3 opens the emergency contacts.
        personGrid(3);
        ActivityController<EmergencyContactActivity> list = nextCtl(EmergencyContactActivity.class);
        String[][] contacts = {{"妈妈", "13800001522"}, {"哥哥", "13800001523"}};
        for (String[] c : contacts) {
            tap(list.get(), R.id.ll_add_contact);
            EditConstactActivity edit = next(EditConstactActivity.class);
            type(edit, R.id.et_input_name, c[0]);
            type(edit, R.id.et_input_phone, c[1]);
            tap(edit, R.id.tv_title_right);
            waitFor(edit::isFinishing);
            assertEquals("添加紧急联系人成功", toast());
            list.pause().resume();
        }
        waitFor(() -> count(list.get(), R.id.recyclerView_contact) == 2);
        RecyclerView rv = list.get().findViewById(R.id.recyclerView_contact);
        tap(row(rv, 0));
        EditConstactActivity edit = next(EditConstactActivity.class);
        // An existing contact opens the form with the edit title.
        assertEquals("修改紧急联系人", text(edit, R.id.tv_header));
        type(edit, R.id.et_input_phone, "13800001524");
        tap(edit, R.id.tv_title_right);
        waitFor(edit::isFinishing);
        assertEquals("修改紧急联系人成功", toast());
        list.pause().resume();
        waitFor(() -> "13800001524".equals(text(row(rv, 0), R.id.tv_contast_phone)));

        tap(row(rv, 1));
        EditConstactActivity delete = next(EditConstactActivity.class);
        tap(delete, R.id.tv_delete_contast);
        waitFor(delete::isFinishing);
        assertEquals("删除紧急联系人成功", toast());
        list.pause().resume();
        waitFor(() -> count(list.get(), R.id.recyclerView_contact) == 1);
    }

    @Test
    public void contactFormChecksItsFieldsAndAnExpiredSessionGoesToLogin() {
        login("13800001531");
        EditConstactActivity edit = Robolectric.buildActivity(EditConstactActivity.class).setup().get();
        // Checks run as name, then phone present, then phone format; the expired token is set only
        // after all three pass.
        tap(edit, R.id.tv_title_right);
        assertEquals("请输入联系人姓名", toast());
        type(edit, R.id.et_input_name, "爸爸");
        tap(edit, R.id.tv_title_right);
        assertEquals("请输入联系人手机号", toast());
        // Ten digits starting with 2 are refused as a phone number.
        type(edit, R.id.et_input_phone, "2380000153");
        tap(edit, R.id.tv_title_right);
        assertEquals("请输入正确手机号", toast());
        type(edit, R.id.et_input_phone, "13800001532");
        // With a token the server refuses, saving closes the form and starts WechatLoginActivity.
        AppPrefs.setToken("expired");
        tap(edit, R.id.tv_title_right);
        waitFor(edit::isFinishing);
        assertEquals(WechatLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        login("13800001541");
        // Grid entry 0 opens the address list.
        personGrid(0);
        ActivityController<AddressListActivity> list = nextCtl(AddressListActivity.class);
        String[][] addresses = {{"张三", "13800001542", "广州市天河区体育西路1号"}, {"李四", "13800001543", "深圳市福田区福华路2号"}};
        for (String[] a : addresses) {
            tap(list.get(), R.id.ll_add_address);
            AddAddressActivity add = next(AddAddressActivity.class);
            // A new address starts with the default marker unselected.
            assertEquals(R.drawable.icon_button_unselected, drawableOf(add.findViewById(R.id.iv_default)));
            type(add, R.id.et_input_name, a[0]);
            type(add, R.id.et_input_phone, a[1]);
            type(add, R.id.et_input_address, a[2]);
            tap(add, R.id.tv_title_right);
            waitFor(add::isFinishing);
            assertEquals("添加地址成功", toast());
            list.pause().resume();
        }
        waitFor(() -> count(list.get(), R.id.recyclerView_address) == 2);
        RecyclerView rv = list.get().findViewById(R.id.recyclerView_address);
        // The first address became the default; make the second one the default instead.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_default).getVisibility());
        // The row's edit link opens the form; ticking iv_default there moves the default marker
        // from row 0 to row 1.
        tap(row(rv, 1).findViewById(R.id.tv_address_edit));
        AddAddressActivity edit = next(AddAddressActivity.class);
        type(edit, R.id.et_input_address, "深圳市福田区福华路3号");
        tap(edit, R.id.iv_default);
        tap(edit, R.id.tv_title_right);
        waitFor(edit::isFinishing);
        assertEquals("修改地址成功", toast());
        list.pause().resume();
        waitFor(() -> "深圳市福田区福华路3号".equals(text(row(rv, 1), R.id.tv_address)));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_default).getVisibility());

        // Tapping the whole row opens the same form, whose delete button removes the address.
        tap(row(rv, 0));
        AddAddressActivity delete = next(AddAddressActivity.class);
        tap(delete, R.id.tv_delete_address);
        waitFor(delete::isFinishing);
        assertEquals("删除地址成功", toast());
        list.pause().resume();
        waitFor(() -> count(list.get(), R.id.recyclerView_address) == 1);
    }

    @Test
    public void addressFormChecksItsFields() {
        login("13800001551");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // The checks come in a fixed order: name, phone present, 11-digit phone, address.
        tap(add, R.id.tv_title_right);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.et_input_name, "赵六");
        tap(add, R.id.tv_title_right);
        assertEquals("请输入收货人电话", toast());
        type(add, R.id.et_input_phone, "1380000155");
        tap(add, R.id.tv_title_right);
        assertEquals("请输入正确手机号", toast());
        type(add, R.id.et_input_phone, "13800001552");
        tap(add, R.id.tv_title_right);
        assertEquals("请输入收货地址", toast());
    }

    @Test
    public void invoiceIsRequestedRefusedAndAppliedForAgain() throws Exception {
        login("13800001561");
        // Two paid trips with arrival passed give the invoice list two orders.
        twoFinishedTrips();
        personGrid(2);
        ActivityController<InvoiceActivity> invoices = nextCtl(InvoiceActivity.class);
        InvoiceActivity list = invoices.get();
        waitFor(() -> count(list, R.id.recyclerView_invoice) == 2);
        // Not real-named yet: applying asks for it first.
        tap(list, R.id.tv_apply_invoice);
        next(RealNameAuthenticationActivity.class);
        // The identity goes to the server and the local flag is set, and then applying goes on to
        // check the selection.
        post("UserService/postJsonCode", "{\"cardName\":\"张三\",\"cardNo\":\"11010519491231002X\"}");
        AppPrefs.setRealName(true);
        tap(list, R.id.tv_apply_invoice);
        // With nothing selected the amount is zero. Selecting all gives 2 orders, and applying
        // opens the invoice form.
        assertEquals("金额为零", toast());
        tap(list, R.id.tv_selected);
        assertEquals("总计：2单", text(list, R.id.tv_order_size));
        tap(list, R.id.tv_apply_invoice);

        InvoiceInfoActivity form = next(InvoiceInfoActivity.class);
        type(form, R.id.et_invoice_title, "广州某某科技有限公司");
        // The form asks for the tax number, then the email, before submitting.
        tap(form, R.id.bt_submit);
        assertEquals("请输入纳税人识别号", toast());
        type(form, R.id.et_no, "91440101MA5");
        tap(form, R.id.bt_submit);
        assertEquals("请输入邮箱", toast());
        type(form, R.id.et_email, "zhangsan@example.com");
        // Bank details come from a child screen started for a result and are handed back through
        // giveBack.
        tap(form, R.id.ll_more_info);
        InvoiceMoreInfoActivity more = forResult(form, InvoiceMoreInfoActivity.class);
        type(more, R.id.et_bank, "工商银行");
        type(more, R.id.et_bank_account, "6222020200112233445");
        tap(more, R.id.btn_submit);
        giveBack(form, more, InvoiceMoreInfoActivity.class);
        tap(form, R.id.bt_submit);
        waitFor(form::isFinishing);
        assertEquals("发票申请已提交，电子发票将发送至zhangsan@example.com", toast());
        // The invoiced orders leave the list.
        invoices.pause().resume();
        waitFor(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        tap(list, R.id.tv_title_right);
        NvoiceListActivity history = next(NvoiceListActivity.class);
        waitFor(() -> count(history, R.id.recyclerView_nvoice) == 1);
        // After 61 minutes on the server clock, the submitted invoice shows as refused with the
        // server's reason.
        clock(61);
        tap(row((RecyclerView) history.findViewById(R.id.recyclerView_nvoice), 0));
        InvoiceDetailsActivity details = next(InvoiceDetailsActivity.class);
        waitFor(() -> "已拒绝".equals(text(details, R.id.tv_invoice_statue)));
        assertEquals("工商银行", text(details, R.id.tv_bank));
        assertEquals("纳税人识别号有误，请核对后重新申请", text(details, R.id.tv_refuse_reason));

        tap(details, R.id.tv_again_apply);
        InvoiceInfoActivity again = next(InvoiceInfoActivity.class);
        assertEquals("zhangsan@example.com", text(again, R.id.et_email));
        // Reads the private companyList by reflection, only to wait until the saved companies have
        // loaded. Typing the title before then would not offer them.
        Field companies = InvoiceInfoActivity.class.getDeclaredField("companyList");
        companies.setAccessible(true);
        waitFor(() -> companies.get(again) != null);
        type(again, R.id.et_invoice_title, "广州某某科技有限公司");
        // The saved company is offered; picking it fills in its tax number.
        tap(popup(again).findViewById(R.id.tv_pop_ok));
        assertEquals("91440101MA5", text(again, R.id.et_no));
        type(again, R.id.et_no, "91440101MA59ABCD1X");
        tap(again, R.id.bt_submit);
        waitFor(again::isFinishing);
        // After another 61 minutes the resubmitted invoice shows as passed with the corrected tax
        // number.
        clock(61);
        tap(row((RecyclerView) history.findViewById(R.id.recyclerView_nvoice), 0));
        InvoiceDetailsActivity passed = next(InvoiceDetailsActivity.class);
        waitFor(() -> "已通过".equals(text(passed, R.id.tv_invoice_statue)));
        assertEquals("91440101MA59ABCD1X", text(passed, R.id.tv_invoice_no));
    }

    @Test
    public void invoiceDetailsWithoutAnIdSaySo() {
        login("13800001571");
        // No invoice id extra, so the screen shows its id error toast on start.
        Robolectric.buildActivity(InvoiceDetailsActivity.class).setup();
        assertEquals("发票id有误", toast());
    }

    @Test
    public void messagesAreReadAndTheBadgeClears() {
        login("13800001581");
        // The account is set up on the server, and an unpaid order on tomorrow's first bus creates
        // an unread order message.
        post("CodeEndpoints/code", "{}");
        JsonObject bus = new JsonParser().parse(post("BusApi/queryTickets", "{\"cityCodeStart\":\"440100\",\"isExist\":\"1\","
                + "\"queryTimeStart\":\"" + org.threeten.bp.LocalDate.now().plusDays(1) + "\"}")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        post("EvaluateApi/addPlanOrder", "{\"planId\":" + bus.get("id") + ",\"ticketNumber\":1}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(0, cn.bm.zacx.ui.fragment.HomeMainFragment.class).getView();
        View icon = home.findViewById(R.id.iv_message_right);
        // The home message icon switches to the red-point drawable once unread messages are known.
        waitFor(() -> drawableOf(icon) == R.drawable.icon_message_red_point);

        tap(icon);
        MessageActivity messages = next(MessageActivity.class);
        RecyclerView rv = messages.findViewById(R.id.recyclerView_message);
        // The message screen first shows one order message; the notice tab then lists two notices.
        waitFor(() -> rv.getVisibility() == View.VISIBLE && count(messages, R.id.recyclerView_message) == 1);
        assertEquals("订单已提交", text(row(rv, 0), R.id.tv_message_title));
        tap(messages, R.id.ll_notice);
        waitFor(() -> count(messages, R.id.recyclerView_message) == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) titles.add(text(row(rv, i), R.id.tv_message_title));
        assertTrue(titles.toString(), titles.contains("一键报警") && titles.contains("欢迎加入"));

        // Back on Home everything has been read.
        tab(2, cn.bm.zacx.ui.fragment.PersonFragment.class);
        tab(0, cn.bm.zacx.ui.fragment.HomeMainFragment.class);
        waitFor(() -> drawableOf(icon) == R.drawable.icon_message_black);
    }

    /** The device's media store: the images a test put there (path, name). */
    public static final class Media extends ContentProvider {
        static final List<String[]> images = new ArrayList<>();

        /**
         * Ignores the uri, selection and order and returns every stored row. Each row must have as
         * many entries as the requested projection, or MatrixCursor.addRow throws
         * IllegalArgumentException.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] image : images) cursor.addRow(image);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png. Insert, delete and update change nothing.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedbackIsSentWithPickedImages() throws IOException {
        login("13800001591");
        Media.images.clear();
        // Four real PNG files, 40–43 px wide and 30 px high, are written to the cache directory so
        // that the picker can decode them from their paths.
        for (int i = 0; i < 4; i++) {
            File f = new File(app().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Media.images.add(new String[]{f.getPath(), f.getName()});
        }
        // Registered under MediaStore's authority, so the picker's media query reaches Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Grid entry 4 opens feedback.
        personGrid(4);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        assertEquals("0/200", text(feedback, R.id.tv_text_number));
        tap(feedback, R.id.bt_submit);
        assertEquals("请输入内容", toast());
        // 11 characters plus pairs of 建议 until at least 210 gives 211. The field keeps 200, and
        // the counter reads 200/200.
        StringBuilder text = new StringBuilder("座椅有点脏，空调太冷。");
        while (text.length() < 210) text.append("建议");
        type(feedback, R.id.ed_feedback, text.toString());
        assertEquals("200/200", text(feedback, R.id.tv_text_number));
        assertEquals(200, ((EditText) feedback.findViewById(R.id.ed_feedback)).length());

        // Pick: the camera tile leads the grid; a fourth image is refused.
        RecyclerView photos = feedback.findViewById(R.id.prePhoto);
        // Row 0 is the add tile. The picker grid has 5 entries, the camera tile and the four
        // images, so rows 1–4 are the images.
        tap(row(photos, 0));
        ImageGridActivity grid = forResult(feedback, ImageGridActivity.class);
        RecyclerView all = grid.findViewById(R.id.imagepick_grid);
        assertEquals(5, all.getAdapter().getItemCount());
        for (int i = 1; i <= 4; i++) tap(row(all, i));
        assertEquals("最多选择3张图片", toast());
        tap(grid, R.id.imagepick_ok);
        giveBack(feedback, grid, ImageGridActivity.class);
        // Three picked images fill the strip, so no add tile is shown. After one is deleted, two
        // images and the add tile again make 3.
        assertEquals(3, photos.getAdapter().getItemCount());

        // Preview the second and delete it: two images and the add tile are left.
        tap(row(photos, 1));
        ImagePreviewDelActivity preview = forResult(feedback, ImagePreviewDelActivity.class);
        // The preview is titled by position over total, 2/3 for the second of three.
        assertEquals("2/3", text(preview, R.id.imagepick_title));
        tap(preview, R.id.imagepick_delete);
        tap(preview, R.id.imagepick_back);
        giveBack(feedback, preview, ImagePreviewDelActivity.class);
        assertEquals(3, photos.getAdapter().getItemCount());

        tap(feedback, R.id.bt_submit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void appIsSharedToWechatAndQq() {
        login("13800001601");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View person = tab(2, cn.bm.zacx.ui.fragment.PersonFragment.class).getView();
        // WeChat and QQ are not on this host: each says so.
        tap(person.findViewById(R.id.ll_share));
        tap(popup(main).findViewById(R.id.tv_share_wx));
        assertEquals("请您先安装微信客户端", toast());
        tap(person.findViewById(R.id.ll_share));
        tap(popup(main).findViewById(R.id.tv_share_qq));
        waitToast("请您先安装qq应用");
        // With WeChat there, the link goes to Moments and WeChat answers through the app's entry activity.
        WXAPIFactory.setNextResult(0, null);
        tap(person.findViewById(R.id.ll_share));
        tap(popup(main).findViewById(R.id.tv_share_pyq));
        waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued, so repeated checks during the wait
            // do not use it up.
            Intent i = shadowOf(app()).peekNextStartedActivity();
            return i != null && WXEntryActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void pointsAreExchangedForGoodsSentToAChosenAddress() {
        login("13800001611");
        String[][] addresses = {{"张三", "13800001612", "广州市天河区体育西路1号"}, {"李四", "13800001613", "深圳市福田区福华路2号"}};
        for (String[] a : addresses) {
            // Two addresses are stored on the server first; the first becomes the one the exchange
            // popup shows.
            post("UserService/requestCode", "{\"name\":\"" + a[0] + "\",\"phone\":\"" + a[1] + "\",\"address\":\"" + a[2] + "\"}");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = tab(4, cn.bm.zacx.ui.fragment.ShoppingFragment.class).getView();
        RecyclerView goods = shop.findViewById(R.id.recyclerView_shoping);
        // The shop lists two goods, and the account holds 200 points.
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && "200".equals(text(shop, R.id.tv_integral)));
        // 可兑换 (a tap on the toggle's label) keeps the goods the 200 points cover.
        tap((View) shop.findViewById(R.id.tv_all_goods).getParent());
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("可兑换", text(shop, R.id.tv_all_goods));
        // Back on the tab, all goods show again, and the toggle says so.
        tab(2, cn.bm.zacx.ui.fragment.PersonFragment.class);
        tab(4, cn.bm.zacx.ui.fragment.ShoppingFragment.class);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("全部", text(shop, R.id.tv_all_goods));

        tap(row(goods, 0));
        GoodsActivity item = next(GoodsActivity.class);
        assertEquals("定制保温杯", text(item, R.id.tv_goods_name));
        tap(item, R.id.tv_exchange);
        View pop = popup(item);
        waitFor(() -> "广州市天河区体育西路1号".equals(text(pop, R.id.tv_saddress)));
        // Two cups cost 300 points: the server refuses.
        tap(pop.findViewById(R.id.iv_jian_goods));
        assertEquals("1", text(pop, R.id.tv_goods_num));
        tap(pop.findViewById(R.id.iv_add_goods));
        assertEquals("300分", text(pop, R.id.tv_goods_integral_pop));
        tap(pop.findViewById(R.id.tv_pop_ok));
        waitToast("积分不足，还差100积分");
        // One, sent to the other address, chosen from the list.
        tap(item, R.id.tv_exchange);
        View again = popup(item);
        tap(again.findViewById(R.id.iv_jian_goods));
        // The address line opens the address list for a result. Picking row 1 and handing it back
        // replaces the popup's address with the second one.
        tap(again.findViewById(R.id.tv_commit_address));
        AddressListActivity pick = forResult(item, AddressListActivity.class);
        waitFor(() -> count(pick, R.id.recyclerView_address) == 2);
        tap(row((RecyclerView) pick.findViewById(R.id.recyclerView_address), 1));
        giveBack(item, pick, AddressListActivity.class);
        assertEquals("深圳市福田区福华路2号", text(again, R.id.tv_saddress));
        tap(again.findViewById(R.id.tv_pop_ok));
        waitFor(item::isFinishing);
        assertEquals("下单成功", toast());

        tap(item, R.id.tv_title_right);
        ExchangeHistoryActivity history = next(ExchangeHistoryActivity.class);
        // The history lists the single exchange at 150 points, the price of one cup.
        waitFor(() -> count(history, R.id.recyclerView_exchange_history) == 1);
        assertEquals("150积分", text(row((RecyclerView) history.findViewById(R.id.recyclerView_exchange_history), 0),
                R.id.tv_goods_integral));
    }

    @Test
    public void exchangeNeedsAnAddress() {
        // This account has no address, so the exchange popup refuses with a request to fill one
        // in.
        login("13800001621");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View shop = tab(4, cn.bm.zacx.ui.fragment.ShoppingFragment.class).getView();
        RecyclerView goods = shop.findViewById(R.id.recyclerView_shoping);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        tap(row(goods, 1));
        GoodsActivity item = next(GoodsActivity.class);
        tap(item, R.id.tv_exchange);
        tap(popup(item).findViewById(R.id.tv_pop_ok));
        assertEquals("请填写收货地址", toast());
    }
}
