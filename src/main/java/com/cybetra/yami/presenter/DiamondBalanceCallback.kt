/*
 * Turns the account info reply into a diamond balance string for ExchangeCoinPresenter's view.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.AccountInfoBean

class DiamondBalanceCallback(private val presenter: ExchangeCoinPresenter) :
    HttpCallback<AccountInfoBean>() {

    override fun onSuccess(result: AccountInfoBean?) {
        super.onSuccess(result)
        // A null body or null currentDiamonds shows as "0", and onFailure also reports "0", so a
        // failed lookup displays a zero balance.
        presenter.view?.accountInfoSuccess(result?.currentDiamonds ?: "0")
    }

    override fun onFailure(message: String) {
        presenter.view?.accountInfoSuccess("0")
    }
}
