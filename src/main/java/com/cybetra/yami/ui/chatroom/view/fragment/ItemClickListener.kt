package com.cybetra.yami.ui.chatroom.view.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cybetra.yami.chat.message.ChatNavigator
import com.cybetra.yami.ui.user.bean.IntimacyBean

/**
 * A contact of the invite list: opens the private chat with them to invite them in.
 */
class ItemClickListener(private val fragment: InviteFriendFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as? IntimacyBean ?: return
        ChatNavigator.startChat(fragment.context, item.nickName, item.customerId, item.headUrl)
    }
}
