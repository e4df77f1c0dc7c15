/*
 * Passes a page of defender results to the view together with the requested page index. On error
 * the same page index is sent with null data.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.DefenderBean

class DefenderCallback(private val presenter: MyDefenderListPresenter, val pageIndex: Int) : HttpCallback<DefenderBean>() {
    override fun onSuccess(data: DefenderBean?) {
        super.onSuccess(data)
        presenter.view?.showDefender(pageIndex, data)
    }

    override fun onError(s: String?) {
        super.onError(s)
        presenter.view?.showDefender(pageIndex, null)
    }
}
