/*
 * Supplies the check-in calendar's days and submits today's check-in. The server's SignInEntity
 * reply is turned into a CheckInResultBean for the view's success dialog. On failure, the message
 * and error code go to the view.
 */
package com.cybetra.yami.ui.user.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.ui.home.bean.SignInEntity
import com.cybetra.yami.ui.user.bean.CheckInDataBean
import com.cybetra.yami.ui.user.bean.CheckInResultBean
import com.cybetra.yami.ui.user.contract.SignInContract

/**
 * Daily check-in: the calendar's days and the check-in of today's day (sign/signInlet).
 */
class SignInPresenter : BasePresenter<SignInContract.View>() {

    /**
     * A null signInList gives an empty list, so the calendar shows no days instead of failing.
     */
    fun getCheckInItems(bean: CheckInDataBean): List<CheckInDataBean.SignInItem> = bean.signInList ?: emptyList()

    fun submitCheckIn(signInId: Int) {
        val params = HashMap<String, String>()
        // The id is sent as a string inside a JSON body.
        params["signInId"] = signInId.toString()
        subscribe2(HttpManager.getActivityService().getSignInInfo(ApiClient.createStringJsonBody(params)),
            object : HttpCallback<SignInEntity>() {
                override fun onSuccess(t: SignInEntity?) {
                    val result = CheckInResultBean()
                    // A missing reply or missing fields default to 0, so a successful call without
                    // a body still shows the success dialog with zero values.
                    result.seriesSignIn = t?.seriesSignIn ?: 0
                    result.bonusNum = t?.bonusNum ?: 0
                    view?.showCheckInSuccessDialog(result)
                }

                // This overload gets the error code along with the message, and both go to the
                // view.
                override fun onFailure(msg: String?, code: Int) {
                    view?.submitCheckInDataFailure(msg, code)
                }
            })
    }
}
