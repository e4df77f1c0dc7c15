/*
 * Runs a profile-edit request behind a loading indicator. On success, four returned fields are
 * copied onto the session user, which is then saved and refreshed.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.common.utils.UserSession
import com.cybetra.yami.ui.user.bean.User

class ProfileUpdateCallback(private val presenter: ProfileEditPresenter, private val nickName: String?) :
    HttpCallback<User>() {

    override fun onStart() {
        presenter.showLoading("", false)
    }

    override fun onSuccess(user: User?) {
        val currentUser = UserSession.getCurrentUser()
        // With no session user, these copies are skipped. A null response sets all four fields to
        // null.
        currentUser?.customerStatus = user?.customerStatus
        currentUser?.nickName = user?.nickName
        currentUser?.customerSex = user?.customerSex
        currentUser?.age = user?.age
        UserSession.saveUser(currentUser)
        // Shows the nickname this request sent, not the one the server returned.
        presenter.view?.showUsername(nickName)
        UserSession.refreshUserInfo()
    }

    override fun onFailure(message: String?) {
        ToastUtils.showToast(message ?: "")
        presenter.view?.showAccount()
    }

    override fun onFinish() {
        presenter.hideLoading()
    }
}
