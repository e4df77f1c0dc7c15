/*
 * Checks a server reply and, when it reads as true, follows up with a RongImHelper blacklist call
 * whose callback chain reports back to the presenter's view.
 */
package com.cybetra.yami.chat.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.common.http.HttpCallback

class ChatUpRequestCallback(val presenter: DefenderPresenter, val type: Int?, val customerId: String?) : HttpCallback<Any>() {

    override fun onSuccess(o: Any?) {
        // Success means only that the reply's string form contains "true".
        if (o != null && o.toString().contains("true")) {
            // A null type or any type other than 1 removes from the blacklist, and only 1 adds.
            if (type == null || type != 1) {
                RongImHelper.removeFromBlacklist(customerId, ConversationOperationCallback(this))
            } else {
                RongImHelper.addToBlacklist(customerId, RongOperationCallback(this))
            }
        } else {
            ToastUtils.show(presenter.context?.getString(R.string.operation_error))
        }
    }

    override fun onError(s: String?) {
        super.onError(s)
        ToastUtils.show(s)
    }
}
