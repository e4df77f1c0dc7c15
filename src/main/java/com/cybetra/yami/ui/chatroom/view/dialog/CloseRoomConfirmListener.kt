package com.cybetra.yami.ui.chatroom.view.dialog

import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.common.utils.DialogUtils

/**
 * Confirmed closing the room: the room screen finishes, which leaves the room.
 */
class CloseRoomConfirmListener : DialogUtils.ClickListener {
    override fun confirm() {
        EventBusPoster.post("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
    }

    override fun cancel() {}
}
