package com.cybetra.yami.ui.chatroom.view.activity

import android.content.Context
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean

/** Entry to a party room by its id (online players, games tab): the room screen does the join and its checks. */
class ChatRoomCheckActivity {
    companion object {
        @JvmStatic
        fun start(context: Context?, roomId: String?, sourcePage: String?) {
            ChatRoomActivity.start(context, JoinRoomInfoBean().apply { this.roomId = roomId })
        }
    }
}
