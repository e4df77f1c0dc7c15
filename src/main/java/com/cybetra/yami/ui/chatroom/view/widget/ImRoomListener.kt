package com.cybetra.yami.ui.chatroom.view.widget

import com.cybetra.yami.ui.chatroom.im.manager.MessageSender
import io.rong.imlib.model.Message

/**
 * The float window's IM listener; a minimised room shows no messages, so sent ones need no work here.
 */
class ImRoomListener : MessageSender.ImListener {
    override fun onMessageSent(message: Message) {}
}
