/*
 * Receives the result of a call-permissions HTTP request and passes it, with the index given at
 * construction, to the private-chat view. A null response, or a presenter with no view, is dropped
 * without notice. A failure message is shown as a toast after the base class has handled it.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone;
import com.quatatec.lib_component_common.util.ToastUtils;

class CallPermissionsCallback extends HttpCallback<CallPermissionsRespone> {
    final PrivateChatPresenter presenter;
    final int index;

    CallPermissionsCallback(PrivateChatPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    protected void onSuccess(CallPermissionsRespone callPermissionsRespone) {
        if (callPermissionsRespone != null && presenter.view != null) {
            presenter.view.onCallPermissionsLoaded(index, callPermissionsRespone);
        }
    }

    @Override
    protected void onFailure(String str) {
        super.onFailure(str);
        ToastUtils.showToast(str);
    }
}
