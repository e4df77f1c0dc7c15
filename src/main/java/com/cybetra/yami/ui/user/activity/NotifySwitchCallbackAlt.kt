/*
 * Handles the outcome of a mute request. On success it syncs the switch, ConversationMuteStore and
 * the cl_show_detail row to checkedRef's value. On failure it only shows a toast.
 */
package com.cybetra.yami.ui.user.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.widget.others.SwitchButton
import com.cybetra.yami.ui.user.utils.ConversationMuteStore
import io.rong.imlib.RongIMClient
import kotlin.jvm.internal.Ref

class NotifySwitchCallbackAlt(
    private val switchButton: SwitchButton,
    private val checkedRef: Ref.BooleanRef,
    private val activity: NewMsgNotifySettingActivity
) : RongIMClient.OperationCallback() {
    override fun onError(code: RongIMClient.ErrorCode?) {
        ToastUtils.showToast("操作失败")
    }

    override fun onSuccess() {
        switchButton.setChecked(checkedRef.element)
        ConversationMuteStore.instance.setMuted(checkedRef.element)
        // The row follows isMuted as read back after setMuted, so it is visible only when muted.
        activity.findViewById<ConstraintLayout>(R.id.cl_show_detail)?.visibility =
            if (ConversationMuteStore.instance.isMuted) View.VISIBLE else View.GONE
    }
}
