/*
 * Handles the reply to confirmExchange: success tells the view the exchange finished, and errors
 * toast the reason after the base handling.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class ExchangeDoneCallback(private val presenter: ExchangeCoinPresenter) :
    HttpCallback<Any>() {

    override fun onSuccess(result: Any?) {
        super.onSuccess(result)
        // Throws if the view was detached before the reply arrived.
        presenter.view!!.onExchangeCoinSuccess()
    }

    override fun onError(reason: String?, code: Int) {
        super.onError(reason, code)
        ToastUtils.showToast(reason)
    }
}
