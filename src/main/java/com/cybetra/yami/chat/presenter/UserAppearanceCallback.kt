/*
 * Delivers the user's appearance list to the view. The start, finish and failure hooks are
 * overridden without calling super, so the base handling is skipped, and failure becomes a plain
 * toast.
 */
package com.cybetra.yami.chat.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.UserAppearanceBean

class UserAppearanceCallback(private val presenter: DefenderPresenter) : HttpCallback<List<UserAppearanceBean>?>() {
    override fun onStart() {
    }

    override fun onFinish() {}

    override fun onFailure(message: String, errorCode: Int) {
        ToastUtils.showToast(message);
    }

    override fun onSuccess(t: List<UserAppearanceBean>?) {
        presenter.view?.showAppearances(t)
    }
}
