/*
 * Gives the withdraw view the current diamond balance as a string through showWithdrawError. It
 * uses "0" when the bean or its currentDiamonds is null, or when the request fails.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.AccountInfoBean

class WalletBalanceCallback(private val presenter: WithdrawPresenter):HttpCallback<AccountInfoBean?>() {
    override fun onSuccess(t: AccountInfoBean?) {
        super.onSuccess(t)
        presenter.view?.showWithdrawError(t?.currentDiamonds?:"0")
    }

    override fun onFailure(errorMsg: String) {
        presenter.view?.showWithdrawError("0")
    }
}
