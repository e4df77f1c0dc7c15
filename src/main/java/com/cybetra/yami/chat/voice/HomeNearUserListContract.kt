/*
 * Pairs a presenter that requests nearby users by an Int center, or one user by a nullable
 * customer id, with a view that receives nearby users, chat-up, gold and conversation-user data,
 * each nullable.
 */
package com.cybetra.yami.chat.voice

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.bean.HomeNearUserBean
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import com.cybetra.yami.ui.user.bean.GoldInfo

interface HomeNearUserListContract {

    interface View2 : BaseView {
        fun showNearUsers(center: Int,list: List<HomeNearUserBean>?)
        fun showChatUpInfo(bean: ChatUpBean?)
        fun showGoldInfo(info: GoldInfo?)
        fun showConversationUser(user: ConversationUserInfo?)
    }

    interface Presenter {
        fun requestNearUsers(center: Int)
        fun requestUserInfo(customerId: String?)
    }
}
