/*
 * Passes the balance response to the view; on error it passes null, which the fragment shows as
 * zero.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.GoldInfo

class GoldInfoCallback(private val presenter: ChatGiftPresenter) : HttpCallback<GoldInfo>() {
    override fun onSuccess(data: GoldInfo?) {
        super.onSuccess(data)
        presenter.view?.showCoinCount(data)
    }

    override fun onError(msg: String) {
        super.onError(msg)
        presenter.view?.showCoinCount(null)
    }
}
