package com.tamic.jswebview.browse.JsWeb;

/**
 * Stand-in for JsWebView's JavaCallHandler (Tamic's com.tamic.jswebview, which no registry here
 * serves): given the page's answer to a handler that Java called.
 */
public interface JavaCallHandler {
    void OnHandler(String handlerName, String jsResponseData);
}
