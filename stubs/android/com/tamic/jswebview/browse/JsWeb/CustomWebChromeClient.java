package com.tamic.jswebview.browse.JsWeb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tamic.jswebview.view.NumberProgressBar;

/**
 * Stand-in for JsWebView's CustomWebChromeClient (Tamic's com.tamic.jswebview, which no registry
 * here serves): shows the page's loading progress on the bar, which goes away once loading is done.
 */
public class CustomWebChromeClient extends WebChromeClient {

    private final NumberProgressBar progressBar;

    public CustomWebChromeClient(NumberProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        super.onProgressChanged(view, newProgress);
    }
}
