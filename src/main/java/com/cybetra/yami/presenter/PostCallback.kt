/*
 * Wraps a profile save request from EditUserInfoPresenter with a loading indicator shown at start
 * and hidden at finish. Success tells the view, and failure toasts the message.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class PostCallback(private val presenter: EditUserInfoPresenter) :
    HttpCallback<Any>() {

    override fun onSuccess(result: Any?) {
        presenter.view?.showSaveSuccess()
    }

    override fun onStart() {
        // An empty message and false are passed, the same arguments ProfileEditPresenter uses
        // before an upload.
        presenter.showLoading("", false)
    }

    override fun onFailure(message: String) {
        ToastUtils.showToast(message)
    }

    override fun onFinish() {
        presenter.hideLoading()
    }
}
