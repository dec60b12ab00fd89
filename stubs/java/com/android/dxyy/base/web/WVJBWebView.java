// Stand-in for WVJBWebView of WebViewJavascriptBridge for Android (wendux), which no registry
// serves: a WebView with a JavaScript bridge, reduced to the members WebActivity uses
// (registerHandler, callHandler). JS reaches native through addJavascriptInterface, native answers
// and calls JS through evaluateJavascript.
//
// Page side, injected after every page load (and usable before it through WVJBInterface):
//   WebViewJavascriptBridge.registerHandler(name, function (data, responseCallback) {...})
//   WebViewJavascriptBridge.callHandler(name, data, function (response) {...})
// A "WebViewJavascriptBridgeReady" event is fired on document once the object exists.
package com.android.dxyy.base.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    /**
     * Hands a handler's answer back to the JS caller.
     */
    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    /**
     * A native handler; data is the JSON text the page sent (or "" for none).
     */
    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private static final String InterfaceName = "WVJBInterface";

    private static final String BootstrapJs = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var id='';if(typeof d==='function'){cb=d;d=null;}"
            + "if(cb){id='cb_'+(++seq)+'_'+Date.now();callbacks[id]=cb;}"
            + "window." + InterfaceName + ".call(n,d===undefined||d===null?'':JSON.stringify(d),id);},"
            + "_respond:function(id,d){var cb=callbacks[id];if(cb){delete callbacks[id];cb(d);}},"
            + "_handle:function(n,d,id){var h=handlers[n];if(!h){return;}"
            + "h(d,function(r){if(id){window." + InterfaceName + ".respond(id,r===undefined||r===null?'':JSON.stringify(r));}});}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callbackSeq = 0;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), InterfaceName);
        super.setWebViewClient(new BridgeClient(null));
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName == null) {
            return;
        }
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /**
     * Calls the page's handler; a page that registered none ignores the call.
     */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        String id = "";
        if (callback != null) {
            id = "native_" + (++callbackSeq);
            responseCallbacks.put(id, callback);
        }
        String js = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handle("
                + JSONObject.quote(handlerName) + "," + toJsValue(data) + "," + JSONObject.quote(id) + ");";
        runJs(js);
    }

    /**
     * The client of the caller still gets every event; the bridge only adds its script once a page
     * has finished loading.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    private void runJs(final String js) {
        mainHandler.post(() -> evaluateJavascript(js, null));
    }

    /**
     * JSON text from the page is passed through as a JS value; any other object as a JS string.
     */
    private static String toJsValue(Object data) {
        if (data == null) {
            return "null";
        }
        if (data instanceof JSONObject || data instanceof Number || data instanceof Boolean) {
            return data.toString();
        }
        return JSONObject.quote(data.toString());
    }

    public final class JsInterface {
        /**
         * WebViewJavascriptBridge.callHandler from the page. Runs the handler on the main thread.
         */
        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> {
                WVJBHandler handler = handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                WVJBResponseCallback callback = result -> {
                    if (callbackId != null && callbackId.length() > 0) {
                        runJs("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._respond("
                                + JSONObject.quote(callbackId) + "," + toJsValue(result) + ");");
                    }
                };
                handler.handler(data == null ? "" : data, callback);
            });
        }

        /**
         * The page's answer to a native callHandler.
         */
        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(() -> {
                WVJBResponseCallback callback = responseCallbacks.remove(callbackId);
                if (callback != null) {
                    callback.onResult(data == null ? "" : data);
                }
            });
        }
    }

    private class BridgeClient extends WebViewClient {
        private final WebViewClient inner;

        BridgeClient(WebViewClient inner) {
            this.inner = inner;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return inner != null ? inner.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return inner != null ? inner.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (inner != null) {
                inner.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            evaluateJavascript(BootstrapJs, null);
            if (inner != null) {
                inner.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }
    }
}
