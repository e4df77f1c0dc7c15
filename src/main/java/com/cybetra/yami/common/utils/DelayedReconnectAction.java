/*
 * Timer action for ConnectListener's general-error path; when the 5-second delay ends it calls
 * UserSession.refreshUserInfo.
 */
package com.cybetra.yami.common.utils;

import rx.functions.Action1;

class DelayedReconnectAction implements Action1<Long> {
    final ConnectListener connectListener;

    DelayedReconnectAction(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void call(Long tick) {
        UserSession.refreshUserInfo();
    }
}
