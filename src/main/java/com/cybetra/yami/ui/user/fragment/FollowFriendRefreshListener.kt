package com.cybetra.yami.ui.user.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

/**
 * Pull to refresh reloads from page 1; loading more asks for the next page.
 */
class FollowFriendRefreshListener(private val fragment: FollowFriendFragment) : e_2 {
    override fun a(refreshLayout: j_2) {
        fragment.pageIndex = 1
        fragment.loadData()
    }

    override fun b(refreshLayout: j_2) {
        fragment.pageIndex++
        fragment.loadData()
    }
}
