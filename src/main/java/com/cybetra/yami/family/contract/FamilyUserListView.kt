/*
 * Nests a view that receives either one member with its family data or a page of members, and a
 * presenter contract that pages recent, friend, follow and fan lists and looks up a member's
 * family.
 */
package com.cybetra.yami.family.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.family.bean.FamilyHomeBean
import com.cybetra.yami.ui.user.bean.IntimacyBean

interface FamilyUserListView : BaseView {
    interface IntimacyView : BaseView {
        fun onMemberLoaded(family: FamilyHomeBean?, intimacy: IntimacyBean)
        fun showMembers(page: Int, members: List<IntimacyBean>?)
    }

    interface MemberPresenterContract {
        fun requestRecentList(pageIndex: Int)
        fun requestFriendList(pageIndex: Int)
        fun requestFollowList(pageIndex: Int)
        fun requestFansList(pageIndex: Int)
        fun queryFamilyInfo(familyId: String, memberInfo: IntimacyBean)
    }
}
