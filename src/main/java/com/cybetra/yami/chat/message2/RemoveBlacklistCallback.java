/*
 * After RongIM reports success, asks the owning SendGroupCallback's presenter to post a fixed tip
 * message into that owner's group. A failure posts nothing.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;

class RemoveBlacklistCallback extends RongIMClient.OperationCallback {
    final SendGroupCallback owner;

    RemoveBlacklistCallback(SendGroupCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.presenter.sendTipsMessage(owner.groupId, "你已将对方移出黑名单");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
