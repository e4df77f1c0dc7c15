/*
 * Shows the account's diamond balance on the earnings view. It reads the account-info response and
 * uses "0" when the request fails.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.AccountInfoBean

class AccountDiamondsCallback(private val presenter: DiamondsPresenter) : HttpCallback<AccountInfoBean?>() {
    override fun onSuccess(t: AccountInfoBean?) {
        super.onSuccess(t)
        // A null bean or a null currentDiamonds falls back to "0", so the view always gets a
        // string.
        presenter.view?.showEarningsError((t?.currentDiamonds?: "0"))
    }

    override fun onFailure(errorMsg: String) {
        presenter.view?.showEarningsError("0")
    }
}
