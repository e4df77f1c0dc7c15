/*
 * Reports the result of a text chat charge change to ChatChargePresenter's view, toasting the
 * reason on error; onFinish is left empty.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.ChatChargeSettingResult

class ChatChargeSettingCallback(
    private val presenter: ChatChargePresenter
) : HttpCallback<ChatChargeSettingResult>() {

    override fun onSuccess(data: ChatChargeSettingResult) {
        // Assumes the view is still attached; a null view throws here.
        presenter.view!!.modifyTextChatChargeSettingResult(data)
    }

    override fun onError(reason: String?, code: Int) {
        ToastUtils.showToast(reason)
    }

    override fun onFinish() {

    }

}
