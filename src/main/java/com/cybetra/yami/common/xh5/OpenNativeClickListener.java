/*
 * Handles a throttled tap on the title bar's right text by calling the page's openNative
 * JavaScript function; nothing happens while the fragment has no web view.
 */
package com.cybetra.yami.common.xh5;

import android.view.View;
import android.webkit.WebView;

import com.cybetra.yami.common.listener.ThrottledClickListener;

class OpenNativeClickListener extends ThrottledClickListener {
    final XBrowserActivity activity;
    final XBrowserFragment fragment;

    OpenNativeClickListener(XBrowserActivity activity, XBrowserFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void onViewClicked(View v) {
        WebView webView = fragment.createLoadingPage();
        if (webView != null) {
            webView.loadUrl("javascript:(function() { openNative()})()");
        }
    }
}
