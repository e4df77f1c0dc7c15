/*
 * Starts the two requests of phone binding: checking whether a number is available, and sending an
 * SMS code to it. Each answer goes to its own callback along with the number.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.contract.BindPhoneContract

class BindPhonePresenter : BasePresenter<BindPhoneContract.View>(), BindPhoneContract.Presenter {
    fun requestSmsCode(phone: String?) {
        val params = HashMap<String, String>()
        // A null phone is sent as an empty string rather than leaving the key out.
        params["phoneNum"] = phone ?: ""
        params["bizType"] = "2"
        val jsonBody = ApiClient.createStringJsonBody(params)

        subscribe2(ApiClient.orderApi.sendSmsCode(jsonBody), SmsCodeSentCallback(this,phone))
    }

    override fun requestCode(phone: String?) {
        subscribe2(ApiClient.orderApi.checkPhoneAvailable(phone), PhoneCheckCallback(this,phone))
    }

}
