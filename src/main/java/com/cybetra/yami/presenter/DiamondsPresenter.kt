/*
 * Requests account info from the order API so that AccountDiamondsCallback can show the diamond
 * balance.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.VoiceUtils
import com.cybetra.yami.ui.user.contract.MyEarningsContract

class DiamondsPresenter :BasePresenter<MyEarningsContract.View>(),MyEarningsContract.Presenter{
    fun loadDiamondBalance(){

        val  params = HashMap<String,String>()
        val customerId = VoiceUtils.getUserId()
        // The body's only field is the id from VoiceUtils.getUserId, so the balance fetched is for
        // that id.
        params["customerId"] = customerId

        val jsonBody = ApiClient.createStringJsonBody(params)
        subscribe2(ApiClient.orderApi.getAccountInfo(jsonBody),AccountDiamondsCallback(this))
    }

}
