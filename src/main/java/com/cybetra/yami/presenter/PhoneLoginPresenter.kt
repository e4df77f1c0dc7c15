/*
 * Backs the bind-phone screen. sendCode posts the phone and verification code to bindPhone, and
 * PhoneLoginCallback handles the result. checkPhone requests an SMS code, and
 * SmsCodeRequestCallback handles that result.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.contract.BindPhoneSendCodeContract

class PhoneLoginPresenter : BasePresenter<BindPhoneSendCodeContract.View>(), BindPhoneSendCodeContract.Presenter {
    override fun sendCode(phone: String?, verifyCode: String?) {
        val params = HashMap<String, String>()
        // A null phone or code is sent as an empty string, so both keys are always present in the
        // body.
        params["phone"] = phone ?: ""
        params["verifyCode"] = verifyCode ?: ""
        val jsonBody = ApiClient.createStringJsonBody(params)

        // The phone is also passed to the callback, which stores it on the current user once
        // binding succeeds.
        subscribe2(ApiClient.orderApi.bindPhone(jsonBody), PhoneLoginCallback(this, phone))
    }

    /**
     * Sends the SMS code with bizType "2", as BindPhonePresenter.requestSmsCode does, but without
     * the availability check first.
     */
    override fun checkPhone(phone: String?) {
        val params = HashMap<String, String>()
        params["phoneNum"] = phone ?: ""
        params["bizType"] = "2"
        val jsonBody = ApiClient.createStringJsonBody(params)
        subscribe2(ApiClient.orderApi.sendSmsCode(jsonBody), SmsCodeRequestCallback(this))
    }

}
