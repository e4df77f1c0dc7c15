package com.cybetra.yami.ui.msg.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean

/**
 * Picking a member of a family (FamilyMemberSelectActivity).
 */
interface FamilyMemberSelectContract {
    interface View : BaseView {
        /** null when the request failed */
        fun onQueryChatGroupMemberList(list: MutableList<FamilyMembersListBean>?)
        fun queryTransferFamily(familyId: String, message: String, code: Int)
    }
}
