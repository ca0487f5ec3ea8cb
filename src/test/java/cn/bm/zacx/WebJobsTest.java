/*
 * Drives the app's web screens end to end under Robolectric against a local test server. Each test
 * signs in or not, reaches a BridgeWebAct through a native tab, a scan result or a popup dialog,
 * and then checks the URL the WebView loaded. It also checks how the page's bridge calls, URL
 * overrides and the back key lead to native screens. Bridge calls are made the way page script
 * would make them, through the JavaScript interface registered as JsWebBridge, and the answers are
 * read back as the last evaluated JavaScript. The session stored in AppPrefs decides whether a
 * screen opens its page or the login.
 */
package cn.bm.zacx;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.CouponActivity;
import cn.bm.zacx.ui.activity.LoginActivity;
import cn.bm.zacx.ui.activity.MessageActivity;
import cn.bm.zacx.ui.activity.OrderPaySuccessActivity;
import cn.bm.zacx.ui.activity.PartnerScanActivity;
import cn.bm.zacx.ui.activity.ScannerCodeActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.util.config.AppPrefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages and the JS bridge, red envelopes, bargain, activity QR, partners. */
public class WebJobsTest extends AppTest {

    /** The showing dialog that holds the view, the latest first (a home popup may come in at any time). */
    static Dialog shown(int viewId) {
        // Walks the shown-dialog list from its end so the most recent match wins, and skips
        // dialogs that were shown once but are no longer showing.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        // Null when no showing dialog holds the view, so waitFor can poll on it and a test can
        // assert that a popup did not come back.
        return null;
    }

    private static WebView web(BridgeWebAct act) {
        // The page sits inside the ProgressBarWebView wrapper with id pb_webView. The shadow
        // checks need the inner WebView, where loaded URLs, clients and JavaScript interfaces are
        // recorded.
        return ((cn.bm.zacx.view.ProgressBarWebView) act.findViewById(R.id.pb_webView)).getWebView();
    }

    /** What a page's script does: window.WebViewJavascriptBridge.callHandler(name, data, callback). */
    private static void js(WebView web, String handler, String data) throws Exception {
        // Gets the object the activity registered under the name JsWebBridge; if none was
        // registered this is null and the next line throws.
        Object bridge = shadowOf(web).getJavascriptInterface("JsWebBridge");
        // send is looked up by its three String parameters, and setAccessible lets invoke reach it
        // even when the declaring class is not public.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        // Arguments go in callHandler's order: handler name, data, callback id.
        send.invoke(bridge, handler, data, "js_1");
        idle();
    }

    private static MainActivity main() {
        // setup takes the activity through create, start and resume, so tabLayout and the header
        // views exist before the test clicks them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void shopInstructionPageWithBridgeHooksAndDownload() throws Exception {
        login("13916004001");
        MainActivity main = main();
        // Tab index 4 is the one whose layout holds tv_shopping_right, which opens the instruction
        // page.
        main.tabLayout.getChildAt(4).performClick();
        idle();
        main.findViewById(R.id.tv_shopping_right).performClick();
        BridgeWebAct act = next(BridgeWebAct.class);
        WebView web = web(act);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ApiClient.h5BaseUrl + "instruction.html", shadow.getLastLoadedUrl());
        // the page's title, from navTitle of the url or from the page
        WebViewClient client = shadow.getWebViewClient();
        // onPageStarted is called by hand with a percent-encoded navTitle, and the header shows
        // the decoded value.
        client.onPageStarted(web, ApiClient.h5BaseUrl + "instruction.html?navTitle=%E7%A7%AF%E5%88%86%E8%AF%B4%E6%98%8E", null);
        idle();
        assertEquals("积分说明", text(act.getWindow().getDecorView(), R.id.tv_header));
        // A title the page reports later replaces the one taken from the query.
        shadow.getWebChromeClient().onReceivedTitle(web, "兑换规则");
        idle();
        assertEquals("兑换规则", text(act.getWindow().getDecorView(), R.id.tv_header));
        // getUserInfo answers the page's callback with the session (the bridge is in the page once it has loaded)
        client.onPageFinished(web, shadow.getLastLoadedUrl());
        js(web, "getUserInfo", "");
        // The answer is the JavaScript the activity evaluated back into the WebView. It must hold
        // the _respond call and both the stored token and the user id.
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("_respond") && answer.contains(AppPrefs.getToken()) && answer.contains(AppPrefs.getUserId()));
        // a download goes to the browser
        shadow.getDownloadListener().onDownloadStart(server.root() + "download/a.apk", "", "", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.root() + "download/a.apk", view.getDataString());
        // the server-driven page opens a native screen by its class name, and closes itself on close=1
        assertTrue(client.shouldOverrideUrlLoading(web, server.root() + "activityH5/bannerActivity/" + CouponActivity.class.getName()));
        assertEquals(CouponActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(act.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, server.root() + "activityH5/bannerActivity/" + CouponActivity.class.getName() + "/close=0"));
        assertEquals(CouponActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(act.isFinishing());
        // packetShare takes its target class from the path parameter, and closeActivity=1 finishes
        // the web screen too.
        assertTrue(client.shouldOverrideUrlLoading(web, server.root() + "activityH5/packetShare/a&isShare=2&path=" + MessageActivity.class.getName() + "&closeActivity=1"));
        assertEquals(MessageActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        // once the page has gone on to another host, its links open no screen
        shadow.pushEntryToHistory(ApiClient.h5BaseUrl + "instruction.html");
        shadow.pushEntryToHistory("https://other.example/page.html");
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/activityH5/bannerActivity/" + CouponActivity.class.getName()));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void bridgeLoginScanAndBackHome() throws Exception {
        // a page opened without a session asks for a login
        Intent banner = new Intent(app(), BridgeWebAct.class).putExtra("data", "bannerUrl")
                .putExtra("url", server.root() + "activityH5/banner1.html");
        // Built directly with data bannerUrl and no login, so the loaded URL gets header_lng and
        // an empty header_token appended to its query.
        BridgeWebAct act = Robolectric.buildActivity(BridgeWebAct.class, banner).setup().get();
        WebView web = web(act);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.root() + "activityH5/banner1.html?header_lng="));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&header_token=&"));
        js(web, "toLogin", "");
        next(WechatLoginActivity.class);
        // scanSignIn opens the scanner for a result
        js(web, "scanSignIn", "");
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals(ScannerCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan is also recorded as started for a result. 291 is the request code the result
        // must carry back to this activity.
        assertEquals(291, shadowOf(act).getNextStartedActivityForResult().requestCode);
        // the scanner hands the code back, and the page's callback gets it
        ActivityController<ScannerCodeActivity> scanning = Robolectric.buildActivity(ScannerCodeActivity.class,
                new Intent(scan).putExtra("scan_text", "SIGN-7"));
        // The caller is set before setup, since setup is where the scanner handles scan_text; it
        // finishes right away with a result, as the next assert checks.
        shadowOf(scanning.get()).setCallingActivity(act.getComponentName());
        ScannerCodeActivity scanner = scanning.setup().get();
        assertTrue(scanner.isFinishing());
        // The page must count as loaded again before the result arrives, so the callback can be
        // evaluated into it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Feeds the scanner's result code and intent to the web screen under the recorded request
        // code; the page then receives SIGN-7 through evaluated JavaScript.
        shadowOf(act).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("SIGN-7"));
        // a name the page has no handler for does nothing; backHome closes the page
        js(web, "unknownHandler", "");
        assertFalse(act.isFinishing());
        js(web, "backHome", "");
        assertTrue(act.isFinishing());
    }

    @Test
    public void redEnvelopesOnAppOpenAndAfterLogin() {
        // after login: image 1, then image 2 opens the envelope (coupon granted) and goes to the coupons
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_userphone);
        // Ten digits fail the phone check and only a toast shows. The eleven-digit number below
        // goes on to the SMS request.
        phone.setText("1391600411");
        login.findViewById(R.id.bt_getcode).performClick();
        idle();
        assertEquals("请输入正确手机号", toast());
        phone.setText("13916004101");
        idle();
        login.findViewById(R.id.bt_getcode).performClick();
        // The code is read from the test server once it has issued one, so the test types exactly
        // what the backend expects.
        waitFor(() -> server.smsCode("13916004101") != null);
        idle();
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode("13916004101"));
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> shown(R.id.iv_red_envelopes) != null);
        Dialog red = shown(R.id.iv_red_envelopes);
        // The same view is clicked twice. Only the second click closes the dialog, finishes the
        // login screen and starts CouponActivity.
        red.findViewById(R.id.iv_red_envelopes).performClick();
        idle();
        red.findViewById(R.id.iv_red_envelopes).performClick();
        waitFor(() -> login.isFinishing());
        assertFalse(red.isShowing());
        assertEquals(CouponActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The coupon is checked on the backend by polling getCoupons until the red-envelope coupon
        // shows up, since it may land after the screen change.
        waitFor(() -> post("CouponApi/getCoupons", "{}").contains("红包抵扣券"));

        // on app open: the home page's popup forwards to its H5 page; it shows only once
        MainActivity main = main();
        waitFor(() -> shown(R.id.iv_red_envelopes) != null);
        Dialog open = shown(R.id.iv_red_envelopes);
        open.findViewById(R.id.iv_red_envelopes).performClick();
        idle();
        assertFalse(open.isShowing());
        // The popup's page opens in BridgeWebAct as openDay.html with a navTitle appended.
        assertTrue(shadowOf(web(next(BridgeWebAct.class))).getLastLoadedUrl().startsWith(server.root() + "activityH5/openDay.html?navTitle="));
        main.finish();
        // A second home screen is built through LaunchTest.settled, and this time no envelope
        // dialog may show.
        LaunchTest.settled(WebJobsTest::main);
        assertNull(shown(R.id.iv_red_envelopes));
    }

    @Test
    public void bargainPageForAPaidOrder() {
        login("13916004201");
        JsonObject plan = JsonParser.parseString(post("BusApi/queryBusPlans", "{\"lineId\":1,\"queryTime\":\""
                + org.threeten.bp.LocalDate.now().plusDays(1) + "\"}")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        int orderId = JsonParser.parseString(post("EvaluateApi/addPlanOrder", "{\"planId\":" + plan.get("id").getAsInt()
                + ",\"ticketNumber\":2,\"payType\":\"ALIPAY\"}")).getAsJsonObject().getAsJsonObject("data").get("orderId").getAsInt();
        // unpaid: no bargain
        OrderPaySuccessActivity unpaid = Robolectric.buildActivity(OrderPaySuccessActivity.class,
                new Intent(app(), OrderPaySuccessActivity.class).putExtra("ordersuccessId", orderId)).setup().get();
        // Before payment the ad image is hidden, so no bargain entry is offered.
        waitFor(() -> unpaid.findViewById(R.id.iv_ad).getVisibility() == android.view.View.GONE);
        notifyPaid(orderId);
        // After the server marks the order paid, a newly built screen for the same order shows the
        // iv_center dialog, and clicking it finishes that screen.
        OrderPaySuccessActivity paid = Robolectric.buildActivity(OrderPaySuccessActivity.class,
                new Intent(app(), OrderPaySuccessActivity.class).putExtra("ordersuccessId", orderId)).setup().get();
        waitFor(() -> shown(R.id.iv_center) != null);
        shown(R.id.iv_center).findViewById(R.id.iv_center).performClick();
        assertTrue(paid.isFinishing());
        BridgeWebAct act = next(BridgeWebAct.class);
        // The bargain URL is activityBaseUrl plus the downPrice_test route, then the stored token
        // and the order id, in that order.
        assertEquals(ApiClient.activityBaseUrl + "downPrice_test/#/launch?token=" + AppPrefs.getToken() + "&orderId=" + orderId,
                shadowOf(web(act)).getLastLoadedUrl());
    }

    private static void notifyPaid(int orderId) {
        // Posts an empty body to the test server's notifyPaid route for this order, and expects
        // SUCCESS in the reply.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.root() + "test/notifyPaid?orderId=" + orderId)
                .post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("SUCCESS"));
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the method needs no throws clause and
            // the test fails here.
            throw new AssertionError(e);
        }
    }

    @Test
    public void scanActivityQrFromHome() {
        MainActivity main = main();
        // Without a session the scan icon opens the login instead of the scanner. After login, the
        // same click starts the scanner tagged activitysoure.
        main.findViewById(R.id.iv_scan).performClick();
        next(WechatLoginActivity.class);
        login("13916004301");
        main.findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals("activitysoure", scan.getStringExtra("intenttag"));
        // the camera reads two codes, one after the other: each is sent to the backend
        for (String code : new String[]{"ACT-2024-SPRING", "ACT-2024-SUMMER"}) {
            ScannerCodeActivity scanner = Robolectric.buildActivity(ScannerCodeActivity.class,
                    new Intent(scan).putExtra("scan_text", code)).setup().get();
            assertEquals("扫一扫", text(scanner.getWindow().getDecorView(), R.id.tv_header));
            waitFor(() -> scanner.isFinishing());
            BridgeWebAct act = next(BridgeWebAct.class);
            assertTrue(shadowOf(web(act)).getLastLoadedUrl().contains("activityH5/scan.html?navTitle="));
            // Each code must appear in the scan.html URL that its own scan leads to, so the two
            // scans must not share one result.
            assertTrue(shadowOf(web(act)).getLastLoadedUrl().contains(code));
        }
        // a session that has ended goes to the login
        AppPrefs.setToken("expired");
        ScannerCodeActivity scanner = Robolectric.buildActivity(ScannerCodeActivity.class,
                new Intent(scan).putExtra("scan_text", "ACT-2024-AUTUMN")).setup().get();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(WechatLoginActivity.class);
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void invitePartnersAndBackToPersonTab() {
        login("13916004401");
        MainActivity main = main();
        main.tabLayout.getChildAt(2).performClick();
        idle();
        // The partner icon is clicked again on each poll until it starts an activity.
        waitFor(() -> {
            main.findViewById(R.id.iv_person_center_partner).performClick();
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        PartnerScanActivity partner = next(PartnerScanActivity.class);
        // 邀请伙伴 opens the Person ad's page with the session appended to its query
        partner.findViewById(R.id.tv_invent_partner).performClick();
        assertTrue(shadowOf(web(next(BridgeWebAct.class))).getLastLoadedUrl().startsWith(server.root() + "activityH5/shop.html?navTitle="));
        partner.findViewById(R.id.rl_scan).performClick();
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals("inventpartner", scan.getStringExtra("intenttag"));
        ScannerCodeActivity scanner = Robolectric.buildActivity(ScannerCodeActivity.class,
                new Intent(scan).putExtra("scan_text", server.root() + "activityH5/partner.html?invite=1")).setup().get();
        BridgeWebAct act = next(BridgeWebAct.class);
        assertEquals(server.root() + "activityH5/partner.html?invite=1&inviteId=" + AppPrefs.getUserId() + "&token=" + AppPrefs.getToken(),
                shadowOf(web(act)).getLastLoadedUrl());
        // an invite code from another host gets no session: it goes to the backend as any activity code does
        Robolectric.buildActivity(ScannerCodeActivity.class,
                new Intent(scan).putExtra("scan_text", "https://other.example/partner.html?invite=1")).setup();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app()).getNextStartedActivity().getStringExtra("url").startsWith(server.root() + "activityH5/scan.html"));
        // back goes to the Person tab
        main.tabLayout.getChildAt(0).performClick();
        idle();
        // Back on the web screen finishes it and starts the home screen with position 2.
        // onNewIntent is called by hand because the started intent is only recorded.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(act.isFinishing());
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(2, back.getIntExtra("position", -1));
        assertFalse(main.findViewById(R.id.iv_person_center_partner).isShown());
        main.onNewIntent(back);
        idle();
        assertTrue(main.findViewById(R.id.iv_person_center_partner).isShown());
        // without a session, scan opens the login
        AppPrefs.setToken("");
        partner.findViewById(R.id.rl_scan).performClick();
        next(WechatLoginActivity.class);
    }
}
