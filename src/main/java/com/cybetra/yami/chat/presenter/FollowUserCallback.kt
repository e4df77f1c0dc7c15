/*
 * On success, shows a notice with the result's text. A failure only shows a toast, and onStart
 * does nothing.
 */
package com.cybetra.yami.chat.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class FollowUserCallback(private val presenter: DefenderPresenter, private val type: Int?) : HttpCallback<Any>() {

    override fun onSuccess(o: Any?) {
        // A null type becomes 1. A null o gives the text "null".
        presenter.view?.showNotice(type ?: 1, o.toString())
    }

    override fun onFailure(msg: String, errorCode: Int) {
        ToastUtils.show(msg)
    }

    override fun onStart() {
    }
}
