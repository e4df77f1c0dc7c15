/*
 * Shows the list returned by IntimacyPresenter's upgradeIntimacy in the view. Errors hand the
 * reason to kb.b, and completion does nothing.
 */
package com.cybetra.yami.presenter

import com.blankj.utilcode.util.kb
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.IntimacyBean

class IntimacyRefreshCallback(private val presenter: IntimacyPresenter) :
    HttpCallback<MutableList<IntimacyBean>>() {

    override fun onSuccess(result: MutableList<IntimacyBean>?) {
        super.onSuccess(result)
        // Null results are skipped, but the view is force-unwrapped, so a detached view throws.
        result?.let {
            presenter.view!!.showIntimacyList(it)
        }
    }

    override fun onError(reason: String, code: Int) {
        kb.b(reason)
    }

    override fun onCompleted() {
    }
}
