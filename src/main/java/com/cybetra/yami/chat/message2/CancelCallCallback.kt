/*
 * Finishes a call cancellation. On success it sends a disconnect message whose reason depends on
 * whether this side is the caller. In onFinish it shows the matching toast and closes the call
 * activity.
 */
package com.cybetra.yami.chat.message2

import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean

internal class CancelCallCallback(private val helper: VideoCallPresenter, private val isCaller: Boolean) :
    HttpCallback<MakePhoneCallBean?>() {
    override fun onStart() {

    }

    override fun onSuccess(bean: MakePhoneCallBean?) {
        if (isCaller) {
            helper.sendDisconnectMessage(MsgVideoCallEntity.CallDisconnectedReason.CANCEL.value)
        } else {
            helper.sendDisconnectMessage(MsgVideoCallEntity.CallDisconnectedReason.REMOTE_NO_RESPONSE.value)
        }
    }

    override fun onFailure(message: String) {

    }

    override fun onFinish() {
        // With no context the toast text is null. Otherwise the caller sees the cancel text and
        // the other side sees the no-response text.
        ToastUtils.showToast(if (helper.mContext == null) null else if (isCaller) helper.mContext?.getString(R.string.cancel_call_video) else helper.mContext?.getString(
            R.string.cancel_call_video_not_response))
        helper.activity?.finish()
    }
}
