/*
 * Shows a banner of two bundled guide images and holds set-up code for an embedded web page.
 * `initData` gives the banner its loader and image list and starts it, while `onStart` and
 * `onStop` start and stop auto-play so it runs only while the screen is visible. `initView`
 * configures the wrapped WebView: JavaScript and DOM storage on, no caching, an error page, a
 * back-key handler and a download hand-off to another app. `showLoading` opens a `WebDialog` for a
 * given URL.
 */
package cn.bm.zacx.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.dialog.WebDialog;
import cn.bm.zacx.util.PictureLoader;

import com.jaeger.library.StatusBarUtil;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestActivity extends BaseActivity {


    /**
     * Wraps a WebView together with a progress bar; `initView` reaches the inner view through
     * `getWebView()` and the bar through `getProgressBar()`.
     */
    @BindView(R.id.web_view)
    ProgressBarWebView webView;
    @BindView(R.id.webView)
    WebView mwebView;

    /**
     * Holds the most recent dialog from `showLoading`; once it is non-null, later calls reuse
     * `dialogBuilder` rather than creating a new builder.
     */
    private Dialog dialog;
    private WebDialog.Builder dialogBuilder;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_toot)
    RelativeLayout rl_toot;

    /**
     * Each element reaches `BannerImageLoader.displayImage` as its `Object path`, so asset URI
     * strings work as long as `PictureLoader` accepts them.
     */
    private List images = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Lets the layout draw under the status bar, with `rl_toot` passed as the view the library
        // adjusts for it.
        StatusBarUtil.setTranslucentForImageView(this, rl_toot);
        StatusBarUtil.setLightMode(this);
        // The loader must be set before `start()`, because the banner draws every page through it.
        banner.setImageLoader(new BannerImageLoader());
        images.add("file:///android_asset/guide_one.png");
        images.add("file:///android_asset/guide_two.png");
        banner.setImages(images);
        banner.start();
    }

    @Override
    protected void onStart() {
        // Auto-play resumes each time the activity becomes visible.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        // Stopping here keeps the banner from cycling pages while the activity is off screen.
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }


    /**
     * Bridges the banner's loading callback to `PictureLoader`. The cast assumes the banner always
     * passes an `ImageView`.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View v) {
          loadImage(context,path, (ImageView) v);
        }
       public void loadImage(Context mContext, Object imgPath, ImageView imgView) {
           PictureLoader.loadDefault(mContext,imgPath,imgView);
        }

    }

    /**
     * The text is used as the dialog's URL. Making the dialog non-cancelable means the back key
     * does not dismiss it.
     */
    public void showLoading(String text) {
        if (dialog == null) {
            dialogBuilder = new WebDialog.Builder(this,this);
        }
        dialogBuilder.setUrl(text);
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initView(){
        WebSettings webSettings = webView.getWebView().getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // `LOAD_NO_CACHE` sends every load to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // A colour value of 0 is fully transparent ARGB, so the layout behind shows through until
        // the page paints.
        webView.getWebView().setBackgroundColor(0); // 设置背景色
        // Index 2 in this array is `NORMAL`, the middle of the five sizes.
        WebSettings.TextSize s[] = {WebSettings.TextSize.SMALLEST, WebSettings.TextSize.SMALLER, WebSettings.TextSize.NORMAL, WebSettings.TextSize.LARGER, WebSettings.TextSize.LARGEST};
        webView.getWebView().getSettings().setTextSize(s[2]);
        // A transparent reached-colour keeps the progress bar from showing visibly while pages
        // load.
        webView.getProgressBar().setReachedBarColor(ContextCompat.getColor(this,R.color.transparent));
        webView.setWebViewClient(new com.tamic.jswebview.browse.JsWeb.CustomWebViewClient(webView.getWebView()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Logs each navigation and then leaves the decision to the parent client.
                Log.i("dms","shouldOverrideUrlLoading____url="+url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public String onPageError(String url) {
                // The client loads this local asset page in place of a page that fails.
                return "file:///android_asset/error.html";
            }

            @Override
            public Map<String, String> onPageHeaders(String url) {
                // Returning null adds no extra request headers.
                return null;
            }


            // Both multi-argument forms delegate to the one-argument version, so any file-chooser
            // behaviour belongs in that one method.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }
        });
        webView.setWebChromeClient(new com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient(webView.getProgressBar()) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        //设置第三方显示网页
        webView.getWebView().setDownloadListener(downloadListener);
        //设置WebView返回键，true代表是自己处理返回键
        webView.getWebView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is checked, so one back press is handled once. With
                // history, the page goes back and the event is consumed; otherwise false lets the
                // activity handle back normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.getWebView().canGoBack()) {
                        webView.getWebView().goBack();
                        return true;
                    }
                }
                return false;
            }
        });



    }

    //创建DownloadListener匿名内部类，下载时交由外部浏览器处理：
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            //通过Uri打开手机中的浏览器下载指定url的网页
            Uri uri = Uri.parse(url);
            //通过Action android.intent.action.VIEW 指定打开的方式
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
