/*
 * Applies a changed group notification status: it stores the inverse of muted in
 * ConversationMuteStore, which saveFamilySettings later reads, sets allow-invite to muted and
 * posts a list refresh; errors change nothing.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.EventBusUtils
import com.cybetra.yami.ui.user.utils.ConversationMuteStore
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class NotificationStatusCallback internal constructor(private val presenter: FamilyInfoPresenter, private val targetId: String, private val muted: Boolean) : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus?>() {

    override fun onSuccess(status: Conversation.ConversationNotificationStatus?) {
        ConversationMuteStore.instance.setMuted(targetId, !muted)
        FamilyInfoPresenter.viewOf(presenter).setAllowInvite(muted)
        EventBusUtils.postEventWithObject("CONVERSATION_LIST_REFRESH", targetId)
    }

    override fun onError(code: RongIMClient.ErrorCode?) {}
}
