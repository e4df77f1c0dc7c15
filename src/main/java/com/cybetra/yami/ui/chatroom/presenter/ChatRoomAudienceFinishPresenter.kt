/*
 * Fetches what the closed-room page shows and hands each result to the bound view, read
 * null-safely since it may be detached when the answer arrives. Recommended rooms come from a
 * request built on an empty map, and a failure is passed on as a null list, so the view handles
 * success and failure in one method. The chat square request keeps only its first entry and copies
 * it into a ChatSquareInfoBean.
 */
package com.cybetra.yami.ui.chatroom.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.chatroom.bean.ChatRoomListItem
import com.cybetra.yami.ui.chatroom.view.contract.ChatRoomAudienceFinishContract
import com.cybetra.yami.ui.msg.bean.ChatSquareInfoBean
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean

class ChatRoomAudienceFinishPresenter : BasePresenter<ChatRoomAudienceFinishContract.View>() {

    /** Rooms to recommend after a room closed; a failure counts as none. */
    fun loadData() {
        subscribe2(ApiClient.getLiveApi().getRecommendRoomList(ApiClient.createStringJsonBody(HashMap())), object : HttpCallback<List<ChatRoomListItem>?>() {
            override fun onSuccess(list: List<ChatRoomListItem>?) {
                view?.queryChatRoomListSuccess(list)
            }

            // Failure reports null through the success method rather than a separate error
            // callback.
            override fun onFailure(message: String, code: Int) {
                view?.queryChatRoomListSuccess(null)
            }
        })
    }

    /** The chat square (first room of chat/room/list). */
    fun queryChatSquareInfo() {
        subscribe2(ApiClient.getLiveApi().getChatSquareInfo(), object : HttpCallback<List<ChatSqueraInfoBean>?>() {
            override fun onSuccess(list: List<ChatSqueraInfoBean>?) {
                // A null or empty list returns without telling the view; this callback has no
                // onFailure of its own either.
                val room = list?.firstOrNull() ?: return
                // Only these four fields are copied into the bean the view receives.
                view?.queryChatSquareInfoSuccess(ChatSquareInfoBean().apply {
                    chatRoomId = room.chatRoomId
                    roomName = room.roomName
                    roomIcon = room.roomIcon
                    chatRoomMemberNum = room.chatRoomMemberNum
                })
            }
        })
    }
}
