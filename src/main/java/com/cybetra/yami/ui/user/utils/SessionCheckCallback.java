/*
 * Handles the server's reply to a session check: if a reply arrives and reports the token as not
 * valid, the local user session is logged out.
 */
package com.cybetra.yami.ui.user.utils;

import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.user.bean.NewUsercheckSessionBean;

public final class SessionCheckCallback extends HttpCallback<NewUsercheckSessionBean> {
    @Override
    protected void onSuccess(NewUsercheckSessionBean response) {
        // A null reply, or a request that fails, leaves the session as it is.
        if (response != null && !response.isTokenCheck()) {
            UserSession.logout();
        }
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onFailure(String throwableMessage) {
    }

    @Override
    public void onComplete() {
    }
}
