/*
 * Forwards gold info to the presenter's view and shows null on error. The error override does not
 * call the base onError.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.GoldInfo

class GoldInfoCallback(private val presenter: HomePresenter) : HttpCallback<GoldInfo>() {

    override fun onSuccess(data: GoldInfo?) {
        super.onSuccess(data)
        presenter.view?.showGoldInfo(data)
    }

    override fun onError(message: String) {
        presenter.view?.showGoldInfo(null)
    }

}
