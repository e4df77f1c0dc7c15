/*
 * Sends a room's id, name, cover and notice to the live API to open it. On success the returned
 * join info goes to the view, and on failure the server message is toasted. attachContext stores a
 * context on the presenter.
 */
package com.cybetra.yami.ui.chatroom.view.presenter

import android.content.Context
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean
import com.cybetra.yami.ui.chatroom.view.contract.CreateChatRoomContract

class CreateChatRoomPresenter : BasePresenter<CreateChatRoomContract.View>() {

    fun attachContext(context: Context) {
        this.context = context
    }

    /**
     * Opens (or reopens, with roomId) the user's room with its name, cover and notice.
     */
    fun openChatRoom(roomId: String?, roomName: String, coverUrl: String?, roomNotice: String) {
        val params = HashMap<String, String>()
        // A null id or cover is sent as an empty string because the map holds only non-null String
        // values.
        params["roomId"] = roomId.orEmpty()
        params["roomName"] = roomName
        params["coverUrl"] = coverUrl.orEmpty()
        params["roomNotice"] = roomNotice
        subscribe2(ApiClient.getLiveApi().openChatRoom(ApiClient.createStringJsonBody(params)), object : HttpCallback<JoinRoomInfoBean?>() {
            override fun onSuccess(bean: JoinRoomInfoBean?) {
                // The bean may be null and is passed on unchanged; the view decides what to do
                // with it.
                view?.openChatRoomSuccess(bean)
            }

            override fun onFailure(message: String, code: Int) {
                ToastUtils.showToast(message)
            }
        })
    }
}
