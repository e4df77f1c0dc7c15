package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * The "come and chat" bubble of the home tab: a room and its owner.
 */
class HomeTabChatRoomGuideTips : Serializable {
    var roomId: String? = null
    var roomName: String? = null
    var coverUrl: String? = null
    var nickName: String? = null
    var headUrl: String? = null
    var customerSex: String? = null
    var customerAge: String? = null
}
