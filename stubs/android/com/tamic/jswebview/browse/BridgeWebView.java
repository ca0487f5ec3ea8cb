package com.tamic.jswebview.browse;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for JsWebView's BridgeWebView (Tamic's com.tamic.jswebview, which no registry here
 * serves): a WebView with a JS bridge. Each loaded page gets window.WebViewJavascriptBridge, whose
 * callHandler(name, data, callback) reaches the JsHandler registered in Java under that name (its
 * answer goes to the callback), and whose registerHandler(name, handler) lets Java's callHandler
 * reach the page (the page's answer goes to the JavaCallHandler). Calls from Java wait until the
 * bridge is in the page.
 */
public class BridgeWebView extends WebView {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},handlers={},n=0;"
            + "function str(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){var id='';"
            + "if(callback){id='js_'+(++n);callbacks[id]=callback;}JsWebBridge.send(name,str(data),id);},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "_respond:function(id,data){var c=callbacks[id];if(c){delete callbacks[id];c(data);}},"
            + "_call:function(name,data,id){var h=handlers[name];"
            + "if(h){h(data,function(r){JsWebBridge.reply(id,str(r));});}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, String> callNames = new HashMap<>();
    private final Map<String, JavaCallHandler> callBacks = new HashMap<>();
    private final List<String> queued = new ArrayList<>();
    private boolean bridgeReady;
    private int lastCallId;

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "JsWebBridge");
    }

    @Override
    public void loadUrl(String url) {
        bridgeReady = false;
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        bridgeReady = false;
        super.loadUrl(url, additionalHttpHeaders);
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, JavaCallHandler callBack) {
        String callId = "java_" + (++lastCallId);
        callNames.put(callId, handlerName);
        if (callBack != null) {
            callBacks.put(callId, callBack);
        }
        run("WebViewJavascriptBridge._call(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data)
                + "," + JSONObject.quote(callId) + ")");
    }

    /** Puts the bridge into the page that finished loading and sends the calls that waited for it. */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        bridgeReady = true;
        for (String script : queued) {
            evaluateJavascript(script, null);
        }
        queued.clear();
    }

    private void run(String script) {
        if (bridgeReady) {
            evaluateJavascript(script, null);
        } else {
            queued.add(script);
        }
    }

    /** What the page's script calls; it runs off the main thread, so the work is posted to it. */
    private class Bridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    JsHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.OnHandler(handlerName, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                BridgeWebView.this.run("WebViewJavascriptBridge._respond("
                                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    String handlerName = callNames.remove(callId);
                    JavaCallHandler callBack = callBacks.remove(callId);
                    if (callBack != null) {
                        callBack.OnHandler(handlerName, data);
                    }
                }
            });
        }
    }
}
