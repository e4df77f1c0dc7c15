/*
 * Passes the queried chat charge settings to ChatChargePresenter's view and toasts the reason on
 * error; onFinish does nothing.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.ChatChargeRespone

class ChatChargeCallback(
    private val presenter: ChatChargePresenter
) : HttpCallback<ChatChargeRespone>() {

    override fun onSuccess(data: ChatChargeRespone) {
        // The view is force-unwrapped, so a view detached before the reply arrives throws a
        // NullPointerException.
        presenter.view!!.queryChatChargeSettingSuccess(data)
    }

    override fun onError(reason: String?, code: Int) {
        ToastUtils.showToast(reason)
    }

    override fun onFinish() {
    }

}
