package com.cybetra.yami.ui.app;

import com.orhanobut.hawk.Hawk;
import com.cybetra.yami.appconfig.AppConfigHolder;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.AppConfigDictionary;

/**
 * Keeps the start-up config, the splash ad read by the next launch and the server tabs read by
 * MainBottomTabBar.
 */
class AppConfigCallback extends HttpCallback<AppConfigDictionary> {
    final SplashActivity activity;

    AppConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(AppConfigDictionary config) {
        if (config == null) {
            return;
        }
        AppConfigHolder.INSTANCE.setAppConfig(config);
        // A config without an ad or tabs clears the stored ones, so a withdrawn ad is not shown.
        Hawk.put("SP_SPLASH_AD_BEAN", config.splashAd);
        Hawk.put("SP_HOME_APP_TABS", config.appTabs);
    }
}
