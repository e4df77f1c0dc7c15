/*
 * The presenter loads withdraw options and bank info and withdraws an amount for a chosen option;
 * the view shows each result, with the chosen option passed back alongside the withdraw outcome.
 */
package com.cybetra.yami.ui.user.contract

import com.cybetra.yami.common.base.BaseView
import com.cybetra.yami.ui.user.bean.BindBankBean
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean

interface WithDrawContract {

    interface Presenter {
        fun requestWithdrawConfig()

        fun requestBankInfo()

        fun withdraw(
            amount: Long,
            selectedOption: WithdrawConfigBean
        )
    }

    interface View : BaseView {
        fun showWithdrawConfig(
            list: List<@JvmSuppressWildcards WithdrawConfigBean>?
        )

        fun showBindBank(bankInfo: BindBankBean?)

        fun showWithdrawResult(
            code: Int,
            message: String?,
            selected: WithdrawConfigBean
        )

        fun showWithdrawError(message: String?)
    }
}
