/*
 * Passes a non-null defender-visibility response to the customer view. A null body returns early,
 * and nothing is shown.
 */
package com.cybetra.yami.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.DefenderVisibleBean

class DefenderVisibleCallback(private val presenter: CustomerPresenter) : HttpCallback<DefenderVisibleBean?>() {

    override fun onSuccess(t: DefenderVisibleBean?) {
        super.onSuccess(t)
        t ?: return
        presenter.view?.showDefenderVisible(t)
    }
}
