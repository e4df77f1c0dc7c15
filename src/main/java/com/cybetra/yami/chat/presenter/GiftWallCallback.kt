/*
 * Delivers a gift wall list to the view. It only ends the view's refresh when the list is null or
 * empty, or when the request fails.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.PersonalGiftWallBean

class GiftWallCallback(private val presenter: DefenderPresenter) : HttpCallback<List<PersonalGiftWallBean>>() {

    override fun onNext(personalGiftWallBeen: List<PersonalGiftWallBean>?) {
        super.onNext(personalGiftWallBeen)
        if (personalGiftWallBeen == null || personalGiftWallBeen.isEmpty()) {
            presenter.view?.onRefreshComplete()

        } else {
            // Hands over a new mutable copy of the list.
            presenter.view?.showGiftWall(personalGiftWallBeen.toMutableList())

        }
    }

    override fun onFailure(msg: String, errorCode: Int) {
        super.onFailure(msg, errorCode)
        presenter.view?.onRefreshComplete()

    }
}
