/*
 * Delivers the phone binding status from the server to RealNamePresenter's view and toasts the
 * message when the request fails.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.BindPhoneStatusBean

class BindPhoneStatusCallback(private val presenter: RealNamePresenter) :
    HttpCallback<BindPhoneStatusBean>() {

    override fun onSuccess(value: BindPhoneStatusBean?) {
        super.onSuccess(value)
        // The view is updated only when the result is non-null and a view is attached; otherwise
        // nothing happens.
        value?.let {
            presenter.view?.showBindPhoneStatus(it)
        }
    }

    override fun onFailure(message: String) {
        ToastUtils.showToast(message)
    }
}
