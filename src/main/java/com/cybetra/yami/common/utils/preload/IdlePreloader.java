package com.cybetra.yami.common.utils.preload;

import android.app.Application;
import android.webkit.WebSettings;

import com.cybetra.yami.common.utils.LogUtils;

/**
 * Work done once the splash screen's main thread is idle: loads the WebView provider, so the
 * first in-app browser page opens without that delay.
 */
public class IdlePreloader {

    public static void preload(Application application) {
        try {
            WebSettings.getDefaultUserAgent(application);
        } catch (RuntimeException e) {
            LogUtils.error("IdlePreloader", e.getMessage());
        }
    }
}
