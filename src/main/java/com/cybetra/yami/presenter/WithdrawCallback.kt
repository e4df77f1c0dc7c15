/*
 * Reports the outcome of a withdrawal together with the config that was chosen. Success sends 200
 * and a null message. An error sends the error code and message.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.WithdrawConfigBean

class WithdrawCallback(private val presenter: WithdrawPresenter, private val withdrawConfig: WithdrawConfigBean) : HttpCallback<Any?>() {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
        presenter.view?.showWithdrawResult(200,null,withdrawConfig)
    }

    override fun onError(errorMsg: String?, code: Int) {
        super.onError(errorMsg, code)
        presenter.view?.showWithdrawResult(code,errorMsg,withdrawConfig)
    }
}
