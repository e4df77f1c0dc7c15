package com.cybetra.yami.ui.speedmatch.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean
import com.cybetra.yami.ui.speedmatch.contract.RecommendSpeedMatchByVideoContract

class RecommendSpeedMatchByVideoPresenter : BasePresenter<RecommendSpeedMatchByVideoContract.View>() {

    /**
     * Asks whether customerId can take a call (callType 2 video, else voice) and places the order.
     * onResult gets the answer's status: 0 the call opens, 3 the balance is short (recharge), other
     * values end in a toast.
     */
    fun checkVideoCallStatus(customerId: String, callType: Int, onResult: (Int) -> Unit) {
        val params = HashMap<String, String>()
        params["receiverId"] = customerId
        val body = ApiClient.createStringJsonBody(params)
        val request = if (callType == 2) ApiClient.getFeedApi().getReceiverState(body) else ApiClient.getFeedApi().getReceiverStatus(body)
        subscribe2(request, object : HttpCallback<MakePhoneCallBean?>() {
            override fun onSuccess(bean: MakePhoneCallBean?) {
                val status = bean?.status ?: -1
                when (status) {
                    0 -> view?.requestVideoCallSuccess(bean, true)
                    3 -> view?.gotoRecharge()
                }
                onResult(status)
            }

            override fun onFailure(message: String, code: Int) {
                ToastUtils.showToast(message)
                onResult(code)
            }
        })
    }
}
