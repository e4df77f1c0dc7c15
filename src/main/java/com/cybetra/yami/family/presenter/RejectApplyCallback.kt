package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.ApplyInfoBean

class RejectApplyCallback(private val presenter: FamilyApplyPresenter, private val applyInfo: ApplyInfoBean) : HttpCallback<Any?>() {
    override fun onSuccess(`object`: Any?) {
        // The item is set to status 3 in place. A failure passes its own code and message through
        // unchanged.
        applyInfo.status = 3
        presenter.view?.onApplyResult(200, null, applyInfo)
    }

    override fun onFailure(message: String, i: Int) {
        presenter.view?.onApplyResult(i, message, applyInfo)
    }

    override fun onFinish() {
    }
}
