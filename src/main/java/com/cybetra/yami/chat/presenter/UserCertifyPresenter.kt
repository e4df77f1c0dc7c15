/*
 * Presenter for real-person certification. It loads the already certified persons and submits face
 * metadata for verification. Each reply is routed to its own callback, which calls View2 through
 * the view property.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.chat.voice.RealPersonCertificationContract
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.common.utils.VoiceUtils

class UserCertifyPresenter : BasePresenter<RealPersonCertificationContract.View2>(), RealPersonCertificationContract.Presenter{

    val view: RealPersonCertificationContract.View2?
        get() = mView

    /**
     * 查询被认证的人
     */
    fun loadCertifiedPersons(){
        subscribe2(HttpManager.getUserService().listCertifiedPersons(), CertifiedPersonCallback(this))
    }

    /**
     * 提交真人认证
     */
    fun submitVerifyFace(metaInfos: String, ipAddress: String){
        var params = java.util.HashMap<String, String>()
        // The body carries the metadata, the stored user's id and the caller's IP, and is posted
        // to authFace.
        params["metaInfo"] = metaInfos
        params["customerId"] = VoiceUtils.getUserId()
        params["remoteIp"] = ipAddress
        subscribe2(HttpManager.getUserService().authFace(HttpManager.createStringJsonBody(params)), VerifyFaceCallback(this))
    }
}
