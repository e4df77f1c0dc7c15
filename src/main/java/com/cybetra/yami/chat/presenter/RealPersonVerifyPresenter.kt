/*
 * Sends the current user's face-verification certifyId and remote IP, and routes the reply to
 * RealPersonVerifyCallback.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.chat.voice.VerifyBridgeContract
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.common.utils.VoiceUtils

class RealPersonVerifyPresenter: BasePresenter<VerifyBridgeContract.View>(), VerifyBridgeContract.Presenter{

    val view: VerifyBridgeContract.View?
        get() = mView

    /**
     * 提交真人认证桥梁
     */
    fun submitRealPersonVerify(certifyId: String, ipAddress: String) {
        var params = java.util.HashMap<String, String>()
        params["certifyId"] = certifyId
        // customerId is taken from the stored current user, not from the caller.
        params["customerId"] = VoiceUtils.getUserId()
        params["remoteIp"] = ipAddress
        subscribe2(HttpManager.getUserService().notifyFaceVerify(HttpManager.createStringJsonBody(params)), RealPersonVerifyCallback(this))
    }
}
