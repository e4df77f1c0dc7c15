package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.cybetra.yami.ui.family.activity.FamilyMainActivity

/**
 * "Group chat" on the closed-room page: the family home, where the family group chat opens.
 */
class GroupChatClickListener(private val fragment: ChatRoomAudienceFinishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = v?.context ?: return
        FamilyMainActivity.start(context)
    }
}
