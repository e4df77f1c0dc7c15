/*
 * Reports the outcome of an approve request. On success it sets the record's status to 2 in place
 * and reports code 200 with no message. On failure it passes the server code and message.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.ApplyInfoBean

class ApproveApplyCallback(private val presenter: FamilyApplyPresenter, private val applyInfo: ApplyInfoBean) : HttpCallback<Any?>() {
    override fun onSuccess(`object`: Any?) {
        applyInfo.status = 2
        presenter.view?.onApplyUpdated(200, null, applyInfo)
    }

    override fun onFailure(message: String, i: Int) {
        presenter.view?.onApplyUpdated(i, message, applyInfo)
    }

    override fun onFinish() {
    }
}
