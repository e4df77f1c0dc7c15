/*
 * Completes a bindPhone request. On success, the phone is written onto VoiceUtils.currentUser
 * before the view's showSendCodeError receives it. Failures are toasted, and loading is shown from
 * onStart until onFinish.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.VoiceUtils

class PhoneLoginCallback(private val presenter: PhoneLoginPresenter, private val phone: String?) :HttpCallback<Any?>()  {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        val currentUser = VoiceUtils.currentUser
        currentUser.phone = phone
        presenter.view?.showSendCodeError(phone)
    }

    override fun onStart() {
        presenter.showLoading("",false)
    }

    override fun onFailure(errorMsg: String?) {
        super.onFailure(errorMsg)
        ToastUtils.showToast(errorMsg)
    }

    override fun onFinish() {
        presenter.hideLoading()
    }
}
