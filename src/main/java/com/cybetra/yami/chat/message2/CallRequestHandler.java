/*
 * Handles the HTTP reply to an audio call request. A non-null reply starts the audio call on the
 * private-chat view when a view is attached. A failure message is shown as a toast after the base
 * class has handled it.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.quatatec.lib_component_common.util.ToastUtils;

class CallRequestHandler extends HttpCallback<MakePhoneCallBean> {
    final PrivateChatPresenter presenter;

    CallRequestHandler(PrivateChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(MakePhoneCallBean makePhoneCallBean) {
        if (makePhoneCallBean != null && presenter.view != null) {
            presenter.view.startAudioCall(makePhoneCallBean);
        }
    }

    @Override
    protected void onFailure(String str) {
        super.onFailure(str);
        ToastUtils.showToast(str);
    }
}
