/*
 * Handles the server reply to a call request made by VideoCallPresenter.
 */
package com.cybetra.yami.chat.message2

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean

internal class CallRequestCallback(
    private val helper: VideoCallPresenter,
    private val call: MakePhoneCallBean?
) : HttpCallback<MakePhoneCallBean?>() {
    override fun onStart() {

    }

    override fun onFinish() {

    }

    override fun onSuccess(bean: MakePhoneCallBean?) {
        super.onSuccess(bean)
        // The reply's room id is replaced with the original request's room id, or an empty string
        // if that is missing. A null reply stays null.
        bean?.roomId = if (call?.roomId == null) "" else call.roomId
        // callType and callBean are stored on the presenter first, then passed on to
        // cancelCallRequest and stopPreview.
        helper.callType = 1
        helper.callBean = bean
        helper.cancelCallRequest(helper.callType, helper.callBean)
        helper.stopPreview()
    }

    override fun onFailure(message: String) {
        ToastUtils.showToast(message)
        // Any failure closes the call screen after showing the message.
        helper.activity?.finish()
    }


}
