/*
 * Shows real-name info on the account security view when the response has a body. A null body does
 * nothing, and onError only defers to the base class.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.RealNameInfoBean

class RealNameInfoCallback(private val presenter: RealNamePresenter) : HttpCallback<RealNameInfoBean?>() {
    override fun onSuccess(t: RealNameInfoBean?) {
        super.onSuccess(t)
        t?.let {
            presenter.view?.showRealNameInfo(it)
        }
    }

    override fun onError(errorMsg: String?, code: Int) {
        super.onError(errorMsg, code)
    }
}
