/*
 * Handles a throttled tap on the title bar's right icon. When the activity's jump URI has
 * is_show_kefu=1 it opens KeFuActivity natively; otherwise it asks the loaded page to handle the
 * tap through its openNative JavaScript function.
 */
package com.cybetra.yami.common.xh5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.cybetra.yami.scheme.util.UrlParams;
import com.cybetra.yami.scheme.util.UrlParser;
import com.cybetra.yami.common.listener.ThrottledClickListener;
import com.cybetra.yami.ui.user.activity.KeFuActivity;

class KefuClickListener extends ThrottledClickListener {
    final XBrowserActivity activity;
    final XBrowserFragment fragment;

    KefuClickListener(XBrowserActivity activity, XBrowserFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void onViewClicked(View v) {
        UrlParams urlParams = UrlParser.parseParams(activity.jumpUri);
        String value = urlParams.getValue("is_show_kefu");
        // bindTitleBarActions shows the iv_lxkf_icon drawable for this same is_show_kefu=1 value,
        // so the icon and this branch agree.
        if (TextUtils.equals("1", value)) {
            activity.openActivity(KeFuActivity.class);
        } else {
            WebView webView = fragment.createLoadingPage();
            if (webView != null) {
                webView.loadUrl("javascript:(function() { openNative()})()");
            }
        }
    }
}
