/*
 * Handles a MakePhoneCallBean HTTP reply for a held call session. Only onSuccess accepts the call,
 * through RongCallClient using the session's call id, so a failed request never accepts it and
 * instead shows the failure message as a toast. The start and finish handlers do nothing.
 */
package com.cybetra.yami.ui.msg.plugins.media.callkit;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

class AcceptCallCallback extends HttpCallback<MakePhoneCallBean> {
    final SingleCallActivity activity;
    final RongCallSession finalSession;

    AcceptCallCallback(SingleCallActivity activity, RongCallSession session) {
        this.activity = activity;
        this.finalSession = session;
    }

    @Override
    protected void onSuccess(MakePhoneCallBean bean) {
        RongCallClient.getInstance().acceptCall(finalSession.getCallId());
    }

    @Override
    protected void onFailure(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
