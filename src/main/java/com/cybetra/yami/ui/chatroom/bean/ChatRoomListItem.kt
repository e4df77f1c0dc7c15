package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * A room in a room list.
 */
class ChatRoomListItem : Serializable {
    var roomId: String? = null
    var roomName: String? = null
    var coverUrl: String? = null
    var onlineNum: Int? = null
}
