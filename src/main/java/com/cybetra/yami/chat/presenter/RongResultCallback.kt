/*
 * Last step of the add-to-blacklist path. After the conversation is removed, it calls showCount on
 * the view with the original request's type and customer id, whatever Boolean comes back. An error
 * toasts a generic message.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.R
import com.quatatec.lib_component_common.util.ToastUtils
import io.rong.imlib.RongIMClient

class RongResultCallback(private val operation: RongOperationCallback) : RongIMClient.ResultCallback<Boolean?>() {
    override fun onError(errorCode: RongIMClient.ErrorCode) {
        ToastUtils.show(operation.request.presenter.context?.getString(R.string.operation_error))
    }

    override fun onSuccess(bool: Boolean?) {
        operation.request.presenter.view?.showCount(operation.request.type, operation.request.customerId)
    }
}
