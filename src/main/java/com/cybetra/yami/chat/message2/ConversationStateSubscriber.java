/*
 * After the server accepts a change to a private conversation, reads that conversation from the IM
 * client so ConversationTopCallback can set the view's top switch from it. Server errors and
 * failures only show the message as a toast and leave the switch unchanged.
 */
package com.cybetra.yami.chat.message2;

import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.chat.message.RongImHelper;
import com.cybetra.yami.common.http.HttpCallback;

import io.rong.imlib.model.Conversation;

class ConversationStateSubscriber extends HttpCallback<Object> {
    final PrivateChatPresenterImpl presenter;
    final String targetId;

    ConversationStateSubscriber(PrivateChatPresenterImpl privateChatPresenterImpl, String targetId) {
        this.presenter = privateChatPresenterImpl;
        this.targetId = targetId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onSuccess(Object result) {
        // The switch reflects the state stored by the IM client, not the HTTP result.
        RongImHelper.getConversation(Conversation.ConversationType.PRIVATE, this.targetId, new ConversationTopCallback(this.presenter));
    }

    @Override
    protected void onError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onFailure(String message, int errorType) {
        ToastUtils.showToast(message);
    }

    @Override
    protected void onStart() {
    }
}
