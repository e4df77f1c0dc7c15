/*
 * Handles exchanging diamonds for gold: it loads the exchange options, refreshes the diamond
 * balance and submits an exchange. Each method builds a string map, wraps it as a body through
 * ApiClient and subscribes with a callback that reports back to this presenter's view.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.base.BasePresenter
import com.cybetra.yami.common.http.ApiClient
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean
import com.cybetra.yami.ui.user.contract.ExchangeCoinContract

class ExchangeCoinPresenter : BasePresenter<ExchangeCoinContract.View>(), ExchangeCoinContract.Presenter {

    override fun confirmExchange(exchangeCoinConfigBean: ExchangeCoinConfigBean) {
        // Only the chosen option's gold amount is sent, under the "gold" key as a string, so gold
        // 100 is sent as "100".
        val map = HashMap<String, String>()
        map["gold"] = exchangeCoinConfigBean.gold.toString()
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().confirmExchangeCoin(body), ExchangeDoneCallback(this))
    }

    override fun loadExchangeConfig() {
        subscribe2(ApiClient.getOrderApi().getExchangeCoinConfig(), ExchangeCoinListCallback(this))
    }

    override fun refreshBalance() {
        val map = HashMap<String, String>()
        // The balance is requested for the customer id held by UserSession.
        map["customerId"] = UserSession.getCustomerId()
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().getAccountInfo(body), DiamondBalanceCallback(this))
    }

    /**
     * Sends the same body as confirmExchange but to a different endpoint. Replies go to
     * ExchangeCallback's code-based result rather than ExchangeDoneCallback.
     */
    override fun exchangeCoin(exchangeCoinConfigBean: ExchangeCoinConfigBean) {
        val map = HashMap<String, String>()
        map["gold"] = exchangeCoinConfigBean.gold.toString()
        val body = ApiClient.createStringJsonBody(map)
        subscribe2(ApiClient.getOrderApi().exchangeCoin(body), ExchangeCallback(this))
    }
}
