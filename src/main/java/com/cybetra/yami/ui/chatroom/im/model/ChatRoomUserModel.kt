package com.cybetra.yami.ui.chatroom.im.model

import java.io.Serializable

/**
 * The sender of a room message: name, wealth level and its icon.
 */
class ChatRoomUserModel : Serializable {
    var customerId: String? = null
    var name: String? = null
    var levelIcon: String? = null
    var wealthLevel: Int = 0
}
