/*
 * Runs the withdraw screen's requests through the order API. It loads the bound bank, the withdraw
 * options and the wallet balance, each with its own callback, and it posts withdrawals. The loads
 * are independent of each other. withdraw needs a bindBankId and a WithdrawConfigBean from its
 * caller.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.VoiceUtils
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean
import com.cybetra.yami.ui.user.contract.WithDrawContract

class WithdrawPresenter :BasePresenter<WithDrawContract.View>(),WithDrawContract.Presenter{
    override fun requestBankInfo() {
        subscribe2(ApiClient.orderApi.getBindBank(), BindBankCallback(this))
    }

    override fun requestWithdrawConfig() {
        subscribe2(ApiClient.orderApi.getWithdrawConfigList(),WithdrawConfigListCallback(this))
    }

    fun loadWalletBalance(){
        val  params = HashMap<String,String>()
        val customerId = VoiceUtils.getUserId()
        // The request body matches DiamondsPresenter's: only the id returned by
        // VoiceUtils.getUserId.
        params["customerId"] = customerId

        val jsonBody = ApiClient.createStringJsonBody(params)
        subscribe2(ApiClient.orderApi.getAccountInfo(jsonBody),WalletBalanceCallback(this))
    }

    override fun withdraw(bindBankId: Long, withdrawConfigBean: WithdrawConfigBean) {
        // Here the values keep their own types (a Long id and the config's amount) and go through
        // createObjectJsonBody. The other requests build String maps for createStringJsonBody.
        val params = HashMap<String,Any>()
        params["bindBankId"] = bindBankId
        params["amount"] = withdrawConfigBean.amount
        val jsonBody = ApiClient.createObjectJsonBody(params)
        // The config object itself is passed to WithdrawCallback, so both success and error can
        // report which option was used.
        subscribe2(ApiClient.orderApi.withdraw(jsonBody),WithdrawCallback(this,withdrawConfigBean))
    }

}
