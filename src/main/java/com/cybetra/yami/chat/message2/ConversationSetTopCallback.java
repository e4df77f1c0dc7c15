/*
 * Takes the result of pinning or unpinning a conversation and tells the list view of the new top
 * state only when the store reports true; errors are dropped.
 */
package com.cybetra.yami.chat.message2;


import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationSetTopCallback extends RongIMClient.ResultCallback<Boolean> {
    final Conversation conversation;
    /**
     * The requested top state, passed on to the view unchanged.
     */
    final boolean top;
    final ConversationListPresenter loader;

    ConversationSetTopCallback(ConversationListPresenter loader, Conversation conversation, boolean top) {
        this.loader = loader;
        this.conversation = conversation;
        this.top = top;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (result) {
            loader.view.onConversationTopChanged(this.conversation, this.top);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
