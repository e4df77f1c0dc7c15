/*
 * Passes one page of a member list to the presenter's view, tagged with the page index it was
 * requested for.
 */
package com.cybetra.yami.family.presenter

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.user.bean.IntimacyBean

internal class FansListCallback(private val presenter: FamilyMemberPresenter, private val pageIndex: Int) : HttpCallback<List<IntimacyBean>>() {
    override fun onSuccess(list: List<IntimacyBean>?) {
        super.onSuccess(list)
        presenter.view?.showMembers(pageIndex, list)
    }

    override fun onFailure(message: String, i: Int) {
        // A failure reports that page with a null list, as a null success body would.
        presenter.view?.showMembers(pageIndex, null)
    }
}
