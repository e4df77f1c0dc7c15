/*
 * Sends a page of near users to the view with its page index, or null on failure. onStart and
 * onComplete are overridden to do nothing.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.HomeNearUserBean

class NearUserCallback(private val presenter: HomePresenter, private val pageIndex: Int) : HttpCallback<List<HomeNearUserBean>>() {

    override fun onSuccess(respone: List<HomeNearUserBean>) {
        // Uses view!!, so a null view throws here.
        presenter.view!!.showNearUsers(pageIndex, respone)
    }

    override fun onFailure(msg: String, errorCode: Int) {
        presenter.view!!.showNearUsers(pageIndex, null)
    }

    override fun onStart() {
    }

    override fun onComplete() {
    }

}
