/*
 * Handles the reply to an avatar update issued from EditUserInfoPresenter. Success passes the URL
 * to the view's showSaveError, errors pass an empty string, and onFinish always hides loading.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.EventBusUtils
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class AvatarUploadCallback(private val presenter: EditUserInfoPresenter, private val avatarUrl: String) :
    HttpCallback<Any>() {
    override fun onSuccess(result: Any?) {
        presenter.view?.showSaveError(avatarUrl)
    }

    override fun onError(reason: String, code: Int) {
        super.onError(reason, code)
        // Error code 2208 raises the re-upload dialog event and skips the toast; any other code
        // shows the reason as a toast.
        if (code == 2208) {
            EventBusUtils.postEventWithObject("SHOW_DIALOG_RE_UPLOAD_AVATAR", "")
        }

        presenter.view?.showSaveError("")

        if (code != 2208) {
            ToastUtils.showToast(reason)
        }
    }

    override fun onFinish() {
        presenter.hideLoading()
    }
}
