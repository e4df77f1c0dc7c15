/*
 * Middle step of the blacklist chain. When the IM blacklist call succeeds, it removes the PRIVATE
 * conversation for the same session. A failure toasts the IM error text and reports the add as
 * failed.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class BlacklistOperationCallback extends io.rong.imlib.RongIMClient.OperationCallback {

    /**
     * Despite its name, this holds the BlacklistCheckCallback, whose presenter and sessionId it
     * reads.
     */
    final BlacklistCheckCallback presenter;

    BlacklistOperationCallback(BlacklistCheckCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

        ToastUtils.showToast(e.getMessage());
        presenter.presenter.view.showBlacklistAddFailed();
    }

    @Override
    public void onSuccess() {
        RongImHelper.removeConversation(Conversation.ConversationType.PRIVATE, presenter.sessionId, new BlacklistAddCallback(this));
    }
}
