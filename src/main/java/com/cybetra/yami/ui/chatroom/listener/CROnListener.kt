package com.cybetra.yami.ui.chatroom.listener

/**
 * Taps on the room's bottom bar.
 */
interface CROnListener {
    fun onGiftClick()
    fun onWheatClick()
    fun onVoiceClick()
}
