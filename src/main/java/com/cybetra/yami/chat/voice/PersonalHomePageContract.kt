/*
 * Declares the profile page's view and presenter. Each presenter method takes a nullable customer
 * id, whether it loads the profile, follows, reports, loads the gift wall or family home, or
 * updates defender visibility. The confirm step also receives an AlertDialog, some text and an Int
 * type. The view receives status codes, online state, counts, notices, user and family data, the
 * gift wall, appearances, chat-up and defender data and the conversation user, plus separate
 * callbacks for refresh and load completion.
 */
package com.cybetra.yami.chat.voice

import androidx.appcompat.app.AlertDialog
import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean
import com.cybetra.yami.ui.home.bean.ChatUpBean
import com.cybetra.yami.ui.home.bean.DefendAngelBean
import com.cybetra.yami.ui.home.bean.DefenderBean
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean
import com.cybetra.yami.ui.home.bean.PersonalGiftWallBean
import com.cybetra.yami.ui.home.bean.UserInfoBean
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo
import com.cybetra.yami.ui.user.bean.UserAppearanceBean

interface PersonalHomePageContract {

    interface View : BaseView {
        fun showStatus(code: Int)
        fun showOnlineState(online: Boolean?)
        fun showCount(count: Int?, txt: String?)
        fun showNotice(type: Int?, data: String?)
        fun showUserInfo(user: UserInfoBean?)
        /**
         * Unlike showOnlineState, these two take a non-null Boolean.
         */
        fun showFollowing(b: Boolean)
        fun showBlocked(b: Boolean)
        fun onRefreshComplete()

        fun onLoadComplete()

        /**
         * Both the list and its elements are nullable, so a gift wall or appearance list may
         * arrive as null or contain null entries.
         */
        fun showGiftWall(wall: List<PersonalGiftWallBean?>?)
        fun showAppearances(appearances: List<UserAppearanceBean?>?)
        fun showFamilyHome(family:UserFamilyHomeBean?)
        fun hideProgress()
        fun showChatUp(bean: ChatUpBean?)
        fun showDefendAngel(bean: DefendAngelBean?)
        fun showDefenderDetail(bean: DefenderBean?,name:String?,visible:Boolean?)
        fun showConversationUserInfo(conversationUser: ConversationUserInfo?)
    }

    interface Presenter {
        fun requestProfile(customerId: String?)
        fun confirmAction(customerId: String?, dialog: AlertDialog?, text: String?, type: Int)
        fun updateDefenderVisible(customerId:String?,visible:DefenderVisibleBean?)
        fun requestFollow(customerId: String?, type: Int?)
        fun requestReport(customerId: String?, type: Int?, reason: String?)
        fun requestGiftWall(customerId: String?)
        fun requestFamilyHome(customerId: String?)
    }
}
