/*
 * Passes conversation user info to HomePresenter's view, and reports null on error so the view
 * gets a call either way.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.ConversationUserInfo

class ConversationUserInfoCallback(private val presenter: HomePresenter) : HttpCallback<ConversationUserInfo?>() {

    override fun onSuccess(info: ConversationUserInfo?) {
        super.onSuccess(info)
        presenter.view?.showConversationUser(info)
    }

    override fun onError(message: String) {
        presenter.view?.showConversationUser(null)
    }
}
