/*
 * Chrome client for the fragment's web view. It grows database quota on request and forwards page
 * titles to the fragment's title callback, dropping blank-page titles and titles that appear
 * inside the current URL.
 */
package com.cybetra.yami.common.xh5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
    final XBrowserFragment fragment;

    BrowserChromeClient(XBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the size the page estimates and ignores the current quota; for example, an
        // estimate of 5 MB yields a 10 MB quota.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        //设置标题
        if (fragment.titleCallback != null) {
            // An about:blank title shows the fragment's error layout, and the title is then
            // treated as an empty string.
            if (TextUtils.equals("about:blank", title)) {
                if (fragment.context != null) {
                    fragment.mErrorLy.setVisibility(View.VISIBLE);
                }
                title = "";
            }
            if (fragment.webView != null) {
                String webUrl = fragment.webView.getUrl();
                // A title contained in the current URL is dropped, so the bar keeps its earlier
                // text. Since any string contains "", the blank-page case also returns here
                // whenever the URL is non-empty.
                if (!TextUtils.isEmpty(webUrl) && webUrl.contains(title)) {
                    return;
                }
            }
            if (fragment.context != null) {
                fragment.titleCallback.onTitleChanged(title);
            }
        }
    }
}
