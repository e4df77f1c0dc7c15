/*
 * Routes the gift list response to the view. A non-empty list is shown, while a null list, an
 * empty list or a failed request clears the panel. Exceptions thrown by the view are logged and
 * not passed on.
 */
package com.cybetra.yami.ui.msg.plugins.gifts

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.LogUtils

class GiftListCallback(
    private val presenter: ChatGiftPresenter
) : HttpCallback<List<ChatGiftListBean>>() {
    override fun onSuccess(list: List<ChatGiftListBean>?) {
        super.onSuccess(list)
        try {
            if (list != null && list.isNotEmpty()) {
                presenter.view?.showGiftList(list)
            } else {
                presenter.view?.clearGifts()
            }

        } catch (e: Exception) {
            LogUtils.error(e.message)
        }
    }

    override fun onError(msg: String) {
        presenter.view?.clearGifts()
    }

    override fun onComplete() {

    }
}
