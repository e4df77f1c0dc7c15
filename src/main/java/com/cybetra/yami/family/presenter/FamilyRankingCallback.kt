/*
 * Passes a page of family ranking entries to the view with the page number as position; on failure
 * the same method gets null, so the view must accept a null list.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyRankingBean

class FamilyRankingCallback internal constructor(private val presenter: FamilyRankingPresenter, private val position: Int) : HttpCallback<List<FamilyRankingBean>?>() {

    override fun onSuccess(list: List<FamilyRankingBean>?) {
        super.onSuccess(list)
        FamilyRankingPresenter.viewOf(presenter)?.getFamilyListDataSuccess(position, list)
    }

    override fun onFailure(message: String, code: Int) {
        FamilyRankingPresenter.viewOf(presenter)?.getFamilyListDataSuccess(position, null)
    }
}
