/*
 * Handles a throttled tap on the title bar's back icon. The fragment's web view steps back a page
 * only when it has history and the activity's jump URI carries can_go_back=1; in every other case
 * the activity closes. An exception during the check also closes the activity, so a tap always
 * either navigates or finishes.
 */
package com.cybetra.yami.common.xh5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.cybetra.yami.scheme.util.UrlParams;
import com.cybetra.yami.scheme.util.UrlParser;
import com.cybetra.yami.common.listener.ThrottledClickListener;

class BackClickListener extends ThrottledClickListener {
    final XBrowserActivity activity;
    final XBrowserFragment fragment;

    BackClickListener(XBrowserActivity activity, XBrowserFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void onViewClicked(View v) {
        try {
            WebView webView = fragment.createLoadingPage();
            if (webView != null && webView.canGoBack()) {
                if (!TextUtils.isEmpty(activity.jumpUri)) {
                    UrlParams urlParams = UrlParser.parseParams(activity.jumpUri);
                    // Only the exact value "1" goes back; a missing key or any other value falls
                    // through to finish().
                    if (TextUtils.equals("1", urlParams.getValue("can_go_back"))) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            activity.finish();
        }
    }
}
