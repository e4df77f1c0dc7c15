/*
 * Second step of the add-to-blacklist path from ChatUpRequestCallback. Once the add succeeds, it
 * removes the private conversation with that customer, and RongResultCallback finishes the chain.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.R
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.chat.message.RongImHelper
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class RongOperationCallback(val request: ChatUpRequestCallback) : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        RongImHelper.removeConversation(Conversation.ConversationType.PRIVATE, request.customerId, RongResultCallback(this))
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        ToastUtils.show(request.presenter.context?.getString(R.string.operation_error))
    }
}
