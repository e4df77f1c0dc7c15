/*
 * Maps the identity-audit reply to one status code for the view: any success reports 200, and a
 * failure reports the server's code after the base handling.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback

class FamilyStatusCallback internal constructor(private val presenter: UserFamilyPresenter) : HttpCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        UserFamilyPresenter.viewOf(presenter)?.showFamilyStatus(200)
    }

    override fun onFailure(message: String?, code: Int) {
        super.onFailure(message, code)
        UserFamilyPresenter.viewOf(presenter)?.showFamilyStatus(code)
    }
}
