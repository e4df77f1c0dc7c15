package com.cybetra.yami.chat.room.debug.log

import com.cybetra.yami.common.utils.LogUtils

/**
 * Debug log of the chat-room screens.
 */
class ChatRoomLogger {

    fun log(message: String) {
        LogUtils.debug("chat_room", message)
    }

    companion object {
        val logger = ChatRoomLogger()
    }
}
