/*
 * Requests a family's member list and hands it to the attached view: queryChatGroupMemberList
 * posts familyId as a JSON body through subscribe2, and MemberListCallback turns the reply into a
 * mutable list or null.
 */
package com.cybetra.yami.ui.msg.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean
import com.cybetra.yami.ui.msg.contract.FamilyMemberSelectContract

class FamilyMemberSelectPresenter : BasePresenter<FamilyMemberSelectContract.View>() {

    /**
     * Loads the members of familyId (family/members/list); a failure hands null to the view.
     */
    fun queryChatGroupMemberList(familyId: String?) {
        val params = HashMap<String, String>()
        // A null familyId is sent as an empty string, so the key is never left out.
        params["familyId"] = familyId.orEmpty()
        subscribe2(ApiClient.getOrderApi().getFamilyMembers(ApiClient.createStringJsonBody(params)), MemberListCallback(this))
    }

    private class MemberListCallback(private val presenter: FamilyMemberSelectPresenter) : HttpCallback<List<FamilyMembersListBean>?>() {
        override fun onSuccess(list: List<FamilyMembersListBean>?) {
            // A null payload becomes an empty list, so the view receives null only from onFailure.
            presenter.view?.onQueryChatGroupMemberList(list?.toMutableList() ?: mutableListOf())
        }

        override fun onFailure(message: String, code: Int) {
            presenter.view?.onQueryChatGroupMemberList(null)
        }
    }
}
