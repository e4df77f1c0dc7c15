/*
 * Reduces an action result to one status code for the view: 200 on success, and the server's
 * errorCode on failure.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback

class DefenderActionCallback(private val presenter: DefenderPresenter?): HttpCallback<Any>(){

    override fun onSuccess(o: Any?) {
        super.onSuccess(o)
        presenter?.view?.showStatus(200)
    }

    override fun onFailure(message: String?, errorCode: Int) {
        super.onFailure(message, errorCode)
        presenter?.view?.showStatus(errorCode)
    }

}
