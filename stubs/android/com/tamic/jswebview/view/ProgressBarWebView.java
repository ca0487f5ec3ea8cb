package com.tamic.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient;
import com.tamic.jswebview.browse.JsWeb.CustomWebViewClient;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for JsWebView's ProgressBarWebView (Tamic's com.tamic.jswebview, which no registry here
 * serves): a loading bar over a BridgeWebView, through which handlers are registered for the page
 * and the page's handlers are called.
 */
public class ProgressBarWebView extends LinearLayout {

    private final NumberProgressBar progressBar;
    private final BridgeWebView webView;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new NumberProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        setWebViewClient(new CustomWebViewClient(webView) {
            @Override
            public String onPageError(String url) {
                return null;
            }

            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }
        });
        setWebChromeClient(new CustomWebChromeClient(progressBar));
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public NumberProgressBar getProgressBar() {
        return progressBar;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setWebViewClient(CustomWebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /** Registers one handler under each of the names, for the page to call. */
    public void registerHandlers(ArrayList<String> handlerNames, JsHandler handler) {
        for (String handlerName : handlerNames) {
            webView.registerHandler(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, JavaCallHandler callBack) {
        webView.callHandler(handlerName, data, callBack);
    }
}
