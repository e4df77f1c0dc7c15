/*
 * WebView client for the browser fragment that reads and writes the fragment's fields to drive its
 * loading and error views. onReceivedError shows the error layout and sets pageLoaded.
 * onPageFinished hides the centre loading, hides the error view when a reload finished without
 * that flag, and then clears both flags. A scheme URL that fails to load goes to handleUrl instead
 * of the error view. Resource requests go to the Sonic session client when the fragment has one.
 */
package com.cybetra.yami.common.xh5;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.RequiresApi;

import com.cybetra.yami.common.scheme.ui.SchemeWebViewClient;
import com.cybetra.yami.scheme.util.SchemeNavigator;

/**
 * Web客户端
 */
class XBrowserWebClient extends SchemeWebViewClient {
    final XBrowserFragment fragment;

    XBrowserWebClient(XBrowserFragment fragment, FragmentActivity hostActivity, String title) {
        super(hostActivity, title);
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The Sonic session is told the page finished only when the fragment holds a session.
        if (fragment.sonicSession != null) {
            fragment.sonicSession.getSessionClient().notifyPageFinished(url);
        }

        // 非弹窗模式下，隐藏中央loading
        if (!fragment.dialogStyle && null != fragment.activity && fragment.svgCenterLoading != null) {
            fragment.svgCenterLoading.setVisibility(View.GONE);
        }

        // 重试后页面加载成功时，延迟隐藏错误视图
        if (fragment.reloadRequested && !fragment.pageLoaded
                && null != fragment.activity && view != null) {
            // Runs only when a reload finished and onReceivedError did not set pageLoaded for this
            // load. the activity is checked again because it may be cleared during the 150 ms
            // delay.
            view.postDelayed(() -> {
                if (null != fragment.activity && fragment.mErrorLy != null) {
                    fragment.mErrorLy.setVisibility(View.GONE);
                }
            }, 150);
        }

        // 重置标志
        fragment.pageLoaded = false;
        // Both flags are cleared after every finished page, so a later retry must set
        // reloadRequested again before the error view is hidden.
        fragment.reloadRequested = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failed scheme URL is routed like a navigation and never shows the error layout.
        if (SchemeNavigator.isSchemeUrl(failingUrl)) {
            handleUrl(view, failingUrl);
        } else {
            // 仅在Activity存活时更新UI
            if (null != fragment.activity && fragment.mErrorLy != null) {
                fragment.mErrorLy.setVisibility(View.VISIBLE);
                // Setting this flag keeps onPageFinished from hiding the error layout for the
                // failed load.
                fragment.pageLoaded = true;
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load; no certificate error is ever allowed to proceed.
        handler.cancel();
    }

    @Override
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            // The newer request form is turned into its URL string, so both overloads share the
            // Sonic interception below.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            if (null != fragment.sonicSession && null != fragment.sonicSession.getSessionClient()) {
                // The session client's result is cast to a WebResourceResponse. A null result, a
                // missing session or a caught exception returns null, so the WebView loads the
                // resource itself.
                return (WebResourceResponse) fragment.sonicSession.getSessionClient().interceptRequest(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
