/*
 * Passes the bound-bank response, which may be null, straight to the withdraw view's showBindBank.
 * When the request fails, the view is not called.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.BindBankBean

class BindBankCallback(private val presenter: WithdrawPresenter) : HttpCallback<BindBankBean?>() {
    override fun onSuccess(t: BindBankBean?) {
        super.onSuccess(t)
        presenter.view?.showBindBank(t)
    }

    override fun onFailure(errorMsg: String) {
        // Failures are ignored
    }
}
