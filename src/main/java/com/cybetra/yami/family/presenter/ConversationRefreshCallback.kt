/*
 * Finishes the quit-family chain once the group conversation has been removed: it posts a list
 * refresh for the group and shows save success, and on error nothing is refreshed or shown.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.EventBusUtils
import io.rong.imlib.RongIMClient

class ConversationRefreshCallback internal constructor(private val owner: ConversationJoinCallback) : RongIMClient.ResultCallback<Boolean?>() {

    override fun onSuccess(result: Boolean?) {
        EventBusUtils.postEventWithObject("CONVERSATION_LIST_REFRESH", owner.groupId)
        FamilyInfoPresenter.viewOf(owner.presenter).showSaveSuccess()
    }

    override fun onError(code: RongIMClient.ErrorCode?) {}
}
