/*
 * WebView with a transparent background and normal touch handling, set up in its constructor with
 * JavaScript, DOM storage, a wide viewport, a fixed text zoom, an app cache directory and a custom
 * user agent. Each download URL is handed to another app through an ACTION_VIEW intent rather than
 * downloaded by the view.
 */
package com.cybetra.yami.common.xh5.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import android.annotation.SuppressLint;

import com.cybetra.yami.scheme.util.UserAgentUtils;
import com.cybetra.yami.ui.app.App;

public class XWebView extends WebView {

    public XWebView(Context context) {
        this(context,null);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        // Settings are applied once, when the view is built, after it is made clickable.
        initWebSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {

        /** 设置背景色 */
        this.setBackgroundColor(0x00000000);
        /** 设置下载监听器 */
        this.setDownloadListener((url, s1, s2, s3, l) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // A new task is required because getContext() may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open this URL; ignore the download.
            }
        });
        WebSettings webSettings = getSettings();
        /** 设置与Js交互 */
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        /** 自适应屏幕 */
        webSettings.setUseWideViewPort(true);
        // Page text ignores the system font-size setting.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        /** 设置webView的数据库权限打开 */
        webSettings.setDatabaseEnabled(true);

        /** 设置缓存 */
        webSettings.setAppCacheEnabled(true);

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        /** 设置缓存路径 */
        webSettings.setAppCachePath(App.getInstance().getDir("appcache", 0).getPath());
        // The mixed-content setting is guarded because it exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The whole user agent is replaced by the string from UserAgentUtils.
        webSettings.setUserAgentString(UserAgentUtils.getUserAgentJson(getContext()));
    }

}
