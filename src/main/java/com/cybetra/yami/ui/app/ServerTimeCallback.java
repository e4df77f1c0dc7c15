package com.cybetra.yami.ui.app;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.TimeStamp;
import com.cybetra.yami.ui.user.utils.TimestampCache;

/**
 * Stores how far the device clock is ahead of the server, which ApiClient subtracts from its
 * request timestamps.
 */
class ServerTimeCallback extends HttpCallback<TimeStamp> {
    final SplashActivity activity;

    ServerTimeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(TimeStamp timeStamp) {
        if (timeStamp != null && timeStamp.timestamp > 0) {
            TimestampCache.saveTimestamp(App.getInstance(), System.currentTimeMillis() - timeStamp.timestamp);
        }
    }
}
