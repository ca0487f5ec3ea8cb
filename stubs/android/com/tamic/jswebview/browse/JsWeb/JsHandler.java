package com.tamic.jswebview.browse.JsWeb;

import com.tamic.jswebview.browse.CallBackFunction;

/**
 * Stand-in for JsWebView's JsHandler (Tamic's com.tamic.jswebview, which no registry here serves):
 * handles a page's call of a registered handler name, and answers through the function.
 */
public interface JsHandler {
    void OnHandler(String handlerName, String responseData, CallBackFunction function);
}
