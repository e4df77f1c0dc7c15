/*
 * Reduces the real-name status response to one number for the view. It sends 200 on success;
 * otherwise it sends the code that onError received.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback

class RealNameStatusCallback(private val presenter: RealNamePresenter) : HttpCallback<Any?>() {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        presenter.view?.showSecurityLevel(200)
    }

    override fun onError(errorMsg: String?, code: Int) {
        super.onError(errorMsg, code)
        presenter.view?.showSecurityLevel(code)
    }


}
