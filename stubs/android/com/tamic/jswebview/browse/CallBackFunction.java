package com.tamic.jswebview.browse;

/**
 * Stand-in for JsWebView's CallBackFunction (Tamic's com.tamic.jswebview, which no registry here
 * serves): answers a page's call into Java; the data goes back to the page's callback.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
