/*
 * Posts the phone number, code and bizType to checkVerifyCode, and PhoneVerifyCallback reports the
 * outcome. Here the caller supplies bizType, whereas PhoneLoginPresenter sends a fixed "2" when
 * requesting codes.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.ui.user.contract.VerifyPhoneContract

/**
 * 校验手机号绑定
 */
class PhoneVerifyPresenter : BasePresenter<VerifyPhoneContract.View>(),
    VerifyPhoneContract.Presenter {
    override fun verifyPhone(phone: String, code: String, bizType: String) {
        val params = HashMap<String, String>()
        params["phoneNum"] = phone
        params["verifyCode"] = code
        params["bizType"] = bizType
        val jsonBody = ApiClient.createStringJsonBody(params)
        subscribe2(ApiClient.orderApi.checkVerifyCode(jsonBody), PhoneVerifyCallback(this))
    }

}
