package com.cybetra.yami.ui.msg.plugins.media.callkit;

import io.reactivex.functions.Consumer;

/**
 * Result of the call permission request (microphone, and camera for video): the screen goes on
 * with the call or closes (onMediaSwitched).
 */
class PermissionRequestConsumer implements Consumer<Boolean> {
    final BaseCallActivity activity;

    PermissionRequestConsumer(BaseCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        activity.onMediaSwitched(granted != null && granted);
    }
}
