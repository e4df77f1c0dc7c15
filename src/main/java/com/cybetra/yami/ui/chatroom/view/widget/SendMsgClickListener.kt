package com.cybetra.yami.ui.chatroom.view.widget

import android.content.Context
import android.view.View
import com.cybetra.yami.ui.chatroom.view.fragment.FloatInputFragmentNew

/**
 * "Say something" on the bottom bar: opens the input with the carried text or @mention.
 */
class SendMsgClickListener(private val bottomView: ChatRoomBottomView, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragmentManager = bottomView.mFragmentManager ?: return
        FloatInputFragmentNew.show(fragmentManager, bottomView.carryInput ?: "", bottomView.carryMentionInfo)
        bottomView.carryMentionInfo = null
    }
}
