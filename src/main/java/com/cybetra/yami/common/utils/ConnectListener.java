/*
 * Handles the result of one RongIM connect attempt for a user. An incorrect-token error waits 10
 * seconds and then asks ReconnectTokenAction for a new token. An existing connection goes straight
 * to UserSession.initRongIm with the stored callback. Any other error runs DelayedReconnectAction
 * after 5 seconds. Success posts "rc_connect_success" with the user id, then calls initRongIm.
 */
package com.cybetra.yami.common.utils;

import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.ui.user.bean.User;
import com.cybetra.yami.ui.user.utils.Callbacks.VoidCallback;

import io.rong.imlib.RongIMClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;

final class ConnectListener extends RongIMClient.ConnectCallback {
    /**
     * ReconnectTokenAction reads this, and it may be null.
     */
    final User user;
    final VoidCallback callback;

    ConnectListener(final VoidCallback cb, final User user) {
        this.callback = cb;
        this.user = user;
    }

    @Override
    public void onError(RongIMClient.ConnectionErrorCode code) {
        if (code == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
            Observable.timer(10L, TimeUnit.SECONDS).subscribe(new ReconnectTokenAction(this));
        } else if (code == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
            UserSession.initRongIm(this.callback);
        } else {
            Observable.timer(5L, TimeUnit.SECONDS).subscribe(new DelayedReconnectAction(this));
        }

    }

    @Override
    public void onSuccess(String userId) {
        EventBusUtils.postEventWithObject("rc_connect_success", userId);
        UserSession.initRongIm(this.callback);
    }

    @Override
    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
    }
}
