/*
 * Results for the closed-room page: recommended rooms, null when the load fails, the chat square,
 * and a list of head strings.
 */
package com.cybetra.yami.ui.chatroom.view.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.chatroom.bean.ChatRoomListItem
import com.cybetra.yami.ui.msg.bean.ChatSquareInfoBean

interface ChatRoomAudienceFinishContract {
    interface View : BaseView {
        fun queryChatRoomListSuccess(list: List<ChatRoomListItem>?)
        fun queryChatSquareInfoSuccess(bean: ChatSquareInfoBean?)
        fun queryHomeVideoMatchHeadSuccess(list: List<String>?)
    }
}
