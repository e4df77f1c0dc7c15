/*
 * Five public loaders share the private load and differ only in which order API endpoint they
 * call. load sends pageIndex with a fixed pageSize of 20 and reports back with the same page
 * number, letting the view place the result by page. Failures reach the same view method with a
 * null list.
 */
package com.cybetra.yami.ui.chatroom.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.base.BaseResponse
import com.cybetra.yami.ui.chatroom.contract.InviteFriendContract
import com.cybetra.yami.ui.user.bean.IntimacyBean
import okhttp3.RequestBody
import rx.Observable

/**
 * The user's contact lists for inviting into a room (20 a page).
 */
class InviteFriendPresenter : BasePresenter<InviteFriendContract.InviteFriendContractView>() {

    fun getRecentContactList(page: Int) = load(page) { ApiClient.getOrderApi().getRecentMemberList(it) }

    fun getIntimacyList(page: Int) = load(page) { ApiClient.getOrderApi().getIntimacyList(it) }

    fun getFriendList(page: Int) = load(page) { ApiClient.getOrderApi().listFriends(it) }

    fun getFollowList(page: Int) = load(page) { ApiClient.getOrderApi().listAttentions(it) }

    fun getFansList(page: Int) = load(page) { ApiClient.getOrderApi().listFans(it) }

    /**
     * request turns the built body into the endpoint's call; e.g. getFansList(3) sends pageIndex 3
     * and pageSize 20 to listFans.
     */
    private fun load(page: Int, request: (RequestBody) -> Observable<BaseResponse<List<IntimacyBean>>>) {
        val params = HashMap<String, String>()
        params["pageIndex"] = page.toString()
        params["pageSize"] = "20"
        subscribe2(request(ApiClient.createStringJsonBody(params)), object : HttpCallback<List<IntimacyBean>?>() {
            override fun onSuccess(list: List<IntimacyBean>?) {
                view?.queryFamilyMemberListSuccess(page, list)
            }

            override fun onFailure(message: String, code: Int) {
                view?.queryFamilyMemberListSuccess(page, null)
            }
        })
    }
}
