/*
 * Handles the server's reply to the avatar URL update sent by ProfileEditPresenter. Success shows
 * the URL through the view, errors send an empty string instead, and finishing always hides the
 * loading indicator.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class AvatarSubmitCallback(
    private val presenter: ProfileEditPresenter,
    private val avatarUrl: String
) : HttpCallback<Any>() {

    override fun onSuccess(result: Any?) {
        presenter.view?.showEmail(avatarUrl)
    }

    override fun onError(reason: String, code: Int) {
        super.onError(reason, code)
        // Code 2208 posts the re-upload dialog event and skips the toast; every other code toasts
        // the reason. Both paths clear the view with an empty string.
        if (code == 2208) {
            EventBusUtils.postEventWithObject("SHOW_DIALOG_RE_UPLOAD_AVATAR", "")
        }

        presenter.view?.showEmail("")

        if (code != 2208) {
            ToastUtils.showToast(reason)
        }
    }

    override fun onFinish() {
        presenter.hideLoading()
    }

}
