/*
 * Receives the result of pinning or unpinning a group conversation for
 * FamilyInfoPresenter.setFamilyFlag; success posts a conversation-list refresh for targetId and
 * sets the allow-join switch to the requested value, while an error forces it off.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.EventBusUtils
import io.rong.imlib.RongIMClient

class ConversationMuteCallback internal constructor(private val presenter: FamilyInfoPresenter, val targetId: String, private val muted: Boolean) : RongIMClient.ResultCallback<Boolean?>() {

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        FamilyInfoPresenter.viewOf(presenter).setAllowJoin(false)
    }

    override fun onSuccess(result: Boolean?) {
        EventBusUtils.postEventWithObject("CONVERSATION_LIST_REFRESH", targetId)
        FamilyInfoPresenter.viewOf(presenter).setAllowJoin(muted)
    }
}
