package com.cybetra.yami.ui.chatroom.view.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.chatroom.view.contract.CRUserInfoContract

/**
 * A manager's actions on a user of the room: seat, mic, mute and kick.
 */
class CRUserInfoPresenter : BasePresenter<CRUserInfoContract.View>() {

    /** Invites the user to (or takes them off) the given seats. */
    fun liveMicSeat(chatRoomId: String, micNumbers: MutableList<Int>, customerId: String?) {
        val params = HashMap<String, Any?>()
        params["chatRoomId"] = chatRoomId
        params["micNumber"] = micNumbers
        params["targetCustomerId"] = customerId
        subscribe2(ApiClient.getLiveApi().liveMicSeat(ApiClient.createObjectJsonBody(params)), ResultCallback { view?.liveMicSeat() })
    }

    /** isVoice is the user's current mic state (1 open, 2 closed); the server flips it. */
    fun liveMicVoice(isVoice: String, chatRoomId: String, customerId: String?) {
        subscribe2(ApiClient.getLiveApi().liveMicVoice(body(chatRoomId, customerId, "isVoice", isVoice)), ResultCallback { view?.liveMicVoiceSuccess() })
    }

    /** banSpeak is the user's current state (1 banned, 2 may speak); the server flips it. */
    fun liveSpeak(banSpeak: String, chatRoomId: String, customerId: String?) {
        subscribe2(ApiClient.getLiveApi().liveSpeak(body(chatRoomId, customerId, "banSpeak", banSpeak)), ResultCallback { view?.liveSpeakSuccess() })
    }

    fun liveKick(chatRoomId: String, customerId: String?) {
        subscribe2(ApiClient.getLiveApi().liveKick(body(chatRoomId, customerId, null, null)), ResultCallback { view?.liveKickSuccess() })
    }

    private fun body(chatRoomId: String, customerId: String?, key: String?, value: String?) = ApiClient.createStringJsonBody(HashMap<String, String>().apply {
        put("chatRoomId", chatRoomId)
        put("targetCustomerId", customerId.orEmpty())
        if (key != null) put(key, value.orEmpty())
    })

    private class ResultCallback(private val onDone: () -> Unit) : HttpCallback<Any?>() {
        override fun onSuccess(data: Any?) {
            onDone()
        }

        override fun onFailure(message: String, code: Int) {
            ToastUtils.showToast(message)
        }
    }
}
