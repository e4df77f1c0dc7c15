/*
 * Builds request bodies for the home screen and subscribes each API call with a callback that
 * returns the result to this presenter's view. The calls cover near users by page, chat-up
 * messages, gold info and user info.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.chat.voice.HomeNearUserListContract
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.home.utils.NearUserFilter

class HomePresenter : BasePresenter<HomeNearUserListContract.View2>(), HomeNearUserListContract.Presenter {

    override fun requestNearUsers(pageIndex: Int) {
        val map = HashMap<String, Any?>()
        // The page index is sent as a string, and the page size is fixed at 20.
        map["pageIndex"] = pageIndex.toString() + ""
        map["pageSize"] = "20"
        // The ids collected in NearUserFilter are sent as excluded ids and then cleared, so each
        // collected id goes out with one request only.
        map["excCustomerIds"] = NearUserFilter.getUserIds()

        NearUserFilter.clearUserIds()

        subscribe2(ApiClient.getOrderApi().getNearUsers(ApiClient.createObjectJsonBody(map)),
                NearUserCallback(this, pageIndex))
    }


    fun sendChatMessage(customerId: String?, currentPage: String) {
        val map = HashMap<String, String>()
        // A null customer id is sent as an empty string, as in requestUserInfo.
        map["chatCustomerId"] = customerId ?: ""
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getLiveApi().chatUp(body), ChatUpCallback(this, currentPage))
    }

    fun loadGold() {
        subscribe2(ApiClient.getOrderApi().getGoldInfo(HashMap()), GoldInfoCallback(this))
    }

    override fun requestUserInfo(s: String?) {
        val map = HashMap<String, String>()
        map["targetCustomerId"] = s ?: ""
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getUserInfo(body), ConversationUserInfoCallback(this))
    }

}
