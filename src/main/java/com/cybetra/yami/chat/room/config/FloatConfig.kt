package com.cybetra.yami.chat.room.config

/**
 * Where the minimized chat-room float sits, as margins in pixels; reset puts it back in place.
 */
object FloatConfig {
    var marginRight = 0
    var marginBottom = 0

    fun reset() {
        marginRight = 0
        marginBottom = 0
    }
}
