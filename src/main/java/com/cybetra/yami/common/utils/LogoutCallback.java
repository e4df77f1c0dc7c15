/*
 * Response handler for the server logout request, with all its work in onComplete. That method
 * clears the local session and the tracker user id, posts a refresh event, then opens the
 * code-login screen and the login screen in that order.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.content.Intent;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.activity.LoginActivity;
import com.cybetra.yami.ui.user.activity.LoginCodeActivity;
import com.quatatec.lib_component_common.util.EventBusUtils;

final class LogoutCallback extends HttpCallback {

    final Context context;

    LogoutCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void onComplete() {
        // Session state is cleared before the login screens start, so they find a logged-out user.
        UserSession.logout();
        EventTracker.clearUserId();
        EventBusUtils.postEventWithObject("login_out_refresh", "refresh_bottom");
        Intent intent = new Intent(context, LoginCodeActivity.class);
        context.startActivity(intent);
        LoginActivity.Companion.start(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    protected void onError(String msg) {
    }

    @Override
    protected void onSuccess(Object tObject) {
    }
}
