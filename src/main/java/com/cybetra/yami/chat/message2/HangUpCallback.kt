/*
 * Finishes a hang-up once the server call completes. Depending on callState, it sends a disconnect
 * message and shows a toast. It then leaves the Zego room and closes the call activity.
 */
package com.cybetra.yami.chat.message2

import com.garrolia.pick.im.model.privatechat.MsgVideoCallEntity
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean

internal class HangUpCallback(
    private val helper: VideoCallPresenter,
    private val callState: Int,
    private val isLocalHangup: Boolean
) : HttpCallback<MakePhoneCallBean>() {

    override fun onFinish() {
        // State 2 sends no disconnect message. Any other state sends a local or remote hang-up
        // reason, chosen by isLocalHangup.
        if (callState != 2) {
            if (isLocalHangup) {
                helper.sendDisconnectMessage(MsgVideoCallEntity.CallDisconnectedReason.HANGUP.value)
            } else {
                helper.sendDisconnectMessage(MsgVideoCallEntity.CallDisconnectedReason.REMOTE_HANGUP.value)
            }
        }
        // States other than 0, 1 and 2 show no toast but still log out and finish.
        when (callState) {
            0 -> ToastUtils.showToast(helper.activity?.getString(R.string.end_call))
            1 -> ToastUtils.showToast(helper.activity?.getString(R.string.insufficient_balance))
            2 -> ToastUtils.showToast(helper.activity?.getString(R.string.call_video_hang_up_other))
        }
        // The room is left only when the room id is non-empty; a null id counts as length 0.
        if ((helper.roomId?.length ?: 0) > 0) {
            helper.engine?.logoutRoom(helper.roomId)
        }

        helper.activity?.finish()
    }

}
