/*
 * Passes the list of withdraw options to the view unchanged, even when it is null. On failure the
 * view is not called.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean

class WithdrawConfigListCallback(private val presenter: WithdrawPresenter) : HttpCallback<List<WithdrawConfigBean>?>() {
    override fun onSuccess(t: List<WithdrawConfigBean>?) {
        super.onSuccess(t)
        presenter.view?.showWithdrawConfig(t)
    }

    override fun onFailure(errorMsg: String) {
        // Failures are ignored
    }
}
