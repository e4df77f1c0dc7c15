package com.cybetra.yami.ui.app;

import io.reactivex.functions.Consumer;

/**
 * The splash goes on whether or not READ_PHONE_STATE was granted.
 */
class SplashPermissionCallback implements Consumer<Boolean> {
    final SplashActivity activity;

    SplashPermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The request is made from a start-up task thread, so navigation (and the ad countdown's
     * handler) is moved to the main thread.
     */
    @Override
    public void accept(Boolean granted) {
        activity.runOnUiThread(() -> {
            activity.prepareOneClickLogin();
            activity.navigateNext();
        });
    }
}
