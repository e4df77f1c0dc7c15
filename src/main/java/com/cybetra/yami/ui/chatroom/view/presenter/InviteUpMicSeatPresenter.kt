/*
 * Posts the user's answer to a mic seat invitation and reports the outcome to the view. On success
 * the view gets the answer and the returned seat index. On failure the server message is toasted
 * and the view gets the error code.
 */
package com.cybetra.yami.ui.chatroom.view.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.chatroom.view.contract.InviteUpMicSeatContract

class InviteUpMicSeatPresenter : BasePresenter<InviteUpMicSeatContract.View>() {

    /**
     * Accepts or refuses an invitation to one of micNumbers; the server answers the seat taken.
     */
    fun respondInvite(micNumbers: IntArray, chatRoomId: String?, agree: Boolean, customerId: String?) {
        val params = HashMap<String, Any?>()
        params["chatRoomId"] = chatRoomId
        // The IntArray is turned into a List before it goes into the body map.
        params["micNumber"] = micNumbers.toList()
        // Encoded as 1 for yes and 2 for no.
        params["agree"] = if (agree) 1 else 2
        params["customerId"] = customerId
        subscribe2(ApiClient.getLiveApi().respondMicInvite(ApiClient.createObjectJsonBody(params)), object : HttpCallback<Int?>() {
            override fun onSuccess(index: Int?) {
                // The index may be null and is passed through as is, next to the agree flag.
                view?.onArgeeInviteSuccess(agree, index)
            }

            override fun onFailure(message: String, code: Int) {
                ToastUtils.showToast(message)
                view?.onArgeeInviteError(code)
            }
        })
    }
}
