/*
 * Delivers the customer's family info to UserFamilyPresenter's view, running base handling on both
 * paths and passing null on failure so showUserFamilyHome covers both; a detached view is skipped.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean

class UserFamilyHomeCallback internal constructor(private val presenter: UserFamilyPresenter) : HttpCallback<UserFamilyHomeBean?>() {

    override fun onSuccess(bean: UserFamilyHomeBean?) {
        super.onSuccess(bean)
        UserFamilyPresenter.viewOf(presenter)?.showUserFamilyHome(bean)
    }

    override fun onFailure(message: String?, code: Int) {
        super.onFailure(message, code)
        UserFamilyPresenter.viewOf(presenter)?.showUserFamilyHome(null)
    }
}
