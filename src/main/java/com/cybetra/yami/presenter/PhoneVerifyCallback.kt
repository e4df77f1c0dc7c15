/*
 * Turns a verify-code response into a true or false result for the view. onNext reports true.
 * onError reports false and toasts the message.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class PhoneVerifyCallback(private val verifyPresenter: PhoneVerifyPresenter) :
    HttpCallback<Any?>() {
    override fun onError(errorMsg: String?, code: Int) {
        super.onError(errorMsg, code)
        verifyPresenter.view?.onVerifyResult(false)
        ToastUtils.showToast(errorMsg)
    }

    override fun onNext(o: Any?) {
        super.onNext(o)
        verifyPresenter.view?.onVerifyResult(true)
    }

}
