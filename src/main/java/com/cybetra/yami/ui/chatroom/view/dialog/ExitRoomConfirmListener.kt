package com.cybetra.yami.ui.chatroom.view.dialog

import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.common.utils.DialogUtils

/**
 * Confirmed leaving the room while on a seat: the room screen finishes.
 */
class ExitRoomConfirmListener : DialogUtils.ClickListener {
    override fun confirm() {
        EventBusPoster.post("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
    }

    override fun cancel() {}
}
