/*
 * Lets a user pick a message receiver: the presenter loads one page of members for a target group,
 * and the view receives that page, or null.
 */
package com.cybetra.yami.chat.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean

interface ChooseReceiverContract {

    interface View : BaseView {
        fun showFamilyMembers(pageNum: Int, members: List<FamilyMembersListBean>?)
    }

    interface Presenter {
        fun loadMembers(targetId: String?, groupType: Int, pageNum: Int)
    }
}
