package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * A user online in a room.
 */
class CROnLineUserBean : Serializable {
    var customerId: String? = null
    var nickName: String? = null
    var headUrl: String? = null
}
