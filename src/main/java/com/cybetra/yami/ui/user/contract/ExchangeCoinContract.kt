/*
 * The presenter loads exchange options and the balance and exchanges a chosen
 * ExchangeCoinConfigBean, while the view receives the option list, the balance, a check result
 * code with message, and success.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.ExchangeCoinConfigBean

interface ExchangeCoinContract {

    interface Presenter {
        fun loadExchangeConfig()

        fun refreshBalance()

        fun exchangeCoin(option: ExchangeCoinConfigBean)

        fun confirmExchange(option: ExchangeCoinConfigBean)
    }

    interface View : BaseView {
        fun onExchangeCoinSuccess()

        fun onQueryExchangeConfig(list: MutableList<ExchangeCoinConfigBean>?)

        fun onCheckExchangeCoinResult(code: Int, msg: String?)

        fun accountInfoSuccess(currentDiamonds: String?)
    }
}
