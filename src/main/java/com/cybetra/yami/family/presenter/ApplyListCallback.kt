/*
 * Hands a loaded page of apply records to the presenter's view, together with the page index it
 * was requested for. Start, failure and finish do nothing.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.ApplyInfoBean

class ApplyListCallback(private val presenter: FamilyApplyPresenter, private val pageIndex: Int) : HttpCallback<List<ApplyInfoBean>>() {
    protected override fun onStart() {
    }

    override fun onSuccess(respone: List<ApplyInfoBean>) {
        presenter.view?.showApplyList(pageIndex, respone)
    }

    override fun onFailure(message: String, i: Int) {
    }

    override fun onFinish() {
    }
}
