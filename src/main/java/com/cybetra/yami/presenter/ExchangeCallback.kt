/*
 * Reports the outcome of an exchangeCoin request to the view as a code and reason pair.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback

class ExchangeCallback(private val presenter: ExchangeCoinPresenter) :
    HttpCallback<Any>() {

    override fun onSuccess(result: Any?) {
        super.onSuccess(result)
        // Success is reported as code 200 with a null reason, through the same method errors use
        // with the server's code.
        presenter.view!!.onCheckExchangeCoinResult(200, null)
    }

    override fun onError(reason: String?, code: Int) {
        super.onError(reason, code)
        presenter.view!!.onCheckExchangeCoinResult(code, reason)
    }
}
