/*
 * Sends a request to join a family: joinFamily posts familyId as a JSON body through subscribe2,
 * and the inline callback tells the view on success or shows the server's message as a toast on
 * failure.
 */
package com.cybetra.yami.ui.msg.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.msg.contract.GuideJoinFamilyContract

class GuideJoinFamilyPresenter : BasePresenter<GuideJoinFamilyContract.View>() {

    /** Applies to join familyId (family/apply/join). */
    fun joinFamily(familyId: String?) {
        val params = HashMap<String, String>()
        params["familyId"] = familyId.orEmpty()
        subscribe2(ApiClient.getOrderApi().joinFamilyApply(ApiClient.createStringJsonBody(params)), object : HttpCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                // The view may be null here, so nothing is called without one.
                view?.addFamilySuccess()
            }

            override fun onFailure(message: String, code: Int) {
                ToastUtils.showToast(message)
            }
        })
    }
}
