/*
 * On a successful send, shows the stored UserEntity through the view of the owner's presenter.
 * Attach and error are ignored.
 */
package com.cybetra.yami.chat.message2;

import com.garrolia.pick.im.model.privatechat.UserEntity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupWelcomeSendCallback implements IRongCallback.ISendMessageCallback {

    final WealthLevelCallback owner;
    /**
     * The entity that is shown only once the send succeeds.
     */
    final UserEntity entity;

    GroupWelcomeSendCallback(WealthLevelCallback callback, UserEntity entity) {
        this.owner = callback;
        this.entity = entity;
    }

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {
        owner.presenter.view.showUserEntity(entity);
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

    }
}
