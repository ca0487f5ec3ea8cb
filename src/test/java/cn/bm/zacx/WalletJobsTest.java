/*
 * Robolectric tests that drive the wallet screens: recharge, withdrawal, bank cards, bills and
 * coupons. Each test first sets up a user at the test backend with login and post calls, then
 * opens the wallet from the main screen's person tab through openWallet. After that it taps
 * through the activities, which are built from the intents they start. Fields main and wallet hold
 * the activities openWallet built, so later steps can resume the wallet or inspect main's
 * fragments. Payment callbacks and the server clock go to test-only endpoints through a separate
 * OkHttp client, and results between activities are handed back by hand with giveResult.
 */
package cn.bm.zacx;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bm.zacx.ui.activity.AddCardActivity;
import cn.bm.zacx.ui.activity.BillActivity;
import cn.bm.zacx.ui.activity.BillDetailsActivity;
import cn.bm.zacx.ui.activity.BindCardActivity;
import cn.bm.zacx.ui.activity.CouponActivity;
import cn.bm.zacx.ui.activity.PutForwardActivity;
import cn.bm.zacx.ui.activity.RealNameAuthenticationActivity;
import cn.bm.zacx.ui.activity.RechargeActivity;
import cn.bm.zacx.ui.activity.SupplementInfoActivity;
import cn.bm.zacx.ui.activity.WalletActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.HomeMainFragment;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and recharge, withdrawal, bank cards, bills, coupons. */
public class WalletJobsTest extends AppTest {

    /** Card numbers with a known BIN and a right check digit: ICBC and CCB debit, BOC credit. */
    static final String ICBC = "6222021234567890128", CCB = "6217009876543210981", BOC = "6259651111222233333";

    /**
     * Set by openWallet; the coupon test reads its fragment manager to see which tab content is
     * showing.
     */
    private MainActivity main;
    /**
     * Kept as a controller, not just an activity, so balanceOnReturn and the expired-session step
     * can drive pause and resume and make the wallet reload.
     */
    private ActivityController<WalletActivity> wallet;

    /** Main, the Person tab, then 我的钱包, with the balance shown. */
    private WalletActivity openWallet() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(app()).clearNextStartedActivities();
        tap(main.tabLayout.getChildAt(2));
        idle();
        tap(main.findViewById(R.id.ll_person_wallet));
        // The wallet is built from the intent the person-tab row actually sent, so any extras the
        // app put there reach it.
        wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        // The balance comes from the backend, so the wait ends only once the text has the currency
        // prefix rather than its layout default.
        waitFor(() -> text(wallet.get(), R.id.tv_wallet).startsWith("¥"));
        return wallet.get();
    }

    /** Back on the wallet: it reloads on resume and shows the balance. */
    private void balanceOnReturn(String expected) {
        // A pause followed by a resume stands in for coming back from another screen; the wallet
        // reloads its balance on resume.
        wallet.pause().resume();
        waitFor(() -> text(wallet.get(), R.id.tv_wallet).equals(expected));
    }

    /** The pay provider's notify to the backend for the latest unpaid payment. */
    private static void notifyPaid() {
        // A bodyless POST to a test-only path on the same server, sent outside the app's own
        // client so no app session or interceptor is involved.
        Request request = new Request.Builder().url(server.root() + "test/notifyPaid")
                .post(RequestBody.create(null, new byte[0])).build();
        // try-with-resources closes the response. An IOException becomes an AssertionError, so
        // callers fail the test without declaring checked exceptions.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("SUCCESS"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A user with real name, a balance of 100 and the given cards, made at the backend. */
    private static void userWithBalanceAndCards(String phone, String... cardsAndDeposits) {
        login(phone);
        // Real-name data is stored at the backend. The local flag on the next line is set as well,
        // so the app does not send the user to the real-name screen.
        post("UserService/postJsonCode", "{\"cardName\":\"张三\",\"cardNo\":\"11010519491231002X\",\"cardType\":1}");
        AppPrefs.setRealName(true);
        // The recharge stays unpaid until notifyPaid, which acts on the latest unpaid payment, so
        // the two calls must stay back to back. With no cards the loop is skipped and the user has
        // only the balance of 100.
        post("WalletService/getCommonInfo", "{\"money\":100,\"rechargeType\":\"ALIPAY\"}");
        notifyPaid();
        for (int i = 0; i < cardsAndDeposits.length; i += 2) {
            post("WalletService/addBankCard", "{\"code\":\"" + cardsAndDeposits[i] + "\",\"bankDeposit\":\""
                    + cardsAndDeposits[i + 1] + "\",\"userName\":\"张三\"}");
        }
    }

    /**
     * Reads from the decor view, so the lookup covers the whole window of the activity.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A tap, and the main loop runs on as it does between two taps of a user. */
    private static void tap(View v) {
        // performClick runs the listener at once; the idle that follows lets posted work, such as
        // started activities and toasts, happen before the next assertion.
        v.performClick();
        idle();
    }

    /**
     * Sets the text directly, without key events or an idle, so the value only counts at the next
     * tap.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Row i of a list, laid out as on screen. */
    private static View row(Activity a, int listId, int i) {
        // Robolectric does no layout pass on its own, and a RecyclerView makes view holders only
        // during layout. A fixed 480 by 1600 pass is forced here; a row that does not fit in that
        // height has no holder, and the call fails.
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tapRow(Activity a, int listId, int i) {
        tap(row(a, listId, i));
    }

    /**
     * Counts adapter items, not laid-out children, so it needs no layout and also counts rows off
     * screen.
     */
    private static int rows(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The result an activity gave back, handed to the one that asked for it. */
    private static void giveResult(Activity from, Activity to, Intent request) {
        // Robolectric does not deliver activity results by itself. The request intent must be the
        // one taken with peek before next() consumed it, so the shadow can match its request code.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    // --------------------------------------------------- wallet and recharge

    @Test
    public void rechargesTheWalletByAlipayAndByWeChatPay() {
        // Recharges of 50 and then 20.5 give 70.5. Each balance changes only after notifyPaid,
        // even though the screen already reported success.
        login("13900002701");
        WalletActivity w = openWallet();
        assertEquals("¥0.0", text(w, R.id.tv_wallet));

        // rl_recharge opens a new RechargeActivity each time; the wallet stays underneath and is
        // reused by balanceOnReturn.
        tap(w.findViewById(R.id.rl_recharge));
        RechargeActivity alipay = next(RechargeActivity.class);
        tap(alipay.findViewById(R.id.ll_alipay));
        type(alipay, R.id.et_input_money, "50");
        ((CheckBox) alipay.findViewById(R.id.cb_pay_rule)).setChecked(true);
        // Sets the stubbed Alipay SDK's next answer before the pay tap reads it.
        PayTask.setNextResultStatus("9000");
        tap(alipay.findViewById(R.id.bt_pay));
        waitFor(alipay::isFinishing);
        assertEquals("充值成功", toast());
        notifyPaid();
        balanceOnReturn("¥50.0");

        tap(w.findViewById(R.id.rl_recharge));
        RechargeActivity wechat = next(RechargeActivity.class);
        tap(wechat.findViewById(R.id.ll_wxpay));
        // Choosing the WeChat row unticks the Alipay box, so only one method is ever selected.
        assertFalse(((CheckBox) wechat.findViewById(R.id.cb_ali_pay)).isChecked());
        type(wechat, R.id.et_input_money, "20.5");
        ((CheckBox) wechat.findViewById(R.id.cb_pay_rule)).setChecked(true);
        WXAPIFactory.setNextResult(0, null);
        tap(wechat.findViewById(R.id.bt_pay));
        // The WeChat result arrives through WXPayEntryActivity, which is started asynchronously;
        // waiting until it is queued keeps next() from finding nothing.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(WXPayEntryActivity.class);
        assertTrue(wechat.isFinishing());
        assertEquals("充值成功", toast());
        notifyPaid();
        balanceOnReturn("¥70.5");
    }

    /**
     * Checks the order of the recharge checks: the agreement box first, then an empty amount, then
     * one below the minimum, then one that does not parse. Each case is tested with the others
     * already passed.
     */
    @Test
    public void rechargeChecksItsInputAndStaysUnpaidUntilThePayerSaysPaid() {
        login("13900002702");
        WalletActivity w = openWallet();
        tap(w.findViewById(R.id.rl_recharge));
        RechargeActivity r = next(RechargeActivity.class);
        // WeChat, the method the screen starts with, shows ticked in its row.
        assertTrue(((CheckBox) r.findViewById(R.id.ll_wxpay).findViewById(R.id.cb_wx_pay)).isChecked());
        type(r, R.id.et_input_money, "30");
        tap(r.findViewById(R.id.bt_pay));
        assertEquals("请查看并勾选支付服务协议", toast());
        ((CheckBox) r.findViewById(R.id.cb_pay_rule)).setChecked(true);
        // A single space counts as empty, so the amount is trimmed before the check.
        type(r, R.id.et_input_money, " ");
        tap(r.findViewById(R.id.bt_pay));
        assertEquals("请输入充值金额", toast());
        // 0.001 is a valid number but below 0.01, so it gets the minimum message rather than the
        // format one.
        type(r, R.id.et_input_money, "0.001");
        tap(r.findViewById(R.id.bt_pay));
        assertEquals("请输入金额不能低于0.01", toast());
        // A lone dot passes the empty check but fails to parse as an amount.
        type(r, R.id.et_input_money, ".");
        tap(r.findViewById(R.id.bt_pay));
        assertEquals("请输入正确的金额", toast());

        // WeChat is not on this host; Alipay answers unpaid: the screen stays.
        type(r, R.id.et_input_money, "30");
        tap(r.findViewById(R.id.bt_pay));
        waitFor(() -> "当前未安装微信客户端!".equals(toast()));
        tap(r.findViewById(R.id.ll_alipay));
        tap(r.findViewById(R.id.bt_pay));
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(r.isFinishing());

        // A session the backend no longer knows sends the user to log in.
        AppPrefs.setToken("expired");
        // Reuses the wallet controller from openWallet; its reload on resume sends the unknown
        // token and gets the login screen.
        wallet.pause().resume();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(WechatLoginActivity.class);
    }

    // ------------------------------------------------------------ withdrawal

    @Test
    public void withdrawsToACardAfterSupplementingItsBank() {
        // The CCB card is given an empty branch, which later forces the supplement step; the ICBC
        // card has one.
        userWithBalanceAndCards("13900002801", ICBC, "中关村支行", CCB, "");
        WalletActivity w = openWallet();
        tap(w.findViewById(R.id.rl_put_forward));
        PutForwardActivity put = next(PutForwardActivity.class);
        assertEquals("可提余额 ￥100.0", text(put, R.id.tv_max_money));
        type(put, R.id.et_input_money, "30");
        tap(put.findViewById(R.id.bt_put_forward));
        assertEquals("请选择银行卡", toast());

        tap(put.findViewById(R.id.rl_put_forward));
        // Peeked, not taken, so next() can still build the activity while this intent stays
        // available for giveResult.
        Intent pick = shadowOf(app()).peekNextStartedActivity();
        BindCardActivity cards = next(BindCardActivity.class);
        waitFor(() -> rows(cards, R.id.recyclerView_card) == 2);
        // Row 1 is the CCB card, added second at the backend; the label checked below shows the
        // bank name derived from that number.
        tapRow(cards, R.id.recyclerView_card, 1);
        giveResult(cards, put, pick);
        assertEquals("中国建设银行", text(put.findViewById(R.id.rl_put_forward), R.id.tv_bank_card));

        // 100.5 exceeds the 100 shown as available, so the screen refuses it before any backend
        // call.
        type(put, R.id.et_input_money, "100.5");
        tap(put.findViewById(R.id.bt_put_forward));
        assertEquals("输入金额大于余额，请重新输入", toast());
        type(put, R.id.et_input_money, ".");
        tap(put.findViewById(R.id.bt_put_forward));
        assertEquals("请输入正确的金额", toast());

        // The card has no opening bank: the dialog leads to 补充信息 first.
        type(put, R.id.et_input_money, "30");
        tap(put.findViewById(R.id.bt_put_forward));
        assertFalse(text(WebJobsTest.shown(R.id.tv_dialog_title).getWindow().getDecorView(), R.id.tv_dialog_title).isEmpty());
        tap(WebJobsTest.shown(R.id.tv_dialog_button).findViewById(R.id.tv_dialog_button));
        // Kept for giveResult, as with the card picker above.
        Intent supplement = shadowOf(app()).peekNextStartedActivity();
        SupplementInfoActivity info = next(SupplementInfoActivity.class);
        // The supplement screen arrives prefilled with the holder name and the chosen card number,
        // and only the branch must be typed.
        assertEquals("张三", text(info, R.id.et_user_name));
        assertEquals(CCB, text(info, R.id.et_bank_card));
        tap(info.findViewById(R.id.bt_put_forward));
        assertEquals("请填写该卡开户行", toast());
        type(info, R.id.et_bank_deposit, "建设银行朝阳支行");
        tap(info.findViewById(R.id.bt_put_forward));
        waitFor(info::isFinishing);
        giveResult(info, put, supplement);

        // A second tap, now that the card has a branch, goes straight to the withdrawal: 100 − 30
        // leaves 70.
        tap(put.findViewById(R.id.bt_put_forward));
        waitFor(put::isFinishing);
        assertEquals("申请成功", toast());
        balanceOnReturn("¥70.0");
        // The typed branch is stored at the backend, not only on the screen.
        assertTrue(post("WalletService/queryBankCard", "{}").contains("建设银行朝阳支行"));
    }

    /**
     * Without real name, the withdrawal row leads to the real-name screen instead of the
     * withdrawal form. A second user then tests the backend's own balance check.
     */
    @Test
    public void withdrawalNeedsRealNameAndTheBackendRefusesMoreThanTheBalance() {
        login("13900002802");
        WalletActivity w = openWallet();
        tap(w.findViewById(R.id.rl_put_forward));
        next(RealNameAuthenticationActivity.class);

        userWithBalanceAndCards("13900002803", BOC, "国贸支行");
        w = openWallet();
        tap(w.findViewById(R.id.rl_put_forward));
        PutForwardActivity put = next(PutForwardActivity.class);
        tap(put.findViewById(R.id.rl_put_forward));
        Intent pick = shadowOf(app()).peekNextStartedActivity();
        BindCardActivity cards = next(BindCardActivity.class);
        waitFor(() -> rows(cards, R.id.recyclerView_card) == 1);
        tapRow(cards, R.id.recyclerView_card, 0);
        giveResult(cards, put, pick);
        // The money went elsewhere meanwhile: the screen still allows 100, the backend does not.
        post("WalletService/getVerifyCode", "{\"bankAccountId\":" + post("WalletService/queryBankCard", "{}")
                .replaceAll("(?s).*\"id\":(\\d+).*", "$1") + ",\"money\":60}");
        type(put, R.id.et_input_money, "60");
        tap(put.findViewById(R.id.bt_put_forward));
        waitFor(() -> "提现金额超过可用余额".equals(toast()));
        assertFalse(put.isFinishing());
    }

    // ------------------------------------------------------------ bank cards

    @Test
    public void addsTwoCardsWithTheCardCheckAndUnbindsOne() {
        // A user with a balance but no cards, so the card list starts empty.
        userWithBalanceAndCards("13900002901");
        WalletActivity w = openWallet();
        tap(w.findViewById(R.id.rl_put_forward));
        PutForwardActivity put = next(PutForwardActivity.class);
        tap(put.findViewById(R.id.rl_put_forward));
        // Built as a controller so each pause and resume reloads the list after a card is added on
        // another screen.
        ActivityController<BindCardActivity> cards = Robolectric.buildActivity(BindCardActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        idle();
        assertEquals(0, rows(cards.get(), R.id.recyclerView_card));

        addCard(cards.get(), "中国工商银行", "中关村支行", ICBC);
        cards.pause().resume();
        waitFor(() -> rows(cards.get(), R.id.recyclerView_card) == 1);
        addCard(cards.get(), "中国银行", "国贸支行", BOC);
        cards.pause().resume();
        waitFor(() -> rows(cards.get(), R.id.recyclerView_card) == 2);
        BindCardActivity list = cards.get();
        View second = row(list, R.id.recyclerView_card, 1);
        // The number is masked to its last four digits, with wide gaps between groups.
        assertEquals("****    ****    ****    3333", text(second, R.id.tv_card_number));
        // BOC is a credit card; the label keeps a trailing space, so the comparison must include
        // it.
        assertEquals("信用卡 ", text(second, R.id.tv_card_type));

        // The title button switches the list into edit mode and changes its own label.
        tap(list.findViewById(R.id.tv_title_right));
        assertEquals("完成", text(list, R.id.tv_title_right));
        // Row 0 is the ICBC card, added first; removing it leaves BOC at the backend.
        tap(row(list, R.id.recyclerView_card, 0).findViewById(R.id.fl_pre_delete));
        tap(WebJobsTest.shown(R.id.tv_dialog_determine).findViewById(R.id.tv_dialog_determine));
        waitFor(() -> "解绑成功".equals(toast()));
        assertEquals(1, rows(list, R.id.recyclerView_card));
        String left = post("WalletService/queryBankCard", "{}");
        assertTrue(left.contains(BOC) && !left.contains(ICBC));
        // The card row keeps the holder name that the add screen took from the real-name data.
        assertTrue(left, left.contains("\"userName\":\"张三\""));
    }

    /**
     * Fills the add form, accepts the province and city picker's default choice, then submits and
     * waits for the screen to finish with a success toast. The caller must resume the list to see
     * the new card.
     */
    private void addCard(BindCardActivity cards, String bank, String branch, String number) {
        tap(cards.findViewById(R.id.ll_add_bank));
        AddCardActivity add = next(AddCardActivity.class);
        type(add, R.id.edt_name, bank);
        type(add, R.id.edt_name_khwd, branch);
        type(add, R.id.edt_card, number);
        tap(add.findViewById(R.id.rl_pc));
        // The picker is shown asynchronously, so the wait lasts until a view with the confirm
        // label exists in the add screen's window.
        waitFor(() -> findText(add.getWindow().getDecorView(), "确定") != null);
        tap(findText(add.getWindow().getDecorView(), "确定"));
        // The picker's choice fills tv_pc; a blank value here would mean the confirm tap did
        // nothing.
        assertFalse(text(add, R.id.tv_pc).trim().isEmpty());
        tap(add.findViewById(R.id.bt_submit));
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
    }

    /**
     * Depth-first, parent before children. Returns the first view whose whole text matches
     * exactly, or null if none does.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks the required fields one by one in the order the screen checks them, then shows that a
     * failed card check at the backend adds nothing.
     */
    @Test
    public void addCardChecksItsFormAndTheCardNumber() {
        userWithBalanceAndCards("13900002902");
        Intent intent = new Intent(app(), AddCardActivity.class);
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();
        tap(add.findViewById(R.id.bt_submit));
        assertEquals("请填写开户银行", toast());
        type(add, R.id.edt_name, "中国工商银行");
        tap(add.findViewById(R.id.bt_submit));
        assertEquals("请填写开户网点", toast());
        type(add, R.id.edt_name_khwd, "中关村支行");
        tap(add.findViewById(R.id.bt_submit));
        assertEquals("请填写银行卡号", toast());
        // This number differs from ICBC only in its last digit.
        type(add, R.id.edt_card, "6222021234567890123");
        tap(add.findViewById(R.id.bt_submit));
        assertEquals("请填写开户行省市", toast());
        tap(add.findViewById(R.id.rl_pc));
        waitFor(() -> findText(add.getWindow().getDecorView(), "确定") != null);
        tap(findText(add.getWindow().getDecorView(), "确定"));
        tap(add.findViewById(R.id.bt_submit));
        // The province check passes once the picker is confirmed, so the submit reaches the
        // backend, whose failure keeps the screen open.
        waitFor(() -> "获取第三方数据失败".equals(toast()));
        assertFalse(add.isFinishing());
        // An empty data array proves the refused card was not stored.
        assertTrue(post("WalletService/queryBankCard", "{}").contains("\"data\":[]"));
    }

    // ----------------------------------------------------------------- bills

    @Test
    public void listsBillsFiltersRechargesAndShowsOnesDetails() {
        // Balance 100, then a WeChat recharge of 20, then a withdrawal of 30 gives 90, with three
        // bills: two recharges and one withdrawal.
        userWithBalanceAndCards("13900003001", ICBC, "中关村支行");
        post("WalletService/getCommonInfo", "{\"money\":20,\"rechargeType\":\"WXPAY\"}");
        notifyPaid();
        // Same last-id extraction as in the withdrawal test; this user has one card.
        String card = post("WalletService/queryBankCard", "{}").replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        post("WalletService/getVerifyCode", "{\"bankAccountId\":" + card + ",\"money\":30}");
        WalletActivity w = openWallet();
        assertEquals("¥90.0", text(w, R.id.tv_wallet));
        tap(w.findViewById(R.id.tv_title_right));
        BillActivity bills = next(BillActivity.class);
        waitFor(() -> rows(bills, R.id.recyclerView_bill) == 3);

        // The filter is a PopupWindow, found through the shadow application rather than the
        // activity's views.
        tap(bills.findViewById(R.id.ll_sceen_bill));
        PopupWindow filter = shadowOf(app()).getLatestPopupWindow();
        tap(filter.getContentView().findViewById(R.id.tv_recharge_bill));
        assertEquals("充值记录", text(bills, R.id.tv_title));
        waitFor(() -> rows(bills, R.id.recyclerView_bill) == 2);
        // Row 0 is the WeChat recharge of 20, the later of the two, which is why the details show
        // +20.0.
        tapRow(bills, R.id.recyclerView_bill, 0);
        BillDetailsActivity details = next(BillDetailsActivity.class);
        assertEquals("充值状态", text(details, R.id.tv_bill_title1));
        assertEquals("成功", text(details, R.id.tv_bill_content1));
        assertEquals("微信", text(details, R.id.tv_bill_content3));
        assertEquals("+20.0", text(details, R.id.tv_bill_money));
        // A recharge has four rows; rows 6 and 7 stay hidden.
        assertFalse(details.findViewById(R.id.tv_bill_title7).isShown());

        tap(bills.findViewById(R.id.ll_sceen_bill));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_putfowarld_bill));
        waitFor(() -> rows(bills, R.id.recyclerView_bill) == 1);
        tapRow(bills, R.id.recyclerView_bill, 0);
        details = next(BillDetailsActivity.class);
        // A withdrawal detail shows its review state and the card number in the rows where a
        // recharge shows status and method.
        assertEquals("提现审核中", text(details, R.id.tv_bill_content1));
        assertEquals(ICBC, text(details, R.id.tv_bill_content3));
        assertEquals("-30.0", text(details, R.id.tv_bill_money));
        // A withdrawal's fifth row, its transaction number, shows.
        assertTrue(details.findViewById(R.id.tv_bill_content5).isShown());

        tap(bills.findViewById(R.id.ll_sceen_bill));
        // The third filter changes the title only; no row count is checked for it.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_putfowarld_bill2));
        assertEquals("提现手续费", text(bills, R.id.tv_title));
    }

    // --------------------------------------------------------------- coupons

    @Test
    public void showsValidAndExpiredCouponsAndAValidOneLeadsHome() {
        // The clock moves by 23040 minutes, 16 days of 24 hours of 60 minutes, only for the
        // getCoupons call. The finally block moves it back so later calls and tests see the normal
        // time.
        login("13900003101");
        // Sixteen days on, the 15-day coupon of the two new-user coupons has run out.
        clock(16 * 24 * 60);
        try {
            post("CouponApi/getCoupons", "{}");
        } finally {
            clock(-16 * 24 * 60);
        }
        WalletActivity w = openWallet();
        tap(w.findViewById(R.id.rl_coupon));
        CouponActivity coupons = next(CouponActivity.class);
        // One valid coupon is listed; the tab labels carry each count in brackets.
        waitFor(() -> rows(coupons, R.id.recyclerView_coupon) == 1);
        assertEquals("优惠券(1)", findTextStartingWith(coupons.getWindow().getDecorView(), "优惠券"));
        assertEquals("已失效(1)", findTextStartingWith(coupons.getWindow().getDecorView(), "已失效"));

        // An expired coupon does nothing when tapped.
        tap(((ViewGroup) coupons.findViewById(R.id.common_tablayout)).getChildAt(1));
        // With the expired tab selected, row 0 is the expired coupon.
        tapRow(coupons, R.id.recyclerView_coupon, 0);
        assertFalse(coupons.isFinishing());

        tap(((ViewGroup) coupons.findViewById(R.id.common_tablayout)).getChildAt(0));
        tapRow(coupons, R.id.recyclerView_coupon, 0);
        // A valid coupon finishes the coupon screen at once. The wallet finishes only after the
        // idle, so the check on it comes second.
        assertTrue(coupons.isFinishing());
        idle();
        assertTrue(w.isFinishing());
        // Of the fragments in fl_content, the home fragment must be visible and every other one
        // hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content) {
                assertEquals(f instanceof HomeMainFragment, !f.isHidden());
            }
        }
    }

    /**
     * Shifts the backend clock by the given minutes, which may be negative. Errors fail the test,
     * as in notifyPaid.
     */
    private static void clock(int minutes) {
        Request request = new Request.Builder().url(server.root() + "test/clock?plusMinutes=" + minutes)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Same walk as findText, but matches a prefix and returns the whole text, so a count after the
     * prefix can be checked; null if nothing matches.
     */
    private static String findTextStartingWith(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String found = findTextStartingWith(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
