/*
 * Forwards the list of certified persons from the request to the certification view, and skips the
 * view call when the payload is null.
 */
package com.cybetra.yami.chat.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.CertifiedPersonBean

class CertifiedPersonCallback(private val presenter: UserCertifyPresenter) : HttpCallback<MutableList<CertifiedPersonBean>?>(){
    override fun onSuccess(bean: MutableList<CertifiedPersonBean>?) {
        super.onSuccess(bean)
        if (bean != null) presenter.view?.showCertifiedPersons(bean)
    }
}
