package com.cybetra.yami.common.scheme.ui.browserHelp;

import android.webkit.WebView;

import com.cybetra.yami.common.scheme.ui.vas_sonic.SonicSessionClient;

/**
 * The session client of a browser page: holds the page's WebView and starts loading the
 * session's url in it.
 */
public class BrowserHelper extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void startLoad() {
        if (webView != null && request != null) {
            webView.loadUrl(request.getUrl());
        }
    }
}
