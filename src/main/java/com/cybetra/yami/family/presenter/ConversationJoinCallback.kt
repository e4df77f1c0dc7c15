/*
 * Handles the server reply to leaving a family: on success it removes the group's local
 * conversation and passes itself to ConversationRefreshCallback, which reads its groupId and
 * presenter, while a failure only toasts the server message.
 */
package com.cybetra.yami.family.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.chat.message.RongImHelper
import io.rong.imlib.model.Conversation

class ConversationJoinCallback internal constructor(val presenter: FamilyInfoPresenter, val groupId: String) : HttpCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        RongImHelper.removeConversation(Conversation.ConversationType.GROUP, groupId, ConversationRefreshCallback(this))
    }

    override fun onFailure(message: String, code: Int) {
        ToastUtils.showToast(message)
    }
}
