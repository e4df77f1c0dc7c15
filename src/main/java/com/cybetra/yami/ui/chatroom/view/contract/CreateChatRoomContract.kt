/*
 * The create-room screen is told once, with the opened room as a JoinRoomInfoBean that may be
 * null.
 */
package com.cybetra.yami.ui.chatroom.view.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean

interface CreateChatRoomContract {
    interface View : BaseView {
        fun openChatRoomSuccess(bean: JoinRoomInfoBean?)
    }
}
