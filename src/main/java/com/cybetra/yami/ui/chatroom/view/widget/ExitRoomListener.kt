package com.cybetra.yami.ui.chatroom.view.widget

import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.common.utils.DialogUtils

/**
 * Confirmed leaving from the float window: the room is released (ON_EXIT_CHAT_ROOM).
 */
class ExitRoomListener : DialogUtils.ClickListener {
    override fun confirm() {
        EventBusPoster.post("ON_EXIT_CHAT_ROOM")
    }

    override fun cancel() {}
}
