package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * A room the user joins: the room, its cover and name, and its owner's card.
 */
class JoinRoomInfoBean : Serializable {
    var roomId: String? = null
    var roomName: String? = null
    var coverUrl: String? = null
    var roomNotice: String? = null
    var roomOwnerCustomerId: String? = null
    var nickName: String? = null
    var headUrl: String? = null
    var customerSex: Int? = null
    var customerAge: Int? = null
}
