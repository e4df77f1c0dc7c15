/*
 * Handles the HTTP reply for a conversation user's block state and pushes one boolean to the
 * private chat presenter's view. Start, error, failure and finish are all empty, so the view hears
 * nothing unless the request succeeds.
 */
package com.cybetra.yami.chat.message2;

import com.cybetra.yami.common.http.HttpCallback;
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo;

class BlackStatusCallback extends HttpCallback<ConversationUserInfo> {
    final PrivateChatPresenterImpl presenter;

    BlackStatusCallback(PrivateChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onSuccess(ConversationUserInfo response) {
        // Only a blackStatus of 1 or 3 shows as blocked; for example 0 or 2 yields false.
        presenter.view.showBlackStatus(response.blackStatus == 1 || response.blackStatus == 3);
    }

    @Override
    protected void onError(String error) {
    }

    @Override
    protected void onFailure(String msg, int code) {

    }

    @Override
    public void onFinish() {

    }
}
