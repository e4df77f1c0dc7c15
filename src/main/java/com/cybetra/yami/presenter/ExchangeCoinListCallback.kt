/*
 * Delivers the list of coin exchange options to the view when the config request succeeds.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean

class ExchangeCoinListCallback(private val presenter: ExchangeCoinPresenter) :
    HttpCallback<MutableList<ExchangeCoinConfigBean>>() {

    override fun onSuccess(result: MutableList<ExchangeCoinConfigBean>?) {
        super.onSuccess(result)
        // A null list skips the view entirely; errors get only the base class handling.
        result?.let {
            presenter.view?.onQueryExchangeConfig(it)
        }
    }

    override fun onError(reason: String?, code: Int) {
        super.onError(reason, code)
    }
}
