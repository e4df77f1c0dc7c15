/*
 * Ends the remove-from-blacklist path started by ChatUpRequestCallback. On success it calls
 * showCount on the view with that request's type and customer id. On error it toasts a generic
 * message.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.R
import com.quatatec.lib_component_common.util.ToastUtils
import io.rong.imlib.RongIMClient

class ConversationOperationCallback(private val request: ChatUpRequestCallback) : RongIMClient.OperationCallback() {

    override fun onSuccess() {
        request.presenter.view?.showCount(request.type, request.customerId)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        ToastUtils.show(request.presenter.context?.getString(R.string.operation_error))
    }
}
