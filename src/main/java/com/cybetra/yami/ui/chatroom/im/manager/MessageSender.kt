package com.cybetra.yami.ui.chatroom.im.manager

import android.content.Context
import com.garrolia.pick.im.mention.MentionInfo
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.chat.message.ChatRoomManager
import com.cybetra.yami.ui.user.utils.Callbacks
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * The room's IM side over ChatRoomManager (RongIM chat room): join, leave and send text. Incoming
 * room messages arrive as the RECEIVE_CHAT_ROOM_MESSAGE_NOTIFY event; the listeners hear the
 * messages this client sent.
 */
class MessageSender private constructor() {

    interface ImListener {
        fun onMessageSent(message: Message)
    }

    /** Id of the room whose IM chat room is joined; "" when none. */
    var currentRoom: String = ""

    private val listeners = ArrayList<ImListener>()

    val isConnected: Boolean
        get() = RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED

    fun addImListener(listener: ImListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeImListener(listener: ImListener) {
        listeners.remove(listener)
    }

    fun joinRoom(roomId: String, callback: Callbacks.BooleanCallback?) {
        currentRoom = roomId
        ChatRoomManager.getInstance().toggleChatRoom(roomId, 20, callback)
    }

    fun leaveRoom(roomId: String?) {
        if (roomId != null && currentRoom.isNotEmpty() && roomId != currentRoom) {
            return
        }
        if (roomId != null && roomId == currentRoom) {
            currentRoom = ""
        }
        ChatRoomManager.getInstance().leave()
    }

    /**
     * Sends text into the joined room; onDone runs once it is sent. mentions and type travel with the
     * text only as far as the local list.
     */
    fun sendText(context: Context?, text: String?, mentions: List<MentionInfo>?, type: Int, onDone: Runnable?) {
        if (text.isNullOrEmpty()) {
            return
        }
        val manager = ChatRoomManager.getInstance()
        manager.sendMessage(manager.createTextMessage(text), object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message) {}

            override fun onSuccess(message: Message) {
                listeners.toList().forEach { it.onMessageSent(message) }
                onDone?.run()
            }

            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                ToastUtils.showToast("发送失败")
            }
        })
    }

    companion object {
        private val instance = MessageSender()

        @JvmStatic
        fun getInstance(): MessageSender = instance
    }
}
