package com.quatatec.lib_component_canvas.ui.billiardsWebview;

import android.webkit.JavascriptInterface;

/**
 * The "android" object the H5 game page calls: it reads the player data and reports events, which
 * go to the web view's delegate on the main thread.
 */
public class MainJavaScriptInterface {
    private final BridgeWebView webView;

    public MainJavaScriptInterface(BridgeWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String getUserData() {
        return webView.getUserDataJson();
    }

    @JavascriptInterface
    public void callback(String event, String data, int code) {
        webView.post(() -> {
            if (webView.getDelegate() != null) {
                webView.getDelegate().handlerGameH5CallBack(event, data, code);
            }
        });
    }
}
