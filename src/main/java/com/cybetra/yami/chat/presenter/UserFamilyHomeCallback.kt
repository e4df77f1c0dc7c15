/*
 * Shows the user's family home, and passes null on failure so the view is told either way.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean

class UserFamilyHomeCallback(private val presenter: DefenderPresenter) : HttpCallback<UserFamilyHomeBean?>() {

    override fun onSuccess(bean: UserFamilyHomeBean?) {
        super.onSuccess(bean)
        presenter.view?.showFamilyHome(bean)
    }

    override fun onFailure(message: String?, errorCode: Int) {
        super.onFailure(message, errorCode)
        presenter.view?.showFamilyHome(null)
    }
}
