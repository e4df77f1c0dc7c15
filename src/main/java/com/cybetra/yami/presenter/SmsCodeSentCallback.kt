/*
 * Follows the same pattern as SmsCodeRequestCallback, but for BindPhonePresenter. On success, it
 * calls the view's showPhoneError with the phone given at construction. Errors are only toasted,
 * and loading is shown from onStart until onFinish.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class SmsCodeSentCallback(private val presenter: BindPhonePresenter,private val phone:String?) : HttpCallback<Any?>()  {

    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        presenter.view?.showPhoneError(phone)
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
