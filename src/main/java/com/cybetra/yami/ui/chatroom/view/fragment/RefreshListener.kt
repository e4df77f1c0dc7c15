package com.cybetra.yami.ui.chatroom.view.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

/**
 * Pull reloads page 1; load more asks for the next page.
 */
class RefreshListener(private val fragment: InviteFriendFragment) : e_2 {
    override fun a(refreshLayout: j_2) {
        fragment.getFamilyListData(1)
    }

    override fun b(refreshLayout: j_2) {
        fragment.getFamilyListData(fragment.mCurrentOnlinePage + 1)
    }
}
