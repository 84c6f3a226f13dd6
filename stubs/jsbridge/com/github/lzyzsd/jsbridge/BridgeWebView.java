// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (JsBridge, not served): a WebView whose
// page sends messages with WebViewJavascriptBridge.send(data); each reaches the default handler on
// the main thread, and its answer goes back to the page's window.onBridgeResponse(data).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String data) {
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no default handler set, the page's message is dropped and no answer
                        // goes back, unlike JsBridge, whose built-in default handler answers every
                        // message.
                        if (mDefaultHandler != null) mDefaultHandler.handler(data, responder());
                    }
                });
            }
        }, "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    private CallBackFunction responder() {
        return new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                loadUrl("javascript:window.onBridgeResponse&&window.onBridgeResponse("
                        + JSONObject.quote(data) + ")");
            }
        };
    }
}
