/*
 * Once RongIM removes the user from its blacklist, tells the blacklist view which position and
 * user were removed.
 */
package com.cybetra.yami.chat.message2

import io.rong.imlib.RongIMClient

internal class RongBlacklistCallback(val owner: BlacklistUserCallback) : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        owner.presenter.view.removeFromBlackListSuccess(owner.position, owner.user)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {

    }
}
