/*
 * Shows user info on the view when data arrives. When the data is null or the request errors, it
 * hides the progress indicator instead.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.UserInfoBean

class UserInfoCallback(private val presenter: DefenderPresenter) : HttpCallback<UserInfoBean>() {

    override fun onNext(data: UserInfoBean?) {
        super.onNext(data)
        if (data != null) {

            presenter.view?.showUserInfo(data)

        } else {
            presenter.view?.hideProgress()

        }
    }

    override fun onError(errorMessage: String?) {
        super.onError(errorMessage)
        presenter.view?.hideProgress()

    }

}
