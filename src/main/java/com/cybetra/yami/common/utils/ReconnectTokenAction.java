/*
 * Timer action for ConnectListener's incorrect-token path. It asks the order API for a fresh IM
 * token and sends the response to LoginTokenCallback. It passes the user's avatar URL, nickname
 * and customer id, or empty strings when the listener has no user. Exceptions thrown while
 * building the request are caught and go no further.
 */
package com.cybetra.yami.common.utils;

import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.common.http.LifecycleSubscriber;

import rx.functions.Action1;

class ReconnectTokenAction implements Action1<Long> {
    final ConnectListener connectListener;

    ReconnectTokenAction(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void call(Long tick) {
        try {
            LifecycleSubscriber subscriber = new LifecycleSubscriber();
            String nickName = "";
            String headUrl = "";
            String customerId = "";
            if (this.connectListener.user != null) {
                headUrl = this.connectListener.user.headUrl;
                nickName = this.connectListener.user.nickName;
                customerId = this.connectListener.user.customerId;
            }

            subscriber.bindUntilDestroy(ApiClient.getOrderApi().getImToken(headUrl, nickName, customerId), new LoginTokenCallback(this));
        } catch (Exception e) {
        }

    }
}
