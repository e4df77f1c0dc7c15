/*
 * Passes the family member list to the choose-receiver view under the page number it was requested
 * with, or null on failure. If the view is gone the result is dropped.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean

class FamilyMembersCallback(
    private val presenter: ChooseReceiverPresenter,
    private val pageNum: Int
) : HttpCallback<List<FamilyMembersListBean>>() {

    override fun onSuccess(members: List<FamilyMembersListBean>?) {
        super.onSuccess(members)
        presenter.view?.showFamilyMembers(pageNum, members)
    }

    override fun onFailure(message: String?) {
        super.onFailure(message)
        presenter.view?.showFamilyMembers(pageNum, null)
    }
}
