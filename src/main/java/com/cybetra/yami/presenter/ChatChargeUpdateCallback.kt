/*
 * Has the same shape as the voice variant but handles video: the index captured at construction is
 * returned with the result to modifyVideoChatSettingSuccess.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.ChatChargeSettingResult

class ChatChargeUpdateCallback(
    private val presenter: ChatChargePresenter,
    private val index: Int
) : HttpCallback<ChatChargeSettingResult>() {

    override fun onSuccess(data: ChatChargeSettingResult) {
        presenter.view!!.modifyVideoChatSettingSuccess(index, data)
    }

    /**
     * On error only the reason is toasted; the view is not called.
     */
    override fun onError(reason: String?, code: Int) {
        ToastUtils.showToast(reason)
    }

    override fun onFinish() {

    }

}
