/*
 * Logs the user out on the server, and if the Rong call client holds a call session, hangs up that
 * call. HangUpCallback tells the view about the logout.
 */
package com.cybetra.yami.presenter;

import com.cybetra.yami.common.base.BasePresenter;
import com.cybetra.yami.common.http.ApiClient;
import com.cybetra.yami.ui.user.contract.LogoutContract;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

public class CallHangUpPresenter  extends BasePresenter<LogoutContract.LogoutView> implements LogoutContract.LogoutPresenter  {
    @Override
    public void onLogout() {
        subscribe2(ApiClient.getOrderApi().logout(), new HangUpCallback(this));
        RongCallClient giInstance = RongCallClient.getInstance();
        // Without a client instance or an active session there is no call to end, so only the
        // logout request is sent.
        if (giInstance != null) {
            RongCallSession rongCallSession = giInstance.getCallSession();
            if (rongCallSession != null) {
               RongCallClient.getInstance().hangUpCall(rongCallSession.getCallId());
            }
        }
    }

}
