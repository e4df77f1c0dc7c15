/*
 * On a click, fetches the chat-square list from the live API and enters the chat room of its first
 * entry, with the request bound to a new lifecycle subscriber.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.http.LifecycleSubscriber
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean

/**
 * "Chat square" on the closed-room page: enters the square's chat room.
 */
class SquareClickListener(private val fragment: ChatRoomAudienceFinishFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A click with no view has no context to navigate from, so it is ignored.
        val context = v?.context ?: return
        LifecycleSubscriber().bindUntilDestroy(ApiClient.getLiveApi().getChatSquareInfo(), object : HttpCallback<List<ChatSqueraInfoBean>?>() {
            override fun onSuccess(list: List<ChatSqueraInfoBean>?) {
                // A null or empty list, or a first entry without a room id, ends here without
                // navigation.
                val roomId = list?.firstOrNull()?.chatRoomId ?: return
                ChatNavigator.enterChatRoom(context, roomId, false, "")
            }
        })
    }
}
