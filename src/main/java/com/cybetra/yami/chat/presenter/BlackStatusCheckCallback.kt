/*
 * Passes the loaded ConversationUserInfo to the view, or null on error. Nothing is shown while the
 * view is null.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo

class BlackStatusCheckCallback(private val presenter: DefenderPresenter) : HttpCallback<ConversationUserInfo>() {

    override fun onSuccess(data: ConversationUserInfo?) {
        super.onSuccess(data)
        presenter.view?.showConversationUserInfo(data)
    }

    override fun onError(message: String) {
        presenter.view?.showConversationUserInfo(null)
    }

}
