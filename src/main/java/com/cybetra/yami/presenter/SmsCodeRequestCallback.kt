/*
 * Handles an SMS code request from PhoneLoginPresenter. Success starts the view's countdown.
 * Errors are only toasted, without calling the base onError. Loading is shown from onStart until
 * onFinish.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class SmsCodeRequestCallback(private val presenter: PhoneLoginPresenter): HttpCallback<Any?>() {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        presenter.view?.showCountdown()
    }

    override fun onStart() {
        presenter.showLoading("",false)
    }

    override fun onError(errorMsg: String, code: Int) {
        ToastUtils.showToast(errorMsg)
    }

    override fun onFinish() {
        presenter.hideLoading()
    }
}
