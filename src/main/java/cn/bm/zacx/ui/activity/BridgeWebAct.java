/*
 * Hosts a web page inside a screen with a title bar, a JavaScript bridge and a bottom share menu.
 * initData reads the launch intent's extras and picks the page URL by the "data" action, adding
 * token, location and app-version query values where needed. The web view client intercepts
 * special URLs: a finish signal, a share link, a banner route to a native screen, and a
 * packet-share link whose parameters fill shared share fields. The popup buttons read those
 * fields. Page-originated requests to open native screens or read user info are honoured only
 * while isTrustedPage holds. A scan requested from the page is returned to it through a static
 * callback in onActivityResult.
 */
package cn.bm.zacx.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bm.zacx.MainActivity;
import cn.bm.zacx.R;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.bean.QRInfoBean;
import cn.bm.zacx.dialog.PreviewDialog;
import cn.bm.zacx.util.DisplayUtils;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.IntentUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.ShareHelper;
import cn.bm.zacx.util.WeChatShareHelper;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.ProgressBarWebView;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;
import com.tamic.jswebview.browse.CallBackFunction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout comes from getLayoutId and views are bound by the annotated fields; createPresenter
 * returns null, so this screen has no presenter.
 */
public class BridgeWebAct extends BaseActivity {

    @BindView(R.id.pb_webView)
    ProgressBarWebView webView;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Relative page path resolved from the web_act_url array for the "zacx" action; it stays ""
     * for the newCoupon and messageList keys.
     */
    private String pageUrl = "";
    private String targetUrl = "";
    private String action = "";
    /**
     * Passed to the preview dialog and the QR image share; read from the "isShowNative" extra.
     */
    private boolean showNative = false;
    /**
     * From the "isShowLaunch" extra; when true, link shares append "&bargainId=" plus the bargain
     * id taken from the packet-share URL.
     */
    private boolean showLaunch = false;
    /**
     * Defaults to 0 when the "orderId" extra is absent, and is then sent as orderId=0 in the
     * downPrice_test_launch URL.
     */
    private int orderId;
    private String[] webUrls;
    /**
     * Static, so it outlives this activity instance; each scanSignIn call from the page replaces
     * it, and onActivityResult sends the scan result through it.
     */
    private static CallBackFunction jsResponse;
    /**
     * Compared with the result code, not the request code: a child screen that finishes with
     * result code 1001 makes the current page reload.
     */
    public static int reloadRequestCode = 1001;
    /**
     * Holds the callback from the client's openFileChooser overloads.
     */
    ValueCallback<Uri> uploadCallback;
    /**
     * Link shared when a popup button is tapped before any share URL has set it; showShareMenu and
     * handlePacketShare overwrite it.
     */
    private String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.bm.zacx";

    /**
     * Each time the window regains focus the soft keyboard is hidden, for example after returning
     * from another screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            initView();
        }
    }

    public void initView() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        try {
            // Exceptions are swallowed, so a missing window token or a failed hide leaves the
            // keyboard as it was without crashing.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bridge_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets the status bar to white with alpha 0.
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        // Lifts the thread policy so network and disk calls made on the main thread are not
        // flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // 返回箭头监听事件
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the inventPartner action the arrow opens MainActivity with position 2 and
                // closes this screen; otherwise it steps back in web history and closes only when
                // no history is left.
                if ("inventPartner".equals(action)) {
                    Intent intent = new Intent(BridgeWebAct.this, MainActivity.class);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                    finish();
                } else {
                    if (webView.getWebView().canGoBack()) {
                        webView.getWebView().goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // The share helpers and the popup must exist before any page loads, since an intercepted
        // share URL shows the popup immediately.
        wechatShare = new WeChatShareHelper(this);
        qqShare = new ShareHelper(this);
        initSharePopup();
        // The "data" extra selects the branch below; the same "url" extra serves as a full URL for
        // most actions but as a lookup key for "zacx".
        action = getIntent().getStringExtra("data");
        targetUrl = getIntent().getStringExtra("url");
        showNative = getIntent().getBooleanExtra("isShowNative", false);
        showLaunch = getIntent().getBooleanExtra("isShowLaunch", false);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Each entry is matched by substring and split on a comma, with the second part used as
        // the path; for example an entry "k,p/x.html" with key "k" gives pageUrl "p/x.html".
        webUrls = getResources().getStringArray(R.array.web_act_url);
        //初始化WebView配置
        initWebView();
        // Settings, clients and JS handlers must be installed by initWebView before the first
        // loadUrl below.
        if (EmptyUtils.isNotEmpty(action) && action.equals("zacx")) {
            String pageKey = getIntent().getStringExtra("url");
            // The first entry containing the key wins, so a key that is a substring of an earlier
            // entry's text picks that entry.
            for (String webUrl : webUrls) {
                if (webUrl.contains(pageKey)) {
                    // For newCoupon and messageList the loop still stops but pageUrl stays "", so
                    // only the H5 base URL is loaded.
                    if (!pageKey.equals("newCoupon") && !pageKey.equals("messageList")) {
                        pageUrl = webUrl.split(",")[1];
                    }
                    break;
                }
            }
            Log.i("dms", pageUrl);
            webView.loadUrl(ApiClient.h5BaseUrl + pageUrl);
        } else if ("borrowMoney".equals(action)) {
            //借款页面
            webView.loadUrl("https://web.u51.com/third-standard-rploan/home/index.html?loan_type=605&channel=60500005");
        } else if ("red_envelopes".equals(action)) {
            //拆红包页面
            if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                // The target URL is expected to carry a query already, as everything is appended
                // with "&"; without a token the value is sent empty as "&token=&header_lng=...".
                webView.loadUrl(targetUrl + "&token=" + AppPrefs.getToken() + "&header_lng=" + AppPrefs.getLocationLon() + "&header_lat=" + AppPrefs.getLocationLat() + "&header_source=ANDROID&header_version=" + NetworkUtils.getVersionName(context));
            } else {
                webView.loadUrl(targetUrl + "&token=" + "&header_lng=" + AppPrefs.getLocationLon() + "&header_lat=" + AppPrefs.getLocationLat() + "&header_source=ANDROID&header_version=" + NetworkUtils.getVersionName(context));
            }
        } else if ("bannerUrl".equals(action)) {
            // Nothing is loaded when the banner URL is empty, leaving a blank page.
            if (EmptyUtils.isNotEmpty(targetUrl)) {
                String url = "";
                if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                    // Unlike the other branches this starts the query with "?", so the banner URL
                    // must have no query of its own; the version is fixed at 1.0 here.
                    url = targetUrl + "?header_lng=" + AppPrefs.getLocationLon() + "&header_lat=" + AppPrefs.getLocationLat() + "&header_token=" + AppPrefs.getToken() + "&header_source=ANDROID&header_version=1.0";
                    webView.loadUrl(url);
                } else {
                    url = targetUrl + "?header_lng=" + AppPrefs.getLocationLon() + "&header_lat=" + AppPrefs.getLocationLat() + "&header_token=" + "&header_source=ANDROID&header_version=1.0";
                    webView.loadUrl(url);
                }
            }
        } else if ("VehicleAgreement".equals(action)) {
            //用车协议
            webView.loadUrl(ApiClient.activityBaseUrl + "doc/VehicleAgreement.html");
        } else if ("inventPartner".equals(action)) {
            // Loaded as given, with no token or location added.
            webView.loadUrl(targetUrl);
        } else if ("downPrice_test".equals(action)) {
            //砍价活动
            String url = ApiClient.activityBaseUrl + "downPrice_test/#/desc?token=" + AppPrefs.getToken() + "&userId=" + AppPrefs.getUserId();
            webView.loadUrl(url);
        } else if ("downPrice_test_launch".equals(action)) {
            // Unlike the other downPrice_test pages this one passes the order id from the intent
            // instead of the user id.
            String url = ApiClient.activityBaseUrl + "downPrice_test/#/launch?token=" + AppPrefs.getToken() + "&orderId=" + orderId;
            webView.loadUrl(url);
        } else if ("downPrice_test_orderList".equals(action)) {
            String url = ApiClient.activityBaseUrl + "downPrice_test/#/orderList?token=" + AppPrefs.getToken() + "&userId=" + AppPrefs.getUserId();
            webView.loadUrl(url);
        } else if ("zacx_vip".equals(action)) {
            String url = ApiClient.activityBaseUrl + "doc/agreementVIP.html";
            webView.loadUrl(url);
        } else if ("zacx_ysxy".equals(action)) {
            String url = ApiClient.activityBaseUrl + "doc/appAgreement.html";
            webView.loadUrl(url);
        } else {
            // The fallback for unknown or null actions appends with "&", assuming a query is
            // present, and sends an empty token when the user is not logged in.
            if (EmptyUtils.isNotEmpty(targetUrl)) {
                String url = targetUrl + "&header_lng=" + AppPrefs.getLocationLon() + "&header_lat=" + AppPrefs.getLocationLat() + "&header_token=" + AppPrefs.getToken() + "&header_source=ANDROID&header_version=1.0";
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Takes everything after the first "?" (the whole string when there is none), splits on "&"
     * and returns the first part containing the key with "key=" removed. For "a?navTitle=Hi&x=1"
     * and key navTitle it returns "Hi"; it returns "" when no part matches.
     */
    public static String getQueryParam(String url, String key) {
        String param = "";
        int idx = url.indexOf("?");
        String paramsStr = url.substring(idx + 1); // aaa=111&bbb=222&ccc=333&ddd=444
        String[] paramArray = paramsStr.split("&"); // [aaa=111] [bbb=222] [ccc=333] [ddd=444]
        for (String s : paramArray) {
            // Matching is by substring, so the first part whose name or value contains the key is
            // the one used.
            if (s.contains(key)) {
                param = s.replace(key + "=", "");
                break;
            }
        }
        return param;
    }

    private void initWebView() {
        // JavaScript and DOM storage are needed by the bridge pages; LOAD_NO_CACHE makes every
        // load go to the network.
        webView.getWebView().getSettings().setJavaScriptEnabled(true);
        webView.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getWebView().getSettings().setDomStorageEnabled(true);
        webView.getWebView().getSettings().setGeolocationEnabled(true);
        WebSettings.TextSize[] scales = new WebSettings.TextSize[]{
                WebSettings.TextSize.SMALLEST,
                WebSettings.TextSize.SMALLER,
                WebSettings.TextSize.NORMAL,
                WebSettings.TextSize.LARGER,
                WebSettings.TextSize.LARGEST
        };
        // Index 2 of the array is NORMAL, so the text is always shown at normal size.
        webView.getWebView().getSettings().setTextSize(scales[2]);
        webView.getProgressBar().setReachedBarColor(ContextCompat.getColor(this, R.color.CFEC240));
        // Each intercepting branch returns true so the web view does not navigate; the checks run
        // in order and the first substring match wins.
        webView.setWebViewClient(new CustomWebViewClient(webView.getWebView()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("dms", "shouldOverrideUrlLoading____url=" + url);
                // A page signals it is done by navigating to this path, which closes the screen.
                if (url.contains("/successedOperation")) {
                    finish();
                    return true;
                } else if (url.contains("/share?")) {
                    showShareMenu(url);
                    return true;
                } else if (url.contains("/bannerActivity")) {
                    handleBannerUrl(url);
                    return true;
                } else if (url.contains("/packetShare")) {
                    handlePacketShare(url);
                    return true;
                }
                // Unmatched URLs go to the library's client for normal handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // Decoding first lets an encoded navTitle value be read as plain text; if decoding
                // fails stripResult stays "" and no title is set.
                String stripResult = "";
                try {
                    stripResult = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A page can set the header early through a navTitle query value; onReceivedTitle
                // may later replace it with the document title.
                String title = "" + getQueryParam(stripResult, "navTitle");
                if (!title.isEmpty()) {
                    // The VehicleAgreement action always shows its fixed title whatever the page
                    // says.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("VehicleAgreement".equals(action)) {
                                tv_header.setText("用车协议");
                            } else {
                                tv_header.setText(title);
                            }
                        }
                    });

                }
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public String onPageError(String s) {
                // Returns the local asset page path this client hands back on a page error.
                return "file:///android_asset/error.html";
            }


            @Override
            public Map<String, String> onPageHeaders(String s) {
                return null;
            }

            // All three overloads store only the callback; the accept type and capture arguments
            // are ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadCallback = uploadMsg;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }
        });
        // The chrome client drives the progress bar; the received document title goes to the
        // header, except for VehicleAgreement, which keeps its fixed title.
        webView.setWebChromeClient(new CustomWebChromeClient(webView.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView webView, final String s) {
                super.onReceivedTitle(webView, s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("VehicleAgreement".equals(action)) {
                            tv_header.setText("用车协议");
                        } else {
                            tv_header.setText(s);
                        }
                    }
                });
            }
        });
        // Downloads are handed to another app by the listener defined near the end.
        webView.getWebView().setDownloadListener(downloadListener);

        //注册js 可以调用的方法
        handlerNames.add("getUserInfo");
        // Only names in this list reach the handler below; login, callNative and callJs are
        // checked there but are not registered here.
        handlerNames.add("getNativeSign");
        handlerNames.add("pushNativeView");
        handlerNames.add("nativeCallUp");
        handlerNames.add("shareActivity");

        handlerNames.add("setTitle");
        handlerNames.add("showSubhead");
        handlerNames.add("activityEvent");
        handlerNames.add("getUserInfo");
        handlerNames.add("toLogin");
        handlerNames.add("backHome");
        handlerNames.add("scanSignIn");
        // The handler runs two separate checks: the first covers scanSignIn, the second the
        // remaining names, so scanSignIn also passes through the second chain and matches nothing
        // there.
        webView.registerHandlers(handlerNames, new JsHandler() {
            @Override
            public void OnHandler(String handlerName, String responseData, CallBackFunction jsResponse) {
                Log.i("dms", handlerName);
                Log.i("dms", "responseData" + responseData);
                // The callback is saved before the scanner starts, because the reply can only be
                // sent once onActivityResult receives request code 291.
                if ("scanSignIn".equals(handlerName)) {
                    //扫码签到
                    BridgeWebAct.jsResponse = jsResponse;
                    startActivityForResult(new Intent(BridgeWebAct.this, ScannerCodeActivity.class), 291);
                } else if ("uploadToken".equals(handlerName)) {
                }
                // The login, callNative and callJs branches show the page's data in a toast, and
                // the last two send a fixed text back to the page.
                if (handlerName.equals("login")) {
                    Toast.makeText(BridgeWebAct.this, responseData, Toast.LENGTH_SHORT).show();
                } else if (handlerName.equals("callNative")) {
                    Toast.makeText(BridgeWebAct.this, responseData, Toast.LENGTH_SHORT).show();
                    //返回js数据
                    jsResponse.onCallBack("我在上海");
                } else if (handlerName.equals("callJs")) {
                    Toast.makeText(BridgeWebAct.this, responseData, Toast.LENGTH_SHORT).show();
                    jsResponse.onCallBack("好的 这是图片地址 ：xxxxxxx");
                } else if (handlerName.equals("getUserInfo") && isTrustedPage()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("token", AppPrefs.getToken());
                        jsonObject.put("userId", AppPrefs.getUserId());
                        jsResponse.onCallBack(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (handlerName.equals("toLogin")) {
                    // Opens the login screen without finishing this one, so the page stays
                    // underneath.
                    IntentUtils.startActivity(BridgeWebAct.this, WechatLoginActivity.class);
                } else if (handlerName.equals("backHome")) {
                    //回到首页
                    finish();
                }
            }
        });

        // Calls the page's getUserInfo handler once during setup; the reply is only logged.
        webView.callHandler("getUserInfo", "hello H5, 我是java", new JavaCallHandler() {
            @Override
            public void OnHandler(String handlerName, String responseData) {
                DebugLog.logText("dms", "h5返回的数据：" + responseData);
            }
        });

        // While the web view has focus and history, back steps back a page and is consumed here;
        // otherwise false lets onKeyDown close the screen.
        webView.getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // 表示按返回键
                    if (webView.getWebView().canGoBack()) {
                        webView.getWebView().goBack(); //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });

        // Sent right after setup, while the listeners above are already in place.
        sendShiftKey(webView);

        // Returning false keeps the web view's default long-press handling.
        webView.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return false;
            }
        });
    }

    /**
     * Builds a single key-down event for the left shift key and dispatches it to the receiver's
     * onKeyDown; any exception is ignored.
     */
    private void sendShiftKey(KeyEvent.Callback webView) {
        try {
            //NOTE: int KeyCode = 59 is SHIFT_LEFT key
            //NOTE: int KeyCode = 60 is SHIFT_RIGHT key
            KeyEvent keyEventDown = new KeyEvent(0, 0,
                    KeyEvent.ACTION_DOWN, // Action code
                    KeyEvent.KEYCODE_SHIFT_LEFT, // Key code
                    0, // Repeat
                    0 // Meta state
            );
            keyEventDown.dispatch(webView);
        } catch (Exception e) {
        }
    }

    /**
     * Compares the host of the first history entry with the host of the current URL. For example,
     * after starting on a page at host h1 and following a link to h2 it returns false; a null URL
     * or history list also gives false.
     */
    private boolean isTrustedPage() {
        WebView wv = webView.getWebView();
        WebBackForwardList list = wv.copyBackForwardList();
        String current = wv.getUrl();
        if (current == null || list == null) {
            return false;
        }
        // With no history kept, the current page is the one first opened.
        String first = list.getSize() == 0 ? current : list.getItemAtIndex(0).getUrl();
        // A null first host gives false, so an opaque or hostless first URL never counts as a
        // match.
        String host = Uri.parse(first).getHost();
        return host != null && host.equals(Uri.parse(current).getHost());
    }

    /**
     * Expects a URL like ".../bannerActivity/a.b.C/close=1": the class name before "/close=" is
     * opened, and a close value of "1" then finishes this screen.
     */
    public void handleBannerUrl(String url) {
        if (EmptyUtils.isNotEmpty(url)) {
            // A URL ending exactly in "bannerActivity/" has only one part after the split, so
            // index 1 requires text after the slash.
            String[] urlArr = url.split("bannerActivity/");
            if (urlArr != null && EmptyUtils.isNotEmpty(urlArr[1])) {
                String[] params = urlArr[1].split("/close=");
                DebugLog.logText("dms", "params0=" + params[0]);
                DebugLog.logText("dms", "params1=" + (params.length > 1 ? params[1] : ""));
                if (params != null && EmptyUtils.isNotEmpty(params[0])) {
                    startActivityByName(params[0]);
                    // Without "/close=" the array has one element and the screen stays open after
                    // starting the activity.
                    if (params.length > 1 && "1".equals(params[1])) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Resolves a fully qualified class name from the page and starts it; an unknown name only
     * prints a stack trace.
     */
    public void startActivityByName(String path) {
        Class<?> cls = null;
        // Only a page from the host the web view opened on may open the app's screens.
        if (!isTrustedPage()) {
            return;
        }
        try {
            // The name must be a class in this app's class loader; a class that is not a
            // registered activity makes startActivity throw.
            cls = Class.forName(path);
            startActivity(new Intent(this, cls));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showShareMenu(String url) {
        String linkUrl = url.substring(url.indexOf("=") + 1, url.length());
        DebugLog.logText("dms", "linkUrl=" + linkUrl);
        shareUrl = linkUrl;
        // The window is dimmed before the popup appears; the popup's dismiss listener restores
        // full alpha.
        setWindowAlpha(0.5f);
        sharePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads "&"-separated name=value pairs after "packetShare/" into the share fields, then picks
     * preview, popup or native screen by isShare and shareType. The fields are not reset between
     * calls, so a value missing from a later URL keeps the earlier one.
     */
    public void handlePacketShare(String url) {
        // Only the text after the first "packetShare/" is parsed.
        String subParams = url.split("packetShare/")[1];
        String[] paramsArr = subParams.split("&");
        if (paramsArr != null) {
            for (String param : paramsArr) {
                if (EmptyUtils.isNotEmpty(param)) {
                    if (param.contains("path")) {
                        // Each name is matched by substring in this order, so a pair whose text
                        // contains an earlier name is taken by that branch; split("=")[1] keeps
                        // only the text up to a second "=".
                        sharePath = param.split("=")[1];
                    } else if (param.contains("title")) {
                        shareTitle = param.split("=")[1];
                    } else if (param.contains("content")) {
                        shareContent = param.split("=")[1];
                    } else if (param.contains("shareLink")) {
                        shareLink = param.substring(param.indexOf("=") + 1, param.length());
                        DebugLog.logText("dms", "shareLink=" + shareLink);
                    } else if (param.contains("iconUrl")) {
                        shareIcon = param.split("=")[1];
                    } else if (param.contains("isShare")) {
                        isShare = param.split("=")[1];
                    } else if (param.contains("closeActivity")) {
                        closeFlag = param.split("=")[1];
                    } else if (param.contains("shareType")) {
                        shareType = param.split("=")[1];
                    } else if (param.contains("bargainId")) {
                        shareBargainId = param.split("=")[1];
                    }
                }
            }
            // For types 2 and 3 the decoded content is parsed as JSON into the QR info used by the
            // preview and the QR share buttons.
            if ("2".equals(shareType) || "3".equals(shareType)) {
                Gson gson = new Gson();
                qrInfo = gson.fromJson(decodeUrl(shareContent), QRInfoBean.class);
            }

        }
        // Overwrites the link set by showShareMenu, so popup buttons use the packet link.
        shareUrl = shareLink;
        DebugLog.logText("dms", "title=" + decodeUrl(shareTitle));
        // isShare "1" shares: type 2 shows the preview, types 1 and 3 the bottom popup; isShare
        // "2" opens the native screen named by path, checked by isTrustedPage.
        if ("1".equals(isShare)) {
            if ("2".equals(shareType)) {
                //显示预览弹窗
                showPreview(shareIcon, shareUrl, qrInfo);
            } else if ("1".equals(shareType)) {
                //显示普通分享窗
                setWindowAlpha(0.5f);
                sharePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            } else if ("3".equals(shareType)) {
                //显示二维码分享窗
                setWindowAlpha(0.5f);
                sharePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        } else if ("2".equals(isShare) && EmptyUtils.isNotEmpty(sharePath)) {
            // closeFlag "1" finishes this screen after the start attempt, even when isTrustedPage
            // blocked it.
            startActivityByName(sharePath);
            if (EmptyUtils.isNotEmpty(closeFlag) && "1".equals(closeFlag)) {
                finish();
            }
        }
    }

    /**
     * Decodes URL escapes as UTF-8; returns null if decoding throws the caught exception.
     */
    public static String decodeUrl(String surl) {
        String surlDecode = null;
        try {
            surlDecode = URLDecoder.decode(surl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return surlDecode;
    }

    /**
     * Created on the first showPreview and kept for later calls.
     */
    PreviewDialog previewDialog;

    /**
     * Nothing is shown unless title, URL and QR info are all present.
     */
    public void showPreview(String title, String url, QRInfoBean info) {
        if (EmptyUtils.isNotEmpty(title) && EmptyUtils.isNotEmpty(url) && info != null) {
            // The dialog is filled with data only when first created; later calls show it again
            // with the first call's title, URL and info.
            if (previewDialog == null) {
                previewDialog = new PreviewDialog(this);
                previewDialog.show(title, url, info, showNative);
            }
            previewDialog.setCanceledOnTouchOutside(true);
            previewDialog.show();
        }
    }

    private PopupWindow sharePopup;
    private TextView wechatView;
    private TextView qzoneView;
    private TextView qqView;
    private TextView wechatMomentsView;

    WeChatShareHelper wechatShare;
    ShareHelper qqShare;

    /**
     * Builds the four-button share popup once; each button reads shareType, shareUrl and the other
     * share fields at tap time, so their latest values are used.
     */
    public void initSharePopup() {
        View layout = getLayoutInflater().inflate(R.layout.pop_share_layout, null);
        // Full width and a fixed height of 147 dp; the last argument makes the popup focusable.
        sharePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(147), true);
        sharePopup.setFocusable(true);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup dismiss it.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        wechatView = (TextView) layout.findViewById(R.id.tv_share_wx);
        wechatMomentsView = (TextView) layout.findViewById(R.id.tv_share_pyq);
        qqView = (TextView) layout.findViewById(R.id.tv_share_qq);
        qzoneView = (TextView) layout.findViewById(R.id.tv_share_qzone);
        // Every dismissal, whether from a button or an outside touch, restores full window alpha.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // Type 1 shares a link to a chat session, adding the bargain id when showLaunch is set;
        // type 3 shares a QR image only when qrInfo was parsed; any other type just closes the
        // popup.
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and content are URL-decoded here because handlePacketShare stores them
                // still encoded.
                if ("1".equals(shareType)) {
                    if (showLaunch) {
                        wechatShare.shareRideToSession(shareUrl + "&bargainId=" + shareBargainId, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon, R.drawable.icon_share_logo);
                    } else {
                        wechatShare.shareRideToSession(shareUrl, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon, R.drawable.icon_share_logo);
                    }
                } else if ("3".equals(shareType)) {
                    if (qrInfo != null)
                        wechatShare.shareQrImage(shareIcon, shareUrl, qrInfo, 0, showNative);
                }
                sharePopup.dismiss();
            }
        });
        // Same rules as the session button, but posts to the timeline and passes 1 instead of 0 to
        // the QR image share.
        wechatMomentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(shareType)) {
                    if (showLaunch) {
                        wechatShare.shareCustomBusToTimeline(shareUrl + "&bargainId=" + shareBargainId, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon, R.drawable.icon_share_logo);
                    } else {
                        wechatShare.shareCustomBusToTimeline(shareUrl, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon, R.drawable.icon_share_logo);
                    }
                } else if ("3".equals(shareType)) {
                    if (qrInfo != null)
                        wechatShare.shareQrImage(shareIcon, shareUrl, qrInfo, 1, showNative);
                }
                sharePopup.dismiss();
            }
        });
        // Same type rules through qqShare with the QQ media target.
        qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(shareType)) {
                    if (showLaunch) {
                        qqShare.shareLinkWithIcon(SHARE_MEDIA.QQ, R.drawable.icon_share_logo, shareUrl + "&bargainId=" + shareBargainId, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon);
                    } else {
                        qqShare.shareLinkWithIcon(SHARE_MEDIA.QQ, R.drawable.icon_share_logo, shareUrl, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon);
                    }
                } else if ("3".equals(shareType)) {
                    if (qrInfo != null)
                        qqShare.shareQrCode(SHARE_MEDIA.QQ, shareIcon, shareUrl, qrInfo);
                }
                sharePopup.dismiss();
            }
        });
        // Same type rules through qqShare with the QZONE media target.
        qzoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(shareType)) {
                    if (showLaunch) {
                        qqShare.shareLinkWithIcon(SHARE_MEDIA.QZONE, R.drawable.icon_share_logo, shareUrl + "&bargainId=" + shareBargainId, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon);
                    } else {
                        qqShare.shareLinkWithIcon(SHARE_MEDIA.QZONE, R.drawable.icon_share_logo, shareUrl, decodeUrl(shareTitle), decodeUrl(shareContent), shareIcon);
                    }
                } else if ("3".equals(shareType)) {
                    if (qrInfo != null)
                        qqShare.shareQrCode(SHARE_MEDIA.QZONE, shareIcon, shareUrl, qrInfo);
                }
                sharePopup.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Back reaches here only when the web view did not consume it: inventPartner returns to
     * MainActivity at position 2, any other action closes the screen. The search key is swallowed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("inventPartner".equals(action)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }

        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Both checks run on every result, so a result code of 1001 reloads the page whatever the
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == reloadRequestCode) {
            webView.getWebView().reload();
        }
        // 扫码签到: the scanned code goes back to the page that asked for it.
        if (291 == requestCode && RESULT_OK == resultCode && jsResponse != null) {
            // Requires RESULT_OK and a saved callback; a cancelled scan sends nothing back to the
            // page.
            jsResponse.onCallBack(data.getStringExtra("scan_result"));
        }
    }

    /**
     * The web view is destroyed before super.onDestroy so its resources are released while the
     * activity still exists.
     */
    @Override
    protected void onDestroy() {
        if (webView.getWebView() != null) {
            webView.getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Instead of downloading in-app, the URL is opened with ACTION_VIEW so the system chooses an
     * app to handle it.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    /**
     * Filled in initWebView and passed to registerHandlers.
     */
    private ArrayList<String> handlerNames = new ArrayList<>();

    /**
     * Share state written by handlePacketShare and read by the popup buttons and showPreview; each
     * value is still URL-encoded until decodeUrl is applied.
     */
    private String sharePath = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "";
    private String shareIcon = "";
    private String isShare = "";
    private String closeFlag = "";
    /**
     * Stays null unless shareType is 2 or 3; the QR share buttons skip sharing while it is null.
     */
    QRInfoBean qrInfo;
    private String shareType = "";
    private String shareBargainId = "";
}
