/*
 * Passes one page of chat room members to the choose-receiver view, keyed by the requested page
 * number. On failure the view receives null for that page, and nothing happens if the view is
 * gone.
 */
package com.cybetra.yami.chat.message2

import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean

/**
 * 聊天室成员回调
 */
class ChatRoomMembersCallback(
    private val presenter: ChooseReceiverPresenter,
    private val pageNum: Int
) : HttpCallback<List<FamilyMembersListBean>>() {

    override fun onSuccess(members: List<FamilyMembersListBean>?) {
        super.onSuccess(members)
        presenter.view?.showFamilyMembers(pageNum, members)
    }

    override fun onFailure(message: String?, code: Int) {
        super.onFailure(message, code)
        presenter.view?.showFamilyMembers(pageNum, null)
    }
}
