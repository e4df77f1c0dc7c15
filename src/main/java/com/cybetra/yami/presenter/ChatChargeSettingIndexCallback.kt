/*
 * Handles a voice chat charge change. It carries the index chosen when the request was made, so
 * the view knows which entry the result belongs to.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.ChatChargeSettingResult

class ChatChargeSettingIndexCallback(
    private val presenter: ChatChargePresenter,
    private val index: Int
) : HttpCallback<ChatChargeSettingResult>() {

    override fun onSuccess(data: ChatChargeSettingResult) {
        // The index is passed back unchanged along with the result; errors only toast the reason.
        presenter.view!!.modifyVoiceChatSettingSuccess(index, data)
    }

    override fun onError(reason: String?, code: Int) {
        ToastUtils.showToast(reason)
    }

    override fun onFinish() {

    }

}
