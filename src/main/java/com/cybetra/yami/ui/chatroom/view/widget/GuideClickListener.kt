package com.cybetra.yami.ui.chatroom.view.widget

import android.view.View
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.view.activity.ChatRoomActivity

/**
 * A tap on the guide bubble hides it and opens its room.
 */
class GuideClickListener(private val widget: ChatRoomTabGuideWidget, private val roomId: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        widget.visibility = View.GONE
        ChatRoomActivity.start(widget.context, JoinRoomInfoBean().apply { this.roomId = this@GuideClickListener.roomId })
    }
}
