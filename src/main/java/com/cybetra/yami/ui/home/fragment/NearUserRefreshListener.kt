/*
 * Connects the refresh layout to loadPage. a reloads page 1, and b asks for the page after
 * currentPage (2 gives page 3), or page 1 when the adapter is empty.
 */
package com.cybetra.yami.ui.home.fragment

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.b.e_2

class NearUserRefreshListener(private val fragment: HomeNearUserListFragment) : e_2 {

    // 下拉刷新
    override fun a(refreshLayout: j_2) {
        fragment.loadPage(HomeNearUserListFragment.FIRST_PAGE)
    }

    // 上拉加载更多
    override fun b(refreshLayout: j_2) {
        if ((fragment.mAdapter?.data?.size ?: 0) > 0) {
            fragment.loadPage(fragment.currentPage + 1)
        } else {
            fragment.loadPage(HomeNearUserListFragment.FIRST_PAGE)
        }
    }
}
