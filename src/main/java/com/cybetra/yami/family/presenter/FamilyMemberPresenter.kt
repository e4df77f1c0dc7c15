/*
 * Requests the friend, recent, follow and fans lists and the family home data, each through its
 * own callback that reports to the intimacy view. The list requests share one shape: a map of
 * string values is turned into a JSON body and subscribed with a callback that keeps the page
 * index, so each result can be matched to its page. Callbacks elsewhere in this package reach the
 * view through viewOf.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.family.contract.FamilyUserListView
import com.cybetra.yami.ui.user.bean.IntimacyBean

class FamilyMemberPresenter : BasePresenter<FamilyUserListView.IntimacyView>(), FamilyUserListView.MemberPresenterContract {
    override fun requestFriendList(pageIndex: Int) {
        var hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = pageIndex.toString()
        // The values are strings because the body is built by createStringJsonBody from a String
        // map.
        hashMap["pageSize"] = "20"
        val body = ApiClient.createStringJsonBody(hashMap)
        subscribe(ApiClient.getOrderApi().listFriends(body), IntimacyListCallback(this, pageIndex))
    }

    override fun requestRecentList(pageIndex: Int) {
        var hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = pageIndex.toString()
        hashMap["pageSize"] = "20"
        val body = ApiClient.createStringJsonBody(hashMap)
        subscribe(ApiClient.getOrderApi().getRecentMemberList(body), IntimacyRecordCallback(this, pageIndex))
    }

    override fun requestFollowList(pageIndex: Int) {
        var hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = pageIndex.toString()
        hashMap["pageSize"] = "20"

        val body = ApiClient.createStringJsonBody(hashMap)
        subscribe(ApiClient.getOrderApi().listAttentions(body), IntimacyGiftCallback(this, pageIndex))
    }

    override fun requestFansList(pageIndex: Int) {
        var hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = pageIndex.toString()
        // The fans list asks for 200 rows per page, where the other lists ask for 20.
        hashMap["pageSize"] = "200"
        val body = ApiClient.createStringJsonBody(hashMap)
        subscribe(ApiClient.getOrderApi().listFans(body), FansListCallback(this, pageIndex))
    }

    override fun queryFamilyInfo(familyId: String, memberInfo: IntimacyBean) {
        // memberInfo is not sent in the request; it travels in the callback for use when the
        // family data arrives.
        subscribe(ApiClient.getOrderApi().getFamilyHome(familyId), FamilyInviteInfoCallback(this, memberInfo))
    }

    companion object {
        // Gives the callbacks of this package access to the view.
        @JvmStatic
        fun viewOf(presenter: FamilyMemberPresenter) = presenter.view
    }
}
