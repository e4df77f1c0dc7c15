package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.quatatec.lib_component_common.util.EventBusPoster

/**
 * Leaves the host's closed-room summary: the room screen finishes.
 */
object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBusPoster.post("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
    }
}
