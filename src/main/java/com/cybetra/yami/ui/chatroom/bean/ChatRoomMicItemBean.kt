package com.cybetra.yami.ui.chatroom.bean

import java.io.Serializable

/**
 * One mic seat. micStatus 0 empty, 1 taken, 2 locked; micVoiceStatus 0 voice on; isHost 1 the host seat.
 */
class ChatRoomMicItemBean : Serializable {
    var micNumber: Int? = null
    var micStatus: Int? = null
    var micVoiceStatus: Int? = null
    var isHost: Int? = null
    var customerId: String? = null
    var agoraUserId: String? = null
    var nickName: String? = null
    var headUrl: String? = null

    override fun toString(): String {
        return "ChatRoomMicItemBean(micNumber=$micNumber, micStatus=$micStatus, customerId=$customerId)"
    }
}
