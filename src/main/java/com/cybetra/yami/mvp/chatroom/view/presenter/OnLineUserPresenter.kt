/*
 * Posts a call-friends request for one room as a JSON body and reports both outcomes only by
 * toast. It never calls the attached view.
 */
package com.cybetra.yami.mvp.chatroom.view.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.mvp.chatroom.view.contract.OnLineUserContract

class OnLineUserPresenter : BasePresenter<OnLineUserContract.OnLineUserView>() {

    /** Calls the user's friends into room roomId. */
    fun callFriends(roomId: String?) {
        val params = HashMap<String, String>()
        // A null room id is sent as an empty string, so the chatRoomId key is always present in
        // the body.
        params["chatRoomId"] = roomId.orEmpty()
        subscribe2(ApiClient.getLiveApi().callFriends(ApiClient.createStringJsonBody(params)), object : HttpCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                ToastUtils.showToast("已召唤好友")
            }

            override fun onFailure(message: String, code: Int) {
                ToastUtils.showToast(message)
            }
        })
    }
}
