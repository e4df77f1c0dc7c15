/*
 * queryFamilyMemberListSuccess takes a page number and a possibly null list;
 * queryFamilyInfoSuccess takes nullable family info and a non-null member.
 */
package com.cybetra.yami.ui.chatroom.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.ui.user.bean.IntimacyBean

interface InviteFriendContract {
    interface InviteFriendContractView : BaseView {
        fun queryFamilyMemberListSuccess(page: Int, list: List<IntimacyBean>?)
        fun queryFamilyInfoSuccess(info: FamilyHomeBean?, memberInfo: IntimacyBean)
    }
}
