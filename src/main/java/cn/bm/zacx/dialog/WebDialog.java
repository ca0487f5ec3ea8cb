/*
 * Shows a web page in a full-screen dialog. Builder.create inflates a layout that holds a
 * ProgressBarWebView, configures the web view, starts loading the URL and sets the layout as
 * content. The overridden setContentView then stretches the window to fill the screen in both
 * directions. Navigation to any URL that contains "cancel" closes the dialog and records this in
 * AppPrefs, download links are handed to an external app, and the back key steps back through the
 * page history while there is any.
 */
package cn.bm.zacx.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.bm.zacx.R;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.view.ProgressWebChromeClient;

import com.tamic.jswebview.view.ProgressBarWebView;

import java.util.Map;

/**
 * 自定义对话框
 */

public class WebDialog extends Dialog {

     public WebDialog(Context context) {
        super(context);

    }

     public WebDialog(Context context, int theme) {
        super(context,theme);
     }


    /**
     * The window is resized after super.setContentView on every call, so sizes that come from the
     * dialog theme are replaced by MATCH_PARENT each time content is set.
     */
    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        //定制Dialogd的大小，完美占满分辨率
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private Context context;
        /**
         * The activity is used only to get the LayoutInflater; context builds the dialog, resolves
         * colours and starts the download activity.
         */
        private Activity activity;
        private String url;
        private RotateAnimation animation;
        private ProgressBarWebView webView;

        public Builder( Context context,Activity activity) {
            // If setUrl is never called, loadUrl receives this empty string.
            this.url = "";
            this.webView = null;
            this.context = context;
            this.activity= activity;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public WebDialog create() {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // 声明自定义样式的Dialog
            WebDialog dialog = new WebDialog(context, R.style.transparentdialog);
            // 点击对话框外面不夹掉对话框
            dialog.setCanceledOnTouchOutside(false);
            // 填充自定义的视图
            View layout = inflater.inflate(R.layout.dialog_test, null,false);
            // 将自定义的视图插入到Dialog中
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 获取自定义控件的对象
            webView = (ProgressBarWebView)layout.findViewById(R.id.web_view);
            // Configuration runs before loadUrl, so the client, settings and listeners are already
            // in place for the first request.
            configureWebView(dialog);

            webView.loadUrl(url);

            // This calls the override, which makes the window full screen, and sets the same
            // layout that addContentView added earlier as the content.
            dialog.setContentView(layout);
            return dialog;
        }


        private void configureWebView(final Dialog dialog) {
            // JavaScript and DOM storage are on and caching is off, so each load fetches the page
            // again from the network.
            webView.getWebView().getSettings().setJavaScriptEnabled(true);
            webView.getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getWebView().getSettings().setDomStorageEnabled(true);
            webView.getWebView().getSettings().setGeolocationEnabled(true);
            // Colour 0 is fully transparent, so the transparentdialog style shows through wherever
            // the page draws no background.
            webView.getWebView().setBackgroundColor(0);
            WebSettings.TextSize textSize[] = {
                    WebSettings.TextSize.SMALLEST,
                    WebSettings.TextSize.SMALLER,
                    WebSettings.TextSize.NORMAL,
                    WebSettings.TextSize.LARGER,
                    WebSettings.TextSize.LARGEST
            };

            // Index 2 of the array is TextSize.NORMAL.
            webView.getWebView().getSettings().setTextSize(textSize[2]);
            // All three progress bar colours are transparent, so the bar stays invisible while
            // pages load.
            webView.getProgressBar().setReachedBarColor(ContextCompat.getColor(context, R.color.transparent));
            webView.getProgressBar().setUnreachedBarColor(ContextCompat.getColor(context, R.color.transparent));
            webView.getProgressBar().setProgressTextColor(ContextCompat.getColor(context, R.color.transparent));
            webView.setWebViewClient(new com.tamic.jswebview.browse.JsWeb.CustomWebViewClient(webView.getWebView()) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.i("dms","shouldOverrideUrlLoading____url="+url);
                    boolean b=true;
                    // This is a substring match anywhere in the URL, so a link whose path ends in
                    // /cancel or a query that contains the word closes the dialog and stores true
                    // through AppPrefs.setWebviewDialog. Returning true stops the web view from
                    // loading that URL. Every other URL is left to the JsWeb client's own
                    // handling.
                    if( url.contains("cancel") ){
                        dialog.dismiss();
                        AppPrefs.setWebviewDialog(true);
                    }else {
                        b = super.shouldOverrideUrlLoading(view, url);
                    }
                    return b;
                }
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) { super.onPageStarted(view, url, favicon); }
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
                    // When a page fails to load, the client is given this bundled asset page to
                    // show in its place.
                    return "file:///android_asset/error.html";
                }
                @Override
                public Map<String, String> onPageHeaders(String url) {
                    // Returning null means no extra request headers are given to the client.
                    return null;
                }
                // Both overloads with more arguments forward to the single-argument
                // openFileChooser.
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    openFileChooser(uploadMsg);
                }
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    openFileChooser(uploadMsg);
                }
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                }
            });
            // The chrome client receives the progress bar so that it can drive the bar from page
            // progress.
            webView.setWebChromeClient(new ProgressWebChromeClient(webView.getProgressBar()) {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });
            // downloadListener is a field initialised when the Builder is constructed, so it
            // already exists when this line runs.
            webView.getWebView().setDownloadListener(downloadListener);
            webView.getWebView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only a back key-down with history available is consumed. Any other key, or
                    // back on the first page, returns false so the dialog applies its default back
                    // handling.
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
        /**
         * Hands each download URL to the system as ACTION_VIEW, so another app handles the file
         * and nothing is downloaded inside the dialog. If no app can handle the Uri, startActivity
         * throws ActivityNotFoundException.
         */
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        };
    }
}
