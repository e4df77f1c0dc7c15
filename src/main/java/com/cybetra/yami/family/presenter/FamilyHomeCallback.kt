/*
 * Delivers the family-center reply to FamilyInfoPresenter's view; a failure passes null to the
 * same showFamilyHome, so the view handles both cases, and a detached view makes both paths do
 * nothing.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyHomeBean

class FamilyHomeCallback internal constructor(private val presenter: FamilyInfoPresenter) : HttpCallback<FamilyHomeBean?>() {

    override fun onSuccess(bean: FamilyHomeBean?) {
        super.onSuccess(bean)
        FamilyInfoPresenter.viewOf(presenter)?.showFamilyHome(bean)
    }

    override fun onFailure(message: String, code: Int) {
        FamilyInfoPresenter.viewOf(presenter)?.showFamilyHome(null)
    }
}
