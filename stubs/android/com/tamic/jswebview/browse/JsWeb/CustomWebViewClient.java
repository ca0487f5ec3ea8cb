package com.tamic.jswebview.browse.JsWeb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tamic.jswebview.browse.BridgeWebView;

import java.util.Map;

/**
 * Stand-in for JsWebView's CustomWebViewClient (Tamic's com.tamic.jswebview, which no registry here
 * serves): opens links in the same view with the headers the app gives for them, shows the app's
 * error page when a page fails to load, and sets up the JS bridge in each page that finishes loading.
 */
public abstract class CustomWebViewClient extends WebViewClient {

    /** The view given is the one this client is set on; each callback receives it again. */
    public CustomWebViewClient(WebView webView) {
    }

    /** The url to show instead of a page that failed to load, or null to leave it. */
    public abstract String onPageError(String url);

    /** The headers to load a url with, or null for none. */
    public abstract Map<String, String> onPageHeaders(String url);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Map<String, String> headers = onPageHeaders(url);
        if (headers == null) {
            return false;
        }
        view.loadUrl(url, headers);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof BridgeWebView) {
            ((BridgeWebView) view).injectBridge();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            String errorUrl = onPageError(request.getUrl().toString());
            if (errorUrl != null) {
                view.loadUrl(errorUrl);
            }
        }
    }
}
