package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * Summary of a closed room for its host (times in ms).
 */
class CloseRoomInfo : Serializable {
    var roomName: String? = null
    var coverUrl: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var viewUserNum: Int? = null
    var payGoldNum: Int? = null
    var getDiamondsNum: Int? = null
}
