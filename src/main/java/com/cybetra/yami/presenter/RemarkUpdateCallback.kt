/*
 * On a successful status update, passes the intimacy level captured at request time to the view's
 * update; errors toast the reason.
 */
package com.cybetra.yami.presenter

import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.common.http.HttpCallback

class RemarkUpdateCallback(private val presenter: IntimacyPresenter, private val intimacyLevel: Int) :
    HttpCallback<Any>() {

    override fun onSuccess(result: Any?) {
        presenter.view?.update(intimacyLevel)
    }

    override fun onError(reason: String, code: Int) {
        ToastUtils.showToast(reason)
    }

    /**
     * Start and finish are overridden as empty, so this request drives no loading indicator.
     */
    override fun onStart() {
    }

    override fun onFinish() {
    }
}
