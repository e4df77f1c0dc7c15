/*
 * Closes the page and then finishes the room screen.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.quatatec.lib_component_common.util.EventBusPoster

/**
 * The exit button of the audience's closed-room page.
 */
class IntimacyLevelScrollListener(private val fragment: ChatRoomAudienceFinishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismissAllowingStateLoss()
        // Posted after the dismiss; ChatRoomActivity handles this event by posting
        // ON_EXIT_CHAT_ROOM and finishing.
        EventBusPoster.post("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
    }
}
