/*
 * Submits a real name and credential number for verification and reports the outcome to the view
 * together with the response timestamp. A map step copies the timestamp into a shared LongRef
 * before the reply reaches the callback, which reads it in onNext or onError.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.contract.RealNameContract

class RealNameVerifyPresenter : BasePresenter<RealNameContract.View>(), RealNameContract.Presenter {
    override fun submitRealName(realName: String, credentialsNum: String) {
        // 1. 准备验证参数
        val requestData = HashMap<String, String>()
        requestData["realName"] = realName
        requestData["credentialsNum"] = credentialsNum

        // 2. 构形 JSON 请求体
        val requestBody = ApiClient.createStringJsonBody(requestData)

        // 记录响应中的 timestamp，回调时一并传给 View
        val timestampRef = kotlin.jvm.internal.Ref.LongRef()
        // Starts at 0, so an error raised before any response was mapped reports timestamp 0.
        timestampRef.element = 0L

        // 3. 发起请求
        val observable = ApiClient.getOrderApi().verifyRealName(requestBody).map { response ->
            timestampRef.element = response.timestamp
            response
        }

        // 4. 订阅网络请求
        subscribe2(observable, object : HttpCallback<Any>() {
            override fun onError(e: String?, errCode: Int) {
                super.onError(e, errCode)
                view?.showVerifyResult(errCode, e, realName, credentialsNum, timestampRef.element)
            }

            override fun onNext(t: Any?) {
                super.onNext(t)
                // Success is reported with code 200 and a null message.
                view?.showVerifyResult(200, null, realName, credentialsNum, timestampRef.element)
            }
        })
    }
}
