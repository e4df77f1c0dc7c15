/*
 * Turns a fetched group conversation into the notify switch for
 * FamilyInfoPresenter.dissolveFamily: the switch is on only when a conversation came back and is
 * pinned, so a null result or an error shows it off.
 */
package com.cybetra.yami.family.presenter

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationTopCallback internal constructor(private val presenter: FamilyInfoPresenter) : RongIMClient.ResultCallback<Conversation?>() {

    override fun onSuccess(conversation: Conversation?) {
        FamilyInfoPresenter.viewOf(presenter).setNotifyEnabled(conversation != null && conversation.isTop)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        FamilyInfoPresenter.viewOf(presenter).setNotifyEnabled(false)
    }
}
